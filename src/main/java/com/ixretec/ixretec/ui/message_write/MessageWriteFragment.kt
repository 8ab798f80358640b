/*
 * Base fragment for the message-compose forms. Subclasses supply the view binding, the summary and
 * advanced-settings bindings, and the validator hookup. This class wires in the attachment picker,
 * the prefill from shared content, and the LiveData observers on a view model that lives in the
 * grandparent fragment's store. `create` picks the subclass from the message type and stores the
 * type, share bundle and issue type as arguments. onViewCreated asks the view model for a fresh
 * draft, and its message, account, group and channel streams feed the bind helpers. When
 * validation succeeds, the proxy listener copies the form into the draft and pushes it back to the
 * view model before the caller's listener runs.
 */
package com.ixretec.ixretec.ui.message_write

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Channel
import com.ixretec.ixretec.api.model.IssueType
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.MsgTypeEnum
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.ui.message_write.forms.EventWrite
import com.ixretec.ixretec.ui.message_write.forms.SupplyWrite
import com.ixretec.ixretec.ui.profile.CompanyActivity
import com.ixretec.ixretec.ui.uploader.FilePickerFragment
import com.ixretec.ixretec.view.NoticeView
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.mobsandgeeks.saripaar.ValidationError
import com.mobsandgeeks.saripaar.Validator
import app.composer.PeldaRel
import app.composer.MessageDetailsFragment
import app.composer.SurveyQuestionFragment
import com.chainelsbv.ixretec.diskuss.R.id as ViewIds
import app.ui.binding.AdvancedSettingsBinding
import app.ui.binding.SummaryLineBinding as SummaryBinding
import com.ixretec.ixretec.view.channels.MessageWriteSummaryLine
import app.ui.view.hide
import app.ui.view.show

