/*
 * Pages discount lists for one community through the Paging library, using a database cache filled
 * by a remote mediator when there is no search text and direct API paging when there is.
 * DiscountsRemoteMediator supplies the fetch, clear, save and convert hooks of
 * PageBasedRemoteMediator, switching on whether all discounts or only favorites are being paged.
 * DiscountsRepository2 builds the Pager flows. It also toggles a discount's favorite flag by
 * writing the cache first and then reconciling it with the server's answer.
 */
package repositories

import androidx.paging.ExperimentalPagingApi
import app.repositories.paging.PageBasedRemoteMediator
import com.ixretec.ixretec.api.model.Discount
import com.ixretec.ixretec.api.model.DiscountDTO
import com.ixretec.ixretec.api.services.DiscountsApi
import com.ixretec.ixretec.db.IxretecDatabase
import com.ixretec.ixretec.repositories.DiscountQuery.DiscountsType
import retrofit2.Response
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.ixretec.ixretec.api.model.FavoriteDiscountRequest
import com.ixretec.ixretec.repositories.DiscountQuery
import kotlinx.coroutines.flow.Flow

/**
 * Each instance is bound to one community, list type and sort order, and it hands the type's key
 * to the base class along with the database. Every when below must cover every DiscountsType, so
 * adding a type means adding a branch to each.
 */
@OptIn(ExperimentalPagingApi::class)
class DiscountsRemoteMediator(
        private val communityId: String,
        private val discountsApi: DiscountsApi,
        db: IxretecDatabase,
        private val searchType: DiscountsType,
        private val sortBy: Discount.Sort
) : PageBasedRemoteMediator<Discount, List<DiscountDTO>>(db, searchType.key) {

    override suspend fun fetchPage(page: Int, loadSize: Int): Response<List<DiscountDTO>> {
        // The API's second parameter is left at its default value
        return when (searchType) {
            DiscountsType.ALL -> discountsApi.getDiscounts(communityId, page = page, pageSize = loadSize, sortBy = sortBy)
            DiscountsType.FAVORITE -> discountsApi.getFavoriteDiscounts(communityId, page = page, pageSize = loadSize, sortBy = sortBy)
        }
    }

    /**
     * ALL uses the community-wide delete and FAVORITE a separate favorites delete, so refreshing
     * the two lists clears whatever different rows those DAO queries select.
     */
    override suspend fun clearPagesBeforeRefresh() {
        when (searchType) {
            DiscountsType.ALL -> database.discountDao().deleteByCommunity(communityId)
            DiscountsType.FAVORITE -> database.discountDao().deleteFavoritesByCommunity(communityId)
        }
    }

    override suspend fun saveItems(items: List<Discount>) {
        database.discountDao().insertAll(items)
    }

    override fun extractItems(items: List<DiscountDTO>): List<Discount> {
        // Every converted Discount is built with this mediator's communityId, the same id that the
        // clear step and the repository's paged DAO queries filter on.
        return items.map{ Discount.fromDTO(communityId, it) }
    }
}

class DiscountsRepository2(private val discountsApi: DiscountsApi, private val db: IxretecDatabase) {

    fun observeDiscount(discountId: String) =  db.discountDao().observeDiscountById(discountId)


    @OptIn(ExperimentalPagingApi::class)
    fun getAllDiscounts(query: DiscountQuery): Flow<PagingData<Discount>> {
        // The factory is a lambda because the Pager asks it for a fresh PagingSource each time the
        // previous one is invalidated. The sort enum becomes a column name for the DAO.
        val pagingSourceFactory = { db.discountDao().getDiscountsByCommunityPaged(query.communityId, toSortColumn(query.orderBy)) }
        // Pages hold 12 items and the first load asks for 24, which is two pages. With
        // placeholders off, the list holds only loaded items.
        val config = PagingConfig(pageSize = 12, enablePlaceholders = false, initialLoadSize = 24)

        // A null or "" query takes the mediator-plus-database branch sorted by query.orderBy,
        // while any other text hands the whole query to DiscountsPagingSource.
        return if (query.query.isNullOrEmpty()) {
            Pager(
                    config = config,
                    remoteMediator = DiscountsRemoteMediator(query.communityId, discountsApi, db, DiscountQuery.DiscountsType.ALL, query.orderBy),
                    pagingSourceFactory = pagingSourceFactory
            ).flow
        } else {
            // A search query is served straight from the API, without the cache.
            Pager(
                    config = config,
                    pagingSourceFactory = { DiscountsPagingSource(discountsApi, query, DiscountQuery.DiscountsType.ALL) }
            ).flow
        }
    }

