/*
 * Drives a screen for building a targeting query, where the user opens target categories and
 * selects or deselects targets for an include list or an exclude list, then sees a live result and
 * a text summary. State lives in two roots: queryContext holds the base context, mode, open
 * category, search text and page, and targetingQuery holds the selections. A change of base
 * context refetches categories, and that fetch seeds targetingQuery from the server's preselected
 * targets. Item lists come from a category's bundled targets or from a paged remote source,
 * depending on its dataSource. initialize has to run first, because several methods read
 * queryContext.value with !!.
 */
package com.ixretec.ixretec.ui.targeting

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.QuerySelection
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.api.model.SelectedTarget
import com.ixretec.ixretec.api.model.TargetCategory
import com.ixretec.ixretec.api.model.TargetQuery
import com.ixretec.ixretec.api.services.TargetingApi
import com.ixretec.ixretec.api.utils.ApiError
import com.ixretec.ixretec.api.utils.ApiResponse
import com.ixretec.ixretec.api.utils.ContentComparable
import com.ixretec.ixretec.util.HtmlUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import livedata.EmptyLiveData
import livedata.SingleEventLiveData

class TargetingViewModel(private val targetingApi: TargetingApi, private val defaultStrings: DefaultStrings) : ViewModel() {

    /**
     * Holds the selections and starts with empty include and exclude lists. Every change assigns a
     * new TargetQuery built with copy or the constructor, so observers see a fresh value.
     */
    private val targetingQuery = MutableLiveData(
        TargetQuery(
            ArrayList(), ArrayList()
        )
    )

    /**
     * Drops a TargetQuery equal to the previous one, so the result fetch and the summaries rerun
     * only when the selections really change.
     */
    private val query: LiveData<TargetQuery> = targetingQuery.distinctUntilChanged()

    private val queryContext: MutableLiveData<QueryContext> = MutableLiveData()

    /**
     * Only a change of community, channel or limitBy passes through here, so switching mode,
     * category, search text or page does not refetch categories.
     */
    private val baseContext = queryContext.map { it.baseContext }.distinctUntilChanged()

    /**
     * For each new base context, this fetches the categories, publishes them and then replaces
     * targetingQuery with their preselected targets, which overwrites any earlier selections. A
     * failure goes to errors and emits nothing.
     */
    private val targetCategories = baseContext.switchMap {
        liveData<List<TargetCategory>>(viewModelScope.coroutineContext) {
            try {
                val categories = targetingApi.getTargetCategories(it.community, it.channelId)
                emit(categories)
                buildQuery(categories, it.limitBy)
            } catch (error: Throwable) {
                postError(error)
            }
        }
    }
    private val targetCategoryItems: LiveData<List<Item>> = targetCategories.map {
        it.map { Item.CategoryItem(it.name, it.id) }
    }

    /**
     * Tracks the remote page load in flight so that a newer context can cancel it. It starts as a
     * job that was never launched, so the first cancel call has nothing to stop.
     */
    private var remoteJob: Job = Job()

    /**
     * Rebuilds the local category's target list on each context change and re-marks each item's
     * isSelected on each query change, so checkmarks follow updateSelection without rebuilding the
     * list.
     */
    private val localItems = MediatorLiveData<List<Item>>().apply {
        addSource(queryContext) {
            updateCategoryItems(this, it)
        }
        addSource(query) {
            refreshIncludeSummary(this, it)
        }
    }

    private val remoteItems = MediatorLiveData<List<Item>>().apply {
        // This source ignores a context equal to the last one, so setting the same value again
        // does not restart the network load.
        addSource(queryContext.distinctUntilChanged()) {
            updateRemoteItems(this, it)
        }
        addSource(query) {
            refreshExcludeSummary(this, it)
        }
    }

    /**
     * Before a category is opened, this shows the category list. After that it shows local or
     * remote items, chosen by the category's dataSource. An id that findCategory cannot resolve,
     * for example because categories have not loaded yet, yields an empty list.
     */
    val items: LiveData<List<Item>> = queryContext.switchMap { context ->
        val category = context.currentCategory

        if (category == null) {
            // Query not started
            return@switchMap targetCategoryItems

        } else {
            // Query started
            val found = findCategory(category)
            return@switchMap if (found != null) {
                when (found.dataSource) {
                    TargetCategory.DataSource.LOCAL -> localItems
                    TargetCategory.DataSource.REMOTE -> remoteItems
                }
            } else {
                EmptyLiveData.createEmpty()
            }
        }
    }

