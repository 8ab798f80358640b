/*
 * Exercises the app's Room database in memory under Robolectric, writing rows through the DAOs and
 * reading them back through LiveData and PagingSource. Each test gets a fresh, empty database in
 * open and closes it in close. Both executors run work on the calling thread and main-thread
 * queries are allowed, so an insert has finished before the next line runs. That also lets now
 * read a LiveData result synchronously.
 */
package com.ixretec.ixretec.db

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.Room
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.AccountSearchResult
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.CompanySearchResult
import com.ixretec.ixretec.api.model.CompleteMessage
import com.ixretec.ixretec.api.model.EntityType
import com.ixretec.ixretec.api.model.PublishStatus
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** The Room database, written by hand, under Robolectric's SQLite. */
@RunWith(RobolectricTestRunner::class)
class IxretecDatabaseTest {
    private lateinit var db: IxretecDatabase

    @Before
    fun open() {
        // Running query and transaction tasks inline removes the background threads that each
        // assertion would otherwise have to wait for.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), IxretecDatabase::class.java)
            .allowMainThreadQueries()
            .setQueryExecutor { it.run() }
            .setTransactionExecutor { it.run() }
            .build()
    }

    @After
    fun close() = db.close()

    /**
     * A LiveData loads nothing until it is observed. An empty forever-observer makes it active,
     * and idling the main looper delivers the pending value before it is returned.
     */
    private fun <T> LiveData<T>.now(): T? {
        observeForever { }
        shadowOf(Looper.getMainLooper()).idle()
        return value
    }

    /**
     * Builds a published message in community com-1 with score 1; only the id, channel and title
     * differ between calls.
     */
    private fun message(id: String, channel: String, title: String) = CompleteMessage().apply {
        setId(id)
        inGroupId = "com-1"
        channelId = channel
        setTitle(title)
        score = 1
        publishStatus = PublishStatus.PUBLISHED
    }

    @Test
    fun aMessageIsReadBackAndReplacedByItsId() {
        val messages = db.messagesDao()
        messages.insert(message("m1", "c1", "First"))
        // A second insert with the same id must replace the first row, not add another one.
        messages.insert(message("m1", "c1", "Edited"))

        assertEquals(1, messages.countById("m1"))
        assertEquals("Edited", messages.getById("m1").now()!!.title)
    }

    @Test
    fun replacingAChannelsMessagesLeavesOtherChannels() {
        val messages = db.messagesDao()
        messages.insertAll(listOf(message("m1", "c1", "Old"), message("m2", "c2", "Other")))
        // Only channel c1's rows are swapped: m1 goes, m3 arrives and c2's m2 stays, so the
        // published titles are Other and New.
        messages.replaceChannelMessages(listOf(message("m3", "c1", "New")), "c1")

        val titles = messages.getPublished("com-1").now()!!.map { it.title }
        assertEquals(setOf("Other", "New"), titles.toSet())
    }

    /**
     * PagingSource.load is a suspend function, so the test body runs inside runBlocking.
     */
    @Test
    fun searchResultsPageInNameOrderAndDeleteByType() = runBlocking {
        val search = db.entityDao()
        // The names are inserted out of order so the pages prove sorting by name. With two rows
        // per page, Ann and Bob come first, then Cas and Dan, and Eve is left for a third page.
        search.insertAccounts(listOf("Eve", "Bob", "Dan", "Ann", "Cas").map {
            AccountSearchResult(communityId = "com-1", account = Account(id = it.lowercase(), name = it))
        })
        val source = search.getAccountsByCommunity("com-1")
        // A Refresh with no key and a load size of 2 gives the first page. Its nextKey then drives
        // the Append for the second page.
        val first = source.load(PagingSource.LoadParams.Refresh(null, 2, false)) as PagingSource.LoadResult.Page
        val second = source.load(PagingSource.LoadParams.Append(first.nextKey!!, 2, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("Ann", "Bob"), first.data.map { it.account.name })
        assertEquals(listOf("Cas", "Dan"), second.data.map { it.account.name })

        fun company(id: String, type: EntityType) = CompanySearchResult(communityId = "com-1",
            company = Company().apply { setId(id); setName(id); setEntityType(type) })
        search.insertCompanies(listOf(company("shop", EntityType.COMPANY), company("home", EntityType.HOUSEHOLD)))
        // Deleting by HOUSEHOLD must remove home and leave shop.
        search.deleteCompaniesByEntityType(EntityType.HOUSEHOLD)
        val left = search.getCompaniesByCommunity("com-1").load(PagingSource.LoadParams.Refresh(null, 10, false))
        assertEquals(listOf("shop"), (left as PagingSource.LoadResult.Page).data.map { it.company.id })
    }
}
