/*
 * Reads the quick list out of a service resource, shaped as a function so it can be passed
 * wherever a mapping is expected.
 */
package com.ixretec.ixretec.ui.turnover

import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.api.model.TurnoverConfig
import com.ixretec.ixretec.mvp.Resource

/**
 * The quick list of the accounts allowed to report turnover, or null while the service is loading
 * or names none.
 */
class ServiceToQuickList : (Resource<Service>?) -> QuickList? {
    /**
     * A config of any other type gives null through the safe cast rather than an exception.
     */
    override fun invoke(resource: Resource<Service>?): QuickList? =
        (resource?.data?.config as? TurnoverConfig)?.quickList
}
