/*
 * Loads discounts for one community directly from DiscountsApi, taking all discounts or only
 * favorites depending on searchType. load requests the page given by the key, or 1 when there is
 * none, maps the body to Discount models and reads the next page number from the Link header.
 * getRefreshKey picks the page to restart from.
 */
package repositories

import android.net.Uri
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.ixretec.ixretec.api.model.Discount
import com.ixretec.ixretec.api.services.DiscountsApi
import com.ixretec.ixretec.api.utils.PageLinks
import com.ixretec.ixretec.repositories.DiscountQuery

class DiscountsPagingSource(
        private val discountsApi: DiscountsApi,
        private val query: DiscountQuery,
        private val searchType: DiscountQuery.DiscountsType
) : PagingSource<Int, Discount>() {

    // Size of the first load, kept for every later page so page numbers stay aligned.
    private var pageSize: Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Discount> {
        return try {
            val page = params.key ?: 1
            // The first call stores params.loadSize, and later calls reuse it even when Paging
            // asks for a different size.
            val loadSize = pageSize ?: params.loadSize.also { pageSize = it }
            val response = when (searchType) {
                DiscountQuery.DiscountsType.ALL -> discountsApi.getDiscounts(query.communityId,
                        query.query, page, loadSize, query.orderBy)
                DiscountQuery.DiscountsType.FAVORITE -> discountsApi.getFavoriteDiscounts(query.communityId,
                        query.query, page, loadSize, query.orderBy)
            }

            // A missing body throws here and, like any failure in this block, is returned as
            // LoadResult.Error.
            val body = response.body()!!
            val tasks: List<Discount> = body.map { Discount.fromDTO(query.communityId, it) }
            val pageLinks = PageLinks(response.headers().get("Link"))
            val nextPageLink = pageLinks.getNext()
            // The next key is the "page" parameter of the Link header's next URL. No next link
            // gives null, which ends appending, and a non-numeric value throws into the Error
            // branch.
            val nextPage = nextPageLink?.let {
                Uri.parse(it).getQueryParameter("page")
            }?.toInt()

            // prevKey is always null, so pages only grow forward.
            LoadResult.Page(
                    data = tasks,
                    prevKey = null,
                    nextKey = nextPage)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * Because prevKey is always null, the key comes from nextKey minus one: a page with nextKey 4
     * gives 3, and a last page without nextKey gives null.
     */
    override fun getRefreshKey(state: PagingState<Int, Discount>): Int? {
        // The anchor's closest page gives the page number to reload from.
        return state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.let { it.prevKey?.plus(1) ?: it.nextKey?.minus(1) }
        }
    }
}
