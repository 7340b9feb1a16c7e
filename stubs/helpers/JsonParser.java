package helpers;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import json.EnumTypeAdapter;

/**
 * Stand-in for the Kakao SDK's JSON helper: Gson with snake_case field names, reading and writing
 * enums through json.EnumTypeAdapter.
 */
public final class JsonParser {
  public static final JsonParser INSTANCE = new JsonParser();

  public final Gson gson = new GsonBuilder()
      .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
      .registerTypeAdapterFactory(new TypeAdapterFactory() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
          return type.getRawType().isEnum() ? new EnumTypeAdapter<>((Class<T>) type.getRawType()) : null;
        }
      })
      .create();

  public <T> T fromJson(String json, Class<T> type) {
    return gson.fromJson(json, type);
  }
}
