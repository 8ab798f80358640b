/*
 * Converts CompleteMessage to Message and back, singly or as lists, by writing the source to JSON
 * and reading it as the target type with one shared Gson. Fields are matched by their JSON names,
 * so a field the target lacks is dropped. Reading Message goes through MessageAdapter, which picks
 * a subclass.
 */
package com.ixretec.ixretec.api.utils;

import com.ixretec.ixretec.api.model.CompleteMessage;
import com.ixretec.ixretec.api.model.Message;
import com.ixretec.ixretec.api.model.SurveyQuestion;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

public class CompleteMessageTransformer {
    Gson gson ;

    public CompleteMessageTransformer() {
        // Dates are written with this second-level pattern, so milliseconds are lost on the round
        // trip.
        gson = new GsonBuilder().
                setDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
                .registerTypeAdapter(Message.class, new MessageAdapter())
                .registerTypeAdapter(Date.class, new DateTypeAdapter())
                .registerTypeAdapter(SurveyQuestion.class, new SurveyQuestionAdapter())
                .create();
    }

    public Message fromCompleteMessage(CompleteMessage completeMessage) {
        return gson.fromJson(gson.toJson(completeMessage), Message.class);
    }

    public CompleteMessage toCompleteMessage(Message message) {
        return gson.fromJson(gson.toJson(message), CompleteMessage.class);
    }

    /**
     * The TypeToken keeps the element type; without it Gson would fill the list with generic maps
     * instead of Message objects.
     */
    public List<Message> fromCompleteMessage(List<CompleteMessage> completeMessages) {
        Type type = new TypeToken<List<Message>>() {
        }.getType();
        return gson.fromJson(gson.toJson(completeMessages), type);
    }

    public List<CompleteMessage> toCompleteMessage(List<Message> messages) {
        Type type = new TypeToken<List<CompleteMessage>>() {
        }.getType();
        return gson.fromJson(gson.toJson(messages), type);
    }

}
