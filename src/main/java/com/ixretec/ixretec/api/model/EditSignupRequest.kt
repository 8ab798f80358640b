package com.ixretec.ixretec.api.model

/**
 * Request body that accepts (with roles and rights) or rejects a signup request.
 */
class EditSignupRequest(
    val status: SignupRequestStatus? = null,
    val roles: List<AssignRole?>? = null,
    val rights: Account.RightsEnum? = null
)
