/*
 * GmsClient that binds to the client telemetry service in Google Play services. It supplies the
 * start action and descriptor used for binding, the minimum APK version, the feature list, and
 * extra request arguments taken from the options. Once the service is bound,
 * createServiceInterface wraps the returned binder in a TelemetryServiceProxy, and TelemetryClient
 * later casts getService() to that type.
 */
package telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import java.util.Objects;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.internal.base.zad;

public final class TelemetryClientImpl extends GmsClient {
    public final TelemetryLoggingOptions options;

    public TelemetryClientImpl(Context context, Looper looper, ClientSettings settings, TelemetryLoggingOptions options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, 270, settings, connectionCallbacks, connectionFailedListener);
        this.options = options;
    }

    @Override
    public final boolean getUseDynamicLookup() {
        // Returning true turns on GmsClient's dynamic lookup for this service.
        return true;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    public final Feature[] getApiFeatures() {
        return zad.zab;
    }

    @Override
    public final Bundle getGetServiceRequestExtraArgs() {
        TelemetryLoggingOptions telemetryOptions = this.options;
        // Null options fail here with NullPointerException before any bundle is built.
        Objects.requireNonNull(telemetryOptions);
        Bundle bundle = new Bundle();
        String api = telemetryOptions.zaa().getString("api");
        // The bundle stays empty unless the options carry an "api" string, and that is the only
        // key copied.
        if (api != null) {
            bundle.putString("api", api);
        }
        return bundle;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        TelemetryServiceProxy proxy;
        if (iBinder == null) {
            // A null binder yields a null interface.
            proxy = null;
        } else {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            // When the service lives in this process, its local interface is reused instead of
            // wrapping the binder in a new proxy.
            if (queryLocalInterface instanceof TelemetryServiceProxy) {
                proxy = (TelemetryServiceProxy) queryLocalInterface;
            } else {
                proxy = new TelemetryServiceProxy(iBinder);
            }
        }
        return proxy;
    }

    @Override
    public final String getStartServiceAction() {
        // Intent action used to start the service for binding.
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final String getServiceDescriptor() {
        // This descriptor must stay identical to the one in createServiceInterface() and TelemetryServiceProxy.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }
}
