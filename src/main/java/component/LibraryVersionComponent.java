package component;

import android.content.Context;

import app.dispatch.a_2;
import app.dispatch.b_2;
import app.dispatch.j_2;

public final class LibraryVersionComponent {

    public LibraryVersionComponent() {
    }

    public interface VersionProvider<T> {
        String provideVersion(T t);
    }

    public static b_2<?> createContextComponent(String name, VersionProvider<Context> versionProvider) {
        b_2.b_3 builder = b_2.c(VersionInfo.class);
        builder.e = 1;
        // Declares the Context dependency that the kind-0 factory fetches from the container.
        builder.a(j_2.d(Context.class));
        builder.f = new TracedComponentFactory(name, versionProvider, 0);
        return builder.b();
    }

    public static b_2<?> createLibraryVersionComponent(String libraryName, String version) {
        // A null name or version throws NullPointerException here, at registration time.
        LibraryVersion libraryVersion = new LibraryVersion(libraryName, version);
        b_2.b_3 builder = b_2.c(VersionInfo.class);
        builder.e = 1;
        builder.f = new a_2(libraryVersion, 0);
        return builder.b();
    }
}
