/*
 * Loads one directory of a group and its children from FilesRepository. It exposes the children as
 * a directory section followed by a file section. A single queries LiveData drives both loads:
 * each new DirectoryQuery switches directory and children to fresh repository sources, and items
 * is then recomputed from children. The groupId field is read inside directory's switchMap, so
 * load must set it before it posts a query.
 */
package com.ixretec.ixretec.ui.files

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Directory
import com.ixretec.ixretec.api.utils.ContentComparable
import com.ixretec.ixretec.mvp.Resource
import models.DirectoryQuery
import repositories.AccountRepository
import repositories.FilesRepository

class DirectoryViewModel(
    accountRepository: AccountRepository,
    filesRepository: FilesRepository
) : ViewModel() {
    private lateinit var groupId: String
    private val queries = MutableLiveData<DirectoryQuery>()

    val account: LiveData<Account> =
        accountRepository.getAccountFlow().asLiveData(viewModelScope.coroutineContext)

    /**
     * The reload flag reaches only this call, because getChildren receives just the dirId.
     */
    val directory: LiveData<Resource<Directory>> =
        queries.switchMap { input ->
            filesRepository.getDirectory(
                groupId,
                input.filter,
                input.dirId,
                input.reload
            )
        }

    private val children: LiveData<List<com.ixretec.ixretec.api.model.Resource>> =
        queries.switchMap { input ->
            filesRepository.getChildren(
                input.dirId
            )
        }

    val items: LiveData<List<ContentComparable>> =
        children.map { resources ->
            sortResources(resources)
        }

    fun load(groupId: String, query: DirectoryQuery) {
        // This assignment must come first, because posting the query can run directory's switchMap
        // at once, and that reads the lateinit field.
        this.groupId = groupId
        queries.value = query
    }

    fun reload() {
        // A prior call to load is required, since queries.value is null until then. The same
        // object is flagged and posted again, so both switchMaps call the repository again. Its
        // reload flag then stays true.
        val query = queries.value!!
        query.reload = true
        queries.value = query
    }

    companion object {
        // Builds a directory section followed by a file section, each headed by its type and sorted by name.
        private fun sortResources(resources: List<com.ixretec.ixretec.api.model.Resource>): List<ContentComparable> {
            // Empty input gives an empty list with no headers. Non-empty input always gets both
            // headers, even when one of the sections has no entries.
            val data = mutableListOf<ContentComparable>()

            if (resources.isNotEmpty()) {
                var _resources = mutableListOf<com.ixretec.ixretec.api.model.Resource>()

                // The enum constant itself is the section header item in the list.
                data += com.ixretec.ixretec.api.model.Resource.ResourceTypeEnum.DIRECTORY

                for (resource in resources) {
                    if (resource.resourceType === com.ixretec.ixretec.api.model.Resource.ResourceTypeEnum.DIRECTORY) {
                        _resources.add(resource)
                    }
                }

                // compareValues puts null names first, and a list of one item needs no sorting.
                if (_resources.size > 1) {
                    _resources.sortWith(object : Comparator<com.ixretec.ixretec.api.model.Resource> {
                        override fun compare(
                            o1: com.ixretec.ixretec.api.model.Resource?,
                            o2: com.ixretec.ixretec.api.model.Resource?
                        ): Int {
                            return compareValues(
                                o1!!.name, o2!!.name
                            )
                        }
                    })
                }

                data += _resources

                _resources = mutableListOf()
                data += com.ixretec.ixretec.api.model.Resource.ResourceTypeEnum.FILE

                for (resource in resources) {
                    if (resource.resourceType === com.ixretec.ixretec.api.model.Resource.ResourceTypeEnum.FILE) {
                        _resources.add(resource)
                    }
                }

                if (_resources.size > 1) {
                    _resources.sortWith(object : Comparator<com.ixretec.ixretec.api.model.Resource> {
                        override fun compare(
                            o1: com.ixretec.ixretec.api.model.Resource?,
                            o2: com.ixretec.ixretec.api.model.Resource?
                        ): Int {
                            return compareValues(
                                o1!!.name, o2!!.name
                            )
                        }
                    })
                }

                // Resources of any other type are dropped. For example, [file "b", dir "x", file
                // "a"] gives [DIRECTORY, x, FILE, a, b].
                data += _resources
            }

            return data
        }
    }
}
