/*
 * A plain Java holder that Gson fills from an error response body. The no-arg constructor serves
 * deserialization. The two-argument constructor builds an error in code and leaves
 * allowedCompanies null.
 */
package com.ixretec.ixretec.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The body the server sends with an error status: a code, a message, and for a forbidden item the
 * companies of the account that may see it.
 */
public class HttpError {
    @SerializedName("error")
    private String error;

    @SerializedName("message")
    private String message;

    @SerializedName("allowed_companies")
    private List<Company> allowedCompanies;

    public HttpError() {
    }

    public HttpError(String error, String message) {
        this.error = error;
        this.message = message;
    }

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null unless the body carried allowed_companies. The list is returned as held, not copied.
     */
    public List<Company> getAllowedCompanies() {
        return allowedCompanies;
    }
}
