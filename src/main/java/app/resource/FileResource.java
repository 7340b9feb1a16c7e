/*
 * Wraps a non-null File as a Glide Resource that hands back the same object and reports a size of
 * one whatever the file's length.
 */
package app.resource;

import java.io.File;
import java.util.Objects;

import com.bumptech.glide.load.engine.Resource;

public final class FileResource implements Resource {
    
    public final Object resource;

    // class of the wrapped resource
    @Override
    public final Class getResourceClass() {
        return this.resource.getClass();
    }
    
    public FileResource(File file) {

        // Null fails here with a NullPointerException carrying this message, so get never returns
        // null.
        this.resource = Objects.requireNonNull(file, "Argument must not be null");
    }

    // fixed size of one
    @Override
    public final int getSize() {
        return 1;
    }

    // nothing to release
    @Override
    public final void recycle() {
    }
 
    @Override
    public final Object get() {
        return this.resource;
    }
}
