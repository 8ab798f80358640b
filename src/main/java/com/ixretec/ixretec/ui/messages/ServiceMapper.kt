/*
 * Unwraps the service from its resource, giving null when the resource or its data is absent.
 */
package com.ixretec.ixretec.ui.messages

import androidx.arch.core.util.Function
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.mvp.Resource

internal class ServiceMapper : Function<Resource<Service>?, Service?> {
    override fun apply(input: Resource<Service>?) = input?.data
}