    /**
     * Refetches the result for each distinct query, using the community of the current base
     * context.
     */
    val queryResult = query.switchMap {
        liveData<QuickList>(viewModelScope.coroutineContext) {
            try {
                val result = targetingApi.getQueryResult(baseContext.value!!.community, it.toDTO())
                emit(result)
            } catch (error: Throwable) {
                postError(error)
            }
        }
    }

    val includeSummary = query.map { buildSummary(it.include, Mode.INCLUDE) }

    val excludeSummary = query.map { buildSummary(it.exclude, Mode.EXCLUDE) }

    /**
     * True only in INCLUDE mode; canExcludeAll mirrors this for EXCLUDE.
     */
    val canIncludeAll = queryContext.map { it.mode == Mode.INCLUDE }

    val canExcludeAll = queryContext.map { it.mode == Mode.EXCLUDE }

    val showIncludeToggle = queryContext.map { it.currentCategory == null }

    /**
     * Empty at the category-list level, and also when the open category id is not among the loaded
     * categories.
     */
    val placeholder = queryContext.map {
        val currentCategory = it.currentCategory

        if (currentCategory != null) {
            findCategory(currentCategory)?.placeholder ?: ""
        } else {
            ""
        }
    }

    // Never observed
    private val placeholderIncluded = queryContext.map { it.currentCategory != null }

    val errors = SingleEventLiveData<ApiError>()

    /**
     * Starts a fresh context in INCLUDE mode on page 1 with no category or search, which clears
     * any open category.
     */
    fun initialize(community: String, channelId: String, limitBy: String?) {
        queryContext.value = QueryContext(BaseContext(community, channelId, limitBy))
    }

    /**
     * Only remote categories page. Raising the page, for example from 1 to 2, makes
     * updateRemoteItems append to the current list instead of replacing it.
     */
    fun loadNextPage() {
        if (queryContext.value?.currentCategory == null) {
            return
        }

        val category = findCategory(queryContext.value!!.currentCategory!!)
        val shouldRun = category?.dataSource == TargetCategory.DataSource.REMOTE

        if (shouldRun) {
            queryContext.value = queryContext.value?.copy(page = queryContext.value!!.page + 1)
        }
    }

    /**
     * Returns to the category list and clears the search and page, but keeps the current mode.
     */
    fun resetPage() {
        queryContext.value = queryContext.value!!.copy(
            currentCategory = null,
            searchQuery = null,
            page = 1
        )
    }

    /**
     * A CategoryItem opens that category. A TargetItem is added to the current mode's selection
     * when its isSelected is true and removed when it is false, so the caller passes the state it
     * wants.
     */
    fun selectItem(item: Item) {
        val queryContext = queryContext.value ?: return

        if (item is Item.CategoryItem) {
            this.queryContext.value = queryContext.copy(currentCategory = item.id)

        } else if (item is Item.TargetItem) {
            updateSelection(queryContext.mode, queryContext.currentCategory!!, item)
        }
    }

    fun setSearchQuery(query: String?) {
        // Blank text becomes null so that the filters treat it as no search, and page 1 makes the
        // remote list start over.
        val parsedQuery = if (query.isNullOrBlank()) null else query
        queryContext.value = queryContext.value!!.copy(searchQuery = parsedQuery, page = 1)
    }

    /**
     * Always writes to the exclude list under the item's own category, whatever the current mode,
     * with the same add-or-remove rule as selectItem.
     */
    fun excludeItem(item: Item.TargetItem) {
        updateSelection(Mode.EXCLUDE, item.categoryId, item)
    }

    /**
     * At the category list, this wipes both lists and keeps limitBy. Inside a category, it empties
     * only that category for the current mode.
     */
    fun clearQuery() {
        val queryContext = queryContext.value ?: return

        if (queryContext.currentCategory == null) {
            targetingQuery.value = TargetQuery(
                emptyList(),
                emptyList(),
                queryContext.baseContext.limitBy
            )
        } else {
            clearCategorySelection(queryContext.mode, queryContext.currentCategory)
        }
    }

