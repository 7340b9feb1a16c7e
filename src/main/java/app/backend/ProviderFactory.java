/*
 * Lazy provider that builds one of two objects from three injected providers, chosen by switchId:
 * 0 gives a creation context from a Context and two Clocks, while anything else gives a
 * SchemaManager from a Context, a String and an int. Nothing is cached, so each get() reads the
 * three providers again and calls the factory again.
 */
package app.backend;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.CreationContextFactory_Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager_Factory;
import com.google.android.datatransport.runtime.time.Clock;

import javax.inject.Provider;

public final class ProviderFactory implements Provider {
    public final int switchId;
    /**
     * The meaning of the two argument providers depends on switchId: Clocks for case 0, and a
     * String plus an Integer otherwise.
     */
    public final Provider contextProvider;
    public final Provider arg1Provider;
    public final Provider arg2Provider;

    @Override
    public final Object get() {
        // Every switchId other than 0 builds a SchemaManager. If a provider returns the wrong type,
        // get() throws ClassCastException; a null Integer throws NullPointerException.
        switch (this.switchId) {
            case 0:
                return CreationContextFactory_Factory.newInstance((Context) this.contextProvider.get(), (Clock) this.arg1Provider.get(), (Clock) this.arg2Provider.get());
            default:
                return SchemaManager_Factory.newInstance((Context) this.contextProvider.get(), (String) this.arg1Provider.get(), ((Integer) this.arg2Provider.get()).intValue());
        }
    }

    /**
     * switchId comes last in the constructor even though it is the first field, so callers must
     * pass the providers first.
     */
    public ProviderFactory(Provider contextProvider, Provider arg1Provider, Provider arg2Provider, int switchId) {
        this.switchId = switchId;
        this.contextProvider = contextProvider;
        this.arg1Provider = arg1Provider;
        this.arg2Provider = arg2Provider;
    }
}
