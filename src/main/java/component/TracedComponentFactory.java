/*
 * Firebase ComponentFactory whose behaviour depends on kind. Kind 0 treats target as a
 * VersionProvider and returns a LibraryVersion called name, with the version computed from the
 * container's Context. Any other kind treats target as a Component and runs that component's own
 * factory inside an Android trace section labelled name. LibraryVersionComponent creates it with
 * kind 0.
 */
package component;

import android.content.Context;
import android.os.Trace;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class TracedComponentFactory implements ComponentFactory {
    public final int kind;
    public final String name;
    public final Object target;

    public TracedComponentFactory(String name, Object target, int kind) {
        this.kind = kind;
        this.name = name;
        this.target = target;
    }

    @Override
    public final Object create(ComponentContainer container) {
        // Kind 0 builds a LibraryVersion from the container's Context; every other kind delegates
        // to the target's factory.
        switch (kind) {
            case 0:
                return new LibraryVersion(name, ((LibraryVersionComponent.VersionProvider) target).provideVersion(container.get(Context.class)));
            default: {
                Component component = (Component) target;
                try {
                    // endSection sits in finally, so the section is closed even when the wrapped
                    // factory throws, keeping begin and end paired on this thread.
                    Trace.beginSection(name);
                    return component.getFactory().create(container);
                } finally {
                    Trace.endSection();
                }
            }
        }
    }
}
