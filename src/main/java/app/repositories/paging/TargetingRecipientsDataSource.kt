/*
 * Keeps a LiveData list of recipients for one quick list, loaded page by page from the targeting
 * API. The constructor fetches page 1, and loadMore appends the next page until the Link header's
 * last page is reached. removeRecipient drops items locally. page, hasMore and loading are shared
 * by these coroutines, and loading blocks loadMore until the running fetch ends.
 */
package app.repositories.paging

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.api.services.TargetingApi
import com.ixretec.ixretec.api.utils.PageLinks
import com.ixretec.ixretec.ui.targeting.TargetingViewModel.Item.TargetItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Item data source used to save state of items in targeting contract
 */
class TargetingRecipientsDataSource(
        private val coroutineScope: CoroutineScope,
        private val targetingApi: TargetingApi,
        private val targetType: String,
        private val quicklist: QuickList
) {
    /**
     * Any targetType other than company or household maps to quser.
     */
    private val quickListType = when(targetType) {
        "company" -> "qcompany"
        "household" -> "qhousehold"
        else -> "quser"
    }

    private var page = 1
    private var hasMore = true
    /**
     * Starts true so loadMore does nothing until the first page has arrived.
     */
    private var loading = true

    /**
     * Starts as an empty list and is only ever set to non-null lists, which the !! in loadMore
     * relies on.
     */
    private val recipientsData = MutableLiveData<List<TargetItem>>(emptyList())

    init {
        coroutineScope.launch {
            val response = targetingApi.getTargetItems(quicklist.communityId,
                targetType,
                quicklist.id,
                page = page,
                include = "image");

            // A response without a body leaves the list empty.
            val items = (response.body() ?: run { loading = false; return@launch })
                .map { TargetItem(
                        it.name,
                        it.id,
                        quickListType,
                        it.image,
                        false
                ) }

            // Setting value is only allowed on the main thread, so this relies on coroutineScope
            // dispatching there.
            recipientsData.value = items;

            val lastLink = PageLinks(response.headers()["Link"]).last
            val lastPage: Int? = when (lastLink) {
                null -> null
                else -> Uri.parse(lastLink).getQueryParameter("page")?.toInt()
            }

            // With a last link at page=3, fetching page 3 sets hasMore to false; with no last
            // link, more pages are assumed.
            hasMore = lastPage == null || page != lastPage

            page++
            loading = false
        }
    }


    fun getRecipients() : LiveData<List<TargetItem>> {
        return recipientsData;
    }


    fun loadMore() {
        // A load in progress blocks further calls, so the same page is not requested twice.
        if(hasMore && !loading) {
            loading = true
            coroutineScope.launch {
                // Reads the current list once the response arrives, so a removeRecipient call made
                // while the request runs is kept.
                val response = targetingApi.getTargetItems(quicklist.communityId,
                        targetType,
                        quicklist.id,
                        page = page,
                        include = "image")

                // On an empty body, page is not advanced and hasMore is unchanged, so the next
                // loadMore requests the same page again.
                var items = (response.body() ?: run { loading = false; return@launch })
                        .map { TargetItem(
                                it.name,
                                it.id,
                                quickListType,
                                it.image,
                                false
                        ) }

                var currentList = recipientsData.value!!.toMutableList();
                currentList.addAll(items);
                recipientsData.value = currentList

                val lastLink = PageLinks(response.headers()["Link"]).last
                val lastPage: Int? = when (lastLink) {
                    null -> null
                    else -> Uri.parse(lastLink).getQueryParameter("page")?.toInt()
                }

                hasMore = lastPage == null || page != lastPage
                page++
                loading = false
            }
        }
    }

    fun removeRecipient(item: TargetItem) {
        // Removes every entry equal to item, not only the first.
        recipientsData.value = recipientsData.value?.filter { it != item }
    }


}