    @OptIn(ExperimentalPagingApi::class)
    fun getFavoriteDiscounts(query: DiscountQuery): Flow<PagingData<Discount>> {
        val pagingSourceFactory = { db.discountDao().getFavoritesByCommunityPaged(query.communityId, toSortColumn(query.orderBy)) }
        // No initialLoadSize is given here, so the Paging default of three pages (36 items)
        // applies, unlike the 24 used for all discounts.
        val config = PagingConfig(pageSize = 12, enablePlaceholders = false)

        return if (query.query.isNullOrEmpty()) {
            Pager(
                    config = config,
                    remoteMediator = DiscountsRemoteMediator(query.communityId, discountsApi, db, DiscountQuery.DiscountsType.FAVORITE, query.orderBy),
                    pagingSourceFactory = pagingSourceFactory
            ).flow
        } else {
            // A search query is served straight from the API, without the cache.
            Pager(
                    config = config,
                    pagingSourceFactory = { DiscountsPagingSource(discountsApi, query, DiscountQuery.DiscountsType.FAVORITE) }
            ).flow
        }
    }

    suspend fun markFavorite(discount: Discount) {
        // The copy is written first and the argument is left untouched, so the catch block can
        // still roll the row back to it.
        val localToggledDiscount = discount.copy(isFavorite = true)
        // update cache immediately while waiting from server response.
        db.discountDao().updateDiscount(localToggledDiscount)
        try {
            val favReq = FavoriteDiscountRequest(discount.id)
            val response = discountsApi.markFavorite(localToggledDiscount.communityId, favReq)
            if (response.isSuccessful) {
                // The server's version overwrites the optimistic row, so any other fields the
                // response changes also reach the cache.
                val networkDiscount = Discount.fromDTO(localToggledDiscount.communityId, response.body()!!)
                db.discountDao().updateDiscount(networkDiscount)
            }
        } catch (e: Exception) {
            // On failure, restore the original discount in the cache.
            db.discountDao().updateDiscount(discount)
        }
    }

    /**
     * Mirrors markFavorite with isFavorite set to false and the unmark endpoint, and it keeps the
     * same order of writing first, then reconciling or restoring.
     */
    suspend fun unMarkFavorite(discount: Discount) {
        val localToggledDiscount = discount.copy(isFavorite = false)
        // Update cache immediately while waiting from server response.
        db.discountDao().updateDiscount(localToggledDiscount)
        try {
            val favreq = FavoriteDiscountRequest(discount.id)
            val response = discountsApi.unMarkFavorite(localToggledDiscount.communityId, favreq)
            if (response.isSuccessful) {
                val networkDiscount = Discount.fromDTO(localToggledDiscount.communityId, response.body()!!)
                db.discountDao().updateDiscount(networkDiscount)
            }
        } catch (e: Exception) {
            // On failure, restore the original discount in the cache.
            db.discountDao().updateDiscount(discount)
        }
    }

    /**
     * Maps the sort enum to the column-name string that the paged DAO queries take. Because this
     * when is exhaustive, a new Discount.Sort constant will not compile until it is given a column
     * here.
     */
    private fun toSortColumn(sort: Discount.Sort): String {
        return when (sort) {
            Discount.Sort.NEWEST -> "created_at"
            Discount.Sort.MEMBER -> "member_name"
        }
    }
}
