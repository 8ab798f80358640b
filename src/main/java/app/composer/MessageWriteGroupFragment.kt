/*
 * Runs one form step in which the user picks a message type for the selected channel, while the
 * screen also shows the target group, the channel description and the posting company.
 * onViewCreated builds the type adapter, registers a validation rule and observes four values on
 * viewModelInstance: company, selected channel, group and message data; each emission rebinds one
 * part of the layout. Each non-null channel feeds its message types to the adapter and initialises
 * the activity-scoped TargetingViewModel, whose query result is written back into
 * viewModelInstance as the group. Picking a type calls initMessage, and once validation succeeds
 * the current group is copied into the message as its targets.
 */
package app.composer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.targeting.ChannelTargetingDialog
import app.targeting.TargetingTabsFragment
import app.ui.view.hide
import app.ui.view.show
import com.ixretec.ixretec.api.model.Channel
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.MsgTypeEnum
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.ui.message_write.MessageWriteViewModel
import com.ixretec.ixretec.ui.profile.CompanyActivity
import com.ixretec.ixretec.ui.targeting.TargetingViewModel
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.MessageTypeHelper
import com.ixretec.ixretec.util.Profile
import com.ixretec.ixretec.util.colorSpan
import com.ixretec.ixretec.util.ThemeUtils
import com.ixretec.ixretec.view.channels.MessageWriteSummaryLine
import com.chainelsbv.ixretec.diskuss.R
import com.mobsandgeeks.saripaar.QuickRule
import android.widget.LinearLayout
import com.ixretec.ixretec.view.ExpandableTextView

class MessageWriteGroupFragment : FormStepAdapter() {

    /**
     * Scoped to the activity rather than this fragment, so the same TargetingViewModel instance is
     * shared across the activity and survives this fragment's view being recreated.
     */
    private val viewModel: TargetingViewModel by activityViewModels()
    lateinit var msgTypeAdapter: MessageTypeAdapter
    /**
     * Each of these view properties calls findViewById on every read, and requireView throws if it
     * is read before onCreateView returns or after the view is destroyed.
     */
    private val msg_type_list get() = requireView().findViewById<RecyclerView>(R.id.msg_type_list)
    private val msg_type get() = requireView().findViewById<TextView>(R.id.msg_type)
    private val summary_line get() = requireView().findViewById<MessageWriteSummaryLine>(R.id.summary_line)
    private val channel_description get() = requireView().findViewById<ExpandableTextView>(R.id.channel_description)
    private val channel_targets_panel get() = requireView().findViewById<LinearLayout>(R.id.channel_targets_panel)
    private val channel_targets get() = requireView().findViewById<TextView>(R.id.channel_targets)
    private val queryResultExcluding get() = requireView().findViewById<TextView>(R.id.queryResultExcluding)
    private val group_write_company_layout get() = requireView().findViewById<LinearLayout>(R.id.group_write_company_layout)
    private val company_logo get() = requireView().findViewById<ImageView>(R.id.company_logo)
    private val message_write_company_name get() = requireView().findViewById<TextView>(R.id.message_write_company_name)
    private val message_write_company_address get() = requireView().findViewById<TextView>(R.id.message_write_company_address)
    companion object Factory {
        // The args bundle is ignored; every call returns a fresh fragment with no arguments.
        fun newInstance(args: Bundle?): MessageWriteGroupFragment {
            return MessageWriteGroupFragment()
        }
    }

    /**
     * The lambda reads the selected channel when it is invoked, not when it is created, and it
     * falls back to an empty name while no channel is selected.
     */
    override fun getHintProvider(): (Context) -> CharSequence {
        return { ctx ->
            ctx.getString(
                R.string.write_in,
                HtmlUtils.fromHtml(viewModelInstance.getSelectedChannel().value?.name ?: "")
            )
        }
    }

    override fun getViewModelClass(): Class<MessageWriteViewModel> {
        return MessageWriteViewModel::class.java
    }

