/*
 * Supplies the page-based mediator with the steps for one community's renmenix reports: deleting
 * that community's stored reports, fetching a page from the API, mapping the DTOs to entities and
 * inserting them through the report DAO.
 */
package repositories

import app.repositories.paging.PageBasedRemoteMediator
import com.ixretec.ixretec.api.model.RenmenixReport
import com.ixretec.ixretec.api.model.RenmenixReportDTO
import com.ixretec.ixretec.api.services.RenmenixApi
import com.ixretec.ixretec.db.IxretecDatabase
import retrofit2.Response

/**
 * Pages renmenix reports into the database for one community, using the shared page-based mediator
 * under the "renmenix" key.
 */
class RenmenixRepository(
        private val communityId: String,
        private val renmenixApi: RenmenixApi,
        db: IxretecDatabase
) : PageBasedRemoteMediator<RenmenixReport, List<RenmenixReportDTO>>(db, "renmenix") {

    override suspend fun clearPagesBeforeRefresh() { database.renmenixReportDao().deleteRenmenixReports(communityId) }

    override suspend fun fetchPage(page: Int, perPage: Int): Response<List<RenmenixReportDTO>> {
        // perPage is not sent to the API; the call's list is wrapped in Response.success, so the
        // mediator sees every returned page as a successful response.
        return Response.success(renmenixApi.getRenmenixReports(communityId, page))
    }

    override suspend fun saveItems(list: List<RenmenixReport>) {
        database.renmenixReportDao().insertRenmenixReports(list)
    }

    override fun extractItems(items: List<RenmenixReportDTO>): List<RenmenixReport> {
        // Each entity is stamped with this repository's communityId, the same key the delete in
        // clearPagesBeforeRefresh filters by.
        return items.map { dto ->
            RenmenixReport(id = dto.id, title = dto.title, description = dto.description, createdAt = dto.createdAt, communityId = communityId)
        }
    }
}
