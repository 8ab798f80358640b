/*
 * Reads survey questions polymorphically from their type member and writes them by runtime class.
 * Known types go back through the caller's Gson context as their subclass. Everything else is read
 * and written as plain SurveyQuestion with a private Gson of default settings, because handing the
 * base class to the context would call this adapter again.
 */
package com.ixretec.ixretec.api.utils;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.ixretec.ixretec.api.model.MultiChoiceSurveyQuestion;
import com.ixretec.ixretec.api.model.OpenSurveyQuestion;
import com.ixretec.ixretec.api.model.SingleChoiceSurveyQuestion;
import com.ixretec.ixretec.api.model.StarSurveyQuestion;
import com.ixretec.ixretec.api.model.SurveyQuestion;
import com.ixretec.ixretec.api.model.SurveyQuestionType;
import com.ixretec.ixretec.api.model.TurnoverField;
import com.ixretec.ixretec.api.model.UploadSurveyQuestion;

import java.lang.reflect.Type;

/**
 * Chooses the SurveyQuestion subclass from the question's type field. A type without a subclass
 * of its own (MoneyQuestion), an unknown or a missing type read as the base class. Writes a
 * question with the fields of its own class: Kotlin declares List<SurveyQuestion> fields as
 * List<? extends SurveyQuestion>, for which Gson would otherwise write the base fields only.
 */
public class SurveyQuestionAdapter implements JsonDeserializer<SurveyQuestion>, JsonSerializer<SurveyQuestion> {

    /**
     * Reads and writes the base class. It must not register this adapter for SurveyQuestion, or
     * those calls would come back here.
     */
    private final Gson gson = new Gson();

    @Override
    public SurveyQuestion deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // A missing type member and a name that Gson's enum read does not know both give null
        // here, and classFor turns null into the base-class path.
        SurveyQuestionType type =
                context.deserialize(json.getAsJsonObject().get("type"), SurveyQuestionType.class);
        Class<? extends SurveyQuestion> questionClass = classFor(type);
        if (questionClass == null) {
            // This path uses the private Gson, so the caller's other adapters do not apply to
            // base-class questions.
            return gson.fromJson(json, SurveyQuestion.class);
        }
        // The adapter is registered for SurveyQuestion only, so the subclasses are read by Gson's
        // own reflection with the caller's other adapters (dates, ...).
        return context.deserialize(json, questionClass);
    }

    @Override
    public JsonElement serialize(SurveyQuestion src, Type typeOfSrc, JsonSerializationContext context) {
        // This is an exact class test, not instanceof. Subclasses take the context path below, and
        // only a plain SurveyQuestion would loop back here through the context.
        if (src.getClass() == SurveyQuestion.class) {
            return gson.toJsonTree(src);
        }
        return context.serialize(src, src.getClass());
    }

    private static Class<? extends SurveyQuestion> classFor(SurveyQuestionType type) {
        if (type == null) {
            return null;
        }
        switch (type) {
            case OPENSURVEYQUESTION:
                return OpenSurveyQuestion.class;
            case SINGLECHOICESURVEYQUESTION:
                return SingleChoiceSurveyQuestion.class;
            case MULTICHOICESURVEYQUESTION:
                return MultiChoiceSurveyQuestion.class;
            case UPLOADSURVEYQUESTION:
                return UploadSurveyQuestion.class;
            case STARSURVEYQUESTION:
                return StarSurveyQuestion.class;
            // MONEYQUESTION falls to default, so a question of that type is read as plain
            // SurveyQuestion, while TURNOVERFIELD gets TurnoverField.
            case TURNOVERFIELD:
                return TurnoverField.class;
            default:
                return null;
        }
    }
}
