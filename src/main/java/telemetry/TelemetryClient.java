/*
 * Google Play services API client that uploads TelemetryData records to the client telemetry
 * service. The static block builds one shared Api from a new client key and
 * TelemetryClientBuilder, which creates TelemetryClientImpl connections. Each TelemetryClient uses
 * that Api with default logging options. uploadTelemetry() wraps a single log call in a
 * TaskApiCall and submits it as a best-effort write, returning a Task that completes once the call
 * has run.
 */
package telemetry;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.internal.base.zad;
import com.google.android.gms.tasks.Task;

public final class TelemetryClient extends GoogleApi<TelemetryLoggingOptions> {
    public static final Api<TelemetryLoggingOptions> API;
    public static final TelemetryClientBuilder CLIENT_BUILDER;

    public TelemetryClient(Context context) {
        super(context, API, TelemetryLoggingOptions.builder().build(), GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    static {
        // Key that identifies this API's client within the GoogleApi connection machinery.
        Api.ClientKey clientKey = new Api.ClientKey<>();
        CLIENT_BUILDER = new TelemetryClientBuilder();
        API = new Api<>("TelemetryClient.API", CLIENT_BUILDER, clientKey);
    }

    public final Task<Void> uploadTelemetry(final TelemetryData data) {
        TaskApiCall.Builder<TelemetryClientImpl, Void> builder = TaskApiCall.builder();
        builder.setFeatures(zad.zaa);
        // Missing features are not resolved automatically.
        builder.setAutoResolveMissingFeatures(false);
        // Once connected, the record goes to the service through the client's binder proxy.
        builder.run((client, completionSource) -> {
            ((TelemetryServiceProxy) client.getService()).log(data);
            // The result is set as soon as the one-way log call returns, without waiting for the
            // service to handle the record.
            completionSource.setResult(null);
        });
        TaskApiCall<TelemetryClientImpl, Void> apiCall = builder.build();
        // Submitted through GoogleApi's best-effort write path; the returned Task reports the
        // outcome.
        return doBestEffortWrite(apiCall);
    }

}
