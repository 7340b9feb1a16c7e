/*
 * Turns an HTTP response body into an object of type T for Retrofit. It streams the body's
 * characters into the adapter through a JsonReader that carries the Gson's own settings.
 */
package retrofit2.converter.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * Reads a response body as JSON with the adapter that GsonConverterFactory picked for its type.
 */
public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            return this.adapter.read(this.gson.newJsonReader(value.charStream()));
        } finally {
            // The body is closed whether reading succeeds or throws; a parse error still reaches
            // the caller.
            value.close();
        }
    }
}
