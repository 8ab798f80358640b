/*
 * Pages member-account search results for one community into the local database through
 * PageBasedRemoteMediator, under the key "members_accounts". Each page comes from
 * CommunityApi.searchMembers, its account holders become AccountSearchResult rows saved through
 * entityDao, and clearPagesBeforeRefresh deletes every stored account.
 */
package repositories

import androidx.paging.ExperimentalPagingApi
import app.repositories.paging.PageBasedRemoteMediator
import com.ixretec.ixretec.api.model.AccountSearchResult
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.SearchResult
import com.ixretec.ixretec.api.model.SearchResultHolder
import com.ixretec.ixretec.api.services.CommunityApi
import com.ixretec.ixretec.db.IxretecDatabase

@ExperimentalPagingApi
class AccountSearchMediator(
        private val query: MembersRepository.MemberListQuery,
        private val searchApi: CommunityApi,
        database: IxretecDatabase) : PageBasedRemoteMediator<AccountSearchResult, SearchResult>(database, "members_accounts") {

    override suspend fun clearPagesBeforeRefresh() {
        database.entityDao().deleteAllAccounts()
    }

    /**
     * An empty filter map is sent, so no query or exclude terms reach the API here; the query's
     * type goes as its string form.
     */
    override suspend fun fetchPage(pageNumber: Int, loadSize: Int) = searchApi.searchMembers(query.communityId, mapOf(), pageNumber, loadSize, query.type.toString(), query.include)

    override suspend fun saveItems(items: List<AccountSearchResult>) = database.entityDao().insertAccounts(items)

    override fun extractItems(data: SearchResult) = data.accounts.toAccountResults(query)

    /**
     * Every row gets position 0, and a missing score becomes 0; each holder's obj is cast to
     * Account.
     */
    private fun Collection<SearchResultHolder<*>>.toAccountResults(query: MembersRepository.MemberListQuery) = map {
        AccountSearchResult(
                it.score ?: 0F,
                0,
                query.communityId,
                it.obj as Account)
    }
}