    override fun getTitleResId() = R.string.targets_default

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.create_message_step_group, container, false)
    }

    /**
     * The !! holds after validation because the rule on msg_type_list passes only when message
     * data is non-null. The group may still be null, in which case targets become null. Passing
     * the message back through setMessage lets observers of the message data see the change.
     */
    override fun onValidationSucceeded() {
        val message = viewModelInstance.getMessageData().value!!
        message.targets = viewModelInstance.getGroup().value
        viewModelInstance.setMessage(message)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ctx = requireContext()
        // Tapping a type starts a new message of that type, and the message data observer then
        // refreshes msg_type through bindMessageType.
        msgTypeAdapter = MessageTypeAdapter(ctx) { type ->
            viewModelInstance.initMessage(type)
        }
        msg_type_list.adapter = msgTypeAdapter
        summary_line.onlyShowGroup = true
        // The analytics event is logged before the targeting tabs open, and the tabs are shown as
        // a child fragment tagged "targeting".
        summary_line.onClickListener = (object :
            MessageWriteSummaryLine.GroupClickListener {
            override fun onGroupClick(group: QuickList) {
                analytics.logEvent(
                    "view_group", bundleOf(
                        Pair("origin", "write_message_select_type")
                    )
                )
                TargetingTabsFragment().show(childFragmentManager, "targeting")
            }
        })
        // Only expanding is logged; collapsing the description sends no event.
        channel_description.onExpandedListener = { expanded ->
            if (expanded) analytics.logEvent("write_message_expand_channel", null)
        }
        channel_targets_panel.setOnClickListener {
            showTargetingDialog(it)
        }
        // This rule ties the type list to the form validator: it fails, with the select-type
        // prompt as its message, until a type has been picked and message data exists.
        validator.put(msg_type_list, object : QuickRule<RecyclerView>() {
            override fun isValid(view: RecyclerView?): Boolean {
                return viewModelInstance.getMessageData().value != null
            }

            override fun getMessage(context: Context): String {
                return getString(R.string.select_msg_type)
            }
        })
        // All four observers use viewLifecycleOwner, so they stop when the view is destroyed and
        // are registered again the next time onViewCreated runs.
        viewModelInstance.company.observe(viewLifecycleOwner, Observer {
            bindCompany(it)
        })
        viewModelInstance.getSelectedChannel().observe(viewLifecycleOwner, Observer {
            bindChannel(it)
        })
        viewModelInstance.getGroup().observe(viewLifecycleOwner, Observer {
            bindSummaryLine(it)
        })
        viewModelInstance.getMessageData().observe(viewLifecycleOwner, Observer {
            bindMessageType(it)
        })
    }

    override fun onSetupComplete() {

    }

    /**
     * Does nothing while no channel is selected. The dialog receives the channel's community id,
     * channel id and limit target id, the same three values bindChannel passes to initialize.
     */
    private fun showTargetingDialog(view: View) {
        viewModelInstance.getSelectedChannel().value?.let { channel ->
            ChannelTargetingDialog.newInstance(
                channel.communityId,
                channel.id,
                channel.limitTargetId
            ).show(childFragmentManager, "targeting")
        }
    }

    /**
     * A null message shows only the prompt. Otherwise the type title is tinted with the theme's
     * colorAccent and appended after the prompt and ": ", so a chosen type reads as "<prompt>:
     * <title>", with only the title coloured.
     */
    private fun bindMessageType(message: Message?) {
        if (message == null) {
            msg_type.text = getString(R.string.select_msg_type)
        } else {
            MessageTypeHelper.messageTitle(requireContext(), message).let {
                colorSpan(
                    it,
                    ThemeUtils.getColorFromAttr(
                        requireContext(),
                        R.attr.colorAccent
                    )
                )
            }.let {
                msg_type.text = TextUtils.concat(
                    getString(R.string.select_msg_type),
                    ": ",
                    it
                )
            }
        }
    }

    /**
     * A null company leaves the previous name, address, logo and click listener in place. The
     * listener captures this particular company, so a later emission replaces it.
     */
    private fun bindCompany(company: Company?) {
        if (company != null) {
            message_write_company_name.text = HtmlUtils.fromHtml(company.name)
            message_write_company_address.text = HtmlUtils.fromHtml(company.addressLine)
            val ctx = requireContext()
            Profile.setCompanyImage(
                ctx, company, company_logo, Profile.Size.MEDIUM
            )
            group_write_company_layout.setOnClickListener { view ->
                openCompany(company, view)
            }
        }
    }

    /**
     * The company id travels in the "activeCompanyID" extra to CompanyActivity.
     */
    private fun openCompany(company: Company, view: View) {
        val intent = Intent(requireContext(), CompanyActivity::class.java)
        intent.putExtra(
            "activeCompanyID",
            company.id
        )
        startActivity(intent)
    }

    /**
     * A null channel changes nothing. For each non-null channel, every targeting LiveData has its
     * old observers removed before a new one is added; without this, each further channel emission
     * would stack another observer, and each update would run the handler several times.
     */
    private fun bindChannel(channel: Channel?) {
        if (channel != null) {
            // When messageTypes is null, the adapter keeps whatever list it already had.
            channel.messageTypes?.let(msgTypeAdapter::setMessageTypes)
            // When the channel has a description it is HTML-decoded and shown; when it has none,
            // the view is hidden.
            channel.description?.let {
                channel_description.setText(HtmlUtils.fromHtml(it))
                show(channel_description)
            } ?: hide(channel_description)
            viewModel.initialize(channel.communityId, channel.id, channel.limitTargetId)
            viewModel.items.removeObservers(viewLifecycleOwner)
            viewModel.items.observe(viewLifecycleOwner, Observer {
                onTargetsLoaded(it)
            })
            viewModel.queryResult.removeObservers(viewLifecycleOwner)
            // The targeting query result becomes the step's group, which the getGroup observer
            // then draws in the summary line.
            viewModel.queryResult.observe(viewLifecycleOwner, Observer {
                onGroupSelected(it)
            })
            viewModel.includeSummary.removeObservers(viewLifecycleOwner)
            viewModel.includeSummary.observe(viewLifecycleOwner, Observer {
                bindChannelName(it)
            })
            viewModel.excludeSummary.removeObservers(viewLifecycleOwner)
            viewModel.excludeSummary.observe(viewLifecycleOwner, Observer {
                bindQueryResult(it)
            })
        }
    }

    private fun onTargetsLoaded(targets: List<*>?) {
    }

    /**
     * The summary line is visible only while a group exists.
     */
    private fun bindSummaryLine(group: QuickList?) {
        if (group != null) {
            summary_line.group = group
            show(summary_line)
        } else {
            hide(summary_line)
        }
    }

    private fun onGroupSelected(group: QuickList?) {
        viewModelInstance.setGroup(group)
    }

    /**
     * The include summary from TargetingViewModel fills channel_targets as is, and a null value
     * clears the text.
     */
    private fun bindChannelName(channelName: CharSequence?) {
        channel_targets.text = channelName
    }

    /**
     * For example, a null, empty or whitespace-only summary hides the exclusion line, and any
     * other text shows it.
     */
    private fun bindQueryResult(queryResult: CharSequence?) {
        if (queryResult.isNullOrBlank()) {
            hide(queryResultExcluding)
        } else {
            show(queryResultExcluding)
            queryResultExcluding.text = queryResult
        }
    }

    /**
     * Shows the channel's message types as a single-choice list and reports each pick through
     * onSelectedListener.
     */
    class MessageTypeAdapter(
        private val context: Context, val onSelectedListener: (MsgTypeEnum) -> Unit
    ) : RecyclerView.Adapter<MessageTypeAdapter.MessageTypeViewHolder>() {

        private var messageTypes: List<MsgTypeEnum> = emptyList()
        /**
         * This is not cleared by setMessageTypes, so when the new list lacks the old pick, no row
         * is highlighted but the old value remains.
         */
        private var selectedType: MsgTypeEnum? = null

        /**
         * Refreshes the whole list so the previously selected row loses its highlight. The
         * listener runs after selectedType is updated.
         */
        private fun onItemClick(msgType: MsgTypeEnum, view: View) {
            selectedType = msgType
            this.notifyDataSetChanged()
            onSelectedListener(msgType)
        }

        override fun onBindViewHolder(holder: MessageTypeViewHolder, position: Int) {
            val messageType = messageTypes[position]
            val iconRes = MessageTypeHelper.iconFor(messageType)
            val label = MessageTypeHelper.typeLabel(context, messageType)
            holder.nameView.text = label
            holder.iconView.setImageDrawable(AppCompatResources.getDrawable(context, iconRes))
            // The highlight is set through the view's selected state, and it is re-evaluated on
            // every bind, so recycled rows do not keep a stale highlight.
            holder.itemView.isSelected = messageType == selectedType
            holder.itemView.setOnClickListener {
                onItemClick(messageType, it)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): MessageTypeViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.message_type_button, parent, false)
            return MessageTypeViewHolder(view)
        }

        /**
         * Replaces the list and redraws all rows; the current selection is kept.
         */
        fun setMessageTypes(value: List<MsgTypeEnum>) {
            messageTypes = value
            this.notifyDataSetChanged()
        }

        override fun getItemCount() = messageTypes.size

        class MessageTypeViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            val nameView: TextView = v.findViewById(R.id.msg_type_name)
            val iconView: ImageView = v.findViewById(R.id.msg_type_icon)
        }

    }
}
