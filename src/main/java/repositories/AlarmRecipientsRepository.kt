/*
 * Keeps a local store of alarm recipient companies in step with the alarm API and lets callers
 * observe it. The two inner resource classes fetch companies, wrap each one in an
 * AlarmRecipientCompany marked as default or personal, and write them through the DAO. Callers
 * then read the DAO's LiveData or Flow rather than the network reply. Adding or removing a single
 * recipient changes only the local store, while saveAddedRecipients and saveRemovedRecipients only
 * send the change to the server, so a caller needs both to keep the two sides matched.
 * resetParticipants reloads both lists in one suspend call.
 */
package repositories

import androidx.lifecycle.LiveData
import app.di.AppExecutors
import app.json.RecipientsDao
import com.ixretec.ixretec.api.model.AlarmRecipientCompany
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.Recipients
import com.ixretec.ixretec.api.services.AlarmApi
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.flow.Flow
import livedata.NetworkBoundResource
import livedata.NetworkOnlyResource
import retrofit2.Call
import java.io.IOException

class AlarmRecipientsRepository(
    private val appExecutors: AppExecutors,
    private val alarmApi: AlarmApi,
    private val recipientsDao: RecipientsDao
) {
    /**
     * Default recipients are scoped by community id, and forceRefresh decides both whether a fetch
     * happens and which DAO insert stores the result.
     */
    inner class DefaultRecipientsResource(private val forceRefresh: Boolean, private val communityId: String) : NetworkBoundResource<List<AlarmRecipientCompany>, List<Company>>(appExecutors) {
        override fun createCall(): Call<List<Company>> {
            return alarmApi.getAlarmRecipients(communityId, include = "app_users")
        }

        override fun loadFromDb(): LiveData<List<AlarmRecipientCompany>> {
            return recipientsDao.default
        }

        override fun saveCallResult(item: List<Company>) {
            var newRecipients = mutableListOf<AlarmRecipientCompany>()

            // Each company becomes exactly one recipient entry, so three companies give three
            // entries, all with default = true.
            for (company in item as List<Company>) {
                val newRecipient = AlarmRecipientCompany(company)
                newRecipient.default = true
                newRecipients.add(newRecipient)
            }

            // A forced refresh goes through insertDefaults, while a first load goes through
            // insertAll; the two paths store the same marked list.
            if (forceRefresh)
                recipientsDao.insertDefaults(newRecipients)
            else
                recipientsDao.insertAll(newRecipients)
        }

        /**
         * Only a missing cache or a forced refresh triggers a fetch; an empty but non-null cached
         * list counts as present, so nothing is fetched for it.
         */
        override fun shouldFetch(data: List<AlarmRecipientCompany>?): Boolean {
            return (data == null || forceRefresh)
        }
    }

    /**
     * Unlike the default list, the personal list takes no community id; the request passes true
     * and includes app users.
     */
    inner class PersonalRecipientsResource(private val forceRefresh: Boolean) : NetworkBoundResource<List<AlarmRecipientCompany>, List<Company>>(appExecutors) {
        override fun createCall(): Call<List<Company>> {
            return alarmApi.getAlarmRecipients(true, "app_users")
        }

        override fun loadFromDb(): LiveData<List<AlarmRecipientCompany>> {
            return recipientsDao.personal
        }

        override fun saveCallResult(item: List<Company>) {
            var newRecipients = mutableListOf<AlarmRecipientCompany>()

            for (company in item as List<Company>) {
                val newRecipient = AlarmRecipientCompany(company)
                newRecipient.personal = true
                newRecipients.add(newRecipient)
            }

            // Same split as the default resource: a forced refresh stores through insertPersonal
            // and a first load through insertAll.
            if (forceRefresh)
                recipientsDao.insertPersonal(newRecipients)
            else
                recipientsDao.insertAll(newRecipients)
        }

        override fun shouldFetch(data: List<AlarmRecipientCompany>?): Boolean {
            return (data == null || forceRefresh)
        }
    }

    /**
     * The entry is written on the disk executor so the calling thread does no database work; the
     * server is not told until saveAddedRecipients is called.
     */
    fun addPersonalRecipient(company: Company) {
        val newRecipient = AlarmRecipientCompany(company)
        newRecipient.personal = true
        appExecutors.diskIO().execute {
            recipientsDao.insert(newRecipient)
        }
    }

    val allRecipients: LiveData<List<AlarmRecipientCompany>>
        get() = recipientsDao.all
    val recipientCount: Flow<Int?>
        get() = recipientsDao.totalAppUsers

    fun getDefaultRecipients(communityId: String, forceRefresh: Boolean): LiveData<Resource<List<AlarmRecipientCompany>>> {
        return DefaultRecipientsResource(forceRefresh, communityId).asLiveData()
    }

    fun getPersonalRecipients(forceRefresh: Boolean): LiveData<Resource<List<AlarmRecipientCompany>>> {
        return PersonalRecipientsResource(forceRefresh).asLiveData()
    }

    /**
     * The entry is built only to derive its id from the company; the delete then goes by that id.
     */
    fun removePersonalRecipient(company: Company) {
        val newRecipient = AlarmRecipientCompany(company)
        newRecipient.personal = false
        appExecutors.diskIO().execute {
            recipientsDao.deleteById(newRecipient.id)
        }
    }

    /**
     * Network-only: nothing is cached or written to the DAO, and the caller sees the outcome only
     * as a Resource.
     */
    fun saveAddedRecipients(ids: Recipients): LiveData<Resource<Void>> =
        object : NetworkOnlyResource<Void>() {
            override fun createCall(): Call<Void> {
                return alarmApi.addAlarmRecipients(ids)
            }
        }.asLiveData()

    fun saveRemovedRecipients(ids: Recipients): LiveData<Resource<Void>> {
        return object : NetworkOnlyResource<Void>() {
            override fun createCall(): Call<Void> {
                return alarmApi.removeAlarmRecipients(ids)
            }
        }.asLiveData()
    }

    /**
     * Both requests finish before either response is checked, and each successful response
     * replaces its own list on its own, so a failed default request still lets the personal list
     * be stored. An IOException from the first request means the second is never made.
     */
    suspend fun resetParticipants(communityId: String) {
        try {
            val personalResponse = alarmApi.getAlarmRecipientsSuspend(true, "app_users")
            val defaultResponse = alarmApi.getAlarmRecipientsSuspend(communityId, include = "app_users")
            if (personalResponse.isSuccessful) {
                val newRecipients = personalResponse.body()!!.map {
                    AlarmRecipientCompany(it).apply {
                        personal = true
                    }
                }
                recipientsDao.insertPersonal(newRecipients)
            }

            if (defaultResponse.isSuccessful) {
                val newRecipients = defaultResponse.body()!!.map {
                    AlarmRecipientCompany(it).apply {
                        default = true
                    }
                }
                recipientsDao.insertDefaults(newRecipients)
            }

        } catch (e: IOException) {
            // Network errors leave the stored recipients unchanged
        }
    }

}
