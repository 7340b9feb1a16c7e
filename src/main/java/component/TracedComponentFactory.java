package component;

import android.content.Context;
import android.os.Trace;

import app.dispatch.b_2;
import app.dispatch.c_2;
import app.dispatch.e_2;
import app.dispatch.s_2;

public final class TracedComponentFactory implements e_2 {
    public final int kind;
    public final String name;
    public final Object target;

    public TracedComponentFactory(String name, Object target, int kind) {
        this.kind = kind;
        this.name = name;
        this.target = target;
    }

    @Override
    public final Object d(c_2 container) {
        // Kind 0 builds a LibraryVersion from the container's Context; every other kind delegates
        // to the target's factory f.
        switch (kind) {
            case 0:
                return new LibraryVersion(name, ((LibraryVersionComponent.VersionProvider) target).provideVersion((Context)((s_2) container).a(Context.class)));
            default: {
                b_2 component = (b_2) target;
                try {
                    // endSection in finally keeps begin and end paired even when the delegate
                    // throws.
                    Trace.beginSection(name);
                    return component.f.d(container);
                } finally {
                    Trace.endSection();
                }
            }
        }
    }
}
