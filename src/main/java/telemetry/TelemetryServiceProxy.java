package telemetry;

import android.os.IBinder;

/**
 * Wraps the binder under the same interface descriptor that TelemetryClientImpl queries.
 */
public final class TelemetryServiceProxy extends d7.a_2 {
    public TelemetryServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 0);
    }
}
