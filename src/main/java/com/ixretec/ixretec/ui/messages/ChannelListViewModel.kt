/*
 * Keeps the channel list for the active community and the user's selection in it. Account state
 * and a prelaunch flag feed a ChannelsQuery held in a MediatorLiveData; each new query switches
 * channels to a fresh repository load, and activeChannel and activeChannelId are derived from that
 * list's selected entry. Selecting, following, unfollowing and marking read are passed to
 * ChannelRepository, with selection run in viewModelScope.
 */
package com.ixretec.ixretec.ui.messages

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.api.model.Channel
import com.ixretec.ixretec.mvp.Resource
import javax.inject.Inject
import kotlinx.coroutines.launch
import livedata.EmptyLiveData
import repositories.AccountRepository
import repositories.AccountState
import repositories.ChannelRepository

class ChannelListViewModel @Inject constructor(
    private val channelRepository: ChannelRepository,
    accountRepository: AccountRepository
) : ViewModel() {

    /**
     * Collected only while something observes it, here through query; reloadChannel reads its
     * value with !!, so it throws until an account state has arrived.
     */
    private val environment = accountRepository.getActiveStateFlow().asLiveData(viewModelScope.coroutineContext)
    private val prelaunchFlag = MutableLiveData<Boolean>()

    /**
     * Starts with no community, so channels emits the empty LiveData until account state supplies
     * a community id.
     */
    private val query = MediatorLiveData<ChannelsQuery>().apply {
        value = ChannelsQuery(community = null, activeCompany = null, reload = false, isPrelaunch = false)
        addSource(environment) { updateQueryFromEnvironment(it) }
        addSource(prelaunchFlag) { updateQueryPrelaunch(it) }
    }
    /**
     * Example: a state with the same community and company as the query returns early, so no new
     * query and no repository load follow; a null state compares as both ids null.
     */
    private fun updateQueryFromEnvironment(environment: AccountState?) {
        // Skip a refresh if the community and company haven't changed
        if (query.value?.community == environment?.environment?.communityId &&
            query.value?.activeCompany == environment?.environment?.companyId
        ) return

        query.value = query.value?.copy(
            community = environment?.environment?.communityId,
            activeCompany = environment?.environment?.companyId
        )
    }

    /**
     * Copies the flag into reload, leaving isPrelaunch as first set; channels then passes reload
     * on to getChannels.
     */
    private fun updateQueryPrelaunch(isPrelaunch: Boolean) {
        query.value = query.value?.copy(reload = isPrelaunch)
    }
    /**
     * switchMap drops the previous repository LiveData whenever the query changes;
     * activeChannelId.value is read at that moment, so it carries the selection from the previous
     * list.
     */
    val channels: LiveData<Resource<List<Channel>>> = query.switchMap {
        when (it.community) {
            null -> EmptyLiveData.createEmpty()
            else -> channelRepository.getChannels(
                it.community, it.reload, false, activeChannelId.value, viewModelScope
            )
        }
    }

    /**
     * The first channel flagged isSelected, or null when there is no data or none is selected;
     * distinctUntilChanged stops equal values from re-triggering the fragment.
     */
    val activeChannel: LiveData<Channel?> =
        channels.map { it?.data?.firstOrNull { channel -> channel.isSelected } }.distinctUntilChanged()
    val activeChannelId: LiveData<String?> = activeChannel.map { it?.id }.distinctUntilChanged()

    /**
     * Example: with three channels and the second selected this gives 1; with none selected
     * indexOfFirst gives -1; with no data loaded it falls back to 0.
     */
    val selectedIndex: Int get() = channels.value?.data
        ?.indexOfFirst { it.isSelected } ?: 0

    fun setReload(reload: Boolean){

    }

    fun setPrelaunch(prelaunch: Boolean) {
        prelaunchFlag.value = prelaunch
    }
    fun reloadChannel(channelId: String) {
        channelRepository.markChannelRead(environment.value!!.environment.communityId, channelId)
    }

    fun enablePrelaunch() {
        prelaunchFlag.value = true
    }

    /**
     * Compared against activeChannelId, so reselecting the current channel starts no repository
     * call; the call runs in viewModelScope and is cancelled when the view model is cleared.
     */
    fun setActiveChannel(channel: Channel) {
        // Skip if the selected channel isn't changing.
        if (activeChannelId.value != channel.id) {
            viewModelScope.launch {
                channelRepository.setChannelAsActive(channel.communityId, channel.id, false)
            }
        }
    }

    /**
     * Unlike the overload above, this one always calls the repository and passes reload as
     * forceFetch.
     */
    fun setActiveChannel(communityId: String, channelId: String, reload: Boolean) {
        viewModelScope.launch {
            channelRepository.setChannelAsActive(communityId, channelId, forceFetch = reload)
        }
    }

    /**
     * Callers observe the returned LiveData for the request's status.
     */
    fun follow(channel: Channel): LiveData<Resource<Channel>> =
        channelRepository.followChannel(channel)
    fun unfollow(channel: Channel): LiveData<Resource<Channel>> =
        channelRepository.unFollowChannel(channel)

    data class ChannelsQuery(
        val community: String?,
        val activeCompany: String?,
        val reload: Boolean,
        val isPrelaunch: Boolean
    )
}
