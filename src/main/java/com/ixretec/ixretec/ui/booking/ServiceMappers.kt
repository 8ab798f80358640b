package com.ixretec.ixretec.ui.booking

import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.api.model.TextContentBlock
import com.ixretec.ixretec.api.utils.ApiError
import com.ixretec.ixretec.mvp.Resource

/**
 * The name of the loaded booking service, the screen's title.
 */
fun serviceNameMapper(): (Resource<Service>?) -> String? = { it?.data?.name }

/**
 * The error of the service request, null while it loads or once it is loaded.
 */
fun serviceErrorMapper(): (Resource<Service>?) -> ApiError? = { it?.error }

/**
 * The description of the booking service: the text of its text blocks, null when it has none.
 */
fun serviceDescriptionMapper(): (Resource<Service>?) -> String? = { resource ->
    resource?.data?.content
        ?.filterIsInstance<TextContentBlock>()
        ?.joinToString("<br>") { it.text }
        ?.takeIf { it.isNotBlank() }
}
