/*
 * Turns the outcome of a Retrofit call into one uniform result: a status code, the body on
 * success, an ApiError carrying a Resource.ErrorType on failure, and the relations parsed from the
 * Link header. The Response constructor handles calls that got an answer from the server. The two
 * Throwable constructors handle calls that failed with an exception; they always leave body null
 * and links empty. Each constructor reports failures to Crashlytics under its own conditions.
 * getNextPage reads the "next" relation stored in links and pulls out its page number.
 */
package com.ixretec.ixretec.api.utils;

import com.andretietz.retroauth.AuthenticationCanceledException;
import com.ixretec.ixretec.api.model.HttpError;
import com.ixretec.ixretec.mvp.Resource;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonParseException;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Common class used by API responses.
 *
 * @param <T> the type of the response object
 */
@SuppressWarnings("ALL")
public class ApiResponse<T> {
    /**
     * Matches one Link header entry such as <...?page=3>; rel="next", capturing the URL in group 1
     * and the relation name in group 2; find() is used so several comma-separated entries can be
     * matched in turn.
     */
    public static final Pattern LINK_PATTERN = Pattern
            .compile("<([^>]*)>[\\s]*;[\\s]*rel=\"([a-zA-Z0-9]+)\"");
    /**
     * Takes the first run of digits after page=, so "...?page=3&size=20" yields "3".
     */
    public static final Pattern PAGE_PATTERN = Pattern.compile("page=(\\d+)");
    public static final String NEXT_LINK = "next";

    /**
     * HTTP status from the response or HttpException, or 500 for any other exception.
     */
    public final int code;
    public final T body;
    /**
     * Null only when the Response constructor saw a 2xx response; the Throwable constructors
     * always set it.
     */
    public final ApiError error;
    /**
     * Maps relation name to URL; it is an empty map, not null, when there is no Link header.
     */
    public final Map<String, String> links;

    public ApiResponse(Request request, Response<T> response) {
        code = response.code();
        if (response.isSuccessful()) {
            body = response.body();
            error = null;
        } else {
            HttpError errorBody = null;
            // If the JSON is malformed, errorBody stays null and the ApiError gets no details.
            if (response.errorBody() != null) {
                try {
                    Gson gson = new Gson();
                    errorBody = gson.fromJson(response.errorBody().charStream(), HttpError.class);
                } catch (JsonParseException e) {
                    // unparseable error body, continue without details
                }
            }
            String message = null;
            if (errorBody == null || errorBody.getMessage() == null
                    || errorBody.getMessage().trim().length() == 0) {
                message = response.message();
            }

            // 401 and 403 are not reported; every other non-2xx status is recorded, tagged with
            // the request path when a request is given.
            if (code != 401 && code != 403) {
                FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                if(request!=null) {
                    crashlytics.setCustomKey("url_path", request.url().encodedPath());
                }
                crashlytics.recordException(new HttpException(response));
            }
            // Only 403 and 404 get their own types; every other failing status, including 401 and
            // all 5xx, becomes SERVER_ERROR.
            if (code == 403) {
                error = new ApiError(Resource.ErrorType.FORBIDDEN, errorBody);
            } else if (code == 404) {
                error = new ApiError(Resource.ErrorType.NOTFOUND, errorBody);
            } else {
                error = new ApiError(Resource.ErrorType.SERVER_ERROR, errorBody);
            }
            body = null;
        }
        // The Link header is parsed for both successful and failed responses; OkHttp header lookup
        // ignores case.
        String linkHeader = response.headers().get("link");
        if (linkHeader == null) {
            links = Collections.emptyMap();
        } else {
            links = new androidx.collection.ArrayMap<>();
            Matcher matcher = LINK_PATTERN.matcher(linkHeader);

            // If two entries share a relation name, the later URL overwrites the earlier one.
            while (matcher.find()) {
                int count = matcher.groupCount();
                if (count == 2) {
                    links.put(matcher.group(2), matcher.group(1));
                }
            }
        }
    }

