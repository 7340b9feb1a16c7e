// Stand-in for requery's GenericMapping, which no registry serves: the type mapping of a platform,
// holding the converters by the Java type they map (c, a private field there).
package io.requery.sql;

import java.util.HashMap;
import java.util.Map;

import io.requery.Converter;

public class GenericMapping {
    public final Platform platform;
    /**
     * Starts empty; requery's GenericMapping constructor registers its built-in converters.
     */
    public final Map<Class<?>, Converter<?, ?>> c = new HashMap<>();

    public GenericMapping(Platform platform) {
        this.platform = platform;
    }
}