    fun toggleMode() {
        queryContext.value?.let {
            val newMode = when (it.mode) {
                Mode.INCLUDE -> Mode.EXCLUDE
                Mode.EXCLUDE -> Mode.INCLUDE
            }
            // Flipping the mode also returns to the category list, so no list stays marked against
            // the other mode's selections.
            queryContext.value = it.copy(mode = newMode, currentCategory = null, searchQuery = null, page = 1)
        }
    }

    private fun postError(e: Throwable) {
        // The throwable is wrapped in an ApiResponse, and only a non-null error from it is
        // published.
        ApiResponse<Any>(e).error?.let {
            errors.setValue(it)
        }
    }

    /**
     * Linear search of the category's selection for the given mode. A category with no entry
     * counts as nothing selected.
     */
    private fun isSelected(mode: Mode, targetId: String, categoryId: String): Boolean {
        val include = findSelection(mode, categoryId).selected
        val needle = include.find { it.id == targetId }

        return needle != null
    }

    private fun refreshIncludeSummary(
        liveData: MediatorLiveData<List<Item>>,
        targetQuery: TargetQuery
    ) {
        // Recomputes isSelected for every item already in the list from the latest targetingQuery
        // and the current mode.
        val queryContext = queryContext.value ?: return
        liveData.value = markSelected(queryContext.mode, liveData.value)
    }

    private fun updateCategoryItems(
        liveData: MediatorLiveData<List<Item>>,
        queryContext: QueryContext
            ) {
        // A null category or an unknown id gives an empty list. The search keeps only whole names
        // equal to the text, ignoring case, so "bob" keeps "Bob" but not "Bobby". Sorting puts
        // selected items first.
        liveData.value = queryContext.currentCategory?.let { currentCategoryId ->
            findCategory(currentCategoryId)?.let { category ->
                category.targets!!.map { item ->
                    Item.TargetItem(item.name, item.id, currentCategoryId, item.image, isSelected(
                        queryContext.mode, item.id, category.id))
                }.filter {
                    if (queryContext.searchQuery != null) {
                        it.name.equals(queryContext.searchQuery, ignoreCase = true)
                    } else {
                        true
                    }
                }.sortedWith(itemComparator)

            } } ?: emptyList()
    }

    private fun updateRemoteItems(
        liveData: MediatorLiveData<List<Item>>,
        queryContext: QueryContext
    ) {
        if (queryContext.currentCategory == null) {
            liveData.value = emptyList()
            return
        }

        // Page 1 clears the list at once, so results from the previous category or search are not
        // shown while the new load runs.
        if (queryContext.page == 1) {
            liveData.value = emptyList()
        }

        val found = findCategory(queryContext.currentCategory)
        val shouldRun = found != null && found.dataSource == TargetCategory.DataSource.REMOTE

        if (shouldRun) {
            // Cancelling the previous load keeps a late reply for an older context from
            // overwriting this one.
            remoteJob.cancel()

            remoteJob = viewModelScope.launch(viewModelScope.coroutineContext) {
                val source = found!!
                // Page 2 or later seeds the list with the items already shown. Page 1 with a
                // search starts empty. Page 1 without a search starts with the already-selected
                // targets sorted by name, so they appear even if the server's first page omits
                // them.
                val result: MutableList<Item> = if (queryContext.page > 1) {
                    liveData.value!!.toMutableList()

                } else if (queryContext.searchQuery != null) {
                    mutableListOf()

                } else {
                    findSelection(queryContext.mode, source.id).selected.map {
                        Item.TargetItem(it.name, it.id, source.id, null, true)
                    }.sortedBy(Item.TargetItem::name).toMutableList()
                }

                try {
                    val targets = targetingApi.queryDataSource(
                        source.dataUrl!!,
                        queryContext.searchQuery,
                        queryContext.page)

                    for (target in targets) {
                        // Skips ids that are already present, such as the seeded selected targets,
                        // so each target appears once.
                        if (result.any { it is Item.TargetItem && it.id == target.id }) continue
                        result.add(Item.TargetItem(
                            target.name,
                            target.id,
                            source.id,
                            null,
                            isSelected(queryContext.mode, target.id, source.id)
                        ))
                    }
                } catch (error: CancellationException) {
                    // Cancellation is rethrown so that a cancelled load neither reports an error
                    // nor posts a list.
                    throw error
                } catch (error: Throwable) {
                    postError(error)
                }

                // Posted even after a failure, so the seeded list still appears.
                liveData.postValue(result.toList())
            }
        }
    }

