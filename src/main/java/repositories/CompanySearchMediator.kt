/*
 * Pages company or household search results for one community into the local database through
 * PageBasedRemoteMediator, under the key "members_entities". Each page request sends the query's
 * filter map plus any exclude term. The query type picks which list to read, each entry becomes a
 * CompanySearchResult carrying its index, and the rows are inserted via entityDao. Clearing
 * removes only rows of the entity type that matches the query.
 */
package repositories

import androidx.paging.ExperimentalPagingApi
import app.repositories.paging.PageBasedRemoteMediator
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.CompanySearchResult
import com.ixretec.ixretec.api.model.EntityType
import com.ixretec.ixretec.api.model.SearchResponseType
import com.ixretec.ixretec.api.model.SearchResult
import com.ixretec.ixretec.api.model.SearchResultHolder
import com.ixretec.ixretec.api.services.CommunityApi
import com.ixretec.ixretec.db.IxretecDatabase

@ExperimentalPagingApi
class CompanySearchMediator(
    private val query: MembersRepository.MemberListQuery,
    private val searchApi: CommunityApi,
    database: IxretecDatabase) : PageBasedRemoteMediator<CompanySearchResult, SearchResult>(database, "members_entities") {

    override suspend fun clearPagesBeforeRefresh() {
        val dao = database.entityDao()
        // The query's type value is mapped to an EntityType; when fromValue returns null, COMPANY
        // rows are deleted.
        val type = EntityType.fromValue(query.type.value) ?: EntityType.COMPANY
        dao.deleteCompaniesByEntityType(type)
    }

    override suspend fun fetchPage(pageNumber: Int, loadSize: Int): retrofit2.Response<SearchResult> {
        val searchQuery = query.query
        // An "exclude" entry is added only when exclude is set: filters {q: x} with exclude "a"
        // send {q: x, exclude: a}, while a null filter map and null exclude send an empty map.
        val queryMap = (searchQuery ?: mapOf()) + listOfNotNull(query.exclude?.let { "exclude" to it })
        return searchApi.searchMembers(query.communityId, queryMap, pageNumber, loadSize, query.type.toString(), query.include)
    }

    override suspend fun saveItems(items: List<CompanySearchResult>) {
        database.entityDao().insertCompanies(items)
    }

    override fun extractItems(data: SearchResult): List<CompanySearchResult> {
        // Households are listed separately from companies in the search result
        val entities = if (query.type == SearchResponseType.HOUSEHOLD) data.households else data.companies
        return entities.toCompanyResults(query)
    }

    private fun Collection<SearchResultHolder<*>>.toCompanyResults(query: MembersRepository.MemberListQuery): List<CompanySearchResult> {
        // The index is the position within this page only, so it starts again at 0 on every page.
        return this.mapIndexed { index, it ->
            CompanySearchResult(
                    it.score ?: 0F,
                    index,
                    query.communityId,
                    it.obj as Company) }
    }
}
