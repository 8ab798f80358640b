package com.ixretec.ixretec.api.model

import java.io.Serializable

/**
 * A value filled in for one of a community's custom issue fields. The app only stores the list
 * with the issue and reads none of its fields.
 */
class CustomFieldEntry : Serializable
