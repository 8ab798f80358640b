/*
 * Pairs an error kind from the mvp Resource with an optional HttpError body. Both are fixed at
 * construction and read through getters.
 */
package com.ixretec.ixretec.api.utils;

import com.ixretec.ixretec.api.model.HttpError;
import com.ixretec.ixretec.mvp.Resource;

/**
 * What went wrong with a call: its kind, and the server's error body when it sent one.
 */
public class ApiError {
    private final Resource.ErrorType errorType;
    /**
     * May be null; getMessage and toString both check for that before reading the message.
     */
    private final HttpError errorBody;

    public ApiError(Resource.ErrorType errorType, HttpError errorBody) {
        this.errorType = errorType;
        this.errorBody = errorBody;
    }

    public Resource.ErrorType getErrorType() {
        return errorType;
    }

    public HttpError getErrorBody() {
        return errorBody;
    }

    /**
     * The server's message when it gave one, else null.
     */
    public String getMessage() {
        return errorBody == null ? null : errorBody.getMessage();
    }

    @Override
    public String toString() {
        // With a body whose message is "Not found" this gives ApiError{T, Not found}, where T is
        // the errorType's own string; without a body it gives ApiError{T}.
        return "ApiError{" + errorType + (errorBody == null ? "" : ", " + errorBody.getMessage()) + "}";
    }
}
