/*
 * Checks the JSON rules of the app's configured Gson by reading literal JSON and asserting the
 * Java types and values that come out. Every test uses one Gson built from ConfiguredGsonBuilder.
 * The converter test wraps that same instance in CustomGsonConverterFactory, so Retrofit bodies
 * follow the same rules. The tests cover picking a subclass by a discriminator field (msg_type,
 * type, service_type, resource_type), ISO date parsing, and round trips from toJson back through
 * fromJson.
 */
package com.ixretec.ixretec.api.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixretec.ixretec.api.model.Directory;
import com.ixretec.ixretec.api.model.Event;
import com.ixretec.ixretec.api.model.File;
import com.ixretec.ixretec.api.model.IssueReportingConfig;
import com.ixretec.ixretec.api.model.Message;
import com.ixretec.ixretec.api.model.Question;
import com.ixretec.ixretec.api.model.Resource;
import com.ixretec.ixretec.api.model.ServiceConfig;
import com.ixretec.ixretec.api.model.SingleChoiceSurveyQuestion;
import com.ixretec.ixretec.api.model.SurveyQuestion;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import org.junit.Test;
import retrofit2.Converter;

/** The JSON rules of the app's Gson set-up (ConfiguredGsonBuilder) and its Retrofit converters. */
public class JsonRulesTest {
    /**
     * JUnit 4 makes a new test object per test method, so each test gets its own Gson, always with
     * identical settings.
     */
    private final Gson gson = new ConfiguredGsonBuilder().getBuilder().create();

    @Test
    public void aMessageIsReadAsTheClassItsMsgTypeNames() {
        // Asked for the base type Message, the result must be the subclass that msg_type names.
        // The title check shows that the subclass's fields are filled in, not only its type.
        Message event = gson.fromJson("{\"msg_type\":\"Event\",\"id\":\"m1\",\"title\":\"Drinks\"}", Message.class);
        assertTrue(event instanceof Event);
        assertEquals("Drinks", event.getTitle());

        // unknown names, and names of classes outside the Message hierarchy, read as a Message
        assertSame(Message.class, gson.fromJson("{\"msg_type\":\"Nope\",\"id\":\"m2\"}", Message.class).getClass());
        // assertSame on getClass rules out every subclass, so the fallback must be exactly the
        // base class.
        assertSame(Message.class, gson.fromJson("{\"msg_type\":\"ModelUtils\",\"id\":\"m3\"}", Message.class).getClass());
    }

    @Test
    public void aSurveysQuestionsKeepTheirTypesBothWays() {
        // The first question names a known subclass through type. The second names MoneyQuestion,
        // which the assertions below expect to come back as a plain SurveyQuestion.
        String json = "{\"msg_type\":\"Question\",\"id\":\"m4\",\"survey\":{\"questions\":["
                + "{\"type\":\"SingleChoiceSurveyQuestion\",\"question\":\"Lunch?\",\"options\":[\"yes\",\"no\"]},"
                + "{\"type\":\"MoneyQuestion\",\"question\":\"How much?\"}]}}";
        Question question = (Question) gson.fromJson(json, Message.class);
        List<SurveyQuestion> questions = question.getSurvey().getQuestions();
        assertTrue(questions.get(0) instanceof SingleChoiceSurveyQuestion);
        assertSame(SurveyQuestion.class, questions.get(1).getClass());

        // Writing the question out and reading it back must keep each element's type field.
        // Without it, the cast of element 0 on the next line would throw ClassCastException.
        Question again = (Question) gson.fromJson(gson.toJson(question), Message.class);
        SingleChoiceSurveyQuestion single = (SingleChoiceSurveyQuestion) again.getSurvey().getQuestions().get(0);
        // The JSON key was options but the getter is getAnswers, so this also checks that the
        // field mapping survives the round trip.
        assertEquals(List.of("yes", "no"), single.getAnswers());
    }

    @Test
    public void aServiceConfigIsReadByItsServiceType() {
        ServiceConfig config = gson.fromJson("{\"service_type\":\"issue_reporting\",\"note_general\":\"Be kind\"}", ServiceConfig.class);
        assertEquals("Be kind", ((IssueReportingConfig) config).getNoteGeneral());
        // An unknown service_type reads as null, not as a base ServiceConfig. This differs from
        // Message's fallback, so callers of this type must handle null.
        assertNull(gson.fromJson("{\"service_type\":\"custom\"}", ServiceConfig.class));
    }

    @Test
    public void aResourceIsADirectoryOrAFile() {
        // The anonymous TypeToken subclass keeps the generic List<Resource> type at runtime, which
        // Gson needs to choose a class for each element.
        List<Resource> resources = gson.fromJson(
                "[{\"resource_type\":\"directory\",\"name\":\"Docs\"},{\"resource_type\":\"file\",\"name\":\"a.pdf\"}]",
                new TypeToken<List<Resource>>() {}.getType());
        assertTrue(resources.get(0) instanceof Directory);
        assertTrue(resources.get(1) instanceof File);
    }

    @Test
    public void datesAreIsoWithOrWithoutMilliseconds() {
        Date date = gson.fromJson("\"2021-03-04T10:15:30+01:00\"", Date.class);
        // The +01:00 offset is honoured: the expected millis are the same wall-clock time one hour
        // earlier in UTC.
        assertEquals(1614849330000L, date.getTime());
        // The same instant written in UTC with a .250 fraction must give exactly 250 ms more than
        // the value above, so milliseconds are kept, not dropped.
        assertEquals(1614849330250L, gson.fromJson("\"2021-03-04T09:15:30.250Z\"", Date.class).getTime());
        // Whatever format toJson writes must parse back to an equal Date, so the writing and
        // reading formats have to agree.
        assertEquals(date, gson.fromJson(gson.toJson(date), Date.class));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theConvertersReadAndWriteBodiesWithTheAppsGson() throws IOException {
        // create(gson) takes the configured instance, so both converters apply the rules tested
        // above rather than a default Gson.
        CustomGsonConverterFactory factory = CustomGsonConverterFactory.create(gson);
        Converter<ResponseBody, List<Message>> reader = (Converter<ResponseBody, List<Message>>)
                factory.responseBodyConverter(new TypeToken<List<Message>>() {}.getType(), new Annotation[0], null);
        List<Message> messages = reader.convert(ResponseBody.create(
                "[{\"msg_type\":\"Event\",\"id\":\"m5\"},{\"msg_type\":\"Message\",\"id\":\"m6\"}]",
                MediaType.get("application/json")));
        // Each list element goes through the same msg_type lookup: the first becomes an Event, the
        // second stays a Message.
        assertTrue(messages.get(0) instanceof Event);
        assertEquals("m6", messages.get(1).getId());

        Converter<Message, RequestBody> writer = (Converter<Message, RequestBody>)
                factory.requestBodyConverter(Message.class, new Annotation[0], new Annotation[0], null);
        // An okio Buffer collects the request body's bytes so they can be read back as UTF-8 text.
        Buffer sent = new Buffer();
        writer.convert(messages.get(1)).writeTo(sent);
        // Only the id is compared after the written body is read back.
        assertEquals("m6", gson.fromJson(sent.readUtf8(), Message.class).getId());
    }
}
