/*
 * Base type for service configs; Gson reads and writes them through ServiceConfigAdapter.
 */
package com.ixretec.ixretec.api.model

import com.ixretec.ixretec.api.utils.ServiceConfigAdapter
import com.google.gson.annotations.JsonAdapter
import java.io.Serializable

@JsonAdapter(ServiceConfigAdapter::class)
abstract class ServiceConfig : Serializable {
}
