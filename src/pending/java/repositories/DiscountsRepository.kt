package repositories

import androidx.paging.ExperimentalPagingApi
import app.repositories.paging.PageBasedRemoteMediator
import com.ixretec.ixretec.api.model.Discount
import com.ixretec.ixretec.api.model.DiscountDTO
import com.ixretec.ixretec.api.services.DiscountsApi
import com.ixretec.ixretec.db.IxretecDatabase
import com.ixretec.ixretec.repositories.DiscountQuery.DiscountsType
import retrofit2.Response

/**
 * searchType.key is handed to the mediator, so the ALL and FAVORITE listings are tracked apart.
 */
@OptIn(ExperimentalPagingApi::class)
class DiscountsRepository(
        private val communityId: String,
        private val discountsApi: DiscountsApi,
        db: IxretecDatabase,
        private val searchType: DiscountsType,
        private val sortBy: Discount.Sort
) : PageBasedRemoteMediator<List<DiscountDTO>, Discount>(db, searchType.key) {

    /**
     * page and loadSize come from the mediator and go to the API unchanged as page and pageSize.
     * Both types use the same sortBy.
     */
    override suspend fun fetchPage(page: Int, loadSize: Int): Response<List<DiscountDTO>> {
        // The API's second parameter is left at its default value
        return when (searchType) {
            DiscountsType.ALL -> discountsApi.getDiscounts(communityId, page = page, pageSize = loadSize, sortBy = sortBy)
            DiscountsType.FAVORITE -> discountsApi.getFavoriteDiscounts(communityId, page = page, pageSize = loadSize, sortBy = sortBy)
        }
    }

    /**
     * Only the rows of the current type and community are removed, so a refresh of favorites
     * leaves the full listing alone.
     */
    override suspend fun clearPagesBeforeRefresh() {
        when (searchType) {
            DiscountsType.ALL -> database.roleDao.deleteAllDiscounts(communityId)
            DiscountsType.FAVORITE -> database.roleDao.deleteFavoriteDiscounts(communityId)
        }
    }

    override suspend fun saveItems(items: List<Discount>) {
        database.roleDao.insertDiscounts(items)
    }

    override fun extractItems(items: List<DiscountDTO>): List<Discount> {
        // DTOs carry no community, so communityId is attached to each Discount before it is
        // stored.
        return items.map{ Discount.fromDTO(communityId, it) }
    }
}
