package telemetry;

import android.content.Context;
import android.os.Looper;

import u6.i_2;

import v6.q_2;

public final class TelemetryClientBuilder extends t6.a_2.a_3 {

    @Override
    public final t6.a_2.f_2 b(Context context, Looper looper, v6.c_2 settings, Object options, u6.c_2 connectionCallbacks, i_2 connectionFailedListener) {
        // The options must be a q_2; any other type fails this cast with ClassCastException.
        q_2 telemetryOptions = (q_2) options;
        return new TelemetryClientImpl(context, looper, settings, telemetryOptions, connectionCallbacks, connectionFailedListener);
    }
}
