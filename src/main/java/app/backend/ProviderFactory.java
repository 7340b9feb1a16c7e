package app.backend;

import android.content.Context;

import app.backend.j_2;
import j4.p;

/**
 * One provider class serves two bindings, chosen by switchId. Every call to get() builds a new
 * instance.
 */
public final class ProviderFactory implements qd.a_2 {
    public final int switchId;
    public final qd.a_2 contextProvider;
    public final qd.a_2 arg1Provider;
    public final qd.a_2 arg2Provider;

    @Override
    public final Object get() {
        // Every switchId other than 0 builds p. If a provider returns the wrong type, get() throws
        // ClassCastException; a null Integer throws NullPointerException.
        switch (this.switchId) {
            case 0:
                return new j_2((Context) this.contextProvider.get(), (l4.a_2) this.arg1Provider.get(), (l4.a_2) this.arg2Provider.get());
            default:
                return new p((Context) this.contextProvider.get(), (String) this.arg1Provider.get(), ((Integer) this.arg2Provider.get()).intValue());
        }
    }

    public ProviderFactory(qd.a_2 contextProvider, qd.a_2 arg1Provider, qd.a_2 arg2Provider, int switchId) {
        this.switchId = switchId;
        this.contextProvider = contextProvider;
        this.arg1Provider = arg1Provider;
        this.arg2Provider = arg2Provider;
    }
}
