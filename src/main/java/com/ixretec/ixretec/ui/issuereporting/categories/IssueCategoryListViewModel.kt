/*
 * Drives a drill-down list of issue categories. The active account's community id and the selected
 * category both feed a MediatorLiveData query, and every change swaps in a new repository fetch
 * through switchMap. A breadcrumb stack records the categories the user pushed. Popping a crumb
 * re-selects its parent, which rebuilds the query again.
 */
package com.ixretec.ixretec.ui.issuereporting.categories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.api.model.IssueCategory
import com.ixretec.ixretec.extensions.withInitialValue
import livedata.EmptyLiveData
import com.ixretec.ixretec.mvp.Resource
import repositories.AccountRepository
import repositories.AccountState
import repositories.IssueRepository2
import java.util.LinkedList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IssueCategoryListViewModel(
    private val accountRepository: AccountRepository,
    private val issueRepo: IssueRepository2
) : ViewModel() {
    /**
     * Emits null when there is no account state or environment, and fetchCategories then returns
     * an empty result.
     */
    private val communityId = CommunityIdFlow(accountRepository.getActiveStateFlow()).asLiveData(viewModelScope.coroutineContext)

    /**
     * Each source updates only its own field and copies the rest from the current value, so a new
     * community keeps the selected parent and a new parent keeps the community.
     */
    private val query = MediatorLiveData<IssueCategoryQuery>()
    private val selectedCategory = MutableLiveData<IssueCategory?>()
    private val breadCrumbs: MutableLiveData<LinkedList<IssueCategory>> =
        MutableLiveData<LinkedList<IssueCategory>>().withInitialValue(LinkedList())

    /**
     * The head of the stack is the newest crumb, so reversing it puts the root first: pushing A
     * and then B shows "A - B".
     */
    private val breadCrumbText: LiveData<CharSequence> = breadCrumbs.map { categories ->
        categories.reversed().joinToString(" - ") {
            it.name
        }
    }

    /**
     * Every new query value swaps out the previous repository LiveData.
     */
    private val categories: LiveData<Resource<List<IssueCategory>>> = query.switchMap { query ->
        fetchCategories(query)
    }

    private var topLevelOnly = false

    init {
        query.addSource(communityId) {
            updateCommunityId(it)
        }

        query.addSource(selectedCategory) {
            updateParentCategory(it)
        }
    }

    private fun updateCommunityId(newCommunityId: String?) {
        val query = query.value ?: IssueCategoryQuery()
        this.query.value = query.copy(communityId = newCommunityId)
    }

    private fun updateParentCategory(category: IssueCategory?) {
        val query = query.value ?: IssueCategoryQuery()
        this.query.value = query.copy(
            parentCategoryId = category?.id
        )
    }

    private fun fetchCategories(query: IssueCategoryQuery?): LiveData<Resource<List<IssueCategory>>>? {
        val communityId = query?.communityId

        return if (query == null || communityId == null) {
            EmptyLiveData.createEmpty()
        } else {
            // The top-level flag is sent as true only when no parent category is selected.
            issueRepo.getCategories2(communityId, query.parentCategoryId, (topLevelOnly && query.parentCategoryId == null))
        }
    }

    fun getSelectedCategory() = selectedCategory

    fun getBreadCrumbs(): LiveData<LinkedList<IssueCategory>> {
        return breadCrumbs
    }

    fun getBreadCrumbText(): LiveData<CharSequence> {
        return breadCrumbText
    }

    fun popBreadCrumb() {
        // Expects at least one crumb, because LinkedList.pop throws on an empty list.
        val breadCrumbs = breadCrumbs.value!!
        breadCrumbs.pop()

        // The list is changed in place, so setting the same instance again is what notifies
        // observers.
        this.breadCrumbs.value = breadCrumbs
        // peek gives the new head, or null once the stack is empty, which drops the query back to
        // the top level.
        this.selectedCategory.value = breadCrumbs.peek()
    }

    fun pushCategory(category: IssueCategory) {
        // Setting the selection rebuilds the query through the mediator before the breadcrumb is
        // recorded.
        selectedCategory.value = category

        val breadCrumbs = breadCrumbs.value!!
        breadCrumbs.push(category)

        this.breadCrumbs.value = breadCrumbs
    }

    fun getCategories(): LiveData<Resource<List<IssueCategory>>> {
        return categories
    }

    fun setTopLevelOnly(topLevelOnly: Boolean) {
        this.topLevelOnly = topLevelOnly

        // Re-emit so the query is rebuilt with the new flag
        if (selectedCategory.value == null) {
            selectedCategory.value = null
        }
    }

    // Maps the active account state to the community id of its environment
    private class CommunityIdFlow(private val flow: Flow<AccountState?>) : Flow<String?> {
        /**
         * Passes along only the community id of each account state, or null where the state or its
         * environment is missing.
         */
        private class CommunityIdCollector(private val collector: FlowCollector<String?>) : FlowCollector<AccountState?> {
            override suspend fun emit(value: AccountState?) {
                collector.emit(value?.environment?.communityId)
            }
        }

        override suspend fun collect(collector: FlowCollector<String?>) {
            flow.collect(
                CommunityIdCollector(collector)
            )
        }
    }

    /**
     * The copy() calls in the update methods build each new query from this data class.
     */
    private data class IssueCategoryQuery(
        val communityId: String? = null,
        val parentCategoryId: String? = null
    )
}
