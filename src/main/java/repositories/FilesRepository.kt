/*
 * Builds each directory request as a NetworkBoundResource. It reads the DAO first, decides whether
 * to call the files API, and saves the response under the same key it reads from. getChildren
 * observes that cached entry directly and never makes a network call.
 */
package repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.di.AppExecutors
import app.json.FilesDao
import com.ixretec.ixretec.api.model.Directory
import com.ixretec.ixretec.api.model.Resource as FileResource
import com.ixretec.ixretec.api.services.FilesApi
import com.ixretec.ixretec.mvp.Resource
import livedata.NetworkBoundResource
import retrofit2.Call

/**
 * The directories of the files section: loaded from the files API, cached in FilesDao under the
 * directory's id ("" for a group's root directory) and read back from there.
 */
class FilesRepository(
    private val appExecutors: AppExecutors,
    private val filesApi: FilesApi,
    private val filesDao: FilesDao
) {
    /**
     * A null dirId maps to "", so saving and reading the root use the same key.
     */
    private fun keyOf(dirId: String?) = dirId ?: ""

    /**
     * The cached directory is shown while it is fetched again; without reload a stored directory is
     * not fetched.
     */
    fun getDirectory(groupId: String, filter: String?, dirId: String?, reload: Boolean): LiveData<Resource<Directory>> {
        return object : NetworkBoundResource<Directory, Directory>(appExecutors) {
            override fun saveCallResult(item: Directory) {
                filesDao.saveDirectory(keyOf(dirId), item)
            }

            /**
             * Fetches when nothing is cached or when reload is set; FileListFragment's root query
             * sets reload, so it always fetches.
             */
            override fun shouldFetch(data: Directory?) = data == null || reload

            override fun loadFromDb(): LiveData<Directory> = filesDao.observeDirectory(keyOf(dirId)) as LiveData<Directory>

            /**
             * dirId goes to the API unmapped, unlike the cache key.
             */
            override fun createCall(): Call<Directory> = filesApi.getDirectory(groupId, dirId, filter, "children")
        }.asLiveData()
    }

    /**
     * The children of the cached directory, empty while none is stored.
     */
    fun getChildren(dirId: String?): LiveData<List<FileResource>> =
        filesDao.observeDirectory(keyOf(dirId)).map { it?.children.orEmpty() }
}
