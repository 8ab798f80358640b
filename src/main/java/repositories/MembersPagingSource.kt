/*
 * Each load picks the signed-in or signed-out search and sends the query's filters, page number
 * and load size. It then joins the three result groups into one page. Paging only goes forward.
 * Any failure, including a missing body, becomes a LoadResult.Error.
 */
package repositories

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.ixretec.ixretec.api.model.SearchResultHolder
import com.ixretec.ixretec.api.services.CommunityApi
import com.ixretec.ixretec.api.utils.PageLinks
import retrofit2.HttpException

/**
 * Pages the member search of a community straight from the API, page numbers from 1. A page holds
 * the companies, then the households, then the accounts of one response; the next page is the one
 * the Link header names. A query made before logging in searches without a token.
 */
class MembersPagingSource(
    private val communityApi: CommunityApi,
    private val query: MembersRepository.MemberListQuery
) : PagingSource<Int, SearchResultHolder<*>>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SearchResultHolder<*>> {
        // A null key means the first load, which starts at page 1.
        val page = params.key ?: 1
        return try {
            val search = if (query.loggedIn) communityApi::searchMembers else communityApi::searchMembersSignedOut
            val response = search(
                query.communityId,
                query.query ?: mapOf(),
                page,
                params.loadSize,
                query.type.toString(),
                query.include
            )
            // A response with no body, as Retrofit gives for an HTTP error, is thrown as an
            // HttpException and so becomes an Error.
            val body = response.body() ?: throw HttpException(response)
            // No previous key, since paging starts at 1; the next key is page + 1 only while the
            // Link header has a next link, so page 3 with a next link gives 4.
            LoadResult.Page(
                data = body.companies + body.households + body.accounts,
                prevKey = null,
                nextKey = if (PageLinks(response.headers()["Link"]).next == null) null else page + 1
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * Returning null makes a refresh start again from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, SearchResultHolder<*>>): Int? = null
}
