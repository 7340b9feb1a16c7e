package app.resource;

import java.io.File;
import java.util.Objects;

import w2.v_2;

public final class FileResource implements v_2 {
    
    public final Object resource;

    // class of the wrapped resource
    @Override
    public final Class e() {
        return this.resource.getClass();
    }
    
    public FileResource(File file) {

        this.resource = Objects.requireNonNull(file, "Argument must not be null");
    }

    // fixed size of one
    @Override
    public final int c() {
        return 1;
    }

    // nothing to release
    @Override
    public final void b() {
    }
 
    @Override
    public final Object get() {
        return this.resource;
    }
}
