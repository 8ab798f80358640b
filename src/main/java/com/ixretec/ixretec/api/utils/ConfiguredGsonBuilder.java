package com.ixretec.ixretec.api.utils;

import com.google.gson.GsonBuilder;
import com.ixretec.ixretec.api.model.Message;
import com.ixretec.ixretec.api.model.Resource;
import com.ixretec.ixretec.api.model.SurveyQuestion;

import java.util.Date;

/**
 * The Gson set-up the app reads and writes the API's JSON with, and its cache columns: the API's
 * dates, and the polymorphic models resolved by their type fields.
 */
public class ConfiguredGsonBuilder {
    private final GsonBuilder builder = new GsonBuilder()
            .registerTypeAdapter(Date.class, new DateTypeAdapter())
            .registerTypeAdapter(Message.class, new MessageAdapter())
            .registerTypeAdapter(SurveyQuestion.class, new SurveyQuestionAdapter())
            .registerTypeAdapter(Resource.class, new ResourceAdapter());

    public GsonBuilder getBuilder() {
        return builder;
    }
}