    public ApiResponse(Throwable error) {
        // Unwrapping the cause lets an HttpException or IOException hidden inside a login
        // cancellation be classified. If there is no cause, the exception falls through to
        // SERVER_ERROR with code 500.
        if (error instanceof AuthenticationCanceledException && error.getCause() != null) {
            error = error.getCause();
        }
        // 400 is listed separately but maps to SERVER_ERROR like the default branch; for example,
        // 401 or 502 also give SERVER_ERROR.
        if (error instanceof HttpException) {
            code = ((HttpException) error).code();
            if (code == 403) {
                this.error = new ApiError(Resource.ErrorType.FORBIDDEN, null);
            } else if (code == 400) {
                this.error = new ApiError(Resource.ErrorType.SERVER_ERROR, null);
            } else if (code == 404) {
                this.error = new ApiError(Resource.ErrorType.NOTFOUND, null);
            } else {
                this.error = new ApiError(Resource.ErrorType.SERVER_ERROR, null);
            }
        } else if (error instanceof IOException) {
            code = 500;
            this.error = new ApiError(Resource.ErrorType.NETWORK_ERROR, null);
        } else {
            code = 500;
            this.error = new ApiError(Resource.ErrorType.SERVER_ERROR, null);
        }
        // Only network errors are reported, plus an AuthenticationCanceledException that had no
        // cause and is not the plain user-cancel message. Such an exception always lands in
        // SERVER_ERROR, so the type check holds for it. A user closing the login is therefore not
        // reported.
        if (this.error.getErrorType() == Resource.ErrorType.NETWORK_ERROR
                || (error instanceof AuthenticationCanceledException
                && !error.getMessage().equals("user canceled the login!") &&
                this.error.getErrorType() == Resource.ErrorType.SERVER_ERROR)) {
            FirebaseCrashlytics.getInstance().recordException(error);
            error.toString();
        }
        body = null;
        links = Collections.emptyMap();
    }

    /**
     * Same mapping as the single-argument constructor. When it reports, it also adds the request's
     * URL path as a custom key, so request must be non-null in those cases.
     */
    public ApiResponse(Request request, Throwable error) {
        if (error instanceof AuthenticationCanceledException && error.getCause() != null) {
            error = error.getCause();
        }
        if (error instanceof HttpException) {
            code = ((HttpException) error).code();
            if (code == 403) {
                this.error = new ApiError(Resource.ErrorType.FORBIDDEN, null);
            } else if (code == 400) {
                this.error = new ApiError(Resource.ErrorType.SERVER_ERROR, null);
            } else if (code == 404) {
                this.error = new ApiError(Resource.ErrorType.NOTFOUND, null);
            } else {
                this.error = new ApiError(Resource.ErrorType.SERVER_ERROR, null);
            }
        } else if (error instanceof IOException) {
            code = 500;
            this.error = new ApiError(Resource.ErrorType.NETWORK_ERROR, null);
        } else {
            code = 500;
            this.error = new ApiError(Resource.ErrorType.SERVER_ERROR, null);
        }
        if (this.error.getErrorType() == Resource.ErrorType.NETWORK_ERROR
                || (error instanceof AuthenticationCanceledException
                && !error.getMessage().equals("user canceled the login!") &&
                this.error.getErrorType() == Resource.ErrorType.SERVER_ERROR)) {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.setCustomKey("url_path", request.url().encodedPath());
            crashlytics.recordException(error);
            error.toString();
        }
        body = null;
        links = Collections.emptyMap();
    }

    /**
     * @return the next page if present in header, else null
     */
    public Integer getNextPage() {
        // Example: links maps "next" to "...?page=3", so the result is 3. It returns null when
        // there is no next link, no page parameter, or a number beyond int range.
        String nextLink = links.get(NEXT_LINK);
        if (nextLink == null) {
            return null;
        }
        Matcher matcher = PAGE_PATTERN.matcher(nextLink);
        if (!matcher.find() || matcher.groupCount() != 1) {
            return null;
        }
        try {
            return Integer.parseInt(matcher.group(1));
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    /**
     * Based only on code; instances built from a non-HTTP exception carry 500 and are never
     * successful.
     */
    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }
}
