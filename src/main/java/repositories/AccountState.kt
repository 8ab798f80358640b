package repositories

import com.ixretec.ixretec.api.model.Environment

/**
 * The signed-in account together with its active environment (community and company).
 */
data class AccountState(
    val accountId: String,
    val environment: Environment
)
