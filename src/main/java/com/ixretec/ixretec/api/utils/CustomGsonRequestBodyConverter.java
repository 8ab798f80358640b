/*
 * Retrofit request-body converter. It serializes the value into an in-memory okio buffer as UTF-8
 * JSON and wraps the bytes as an application/json body.
 */
package com.ixretec.ixretec.api.utils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import retrofit2.Converter;

/**
 * Writes a request body as JSON with the adapter the factory chose; without one, with the value's
 * runtime class, so subclasses keep their own fields.
 */
final class CustomGsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    CustomGsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public RequestBody convert(T value) throws IOException {
        Buffer buffer = new Buffer();
        Writer writer = new OutputStreamWriter(buffer.outputStream(), StandardCharsets.UTF_8);
        // newJsonWriter applies this Gson instance's own settings, such as null serialization and
        // HTML escaping.
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        TypeAdapter<T> typeAdapter = adapter != null
                ? adapter : (TypeAdapter<T>) gson.getAdapter(value.getClass());
        typeAdapter.write(jsonWriter, value);
        // Closing flushes the OutputStreamWriter's pending characters into the buffer; reading the
        // buffer before this could lose the end of the JSON.
        jsonWriter.close();
        // The declared charset matches the UTF-8 the writer used.
        return RequestBody.create(buffer.readByteString(), MEDIA_TYPE);
    }
}
