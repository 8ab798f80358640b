/*
 * Builds one GsonBuilder with four registered adapters and hands it to callers, who create their
 * Gson from it. Reading a Message defers to MessageAdapter with the outer context. Writing one
 * goes through a separate Gson that knows only dates and survey questions.
 */
package com.ixretec.ixretec.api.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.ixretec.ixretec.api.model.Message;
import com.ixretec.ixretec.api.model.Resource;
import com.ixretec.ixretec.api.model.SurveyQuestion;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * The Gson set-up the app reads and writes the API's JSON with, and its cache columns: the API's
 * dates, and the polymorphic models resolved by their type fields.
 */
public class ConfiguredGsonBuilder {
    /**
     * registerTypeAdapter matches the exact declared type, so a field typed as a subclass of these
     * classes does not go through these adapters.
     */
    private final GsonBuilder builder = new GsonBuilder()
            .registerTypeAdapter(Date.class, new DateTypeAdapter())
            .registerTypeAdapter(Message.class, new MessageJson())
            .registerTypeAdapter(SurveyQuestion.class, new SurveyQuestionAdapter())
            .registerTypeAdapter(Resource.class, new ResourceAdapter());

    /**
     * Returns the shared builder itself, so anything a caller registers on it stays for later
     * create calls on this instance.
     */
    public GsonBuilder getBuilder() {
        return builder;
    }

    /**
     * Messages are read by their msg_type (MessageAdapter) and written with the fields of their
     * own class, so an event sent as a Message keeps its date; a survey's questions too, so a
     * question keeps its options.
     */
    private static final class MessageJson implements JsonSerializer<Message>, JsonDeserializer<Message> {
        private final MessageAdapter reader = new MessageAdapter();
        private final Gson plain = new GsonBuilder().registerTypeAdapter(Date.class, new DateTypeAdapter()).create();
        /**
         * A separate Gson with no Message adapter, so writing src under its own class cannot
         * re-enter this serializer the way context.serialize could. Questions go through plain for
         * the same reason, since the hierarchy adapter would also match their own class.
         */
        private final Gson writer = new GsonBuilder().registerTypeAdapter(Date.class, new DateTypeAdapter())
                .registerTypeHierarchyAdapter(SurveyQuestion.class,
                        (JsonSerializer<SurveyQuestion>) (src, type, context) -> plain.toJsonTree(src, src.getClass()))
                .create();

        @Override
        public Message deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            return reader.deserialize(json, typeOfT, context);
        }

        @Override
        public JsonElement serialize(Message src, Type typeOfSrc, JsonSerializationContext context) {
            // Nested values get only the date and question handling, not the outer Gson's other
            // adapters.
            return writer.toJsonTree(src, src.getClass());
        }
    }
}
