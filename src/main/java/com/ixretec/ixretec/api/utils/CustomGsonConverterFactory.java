package com.ixretec.ixretec.api.utils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;


/**
 * Retrofit converter factory that passes the adapter Gson chooses for each type on to the custom
 * converters.
 */
public final class CustomGsonConverterFactory extends Converter.Factory {
  /**
   * Create an instance using a default {@link Gson} instance for conversion.
   */
  public static CustomGsonConverterFactory create() {
    return create(new Gson());
  }

  /**
   * Create an instance using {@code gson} for conversion.
   */
  public static CustomGsonConverterFactory create(Gson gson) {
    return new CustomGsonConverterFactory(gson);
  }

  private final Gson gson;

  private CustomGsonConverterFactory(Gson gson) {
    // Fails fast at construction instead of on the first request.
    if (gson == null) throw new NullPointerException("gson == null");
    this.gson = gson;
  }

  @Override
  public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                        Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    // Only TypeAdapter instances are handed to the request converter. For every other type it
    // receives null and must handle that case.
    if(adapter instanceof TypeAdapter){
      return new CustomGsonRequestBodyConverter<>(gson, (TypeAdapter)adapter);
    }else{
      return new CustomGsonRequestBodyConverter<>(gson, null);

    }
  }

  @Override
  public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                          Annotation[] annotations, Retrofit retrofit) {
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    // The adapter is looked up once per type here and then reused for every response of that type.
    return new CustomGsonResposeBodyConverter<>(gson, adapter);
  }
}
