package com.ixretec.ixretec.api.model

/**
 * Body of a poll vote: the index of the chosen answer.
 */
class VoteRequest(
    var choice: Int? = null
)
