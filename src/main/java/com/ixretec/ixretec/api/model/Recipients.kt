package com.ixretec.ixretec.api.model

/**
 * Body that adds or removes alarm recipients: the ids of the companies.
 */
class Recipients(
    var companies: List<String> = emptyList()
)
