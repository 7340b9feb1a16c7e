/*
 * Retrofit converter factory that turns HTTP bodies into objects and objects into bodies, with one
 * shared Gson instance.
 */
package retrofit2.converter.gson;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Builds converters in both directions, each from the adapter that gson.getAdapter returns for the
 * requested type.
 */
public final class GsonConverterFactory extends Converter.Factory {
	
	public final Gson gson;
	
	public GsonConverterFactory(final Gson gson) {
		this.gson = gson;
	}
	
	/**
	 * This is the only entry point that rejects null; passing null to the constructor directly
	 * fails later, on the first getAdapter call.
	 */
	public static GsonConverterFactory create(final Gson gson) {
		if (gson == null) {
			throw new NullPointerException("gson == null");
		} else {
			return new GsonConverterFactory(gson);
		}
	}
	
	@Override
	public final Converter<ResponseBody, ?> responseBodyConverter(final Type type, final Annotation[] annotations, final Retrofit retrofit) {
		// Annotations and the Retrofit instance are ignored and every type is accepted, so this
		// factory never passes a type on to factories added after it.
		return new GsonResponseBodyConverter<>(this.gson, this.gson.getAdapter(TypeToken.get(type)));
	}
	
	@Override
	public final Converter<?, RequestBody> requestBodyConverter(final Type type, final Annotation[] parameterAnnotations, final Annotation[] methodAnnotations, final Retrofit retrofit) {
		return new GsonRequestBodyConverter<>(this.gson, this.gson.getAdapter(TypeToken.get(type)));
	}
}
