/*
 * Exposes the member screens' paged lists, page types, quick lists and search results, all derived
 * from the active community. Each stream starts from one non-null community flow and switches to
 * new repository data when the community changes, dropping work for the previous one. Search
 * results combine that community with the query set through setSearchQuery. refresh separately
 * updates favorite groups for the community active at call time.
 */
package com.ixretec.ixretec.ui.memberlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.cachedIn
import com.ixretec.ixretec.api.model.SearchResponseType
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import repositories.AccountRepository
import repositories.IssueRepository
import repositories.MembersRepository

class MemberListViewModel(
    private val accountRepository: AccountRepository,
    private val membersRepository: MembersRepository,
    issueRepo: IssueRepository
) : ViewModel() {

    /**
     * Null emissions are dropped, so every derived stream waits until a community exists.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val communityFlow = accountRepository.getActiveCommunityFlow()
        .filterNotNull()

    @OptIn(ExperimentalCoroutinesApi::class)
    val pageTypes = communityFlow.map { activeCommunity ->
        activeCommunity.communityMetaData.memberPageTypes
    }.asLiveData(viewModelScope.coroutineContext)

    /**
     * flatMapLatest cancels the previous community's pager when a new community arrives. cachedIn
     * keeps loaded pages in viewModelScope, so collecting again does not reload them.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val companyMembers = communityFlow.flatMapLatest { activeCommunity ->
        membersRepository.getCompanyMembers(activeCommunity.id, SearchResponseType.COMPANIES)
    }.cachedIn(viewModelScope)

    @OptIn(ExperimentalCoroutinesApi::class)
    val householdMembers = communityFlow.flatMapLatest { activeCommunity ->
        membersRepository.getCompanyMembers(activeCommunity.id, SearchResponseType.HOUSEHOLD)
    }.cachedIn(viewModelScope)

    @OptIn(ExperimentalCoroutinesApi::class)
    val accountMembers = communityFlow.flatMapLatest { activeCommunity ->
        membersRepository.getAccountMembers(activeCommunity.id)
    }.cachedIn(viewModelScope)

    val searchQuery = MutableStateFlow<String?>(null)

    /**
     * A null query yields a null query map rather than an empty one. distinctUntilChanged stops an
     * identical community and query pair from starting a new search.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private var listQuery = combine(communityFlow, searchQuery) { community, query ->
        MembersRepository.MemberListQuery(
            communityId = community.id,
            type = SearchResponseType.BOTH,
            query = query?.let { mapOf("q" to it) }
        )
    }.distinctUntilChanged()

    @OptIn(ExperimentalCoroutinesApi::class, ExperimentalPagingApi::class)
    val listItems = listQuery.filter {
        // Null and empty queries are filtered out, so clearing the search emits nothing and
        // listItems keeps its last results.
        it.query?.get("q")?.isNotEmpty() == true
    }.flatMapLatest {
        membersRepository.searchMembers(it)
    }.cachedIn(viewModelScope)

    private val listVisible = MutableStateFlow(true)

    @OptIn(ExperimentalCoroutinesApi::class)
    val quickLists = communityFlow.flatMapLatest {
        membersRepository.getFavoriteGroups(it.id)
    }

    fun refresh() {
        viewModelScope.launch {
            // Reads the community once, and if none is active, nothing is updated.
            accountRepository.getActiveCommunity()?.let { activeCommunity ->
                membersRepository.updateFavoriteGroups(activeCommunity.id)
            }
        }
    }

    fun setSearchQuery(query: String?) {
        searchQuery.value = query
    }
}