abstract class MessageWriteFragment<V : ViewBinding>(layoutId: Int) :
    Fragment(layoutId) {
    /**
     * Set only through onMessageLoaded, so validation must not succeed before the view model has
     * emitted a message, or reading it throws UninitializedPropertyAccessException.
     */
    protected lateinit var message: Message
    private var activeCompany: String? = null
    // Shared with the grandparent fragment
    protected val viewModel: MessageWriteViewModel by createViewModelLazy(
        MessageWriteViewModel::class,
        { requireParentFragment().requireParentFragment().viewModelStore },
        factoryProducer = { requireParentFragment().requireParentFragment().defaultViewModelProviderFactory }
    )
    /**
     * Holds the binding only between onCreateView and onDestroyView, so the fragment does not keep
     * its view hierarchy after the view is gone.
     */
    private var binding: V? = null
    /**
     * Subclass-provided bindings that the toggle, typeface and bind helpers reach into. They must
     * be usable from onViewCreated onward.
     */
    abstract val summaryBinding: SummaryBinding
    abstract val advancedSettingsBinding: AdvancedSettingsBinding
    lateinit var msgType: MsgTypeEnum
    lateinit var analytics: FirebaseAnalytics
    /**
     * Assigned in onViewCreated, either as a new picker or as the one the child fragment manager
     * restored after recreation.
     */
    lateinit var filePicker: FilePickerFragment

    /**
     * The base version copies the selected target group, the replies flag and the picker's files
     * into the draft and view model. Subclasses override it to add their own form fields.
     */
    @Suppress("UNCHECKED_CAST")
    protected open fun applyFormToMessage() {
        message.targets = viewModel.getGroup().value
        message.repliesDisabled = advancedSettingsBinding.disableRepliesSwitch.isChecked
        viewModel.setAttachments(filePicker.getFiles())
    }

    /**
     * The subclass attaches the given listener to its own validator. setValidationListener always
     * passes a wrapping proxy here, not the caller's listener.
     */
    protected abstract fun registerValidationListener(listener: Validator.ValidationListener)
    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): V
    /**
     * Throws if called before onCreateView or after onDestroyView, because the binding is null
     * then.
     */
    protected fun getBinding(): V {
        return binding!!
    }

    companion object {

        /**
         * Lets the proxy listener built in setValidationListener reach the private success
         * handler.
         */
        private fun notifyValidationSucceeded(fragment: MessageWriteFragment<*>) {
            fragment.onValidationSucceeded()
        }

        /**
         * Each tap flips the silent and disable-replies switches between shown and hidden. The
         * events group toggles only for EventWrite and is forced hidden for every other form.
         * Example: in EventWrite with all three hidden, one tap shows all three and a second tap
         * hides them again.
         */
        private fun toggleAdvancedSettings(fragment: MessageWriteFragment<*>, view: View) {
            var binding: View = fragment.advancedSettingsBinding.silentSwitch
            if (binding.visibility == View.VISIBLE) {
                hide(binding)
            } else {
                show(binding)
            }
            binding = fragment.advancedSettingsBinding.disableRepliesSwitch
            if (binding.visibility == View.VISIBLE) {
                hide(binding)
            } else {
                show(binding)
            }
            binding = fragment.advancedSettingsBinding.eventsGroup
            if (fragment is EventWrite) {
                if (binding.visibility == View.GONE) {
                    show(binding)
                } else {
                    hide(binding)
                }
            } else {
                hide(binding)
            }
        }

        /**
         * A null message skips onMessageLoaded but still clears the summary line's type. The
         * saved-state bundle is passed on so subclasses can restore their fields.
         */
        private fun bindMessage(
            fragment: MessageWriteFragment<*>,
            savedInstanceState: Bundle?,
            item: Message?
        ) {
            if (item != null) {
                fragment.onMessageLoaded(item, savedInstanceState)
            }
            fragment.summaryBinding.summaryLine.msgType = if (item == null) null else item.msgType
        }

        /**
         * Null accounts are ignored. Otherwise the private-account notice is shown for PRIVATE
         * visibility and hidden for any other value.
         */
        private fun bindAccount(
            fragment: MessageWriteFragment<*>,
            item: Account?
        ) {
            if (item == null) {
                return
            }
            fragment.activeCompany = item.activeCompany
            val bar = fragment.requireView().findViewById<NoticeView>(ViewIds.privateAccountNotice)
            if (item.visibility === Account.Visibility.PRIVATE) {
                show(bar)
            } else {
                hide(bar)
            }
        }

        private fun bindGroup(
            fragment: MessageWriteFragment<*>,
            item: QuickList?
        ) {
            fragment.summaryBinding.summaryLine.group = item
        }

        /**
         * Every channel emission resets the disable-replies switch to that channel's default,
         * replacing whatever the user had toggled.
         */
        private fun bindChannel(
            fragment: MessageWriteFragment<*>,
            item: Channel?
        ) {
            fragment.summaryBinding.summaryLine.channel = item
            fragment.advancedSettingsBinding.disableRepliesSwitch.isChecked = item!!.repliesDisabled
        }

        /**
         * ISSUE, DYNAMICSUPPLY, EVENT and QUESTION map to their own forms, and every other type,
         * MESSAGE included, gets MessageDetailsFragment. The argument keys written here are the
         * ones onCreate and onViewCreated read back.
         */
        fun create(
            msgType: MsgTypeEnum,
            shareFile: Bundle?,
            issueType: IssueType?
        ): MessageWriteFragment<*> {
            val fragment: MessageWriteFragment<*>
            when (msgType) {
                MsgTypeEnum.ISSUE -> fragment = PeldaRel()
                MsgTypeEnum.DYNAMICSUPPLY -> fragment = SupplyWrite()
                MsgTypeEnum.EVENT -> fragment = EventWrite()
                MsgTypeEnum.QUESTION -> fragment = SurveyQuestionFragment()
                else -> fragment = MessageDetailsFragment()
            }

            val arguments = Bundle()
            arguments.putSerializable("MsgType", msgType)
            arguments.putBundle("shareFile", shareFile)
            arguments.putSerializable("issueType", issueType)
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs the "MsgType" argument written by create; a fragment built without arguments
        // throws here.
        msgType = requireArguments().getSerializable("MsgType") as MsgTypeEnum
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = inflateBinding(inflater, container)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // On recreation the child manager has already restored the picker, so it is looked up
        // rather than added a second time. A newly added picker is committed asynchronously and
        // may not be created yet, which is why shared files go through attachFilesWhenCreated.
        if (childFragmentManager.findFragmentById(R.id.attachmentPicker) == null) {
            filePicker = FilePickerFragment.create(
                FilePickerFragment.LayoutManager.GRID,
                FilePickerFragment.PickerOrientation.VERTICAL,
                false,
                true
            )
            childFragmentManager.beginTransaction()
                .add(
                    R.id.attachmentPicker,
                    filePicker,
                    FilePickerFragment::class.java.simpleName
                )
                .commit()

        } else {
            filePicker = childFragmentManager.findFragmentById(R.id.attachmentPicker)
                    as FilePickerFragment
        }
        // Tapping a group in the summary line logs a view_group event and opens CompanyActivity
        // with the group's id and community id.
        summaryBinding.summaryLine.onClickListener = object : MessageWriteSummaryLine.GroupClickListener { override fun onGroupClick(group: QuickList) {
            analytics.logEvent(
                "view_group",
                bundleOf("origin" to "write_message_compose")
            )
            val intent = Intent(context, CompanyActivity::class.java)
            // The click listener hands over the group that was tapped.
            intent.putExtra("quicklistID", group!!.id)
            intent.putExtra("activeCompanyID", group!!.communityId)
            startActivity(intent)
        } }
        // The same font is applied to all four advanced-settings switches.
        val typeface = ResourcesCompat.getFont(requireContext(), R.font.open_sans_regular)
        advancedSettingsBinding.silentSwitch.typeface = typeface
        advancedSettingsBinding.disableRepliesSwitch.typeface = typeface
        advancedSettingsBinding.canRegisterSwitch.typeface = typeface
        advancedSettingsBinding.calendarOnlySwitch.typeface = typeface
        advancedSettingsBinding.advancedSettingsToggle.setOnClickListener { v ->
            toggleAdvancedSettings(
                this,
                v
            )
        }

        // Prefill text or attachments from shared content on first creation
        val shareFile = requireArguments().getBundle("shareFile")
        // The null saved state limits the prefill to the first creation, so a restored fragment
        // does not paste the shared text or files again. ACTION_SEND with text/plain fills the
        // message field. ACTION_SEND with any other type attaches the single EXTRA_STREAM uri.
        // ACTION_SEND_MULTIPLE attaches the uri list.
        if (bundle == null && shareFile != null) {
            val action = shareFile.getString("action")
            val type = shareFile.getString("type")
            val extras = shareFile.getBundle("extras")
            if (action != null) {
                if (Intent.ACTION_SEND == action && type != null) {
                    if ("text/plain" == type) {
                        val messageContent: EditText =
                            (requireView().findViewById(R.id.editTextMessagContent) as TextInputLayout).editText as EditText
                        messageContent.setText(extras!!.getString(Intent.EXTRA_TEXT))
                    } else {
                        val file = extras!!.getParcelable<Uri>(Intent.EXTRA_STREAM) as Uri
                        attachFilesWhenCreated(listOf(file))
                    }
                } else if (Intent.ACTION_SEND_MULTIPLE == action && type != null) {
                    // Multi-item shares of any text/ type add nothing.
                    if (!type.startsWith("text/")) {
                        val files = extras!!.getParcelableArrayList<Uri>(Intent.EXTRA_STREAM)
                        attachFilesWhenCreated(files!!)
                    }
                }
                // Logged whenever an action is present, even when the share matched neither branch
                // and nothing was filled in.
                analytics.logEvent("share", bundleOf("type" to type, "action" to action))
            }
        }
        // Builds the draft before observing, so the observer below immediately receives the new
        // message. initMessage reads the selected channel, so one must already be set in the
        // shared view model.
        viewModel.initMessage(msgType)
        viewModel.getMessageData().observe(viewLifecycleOwner) { item ->
            bindMessage(this, bundle, item)
        }
        viewModel.account.observe(viewLifecycleOwner) { item ->
            bindAccount(this, item)
        }
        viewModel.getGroup().observe(viewLifecycleOwner) { item ->
            bindGroup(this, item)
        }
        viewModel.getSelectedChannel().observe(viewLifecycleOwner) { item ->
            bindChannel(this, item)
        }
    }

    /**
     * Also runs again after each successful validation, because setMessage re-emits the draft to
     * the observer in onViewCreated.
     */
    protected open fun onMessageLoaded(message: Message, savedInstanceState: Bundle?) {
        this.message = message
    }

    // Hands the files to the picker now, or once it has been created
    private fun attachFilesWhenCreated(uris: List<Uri>) {
        // Calls setUris right away only when the picker is exactly CREATED. In any other state an
        // observer is added: a LifecycleRegistry replays ON_CREATE at once to an observer added to
        // an already started picker, and for a picker still INITIALIZED it waits for creation.
        // Either way the observer removes itself after its single call.
        if (filePicker.lifecycle.currentState === Lifecycle.State.CREATED) {
            filePicker.setUris(uris)
        } else {
            val filePickerObserver =
                object : LifecycleObserver {
                    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
                    fun onFragmentCreated() {
                        filePicker.setUris(uris)
                        filePicker.lifecycle.removeObserver(this)
                    }
                }
            filePicker.lifecycle.addObserver(filePickerObserver)
        }
    }

    /**
     * On success the base class first copies the form into the draft and updates the view model,
     * and only then calls the caller's listener, so that listener sees the updated message.
     * Failures are forwarded unchanged.
     */
    fun setValidationListener(listener: Validator.ValidationListener) {
        val proxyListener = object : Validator.ValidationListener {
            override fun onValidationSucceeded() {
                notifyValidationSucceeded(this@MessageWriteFragment)
                listener.onValidationSucceeded()
            }

            override fun onValidationFailed(errors: List<ValidationError>) {
                listener.onValidationFailed(errors)
            }
        }
        registerValidationListener(proxyListener)
    }

    /**
     * Order matters: applyFormToMessage fills the draft and attachments before setMessage
     * publishes it, and the silent flag is stored last.
     */
    private fun onValidationSucceeded() {
        applyFormToMessage()
        viewModel.setMessage(message)
        viewModel.setSilent(advancedSettingsBinding.silentSwitch.isChecked)
    }
}
