package repositories

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.ixretec.ixretec.api.model.Discount
import com.ixretec.ixretec.api.model.FavoriteDiscountRequest
import com.ixretec.ixretec.api.services.DiscountsApi
import com.ixretec.ixretec.db.IxretecDatabase
import com.ixretec.ixretec.repositories.DiscountQuery
import kotlinx.coroutines.flow.Flow

/**
 * Discounts are cached in the Room database and paged from there; the API is used to fill the
 * cache or, for searches, queried directly.
 */
class DiscountsRepository(private val discountsApi: DiscountsApi, private val db: IxretecDatabase) {

    fun observeDiscount(discountId: String) =  db.getRoleDao().observe(discountId)


    @ExperimentalPagingApi
    fun getAllDiscounts(query: DiscountQuery): Flow<PagingData<Discount>> {
        val pagingSourceFactory = { db.getRoleDao().getDiscounts(query.communityId, toSortColumn(query.orderBy)) }
        // The first load fetches two pages' worth (24 items) so the screen fills before scrolling;
        // later loads fetch 12 each.
        val config = PagingConfig(pageSize = 12, enablePlaceholders = false, initialLoadSize = 24)

        // Only an empty or null search text goes through the cached path, because the mediator and
        // DAO query ignore the search string.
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

    @ExperimentalPagingApi
    fun getFavoriteDiscounts(query: DiscountQuery): Flow<PagingData<Discount>> {
        val pagingSourceFactory = { db.getRoleDao().getFavoriteDiscounts(query.communityId, toSortColumn(query.orderBy)) }
        // Unlike the all-discounts pager, no initial load size is set, so the library default
        // applies to the first load.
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

    /**
     * The cache is written before the request so the list reflects the toggle at once; a later
     * save replaces it with the server's version.
     */
    suspend fun markFavorite(discount: Discount) {
        val localToggledDiscount = discount.copy(isFavorite = true)
        // update cache immediately while waiting from server response.
        db.getRoleDao().saveDiscount(localToggledDiscount)
        // A non-successful response is not rolled back here; only a thrown exception restores the
        // original discount.
        try {
            val favReq = FavoriteDiscountRequest(discount.id)
            val response = discountsApi.markFavorite(localToggledDiscount.communityId, favReq)
            if (response.isSuccessful) {
                // The community id comes from the local discount because the server body is
                // converted with it, not read from it.
                val networkDiscount = Discount.fromDTO(localToggledDiscount.communityId, response.body()!!)
                db.getRoleDao().saveDiscount(networkDiscount)
            }
        } catch (e: Exception) {
            // On failure, restore the original discount in the cache.
            db.getRoleDao().saveDiscount(discount)
        }
    }

    /**
     * Mirrors markFavorite with the flag cleared; the same optimistic write and exception-only
     * rollback apply.
     */
    suspend fun unMarkFavorite(discount: Discount) {
        val localToggledDiscount = discount.copy(isFavorite = false)
        // Update cache immediately while waiting from server response.
        db.getRoleDao().saveDiscount(localToggledDiscount)
        try {
            val favreq = FavoriteDiscountRequest(discount.id)
            val response = discountsApi.unMarkFavorite(localToggledDiscount.communityId, favreq)
            if (response.isSuccessful) {
                val networkDiscount = Discount.fromDTO(localToggledDiscount.communityId, response.body()!!)
                db.getRoleDao().saveDiscount(networkDiscount)
            }
        } catch (e: Exception) {
            // On failure, restore the original discount in the cache.
            db.getRoleDao().saveDiscount(discount)
        }
    }

    /**
     * Maps the sort option to the database column name passed to the DAO query, so these strings
     * must match the table's columns.
     */
    private fun toSortColumn(sort: Discount.Sort): String {
        return when (sort) {
            Discount.Sort.NEWEST -> "created_at"
            Discount.Sort.MEMBER -> "member_name"
        }
    }
}