    private fun refreshExcludeSummary(
        liveData: MediatorLiveData<List<Item>>,
        source: TargetQuery
    ) {
        val queryContext = queryContext.value ?: return
        liveData.value = markSelected(queryContext.mode, liveData.value)
    }

    /**
     * Replaces the category's selection with an empty list. If the category has no entry, the list
     * is reassigned unchanged and the distinct filter on query drops it.
     */
    private fun clearCategorySelection(mode: Mode, categoryId: String) {
        val query = targetingQuery.value!!

        val target = when (mode) {
            Mode.INCLUDE -> query.include
            Mode.EXCLUDE -> query.exclude
        }.toMutableList()

        val index = target.indexOfFirst { it.categoryId == categoryId }

        if (index != -1) {
            target[index] = QuerySelection(categoryId, emptyList())
        }

        targetingQuery.value = when (mode) {
            Mode.INCLUDE -> query.copy(include = target)
            Mode.EXCLUDE -> query.copy(exclude = target)
        }
    }

    /**
     * Adds one QuerySelection per category that has preselected targets, with names sorted.
     * Categories with none are left out of the list.
     */
    private fun buildQuery(categories: List<TargetCategory>, limitBy: String?) {
        val include = mutableListOf<QuerySelection>()
        val exclude = mutableListOf<QuerySelection>()

        for (category in categories) {
            val selectedInclude = category.selectedIncludedTargets.map { SelectedTarget(it.id, it.name) }.sortedBy { it.name }
            if (selectedInclude.isNotEmpty()) {
                include.add(QuerySelection(category.id, selectedInclude))
            }

            val selectedExclude = category.selectedExcludedTargets.map { SelectedTarget(it.id, it.name) }.sortedBy { it.name }
            if (selectedExclude.isNotEmpty()) {
                exclude.add(QuerySelection(category.id, selectedExclude))
            }
        }

        targetingQuery.value = TargetQuery(include.toList(), exclude.toList(), limitBy)
    }

    /**
     * Reads the cached categories, so this returns null until the fetch has emitted.
     */
    private fun findCategory(categoryId: String): TargetCategory? {
        return targetCategories.value?.find { it.id == categoryId }
    }

    private fun findSelection(mode: Mode, categoryId: String): QuerySelection {
        val values = targetingQuery.value!!

        val source = when (mode) {
            Mode.INCLUDE -> values.include
            Mode.EXCLUDE -> values.exclude
        }

        // When the category has no entry, this returns an empty selection that is not stored in
        // targetingQuery. updateSelection adds it only when it saves.
        return source.find { it.categoryId == categoryId } ?: QuerySelection(categoryId, ArrayList())
    }

    /**
     * Items take part in list diffing. Ids are compared only within the same subtype, so a
     * category and a target with the same id never match.
     */
    sealed class Item : ContentComparable {

        data class CategoryItem(val name: String, val id: String) : Item() {
            override fun areContentsEqual(other: ContentComparable): Boolean = other == this
            override fun areIdsEqual(other: ContentComparable): Boolean =
                other is CategoryItem && other.id == id
        }

        data class TargetItem(val name: String, val id: String, val categoryId: String, val image: File?, val isSelected: Boolean) : Item() {
            override fun areContentsEqual(other: ContentComparable): Boolean = other == this
            override fun areIdsEqual(other: ContentComparable): Boolean =
                other is TargetItem && other.id == id
        }
    }

    enum class Mode {
        INCLUDE,
        EXCLUDE
    }


    data class QueryContext(
        val baseContext: BaseContext,
        val mode: Mode = Mode.INCLUDE,
        val currentCategory: String? = null,
        val searchQuery: String? = null,
        val page: Int = 1
    )

    data class BaseContext(
        val community: String,
        val channelId: String,
        val limitBy: String?
    )

    data class DefaultStrings(
        val allUsers: CharSequence,
        val allUsersInChannel: CharSequence,
        val startSentenceIncluding: CharSequence,
        val startSentenceExcluding: CharSequence
    )

