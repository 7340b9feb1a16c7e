package telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import java.util.Objects;

import u6.i_2;

import v6.f_2;
import v6.q_2;

public final class TelemetryClientImpl extends f_2 {
    public final q_2 options;

    public TelemetryClientImpl(Context context, Looper looper, v6.c_2 settings, q_2 options, u6.c_2 connectionCallbacks, i_2 connectionFailedListener) {
        super(context, looper, 270, settings, connectionCallbacks, connectionFailedListener);
        this.options = options;
    }

    @Override
    public final boolean x() {
        return true;
    }

    @Override
    public final int m() {
        return 203400000;
    }

    @Override
    public final s6.c_2[] q() {
        return d7.d_2.b;
    }

    @Override
    public final Bundle s() {
        q_2 telemetryOptions = this.options;
        // Throws NullPointerException if the client was built with null options.
        Objects.requireNonNull(telemetryOptions);
        Bundle bundle = new Bundle();
        String str = telemetryOptions.a;
        // The bundle carries "api" only when the options name one; otherwise it goes out empty.
        if (str != null) {
            bundle.putString("api", str);
            return bundle;
        }
        return bundle;
    }

    @Override
    public final IInterface a(IBinder iBinder) {
        TelemetryServiceProxy proxy;
        // A null binder yields a null proxy rather than an exception.
        if (iBinder == null) {
            proxy = null;
        } else {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            // Reuse the local object when the service lives in this process; otherwise wrap the
            // remote binder.
            if (queryLocalInterface instanceof TelemetryServiceProxy) {
                proxy = (TelemetryServiceProxy) queryLocalInterface;
            } else {
                proxy = new TelemetryServiceProxy(iBinder);
            }
        }
        return proxy;
    }

    @Override
    public final String w() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final String v() {
        // This descriptor must stay identical to the one in a() and TelemetryServiceProxy.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }
}
