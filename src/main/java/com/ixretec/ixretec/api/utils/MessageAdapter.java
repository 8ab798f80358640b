/*
 * Deserializes a Message polymorphically. It reads the msg_type string, loads the class of that
 * simple name from the model package, and parses the JSON as that class when it is a Message
 * subtype. Otherwise it parses the base Message. Parsing uses this adapter's own Gson, which has
 * no Message adapter, so parsing does not come back here.
 */
package com.ixretec.ixretec.api.utils;

import com.ixretec.ixretec.api.model.Message;
import com.ixretec.ixretec.api.model.SurveyQuestion;
import com.google.gson.JsonParseException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.Date;


public class MessageAdapter implements JsonDeserializer<Message> {

    private Gson gson;
    /**
     * The supplied Gson must not register this adapter for Message itself, or the fallback parse
     * would call deserialize again.
     */
    public MessageAdapter(Gson gson){
        this.gson = gson;
    }
    public MessageAdapter() {
        gson = new GsonBuilder().registerTypeAdapter(Date.class, new DateTypeAdapter()).
                registerTypeAdapter(SurveyQuestion.class, new SurveyQuestionAdapter()).
                create();
    }

    @Override
    public Message deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // The input must be a JSON object with a msg_type field; without that field get() returns
        // null and the call fails.
        String type = json.getAsJsonObject().get("msg_type").getAsString();
        // msg_type names a model subclass; unknown types fall back to the base class
        try {
            // The class is loaded without initialising it, because it is only checked here. For
            // example, msg_type "X" looks up com.ixretec.ixretec.api.model.X.
            Class<?> messageClass = Class.forName("com.ixretec.ixretec.api.model." + type,
                    false, MessageAdapter.class.getClassLoader());
            if (Message.class.isAssignableFrom(messageClass)) {
                return (Message) gson.fromJson(json, messageClass);
            }
            return gson.fromJson(json, Message.class);
        } catch (ClassNotFoundException e) {
            return gson.fromJson(json, Message.class);
        }
    }
}
