/*
 * Lists the alarm chat channels by filling the hooks of BaseListFragment, namely the binding,
 * adapter, recycler view and swipe-refresh layout. The data comes from AlarmViewModel.channelList,
 * which is scoped to the nav_alarm back stack entry, so the list shares that view model with the
 * home screen. Every Resource update pushes any data to the adapter, ties the refresh spinner to
 * LOADING and then passes the status to onError, onSuccess or onLoading. Adapter callbacks come
 * back through ChannelListListener, which opens a channel by id or forwards a reply request to the
 * view model.
 */
package com.ixretec.ixretec.ui.alarm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixretec.ixretec.api.model.ChatChannelListItem
import com.ixretec.ixretec.databinding.AlarmFragmentListBinding
import com.ixretec.ixretec.mvp.Resource
import com.chainelsbv.ixretec.diskuss.R

class AlarmListFragment :
    BaseListFragment<AlarmFragmentListBinding, List<ChatChannelListItem>>(R.layout.alarm_fragment_list),
    ChannelListListener {

    // Scoped to the alarm navigation graph.
    private val listNavEntry by lazy { findNavController().getBackStackEntry(R.id.nav_alarm) }
    private val alarmViewModel: AlarmViewModel by viewModels(
        { listNavEntry },
        factoryProducer = { defaultViewModelProviderFactory }
    )

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?) = AlarmFragmentListBinding
        .inflate(inflater)

    /**
     * Passing this as the listener routes adapter clicks to onChannelClicked and onShowReply.
     */
    override fun createAdapter() = ChatChannelListAdapter(context, this)

    /**
     * The cast holds only while createAdapter keeps returning a ChatChannelListAdapter.
     */
    override fun showChannels(channels: List<ChatChannelListItem>) {
        (adapter as ChatChannelListAdapter).setItems(channels)
    }

    override fun getRecyclerView(): RecyclerView = binding.recyclerView

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout = binding.swipeRefreshLayout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reply visibility is set to true on a fresh view and false when restoring from saved
        // state.
        alarmViewModel.setReplyVisible(savedInstanceState == null)

        alarmViewModel.channelList.observe(viewLifecycleOwner) {
            onResourceChanged(this, it)
        }
    }

    companion object {
        /**
         * A null resource throws at the !! check. Data is shown whenever it is non-null, whatever
         * the status, so a LOADING resource that carries data refreshes the list, shows the
         * spinner and calls onLoading.
         */
        private fun onResourceChanged(f: AlarmListFragment, resource: Resource<List<ChatChannelListItem>>?) {
            resource!!
            val data = resource.data
            when {
                data != null -> f.showChannels(data)
            }
            f.getSwipeRefreshLayout().isRefreshing = resource.status == Resource.Status.LOADING
            if (resource.status == Resource.Status.ERROR) f.onError(resource)
            if (resource.status == Resource.Status.SUCCESS) f.onSuccess(resource)
            if (resource.status == Resource.Status.LOADING) f.onLoading(resource)
        }
    }

    override fun onChannelClicked(chatChannel: ChatChannelListItem) {
        findNavController().navigate(AlarmListFragmentDirections.actionChannel(chatChannel.id))
    }

    override fun onShowReply() {
        alarmViewModel.showReply()
    }
}
