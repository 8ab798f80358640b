/*
 * Reads survey answers polymorphically and writes them by runtime class. Reading tries the
 * answer_type tag first. Only a null result from Gson's enum read falls through to question_type,
 * which the two classFor overloads map onto the same six answer classes. Both lookups return null
 * instead of throwing, so an answer that names no known class becomes a null element rather than a
 * parse error.
 */
package com.ixretec.ixretec.api.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.ixretec.ixretec.api.model.MoneyAnswer;
import com.ixretec.ixretec.api.model.MultiChoiceSurveyAnswer;
import com.ixretec.ixretec.api.model.OpenSurveyAnswer;
import com.ixretec.ixretec.api.model.RatingSurveyAnswer;
import com.ixretec.ixretec.api.model.SingleChoiceSurveyAnswer;
import com.ixretec.ixretec.api.model.SurveyAnswer;
import com.ixretec.ixretec.api.model.SurveyQuestionType;
import com.ixretec.ixretec.api.model.UploadSurveyAnswer;

import java.lang.reflect.Type;

/**
 * Chooses the SurveyAnswer subclass from the answer's answer_type field, or from its question_type
 * when answer_type is missing or unknown; an answer with neither reads as null. Writes an answer
 * with the fields of its own class. SurveyAnswer names it in @JsonAdapter, so every Gson instance
 * (API calls, cache columns, message conversions) uses it without registering it.
 */
public class SurveyAnswerAdapter implements JsonDeserializer<SurveyAnswer>, JsonSerializer<SurveyAnswer> {

    @Override
    public SurveyAnswer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        JsonObject object = json.getAsJsonObject();
        // object.get returns null for a missing member, and the context read then yields null, the
        // same as for an unknown enum name, so both cases take the question_type branch.
        SurveyAnswer.AnswerTypeEnum answerType =
                context.deserialize(object.get("answer_type"), SurveyAnswer.AnswerTypeEnum.class);
        Class<? extends SurveyAnswer> answerClass;
        if (answerType != null) {
            // Once answer_type is set, the question type is never consulted. An enum constant
            // outside the switch gives null here, and the whole answer reads as null.
            answerClass = classFor(answerType);
        } else {
            SurveyQuestionType questionType =
                    context.deserialize(object.get("question_type"), SurveyQuestionType.class);
            answerClass = classFor(questionType);
        }
        if (answerClass == null) {
            return null;
        }
        // @JsonAdapter is not inherited, so the subclass is read by Gson's own reflection.
        return context.deserialize(json, answerClass);
    }

    @Override
    public JsonElement serialize(SurveyAnswer src, Type typeOfSrc, JsonSerializationContext context) {
        // Passing the runtime class rather than SurveyAnswer keeps this call from coming back to
        // this adapter, since the annotation does not apply to subclasses.
        return context.serialize(src, src.getClass());
    }

    private static Class<? extends SurveyAnswer> classFor(SurveyAnswer.AnswerTypeEnum type) {
        switch (type) {
            case OPENSURVEYANSWER:
                return OpenSurveyAnswer.class;
            case SINGLECHOICESURVEYANSWER:
                return SingleChoiceSurveyAnswer.class;
            case MULTICHOICESURVEYANSWER:
                return MultiChoiceSurveyAnswer.class;
            case RATINGSURVEYANSWER:
                return RatingSurveyAnswer.class;
            case UPLOADSURVEYANSWER:
                return UploadSurveyAnswer.class;
            case MONEYANSWER:
                return MoneyAnswer.class;
            default:
                return null;
        }
    }

    /**
     * This is the fallback for answers without a usable answer_type. STARSURVEYQUESTION maps to
     * RatingSurveyAnswer, and MONEYQUESTION and TURNOVERFIELD both map to MoneyAnswer, so an
     * answer whose question_type reads as TURNOVERFIELD comes back as a MoneyAnswer.
     */
    private static Class<? extends SurveyAnswer> classFor(SurveyQuestionType type) {
        if (type == null) {
            return null;
        }
        switch (type) {
            case OPENSURVEYQUESTION:
                return OpenSurveyAnswer.class;
            case SINGLECHOICESURVEYQUESTION:
                return SingleChoiceSurveyAnswer.class;
            case MULTICHOICESURVEYQUESTION:
                return MultiChoiceSurveyAnswer.class;
            case STARSURVEYQUESTION:
                return RatingSurveyAnswer.class;
            case UPLOADSURVEYQUESTION:
                return UploadSurveyAnswer.class;
            case MONEYQUESTION:
            case TURNOVERFIELD:
                return MoneyAnswer.class;
            default:
                return null;
        }
    }
}
