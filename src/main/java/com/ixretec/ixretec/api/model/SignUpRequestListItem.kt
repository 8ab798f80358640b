/*
 * Copies the fields of a SignupRequest into mutable properties when it is constructed.
 */
package com.ixretec.ixretec.api.model

import com.ixretec.ixretec.api.utils.ContentComparable

class SignUpRequestListItem(signupRequest: SignupRequest) : ContentComparable {
    var id: String = signupRequest.id
    var status: SignupRequestStatus = signupRequest.status
    var toCompany: Company = signupRequest.toCompany
    var toCommunity: Company = signupRequest.toCommunity
    var account: Account? = signupRequest.account

    /**
     * Always false, so no two items ever count as the same entry.
     */
    override fun areIdsEqual(o: ContentComparable): Boolean = false

    /**
     * This is not a data class, so == here is true only for the same instance.
     */
    override fun areContentsEqual(o: ContentComparable): Boolean {
        return o == this
    }
}
