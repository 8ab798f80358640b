/*
 * A Retrofit converter that reads a response body with a given Gson TypeAdapter, using a
 * JsonReader configured by the Gson instance.
 */
package com.ixretec.ixretec.api.utils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class CustomGsonResposeBodyConverter<T> implements Converter<ResponseBody, T> {
  private final Gson gson;
  private final TypeAdapter<T> adapter;

  CustomGsonResposeBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override public T convert(ResponseBody value) throws IOException {
    JsonReader jsonReader = gson.newJsonReader(value.charStream());
    // The finally block closes the body even when read throws, so the underlying stream is always
    // released.
    try {
      return adapter.read(jsonReader);

    } finally {
      value.close();
    }
  }
}
