/*
 * Exposes company or account profile data as LiveData, driven by two trigger values that each hold
 * an id and a force-public flag. Setting the company trigger loads the company profile and its
 * member accounts. Setting the account trigger loads the account and splits its companies into
 * group and non-group list items. The account trigger is also combined with the signed-in account
 * and environment flows to decide ownership and which communities to list.
 */
package com.ixretec.ixretec.ui.profile

import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.FullCompany
import com.ixretec.ixretec.api.model.MemberAccount
import com.ixretec.ixretec.api.model.MemberCompanyEntity
import com.ixretec.ixretec.mvp.Resource
import repositories.AccountRepository
import repositories.MemberRepository
import kotlinx.coroutines.flow.combine

class ProfileViewModel(
    profileRepository: MemberRepository,
    accountRepository: AccountRepository
) : ViewModel() {
    /**
     * Each value is an id plus the flag passed to the repository calls. A new value restarts both
     * switchMap chains built on it.
     */
    private val companyIdTrigger = MutableLiveData<Pair<String, Boolean>>()

    /**
     * gets the company which belongs to the id specified by [setCompanyId]
     */
    val companyResource: LiveData<Resource<MemberCompanyEntity>> =
        companyIdTrigger.switchMap { fullCompanyFor(profileRepository, it) }
    val fullCompany =
        companyResource.map { resource -> companyOf(resource) }

    // user target company to query for member accounts
    private val memberAccounts: LiveData<Resource<List<MemberAccount>>> =
        companyIdTrigger.switchMap { memberAccountsFor(profileRepository, it) }
    /**
     * Items read fullCompany.value at mapping time, so they use whichever company value is current
     * then, which may be null.
     */
    val memberAccountItems = memberAccounts.map { toListItemResource(it) }

    private val accountIdTrigger = MutableLiveData<Pair<String, Boolean>>()
    /**
     * the account specified by [setAccountId]; its group and non-group companies are derived below
     */
    val accountResource: LiveData<Resource<MemberAccount>> =
        accountIdTrigger.switchMap { companyFor(profileRepository, it) }
    val nonGroupCompanies = accountResource.map { nonGroupListItems(it) }
    val groupCompanies = accountResource.map { groupListItems(it) }

    /**
     * The list is empty unless the signed-in account's id equals the requested account id.
     * Otherwise each environment's community becomes one item, with duplicates by id dropped.
     * Nothing is emitted until all three flows have emitted once.
     */
    val myCommunities: LiveData<List<ProfileListItem>> = combine(
        accountIdTrigger.asFlow(),
        accountRepository.getAccountFlow(),
        accountRepository.getEnvironmentsFlow()
    ) { pair, account, environments ->
        if (account == null || pair.first != account.id) {
            emptyList()
        }else {
            environments
                .mapNotNull { it.community }
                .map { ProfileListItem.fromCompany(it) }
                .distinctBy { it.id }
        }
    }.asLiveData(viewModelScope.coroutineContext)

    val isMyAccount = combine(
        accountIdTrigger.asFlow(),
        accountRepository.getAccountFlow()
    ) { pair, account ->
        account != null && pair.first == account.id
    }.asLiveData(viewModelScope.coroutineContext)

    private fun memberAccountsFor(profileRepository: MemberRepository, pair: Pair<String, Boolean>) =
        profileRepository.getAccountsOfCompany(pair.first, pair.second)

    private fun companyFor(profileRepository: MemberRepository, pair: Pair<String, Boolean>) =
        profileRepository.getAccount(pair.first, pair.second)

    private fun fullCompanyFor(profileRepository: MemberRepository, pair: Pair<String, Boolean>) =
        profileRepository.getProfile(pair.first, pair.second)

    private fun toListItemResource(resource: Resource<List<MemberAccount>>): Resource<List<ProfileListItem>> {
        val transformedList = resource.data?.map {
            ProfileListItem.fromMemberAccount(
                it,
                fullCompany.value
            )
        }.orEmpty()
        // The list is rebuilt for every status, so loading and error states still carry any cached
        // data. An error resource must hold a non-null error.
        return when (resource.status) {
            Resource.Status.SUCCESS -> Resource.success(transformedList)
            Resource.Status.LOADING -> Resource.loading(transformedList)
            Resource.Status.ERROR -> Resource.error(resource.error!!, transformedList)
        }
    }

    private fun companyOf(resource: Resource<MemberCompanyEntity>): FullCompany? {
        // The nullable cast keeps missing data as null. Non-null data must be a FullCompany.
        return resource.data as FullCompany?
    }

    private fun groupListItems(resource: Resource<MemberAccount>): List<ProfileListItem>? {
        val account = resource.data
        // Returns null when the resource has no data yet, as opposed to an empty list when the
        // account has no group companies.
        return account?.companies
            ?.filter { it.group }
            ?.map {
                ProfileListItem(
                    it.id,
                    it.name,
                    account.getFunctionForCompany(it.id),
                    it.addressLine,
                    account.getRolesForCompany(it.id),
                    it.logoResourceSquare,
                    ProfileListItem.TYPE.COMPANY
                )
            }
    }

    private fun nonGroupListItems(resource: Resource<MemberAccount>): List<ProfileListItem>? {
        // Same mapping as groupListItems, keeping only companies whose group flag is false.
        val account = resource.data
        return account?.companies
            ?.filter { !it.group }
            ?.map {
                ProfileListItem(
                    it.id,
                    it.name,
                    account.getFunctionForCompany(it.id),
                    it.addressLine,
                    account.getRolesForCompany(it.id),
                    it.logoResourceSquare,
                    ProfileListItem.TYPE.COMPANY
                )
            }
    }

    fun setAccountId(accountId: String, forcePublic: Boolean) {
        // Repeating the current id is ignored unless forcePublic is true, so a forced call always
        // emits and restarts the account query. The first call always emits.
        if (accountIdTrigger.value != null && accountId == accountIdTrigger.value?.first && !forcePublic) return
        accountIdTrigger.value = Pair(accountId, forcePublic)
    }

    /**
     * sets the company to query, which also resolves the members of the company
     */
    fun setCompanyId(companyId: String, forcePublic: Boolean) {
        // This follows the same rule as setAccountId. For example, calling with ("c1", false)
        // twice triggers one load, while a later ("c1", true) reloads both the company and its
        // members.
        if (companyIdTrigger.value != null && companyId == companyIdTrigger.value?.first && !forcePublic) return
        companyIdTrigger.value = Pair(companyId, forcePublic)
    }
}
