/*
 * Hosts a MessageWriteFragment for the current message type as a child in the
 * message_write_fragment container, and keeps it in line with the message held by
 * MessageWriteViewModel. Once the view exists, it observes the view model's message data. Each
 * non-null message replaces the child when there is none or when its msgType differs. The subtitle
 * reads the same LiveData to name the type, and validate passes the listener to whichever child is
 * attached, so a child must exist before validate is called.
 */
package app.composer

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.ui.message_write.MessageWriteFragment
import com.ixretec.ixretec.ui.message_write.MessageWriteViewModel
import com.ixretec.ixretec.util.MessageTypeHelper
import com.chainelsbv.ixretec.diskuss.R
import com.mobsandgeeks.saripaar.Validator

class MessageWriteStepFragment : ProfileListAdapter() {

    override val titleRes: Int = R.string.action_write_msg
    /**
     * The lambda reads the LiveData each time it runs, and value!! throws if no message has been
     * set yet.
     */
    override val subTitle: (Context) -> CharSequence
        get() = { context ->
            context.getString(
                    R.string.write_msg_type,
                    MessageTypeHelper.messageTitle(
                            context, (viewModel as MessageWriteViewModel).getMessageData().value!!))
        }

    override val viewModelClass: Class<MessageWriteViewModel>
        get() = MessageWriteViewModel::class.java

    companion object {

        /**
         * These arguments are also forwarded to every child created in onMessageChanged.
         */
        fun newInstance(args: Bundle?): MessageWriteStepFragment {
            return MessageWriteStepFragment().apply {
                arguments = args
            }
        }
    }

    override fun onStepActivated() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.create_message_step_write, container, false)

    /**
     * The observer is bound to viewLifecycleOwner, so updates stop when the view is destroyed and
     * resume with a new view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (viewModel as MessageWriteViewModel).getMessageData().observe(viewLifecycleOwner, { m -> onMessageChanged(m) })
    }

    public override fun onValidationSucceeded() {

    }

    // Swaps in a write fragment matching the message type when it changes
    private fun onMessageChanged(m: Message?) {
        if (m != null) {
            // The nullable cast yields null when the container is empty, but it throws if a
            // fragment of another class sits there.
            val fragment: MessageWriteFragment<*>? = childFragmentManager.findFragmentById(R.id.message_write_fragment) as MessageWriteFragment<*>?
            if (fragment == null || fragment.msgType != m.msgType) {
                // For example, if the child was built for one type and the message switches to
                // another, a new child replaces it. The same type keeps the existing child and its
                // state.
                val newFragment: Fragment = MessageWriteFragment.create(m.msgType, arguments, null)
                // commit is asynchronous, so findFragmentById sees the new child only after the
                // transaction has run.
                childFragmentManager.beginTransaction().replace(R.id.message_write_fragment, newFragment).commit()
            }
        }
    }

    /**
     * This is a non-null cast, so it throws if no child has been attached yet. The method only
     * hands over the listener and reports no result itself.
     */
    override fun validate(validationListener: Validator.ValidationListener) {
        (childFragmentManager.findFragmentById(R.id.message_write_fragment) as MessageWriteFragment<*>).apply {
            setValidationListener(validationListener)
        }
    }
}
