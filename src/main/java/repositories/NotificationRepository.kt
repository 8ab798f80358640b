/*
 * Keeps notifications in NotificationDao and refreshes them from AccountApi. Two
 * NetworkBoundResource subclasses share the same fetch call: one exposes the full list and the
 * other the unread count computed by the DAO. Each stores fetched lists by inserting or replacing,
 * depending on its flag. Locally added notifications and the mark-all-read step write on the disk
 * executor.
 */
package repositories

import androidx.lifecycle.LiveData
import app.di.AppExecutors
import app.json.NotificationDao
import com.ixretec.ixretec.api.model.Notification
import com.ixretec.ixretec.api.services.AccountApi
import com.ixretec.ixretec.mvp.Resource
import livedata.NetworkBoundResource
import livedata.NetworkOnlyResource
import retrofit2.Call
import java.util.Date

class NotificationRepository (private val appExecutors: AppExecutors,
                                      private val notificationsDao: NotificationDao,
                                      private val accountApi  : AccountApi) {

    /**
     * Always overwrites the id with the current time in milliseconds. createdAt is set to now only
     * when it is missing. addNotification runs this on the disk executor.
     */
    private fun saveNotification(notification: Notification) {
        notification.id = System.currentTimeMillis().toString()
        if (notification.createdAt == null)
            notification.createdAt = Date()
        notificationsDao.insertNotification(notification)
    }

    private inner class NotificationsResource internal constructor(private val reload: Boolean,
                                                                   appExecutors: AppExecutors) : NetworkBoundResource<List<Notification>, List<Notification>>(appExecutors) {

        override fun saveCallResult(item: List<Notification>) {
            // When reload is true, fetched items are inserted alongside the existing rows;
            // otherwise replaceNotifications is used.
            if (reload)
                notificationsDao.insertNotifications (item)
            else
                notificationsDao.replaceNotifications(item)
        }

        override fun shouldFetch(data: List<Notification>?): Boolean {
            // A fetch happens when the cache is null or empty, so an empty table triggers one even
            // without reload.
            return data == null || data.isEmpty() || reload
        }

        override fun loadFromDb(): LiveData<List<Notification>> {
            return notificationsDao.getAllNotifications()
        }

        override fun createCall(): Call<List<Notification>> {
            return accountApi.getNotifications(null)
        }
    }

    private inner class UnreadCountResource internal constructor(private val unreadOnly: Boolean,
                                                                 appExecutors: AppExecutors) : NetworkBoundResource<Int, List<Notification>>(appExecutors) {

        override fun saveCallResult(item: List<Notification>) {
            if (unreadOnly)
                notificationsDao.insertNotifications (item)
            else
                notificationsDao.replaceNotifications(item)
        }

        override fun shouldFetch(data: Int?): Boolean {
            // The fetch depends only on unreadOnly and ignores the cached count. With false, the
            // count comes from the DAO alone.
            return unreadOnly
        }

        /**
         * The DAO count is the data this resource exposes, while the fetch returns a full list.
         * The list is stored by saveCallResult and the count is read back through getUnreadCount.
         */
        override fun loadFromDb(): LiveData<Int> {
            return notificationsDao.getUnreadCount()
        }

        override fun createCall(): Call<List<Notification>> {
            return accountApi.getNotifications(null)
        }
    }

    fun getNotifications (reload: Boolean) : LiveData<Resource<List<Notification>>> {
        return NotificationsResource (reload, appExecutors).asLiveData()
    }
    fun getUnreadNotificationCount (unreadOnly: Boolean) : LiveData<Resource<Int>> {
        return UnreadCountResource(unreadOnly, appExecutors).asLiveData()
    }

    fun addNotification (notification: Notification) {
        appExecutors.diskIO().execute {saveNotification(notification)}
    }

    fun markNotificationsRead() : LiveData<Resource<Void>> {
        return object: NetworkOnlyResource<Void>() {
            /**
             * All local rows are marked read on the disk executor, after the parent saveCallResult
             * has run.
             */
            override fun saveCallResult(item: Void?) {
                super.saveCallResult(item)
                appExecutors.diskIO().execute {
                    notificationsDao.markAllNotificationsRead()
                }

            }
            override fun createCall(): Call<Void> {
                return accountApi.markNotificationsRead()
            }
        }.asLiveData()
    }
}
