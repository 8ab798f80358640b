/*
 * Turns member accounts, companies and accounts, from search results or not, into one profile list
 * row through the companion factories. Each row is tagged as company, household or account. List
 * diffing uses id alone to match rows, and then id, title, subtitle, image and companyId to decide
 * whether a row changed. Changes to thirdLine, roles, indexInResponse or subtitleCreator are not
 * treated as content changes.
 */
package com.ixretec.ixretec.adapter

import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.AccountSearchResult
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.CompanySearchResult
import com.ixretec.ixretec.api.model.EntityType
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.MemberAccount
import com.ixretec.ixretec.api.model.PagedSearchResult
import com.ixretec.ixretec.api.model.Role
import com.ixretec.ixretec.api.utils.ContentComparable
import java.io.Serializable

data class ProfileListItem(
    val id: String,
    val title: String?,
    val subtitle: String?,
    val thirdLine: String? = null,
    val roles: List<Role> = listOf(),
    val image: File?,
    val profileType: TYPE,
    override var indexInResponse: Int = 0,
    val subtitleCreator: () -> String? = { null },
    val companyId: String? = null,
) : ContentComparable, PagedSearchResult, Serializable {
    // Only an entity type of HOUSEHOLD gives HOUSEHOLD, any other company entity type gives
    // COMPANY, and both account factories give ACCOUNT.
    enum class TYPE {
        COMPANY,
        HOUSEHOLD,
        ACCOUNT
    }

    override fun areContentsEqual(comparable: ContentComparable?): Boolean {
        val other = comparable as? ProfileListItem ?: return false
        // The image check is false whenever the other item has no image, so two items that both
        // have a null image never count as equal content.
        return id == other.id && title == other.title && subtitle == other.subtitle && (other.image?.areContentsEqual(this.image) ?: false) && companyId == other.companyId
    }

    override fun areIdsEqual(comparable: ContentComparable?): Boolean {
        // A non-ProfileListItem casts to null, and null never equals the non-null id, so the
        // result is false.
        return (comparable as? ProfileListItem)?.id == this.id
    }

    companion object Factory {
        /**
         * The subtitle prefers the function for the given company and falls back to the account's
         * general function; a null company passes a null id to both lookups.
         */
        fun fromMemberAccount(memberAccount: MemberAccount, company: Company?): ProfileListItem {
            return ProfileListItem(
                id = memberAccount.id,
                title = memberAccount.name,
                subtitle = memberAccount.getFunctionForCompany(company?.id) ?: memberAccount.function,
                roles = memberAccount.getRolesForCompany(company?.id),
                image = memberAccount.image,
                profileType = TYPE.ACCOUNT,
                companyId = company?.id
            )
        }

        /**
         * Roles stay empty, companyId stays null and subtitleCreator returns null.
         */
        fun  fromCompany(company: Company): ProfileListItem {
            return ProfileListItem(
                id = company.id,
                title = company.name,
                subtitle = company.addressLine,
                image = company.logoResourceSquare,
                profileType = if (company.entityType == EntityType.HOUSEHOLD) TYPE.HOUSEHOLD else TYPE.COMPANY
            )
        }

        fun fromCompanySearchResult(companySearchResult: CompanySearchResult): ProfileListItem {
            return fromCompany(companySearchResult.company)
        }

        fun  createFromAccount(account: Account, company: Company?): ProfileListItem {
            return ProfileListItem(
                id = account.id,
                title = account.name,
                subtitle = company?.let { c ->
                    val function = account.getFunction(c.id)
                    // For example, company "Acme" with function "Driver" gives "Acme - Driver", an
                    // empty function gives "Acme", and no company gives a null subtitle.
                    if (!function.isNullOrEmpty()) c.name + " - " + function else c.name
                },
                image = account.image,
                profileType = TYPE.ACCOUNT,
                // Lists every function whose company is known to the account, with the company name in front
                subtitleCreator = {
                    account.functions.filter { af ->
                        account.getCompany(af.companyId) != null
                    }.joinToString { af ->
                        var text = account.getCompany(af.companyId)?.name
                        // Joined with the default ", " separator, so functions "X" at company A
                        // and "" at company B give "A - X, B".
                        if (!af.function.isNullOrEmpty()) {
                            text = text + " - " + af.function
                        }
                        text ?: ""
                    }
                },
                companyId = company?.id
            )
        }

        fun fromAccountSearchResult(accountSearchResult: AccountSearchResult): ProfileListItem {
            // Search results carry no company, so the subtitle and companyId are null, while
            // subtitleCreator still lists every function.
            return createFromAccount(accountSearchResult.account, null)
        }
    }
}
