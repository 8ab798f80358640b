/*
 * Groups service, community ids and reload flag into one comparable value.
 */
package com.ixretec.ixretec.ui.services

data class ServiceQuery(
    val serviceId: String,
    val communityId: String,
    val reload: Boolean
)
