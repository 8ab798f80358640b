/*
 * Reads the cover's resizedUrlLargeOrOriginal from a service resource; a missing resource, data,
 * cover or value gives an empty string rather than null.
 */
package com.ixretec.ixretec.ui.renmenix

import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.mvp.Resource

/**
 * The address of the service's cover image, or an empty text while the service is not loaded.
 */
class ServiceImageMapper : (Resource<Service>?) -> String {
    override fun invoke(resource: Resource<Service>?): String =
        resource?.data?.cover?.resizedUrlLargeOrOriginal.orEmpty()
}
