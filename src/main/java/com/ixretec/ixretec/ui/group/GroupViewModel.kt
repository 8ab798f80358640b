/*
 * Exposes one group quick list and three paged member searches (companies, households, accounts),
 * all driven by a single shared query. Nothing loads until updateQuery sets that query; each new
 * value then feeds both the LiveData lookup and the three paging flows. Every search sends the
 * quick-list id and a "wg" filter set to the community id, and differs only in its response type.
 */
package com.ixretec.ixretec.ui.group

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.api.model.SearchResponseType
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import repositories.MembersRepository
import ui.quicklist.QuickListQuery

class GroupViewModel constructor(
    private val memberRepository: MembersRepository
) : ViewModel() {


    /**
     * Starts as null so the screen fetches nothing before the first updateQuery call.
     */
    private val queryState = MutableStateFlow<QuickListQuery?>(null)
    /**
     * Drops the initial null, so downstream lookups only ever receive a real query.
     */
    private val queryFlow = queryState.filterNotNull()

    /**
     * For each query, switchMap swaps to the repository's LiveData for that group, and later
     * results come only from the newest query; reload is passed through to the repository.
     */
    private val quickListLiveData: LiveData<Resource<QuickList>> = queryFlow.asLiveData(viewModelScope.coroutineContext).switchMap {
        memberRepository.getGroup(it.communityId(), it.quicklistId(), it.reload())
    }

    /**
     * flatMapLatest cancels the previous search when a new query arrives, and cachedIn shares the
     * loaded pages within viewModelScope so they survive re-collection.
     */
    private val companiesResults: Flow<PagingData<ProfileListItem>> = queryFlow.flatMapLatest {
        memberRepository.searchMembers(
            MembersRepository.MemberListQuery(
                it.quicklistId(),
                SearchResponseType.COMPANIES, mapOf("wg" to it.communityId())
            )
        )
    }.cachedIn(viewModelScope)

    private val householdResults: Flow<PagingData<ProfileListItem>> = queryFlow.flatMapLatest {
        memberRepository.searchMembers(
            MembersRepository.MemberListQuery(
                it.quicklistId(),
                SearchResponseType.HOUSEHOLD, mapOf("wg" to it.communityId())
            )
        )
    }.cachedIn(viewModelScope)

    private val accountsResults: Flow<PagingData<ProfileListItem>> = queryFlow.flatMapLatest {
        memberRepository.searchMembers(
            MembersRepository.MemberListQuery(
                it.quicklistId(),
                SearchResponseType.ACCOUNTS, mapOf("wg" to it.communityId())
            )
        )
    }.cachedIn(viewModelScope)


    fun getAccountsResults(): Flow<PagingData<ProfileListItem>> {
        return accountsResults
    }

    fun getCompaniesResults(): Flow<PagingData<ProfileListItem>> {
        return companiesResults
    }

    fun getHouseholdResults(): Flow<PagingData<ProfileListItem>> {
        return householdResults
    }

    fun getQuickListLiveData(): LiveData<Resource<QuickList>> {
        return quickListLiveData
    }


    /**
     * QuickListQuery takes the quick-list id first, the reverse of this method's parameter order,
     * so keep the arguments mapped by name when editing.
     */
    fun updateQuery(communityId: String, quicklistId: String, reload: Boolean) {
        queryState.value = QuickListQuery(quicklistId, communityId, reload)
    }


}
