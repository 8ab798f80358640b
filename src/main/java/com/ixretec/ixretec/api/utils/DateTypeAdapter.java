/*
 * Gson TypeAdapter between Date values and strings; it writes one fixed pattern and reads either
 * of two. Each call builds a fresh UTC SimpleDateFormat, and nulls pass through as JSON null in
 * both directions.
 */
package com.ixretec.ixretec.api.utils;

import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates as the API writes them: ISO 8601 with a zone offset, with or without milliseconds
 * ("2021-03-04T10:15:30+01:00", "2021-03-04T09:15:30.250Z").
 */
public class DateTypeAdapter extends TypeAdapter<Date> {
    private static final String FORMAT = "yyyy-MM-dd'T'HH:mm:ssXXX";
    private static final String FORMAT_MILLIS = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX";

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            // Writes to the second in UTC, where XXX prints Z: a Date at 09:15:30.250 UTC becomes
            // "2021-03-04T09:15:30Z".
            out.value(format(FORMAT).format(value));
        }
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String text = in.nextString();
        try {
            // A dot after the first character selects the millisecond pattern. The offset in the
            // text, not the formatter's UTC zone, fixes the instant; an empty string fails and is
            // rethrown below.
            return format(text.indexOf('.') > 0 ? FORMAT_MILLIS : FORMAT).parse(text);
        } catch (ParseException e) {
            throw new JsonParseException("Not a date: " + text, e);
        }
    }

    // SimpleDateFormat isn't thread-safe, so each call gets its own.
    private static SimpleDateFormat format(String pattern) {
        // Locale.US keeps the digits ASCII whatever the device locale is.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }
}
