package com.ixretec.ixretec.api.model

/**
 * A role given to an account when its signup request is accepted (see EditSignupRequest). No
 * caller reads or sets its fields yet.
 */
class AssignRole
