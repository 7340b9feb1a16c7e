/*
 * Extends requery's GenericMapping by adding a kind-0 ExtraTypeConverter keyed by Uri.class, so
 * Uri values persist as strings.
 */
package converters;

import io.requery.sql.GenericMapping;
import io.requery.sql.Platform;

public final class UriAdapter extends GenericMapping {
    public UriAdapter(Platform config) {
        super(config);
        ExtraTypeConverter converter = new ExtraTypeConverter(0);
        c.put(converter.getMappedType(), converter);
    }
}
