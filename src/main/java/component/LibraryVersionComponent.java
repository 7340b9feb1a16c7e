/*
 * Factory methods that build Firebase components, each adding one VersionInfo entry to a set of
 * VersionInfo. One variant fixes the name and version up front. The other declares a Context
 * dependency and computes the version from that Context through TracedComponentFactory when the
 * container creates the component.
 */
package component;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public final class LibraryVersionComponent {

    public LibraryVersionComponent() {
    }

    public interface VersionProvider<T> {
        String provideVersion(T t);
    }

    /**
     * The VersionProvider runs only when the container invokes the factory, not here.
     */
    public static Component<?> createContextComponent(String name, VersionProvider<Context> versionProvider) {
        Component.Builder builder = Component.intoSetBuilder(VersionInfo.class);
        builder.add(Dependency.required(Context.class));
        builder.factory(new TracedComponentFactory(name, versionProvider, 0));
        return builder.build();
    }

    public static Component<?> createLibraryVersionComponent(String libraryName, String version) {
        LibraryVersion libraryVersion = new LibraryVersion(libraryName, version);
        Component.Builder builder = Component.intoSetBuilder(VersionInfo.class);
        // Every creation returns this same pre-built instance.
        builder.factory(container -> libraryVersion);
        return builder.build();
    }
}
