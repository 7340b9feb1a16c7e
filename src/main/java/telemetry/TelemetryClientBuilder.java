/*
 * Api client builder that turns the connection arguments GoogleApi supplies into a
 * TelemetryClientImpl. It passes the context, looper, settings and both connection callbacks
 * through unchanged.
 */
package telemetry;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

public final class TelemetryClientBuilder extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        // The options must be TelemetryLoggingOptions; any other type fails this cast with ClassCastException.
        TelemetryLoggingOptions telemetryOptions = (TelemetryLoggingOptions) options;
        // Creates a new client on each call. The client keeps the options for its service request
        // extras.
        return new TelemetryClientImpl(context, looper, settings, telemetryOptions, connectionCallbacks, connectionFailedListener);
    }
}
