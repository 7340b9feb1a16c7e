package net.alsanix;

import af.d0_2;

import androidx.appcompat.widget.m_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import app.pelmerio.f_2;

import z9.i_2;

/**
 * Builds converters in both directions, each from the adapter that gson.e returns for the
 * requested type.
 */
public final class GsonConverterFactory extends f_2.a_2 {
	
	public final i_2 gson;
	
	public GsonConverterFactory(final i_2 gson) {
		this.gson = gson;
	}
	
	public static GsonConverterFactory create(final i_2 gson) {
		// A null gson is rejected here, before any converter can be built with it.
		if (gson == null) {
			throw new NullPointerException("gson == null");
		} else {
			return new GsonConverterFactory(gson);
		}
	}
	
	@Override
	public final f_2<d0_2, ?> b(final Type type, final Annotation[] annotations, final of.z retrofit) {
		return new m_2(this.gson, this.gson.e(da.a_2.get(type)));
	}
	
	@Override
	public final f_2 a(final Type type) {
		return new GsonRequestBodyConverter<>(this.gson, this.gson.e(da.a_2.get(type)));
	}
}