    /**
     * Selected items sort before unselected ones, and selected items sort among themselves by
     * name, ignoring case. Two unselected items compare as 0, so the stable sortedWith keeps their
     * original order.
     */
    private val itemComparator = Comparator<Item.TargetItem> { o1, o2 ->
        val o1Selected = o1.isSelected
        val o2Selected = o2.isSelected

        return@Comparator if (o1Selected && !o2Selected) {
            -1

        } else if (o1Selected || !o2Selected) {
            if (o1Selected && o2Selected) {
                o1.name.compareTo(o2.name, ignoreCase = true)
            } else 0

        } else 1
    }

    /**
     * A null list becomes an empty one, and category items pass through unchanged.
     */
    private fun markSelected(mode: Mode, data: List<Item>?): List<Item> {
        val result = data?.map { item ->
            if (item is Item.TargetItem) {
                item.copy(
                    isSelected = isSelected(mode, item.id, item.categoryId)
                )
            } else {
                item
            }
        }

        return result ?: emptyList()
    }

    private fun updateSelection(mode: Mode, categoryId: String, item: Item.TargetItem) {
        val query = targetingQuery.value!!

        val target = when (mode) {
            Mode.INCLUDE -> query.include
            Mode.EXCLUDE -> query.exclude
        }.toMutableList()

        val categoryPage = findSelection(mode, categoryId)

        // Selecting prepends the item to the category's existing targets, and the sort that
        // follows places it by name: [Ann, Cy] plus Bo gives [Ann, Bo, Cy]. Deselecting removes
        // every entry with that id.
        val selected = if (item.isSelected) {
            val newSelection = mutableListOf(SelectedTarget(item.id, item.name))
            newSelection.apply {
                addAll(categoryPage.selected)
            }
        } else {
            categoryPage.selected.filter { it.id != item.id }
        }

        val newPage = categoryPage.copy(selected = selected.sortedBy { it.name })
        // Replaces the category's entry in place, or appends a new one if the category had none.
        val index = target.indexOfFirst { it.categoryId == categoryId }

        if (index != -1) {
            target[index] = newPage
        } else {
            target.add(newPage)
        }

        targetingQuery.value = when (mode) {
            Mode.INCLUDE -> query.copy(include = target)
            Mode.EXCLUDE -> query.copy(exclude = target)
        }
    }

    /**
     * Builds rich text from the selections. The first non-empty category opens with the mode's
     * sentence and its prefixStart, and later ones use prefixDefault. Target names are joined and
     * set in bold through HTML. For example, a first category with [A, B] gives "<start>
     * <prefixStart> A, B " with A, B in bold.
     */
    private fun buildSummary(data: List<QuerySelection>, mode: Mode): CharSequence {
        var result: CharSequence = ""
        var count = 0

        for (categorySelection in data) {
            val startSentence = when (mode) {
                Mode.INCLUDE -> defaultStrings.startSentenceIncluding
                Mode.EXCLUDE -> defaultStrings.startSentenceExcluding
            }

            // Needs every category in the query to be among the loaded categories, or the !!
            // throws.
            val category = findCategory(categorySelection.categoryId)!!

            if (categorySelection.selected.isNotEmpty()) {
                val joinedTargets = categorySelection.selected.joinToString(separator = ", ", transform = SelectedTarget::name)
                val selectedString = if (count == 0) "$startSentence ${category.prefixStart} <strong>$joinedTargets</strong>" else "${category.prefixDefault} <strong>$joinedTargets</strong>"

                result = TextUtils.concat(result, HtmlUtils.fromHtml(selectedString), " ")
                count++
            }
        }

        // Only INCLUDE falls back to an all-users text. A limitBy of "qclusters_all" picks
        // allUsers, and any other value, including null, picks allUsersInChannel. An empty EXCLUDE
        // summary stays an empty string.
        if (result.isBlank() && mode == Mode.INCLUDE) {
            // No selections were made
            val limitByOption = baseContext.value?.limitBy

            result = when (limitByOption) {
                "qclusters_all" -> defaultStrings.allUsers
                else -> defaultStrings.allUsersInChannel
            }
        }

        return result
    }
}
