package converters;

import kd.c0_2;
import kd.j0_2;

public final class UriAdapter extends c0_2 {
    public UriAdapter(j0_2 config) {
        super(config);
        ExtraTypeConverter converter = new ExtraTypeConverter(0);
        // Kind 0 is the Uri/String converter, stored under its mapped type Uri.
        c.put(converter.getMappedType(), converter);
    }
}
