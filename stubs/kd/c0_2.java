// Stand-in for requery's GenericMapping (io.requery.sql.GenericMapping), which no registry serves:
// the type mapping of a platform, holding the converters by the Java type they map.
package kd;

import java.util.HashMap;
import java.util.Map;

import zc.c_2;

public class c0_2 {
    public final j0_2 platform;
    public final Map<Class<?>, c_2<?, ?>> c = new HashMap<>();

    public c0_2(j0_2 platform) {
        this.platform = platform;
    }
}
