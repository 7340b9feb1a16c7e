package net.alsanix;

import af.t_2;

import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import mf.d_2;
import mf.e_2;

import app.pelmerio.f_2;

import z9.i_2;
import z9.z;

public final class GsonRequestBodyConverter<T> implements f_2 {
    /**
     * The charset in this media type has to agree with the UTF_8 writer below.
     */
    public static final t_2 MEDIA_TYPE = t_2.b("application/json; charset=UTF-8");
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public final z<T> adapter;
    public final i_2 gson;

    public GsonRequestBodyConverter(i_2 gson, z<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public Object b(Object value) {
        e_2 buffer = new e_2();
        OutputStreamWriter writer = new OutputStreamWriter(new d_2(buffer), UTF_8);
        ea.b_2 jsonWriter = this.gson.g(writer);
        this.adapter.b(jsonWriter, (T) value);
        // Closing before the buffer is read makes the characters the writer still holds reach the
        // buffer.
        jsonWriter.close();
        return new af.z(MEDIA_TYPE, buffer.t0());
    }
}
