/*
 * Joins the text of every TextContentBlock in the content with newlines and skips other block
 * kinds, so blocks "a" and "b" give a, a newline, b; null content gives an empty string.
 */
package com.ixretec.ixretec.ui.renmenix

import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.api.model.TextContentBlock
import com.ixretec.ixretec.mvp.Resource

/**
 * The service's description: the text of its text blocks, or an empty text while the service is not loaded.
 */
class ServiceDescriptionMapper : (Resource<Service>?) -> String {
    override fun invoke(resource: Resource<Service>?): String =
        resource?.data?.content.orEmpty().filterIsInstance<TextContentBlock>().joinToString("\n") { it.text }
}
