/*
 * Shows the channels held by a shared MessageWriteViewModel in a two-column grid and lets the user
 * pick one as a step of a multi-step flow. The channel list and the current selection come from
 * the view model's LiveData and are pushed into the adapter. Tapping a channel stores it in the
 * view model and moves to the next step. A validation rule on the grid passes only once the view
 * model holds a selected channel. The adapter is created in onViewCreated before the observers are
 * registered, because both observer callbacks use it.
 */
package app.composer

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chainelsbv.ixretec.diskuss.R.id as ViewIds
import com.ixretec.ixretec.api.model.Channel
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.message_write.MessageWriteViewModel
import com.ixretec.ixretec.ui.messages.ChannelAdapter
import com.chainelsbv.ixretec.diskuss.R
import com.mobsandgeeks.saripaar.QuickRule

class ChannelSelectStep : StepFragment() {
    private lateinit var adapter: ChannelAdapter

    /**
     * Casts the resource payload to a channel list without checking its element types; a null
     * resource or null data leaves the adapter's items as they were.
     */
    private fun updateChannels(resource: Resource<*>?) {
        (resource?.data as List<Channel>?)?.let { adapter.setItems(it) }
    }

    /**
     * Passes the view model's selection to the adapter, including null.
     */
    private fun onChannelSelected(channel: Channel?) {
        adapter.setSelectedChannel(channel)
    }

    override val titleRes: Int = R.string.targets_default
    /**
     * The title text is looked up on each call from the Context passed in.
     */
    override val titleProvider: (Context) -> CharSequence
        get() = ChannelTitle
    override val viewModelClass: Class<MessageWriteViewModel>
        get() = MessageWriteViewModel::class.java

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.create_message_step_channel, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        // On a click the channel is written to the view model before the flow advances; the
        // lambda's second argument is ignored.
        adapter = ChannelAdapter(context, { channel, _ ->
            viewModel.setChannel(channel)
            goToNextStep()
        }, true)
        (this.view?.findViewById<View>(ViewIds.many_team) as RecyclerView).adapter = adapter
        (this.view?.findViewById<View>(ViewIds.many_team) as RecyclerView).layoutManager = GridLayoutManager(this.context, 2)

        // newInstance stores its bundle as the arguments, so this reads a bundle nested under
        // "extras" inside it; missing arguments or a missing nested bundle give null.
        val channel = arguments?.getBundle("extras")?.getSerializable("channel") as Channel?
        validator.put(this.view?.findViewById<RecyclerView>(ViewIds.many_team), object : QuickRule<RecyclerView>() {
            // Only the view model's selection decides validity; the RecyclerView passed in is not
            // inspected.
            override fun isValid(view: RecyclerView): Boolean {
                return viewModel.getSelectedChannel().value != null

            }

            override fun getMessage(context: Context): String {
                return getString(R.string.error_required_field)
            }
        })
        // Observing with viewLifecycleOwner ties updates to this view, so they stop once the view
        // is destroyed.
        viewModel.channels.observe(
                viewLifecycleOwner,
                Observer(this::updateChannels))

        if (channel != null) {
            // Only reads the current selection; the value is not used.
            viewModel.getSelectedChannel().value
        }
        viewModel.getSelectedChannel()
                .observe(
                        viewLifecycleOwner,
                        Observer(this::onChannelSelected))
    }

    override fun onValidationSucceeded() {

    }

    override fun onStepReset() {

    }

    companion object {
        /**
         * The given extras become the fragment arguments as they are and may be null.
         */
        fun newInstance(extras: Bundle?) = ChannelSelectStep().apply {
            arguments = extras
        }
    }

    private object ChannelTitle : (Context) -> String {
        override fun invoke(context: Context): String = context.getString(R.string.select_channel)
    }
}
