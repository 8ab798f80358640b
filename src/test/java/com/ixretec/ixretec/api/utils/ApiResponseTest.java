/*
 * Builds ApiResponse directly from Retrofit responses and throwables, without any network. It
 * checks the fields the class derives (code, body, error type, message, parsed error body and next
 * page) for successes, HTTP errors, I/O failures and cancelled logins.
 */
package com.ixretec.ixretec.api.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.andretietz.retroauth.AuthenticationCanceledException;
import com.ixretec.ixretec.mvp.Resource;

import java.io.IOException;

import com.google.firebase.FirebaseApp;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.HttpException;
import retrofit2.Response;

/** How a call's outcome becomes an ApiResponse (under Robolectric: errors go to Crashlytics). */
@RunWith(RobolectricTestRunner.class)
public class ApiResponseTest {
    @Before
    public void startFirebase() {
        // The app's start does this (FirebaseInitProvider); Robolectric starts no providers
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
    }

    private static ResponseBody json(String json) {
        return ResponseBody.create(json, MediaType.get("application/json"));
    }

    @Test
    public void aForbiddenReplyKeepsTheServersErrorBody() {
        ApiResponse<Object> response = new ApiResponse<>(null, Response.error(403, json(
                "{\"error\":\"forbidden\",\"message\":\"Not for you\",\"allowed_companies\":[{\"id\":\"c1\",\"name\":\"Acme\"}]}")));

        // A 403 keeps its status, has no body, and takes its message and allowed companies from
        // the JSON error body.
        assertEquals(403, response.code);
        assertNull(response.body);
        assertEquals(Resource.ErrorType.FORBIDDEN, response.error.getErrorType());
        assertEquals("Not for you", response.error.getMessage());
        assertEquals("c1", response.error.getErrorBody().getAllowedCompanies().get(0).getId());
    }

    @Test
    public void otherStatusesAreNotFoundOrServerErrors() {
        assertEquals(Resource.ErrorType.NOTFOUND,
                new ApiResponse<>(null, Response.error(404, json("{\"message\":\"gone\"}"))).error.getErrorType());
        // A body that is not JSON still gives SERVER_ERROR, just with no parsed error body.
        ApiResponse<Object> unparsable = new ApiResponse<>(null, Response.error(500, json("<html>")));
        assertEquals(Resource.ErrorType.SERVER_ERROR, unparsable.error.getErrorType());
        assertNull(unparsable.error.getErrorBody());
        // With no message field the body still parses, and its error field is kept.
        ApiResponse<Object> noMessage = new ApiResponse<>(null, Response.error(500, json("{\"error\":\"busy\"}")));
        assertEquals(Resource.ErrorType.SERVER_ERROR, noMessage.error.getErrorType());
        assertEquals("busy", noMessage.error.getErrorBody().getError());
    }

    @Test
    public void theLinkHeaderGivesTheNextPage() {
        // The next page is the page parameter of the rel=next link, 3, not the 9 of the last link.
        Headers headers = Headers.of("Link",
                "<http://127.0.0.1/api/v2/x?page=3&per_page=20>; rel=\"next\", <http://127.0.0.1/api/v2/x?page=9>; rel=\"last\"");
        ApiResponse<String> response = new ApiResponse<>(null, Response.success("ok", headers));

        assertEquals("ok", response.body);
        assertNull(response.error);
        assertEquals(Integer.valueOf(3), response.getNextPage());
        // No Link header gives no next page.
        assertNull(new ApiResponse<>(null, Response.success("ok")).getNextPage());
    }

    @Test
    public void failuresBecomeNetworkOrHttpErrors() {
        // The one-argument constructor takes the failure; an IOException counts as a network
        // error.
        assertEquals(Resource.ErrorType.NETWORK_ERROR,
                new ApiResponse<>(new IOException("no route")).error.getErrorType());
        HttpException forbidden = new HttpException(Response.error(403, json("{}")));
        // A cancelled login wrapping an HttpException takes code and error type from that wrapped
        // 403.
        ApiResponse<Object> canceled = new ApiResponse<>(new AuthenticationCanceledException(forbidden));
        assertEquals(403, canceled.code);
        assertEquals(Resource.ErrorType.FORBIDDEN, canceled.error.getErrorType());
        // A cancelled login with only a message becomes SERVER_ERROR.
        assertEquals(Resource.ErrorType.SERVER_ERROR,
                new ApiResponse<>(new AuthenticationCanceledException("user canceled the login!")).error.getErrorType());
    }
}
