/*
 * Hosts the channel slider screen, with its view model scoped to the host activity through the two
 * supplier objects, so other fragments of that activity share the same channel state.
 * onViewCreated wires the slider's selection and follow callbacks, then observes three view model
 * streams: the channel list fills the slider, the active channel rebinds the slider and restyles
 * the activity's write button, and each new active channel id schedules a delayed mark-as-read.
 * Follow and unfollow results are reported through snackbars anchored above the activity's
 * navigation tabs.
 */
package com.ixretec.ixretec.ui.messages

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import com.chainelsbv.ixretec.diskuss.R.id as ViewIds
import app.ui.view.fragmentViewBinding
import com.ixretec.ixretec.api.model.Channel
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.common.showResourceError
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.view.channels.FollowButton
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ChannelListFragment : HiltFragmentBase(R.layout.fragment_channel_slider) {

    @Inject lateinit var analytics: FirebaseAnalytics

    /**
     * Store and factory both come from requireActivity, so reading this before the fragment is
     * attached throws, and the instance outlives this fragment's view.
     */
    val viewModel: ChannelListViewModel by createViewModelLazy(
        ChannelListViewModel::class,
        storeProducer = ActivityViewModelStoreSupplier(this),
        factoryProducer = ActivityViewModelFactorySupplier(this)
    )

    val binding by fragmentViewBinding(BindingInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.channelSlider.onFollowButtonClickListener = followListener
        // Selecting a channel logs the switch, then asks the view model to make it active;
        // setActiveChannel ignores a channel whose id already matches the active one.
        binding.channelSlider.onChannelSelectedListener = { channel ->
            analytics.logEvent("switch_channel", bundleOf("item_id" to channel.id))
            viewModel.setReload(true)
            viewModel.setActiveChannel(channel)
        }

        // Only trip pre-launch if this is the initial creation.
        viewModel.setPrelaunch(savedInstanceState == null)

        // Only loaded data is pushed to the slider; a resource with null data leaves the slider's
        // current list untouched.
        viewModel.channels.observe(viewLifecycleOwner) { resource ->
            resource?.data?.let { binding.channelSlider.setChannels(it) }
        }
        viewModel.activeChannel.observe(viewLifecycleOwner) {
            if (it != null) {
                // This channel is the current list's first selected entry, so selectedIndex, read
                // from the same list, points at it.
                binding.channelSlider.bindChannel(it, viewModel.selectedIndex)

                val isSystem = it.isSystem
                // The write button lives in the activity layout, not in this fragment's view.
                val fab = activity!!.findViewById<ExtendedFloatingActionButton>(ViewIds.fabWrite)
                // Shrinking first and extending only for non-system channels gives three outcomes:
                // a system channel shows a shrunk button with no text; a writable non-system
                // channel shows an extended button labelled with its name; a non-system channel
                // that can't be written hides the button.
                fab.shrink()
                if (!isSystem) {
                    fab.text = HtmlUtils.fromHtml(it.name)
                } else {
                    fab.text = null
                }

                if (!it.isSystem) {
                    fab.extend()
                }
                if (!it.canWrite && !it.isSystem) {
                    fab.hide()
                } else {
                    fab.show()
                }
            }
        }
        viewModel.activeChannelId.observe(viewLifecycleOwner) { channelId ->
            if (channelId != null) {
                // Each distinct non-null id schedules markChannelRead 1.5 seconds later on this
                // thread's looper; earlier posts are not removed, so switching quickly through
                // several channels still marks each of them read.
                Handler().postDelayed({ viewModel.reloadChannel(channelId) }, 1500L)
            }
        }
    }

    /**
     * Each click adds an observer, scoped to the view lifecycle, to the LiveData the view model
     * returns; only SUCCESS and ERROR are acted on, so other statuses change nothing.
     */
    private val followListener = object : FollowButton.FollowListener {
        override fun onFollow(channel: Channel) {
            analytics.logEvent("follow_channel", null)
            viewModel.follow(channel).observe(viewLifecycleOwner) { resource ->
                if (resource!!.status == Resource.Status.SUCCESS) {
                    // Rebinding the same channel object with the current index refreshes the
                    // slider's view of it after the change succeeds.
                    binding.channelSlider.bindChannel(channel, viewModel.selectedIndex)
                    // The name goes through HtmlUtils.fromHtml, as for the button label, before it
                    // is formatted into the message.
                    showSnackbar(getString(R.string.snackbar_following, HtmlUtils.fromHtml(channel.name)))
                } else if (resource.status == Resource.Status.ERROR) {
                    showResourceError(resource)
                }
            }
        }

        override fun onUnfollow(channel: Channel) {
            analytics.logEvent("unfollow_channel", null)
            // Unfollowing asks for confirmation first; only the positive button sends the request,
            // while cancel or dismissing the dialog leaves the follow state unchanged. The
            // analytics event is logged when the dialog opens, before the user decides.
            val context = this@ChannelListFragment.context!!
            MaterialAlertDialogBuilder(context)
                .setTitle(R.string.unfollow)
                .setMessage(getString(R.string.confirm_unfollow, HtmlUtils.fromHtml(channel.name)))
                .setCancelable(true)
                .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                .setPositiveButton(R.string.ok) { dialog, _ ->
                    dialog.dismiss()
                    viewModel.unfollow(channel)
                        .observe(viewLifecycleOwner) { resource ->
                            if (resource!!.status == Resource.Status.SUCCESS) {
                                binding.channelSlider.bindChannel(channel, viewModel.selectedIndex)
                                showSnackbar(getString(R.string.snackbar_unfollowing, HtmlUtils.fromHtml(channel.name)))
                            } else if (resource.status == Resource.Status.ERROR) {
                                showResourceError(resource)
                            }
                        }
                }.show()
        }
    }

    /**
     * Anchoring to the activity's navigation_tabs places the snackbar above that bar rather than
     * over it.
     */
    fun showSnackbar(@StringRes id: Int) {
        Snackbar.make(binding.root, id, Snackbar.LENGTH_SHORT)
            .setAnchorView(activity!!.findViewById(R.id.navigation_tabs))
            .show()
    }

    /**
     * text must be non-null; a null value throws before anything is shown.
     */
    fun showSnackbar(text: CharSequence?) {
        Snackbar.make(binding.root, text!!, Snackbar.LENGTH_SHORT)
            .setAnchorView(activity!!.findViewById(R.id.navigation_tabs))
            .show()
    }
}
