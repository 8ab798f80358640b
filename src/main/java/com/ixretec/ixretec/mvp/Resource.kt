/*
 * Pairs an optional value with a load status and an optional ApiError. The factories fix the
 * status, and only error sets the ApiError. Data may stay non-null during loading or error, so
 * cached values can still be shown.
 */
package com.ixretec.ixretec.mvp

import com.ixretec.ixretec.api.utils.ApiError

data class Resource<out T>(@JvmField val status: Status, @JvmField val data: T?, @JvmField val error: ApiError?) {

    companion object {

        @JvmStatic
        fun <T> success(data: T?): Resource<T> =
            Resource(Status.SUCCESS, data, null)

        @JvmStatic
        fun <T> error(errorType : ApiError, data: T?): Resource<T> =
            Resource(Status.ERROR, data, errorType)

        @JvmStatic
        fun <T> loading(data: T?): Resource<T> =
            Resource(Status.LOADING, data,null)
    }

    enum class ErrorType{
        NETWORK_ERROR,
        SERVER_ERROR,
        FORBIDDEN,
        NOTFOUND
    }

    enum class Status {
        SUCCESS,
        ERROR,
        LOADING
    }
}
