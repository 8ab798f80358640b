/*
 * Reads communityId from a service resource as a plain string; a null resource, null data or null
 * id each give an empty string.
 */
package com.ixretec.ixretec.ui.renmenix

import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.mvp.Resource

/**
 * The community the service belongs to, or an empty text while the service is not loaded.
 */
class ServiceCommunityIdMapper : (Resource<Service>?) -> String {
    override fun invoke(resource: Resource<Service>?): String =
        resource?.data?.communityId.orEmpty()
}
