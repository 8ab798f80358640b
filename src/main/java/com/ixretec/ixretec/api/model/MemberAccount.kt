package com.ixretec.ixretec.api.model

/**
 * A member account as stored in the member_accounts table, under the company it was loaded for.
 */
class MemberAccount(
    val id: String = "",
    val companyId: String? = null,
    val name: String? = null,
    val email: String? = null,
    val contact: Contact? = null,
    val function: String? = null,
    val functions: List<CompanyFunction> = listOf(),
    val image: File? = null,
    val companies: List<Company> = listOf(),
    val roles: List<CompanyRoles> = listOf()
) {
    /**
     * The account's function at the given company, or null when it has none there.
     */
    fun getFunctionForCompany(companyId: String?): String? =
        functions.find { it.companyId == companyId }?.function

    /**
     * The account's roles at the given company; empty when it has none there.
     */
    fun getRolesForCompany(companyId: String?): List<Role> =
        roles.find { it.companyId == companyId }?.roles ?: listOf()
}
