/*
 * Pairs a status with an optional message, built through three static factories that Java can call
 * without going through Companion.
 */
package com.ixretec.ixretec.api.network

/**
 * The state of a paged list's network requests: running, done, or failed with a message.
 */
data class NetworkState(val status: Status, val message: String? = null) {

    enum class Status {
        RUNNING,
        SUCCESS,
        FAILED
    }

    companion object {
        @JvmStatic
        fun loading() = NetworkState(Status.RUNNING)

        @JvmStatic
        fun loaded() = NetworkState(Status.SUCCESS)

        /**
         * A null throwable, or one without a message, gives FAILED with a null message.
         */
        @JvmStatic
        fun error(error: Throwable?) = NetworkState(Status.FAILED, error?.message)
    }
}
