/*
 * Reads the contact out of a service resource so that the lookup can be passed around as a
 * function value.
 */
package com.ixretec.ixretec.ui.turnover

import com.ixretec.ixretec.api.model.Contact
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.api.model.TurnoverConfig
import com.ixretec.ixretec.mvp.Resource

/**
 * The contact of a turnover service, or null while the service is loading or names none.
 */
class ServiceToContact : (Resource<Service>?) -> Contact? {
    /**
     * The safe cast makes a service whose config is not a TurnoverConfig yield null instead of
     * throwing.
     */
    override fun invoke(resource: Resource<Service>?): Contact? =
        (resource?.data?.config as? TurnoverConfig)?.contact
}
