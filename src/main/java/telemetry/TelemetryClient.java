package telemetry;

import android.content.Context;
import android.os.Handler;

import java.util.Objects;

import l7.i_2;

import u6.c0_2;
import u6.g0_2;
import u6.i0_2;
import u6.j_2;

import v6.p;
import v6.q_2;

public final class TelemetryClient extends t6.c_2<q_2> {
    public static final t6.a_2<q_2> API;
    public static final TelemetryClientBuilder CLIENT_BUILDER;

    public TelemetryClient(Context context) {
        super(context, API, t6.c_2.a_2.b);
    }

    static {
        // API is set in the static block, so it exists before any constructor passes it to super.
        t6.a_2.g_2 clientKey = new t6.a_2.g_2<>();
        CLIENT_BUILDER = new TelemetryClientBuilder();
        API = new t6.a_2<>(CLIENT_BUILDER, clientKey);
    }

    public final i_2<Void> uploadTelemetry(final p data) {
        j_2.a_2 builder = new j_2.a_2<>();
        builder.c = new s6.c_2[]{d7.d_2.a};
        builder.b = false;
        builder.a = new i.p(data, 12);
        g0_2 apiCall = new g0_2(builder, builder.c, false);
        l7.j_2 completionSource = new l7.j_2<Void>();
        u6.d_2 manager = this.h;
        y.d_2 apiKey = this.g;
        // Fails here, before anything is queued, if the manager field h was never set.
        Objects.requireNonNull(manager);
        i0_2 call = new i0_2<>(apiCall, completionSource, apiKey);
        Handler handler = manager.w;
        // Message 4 hands the call over to the manager's handler thread
        handler.sendMessage(handler.obtainMessage(4, new c0_2(call, manager.r.get(), this)));
        // This method does not complete the task; it is completed later through completionSource.
        return completionSource.a;
    }

}
