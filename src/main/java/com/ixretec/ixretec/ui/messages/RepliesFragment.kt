/*
 * Lists the replies held by the activity-scoped MessageViewModel in a non-scrolling list, so it
 * can sit inside the message screen's own list row. The list is filled each time the view model's
 * replies LiveData emits data while this view exists. ReplyAdapter shows the account as the
 * writer, and each tap on a writer or company goes through replyListener, which opens
 * CompanyActivity with either the account id or the company id as an extra.
 */
package com.ixretec.ixretec.ui.messages

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chainelsbv.ixretec.diskuss.R
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.ui.profile.CompanyActivity

/**
 * The replies of the message selected in the activity's MessageViewModel, oldest first. A tap on a
 * writer opens their profile.
 */
class RepliesFragment : HiltRepliesBaseFragment() {

    /**
     * The callbacks ReplyAdapter uses for taps on a reply's writer or company.
     */
    interface ReplyListener {
        fun onAccountClicked(account: Account)

        fun onCompanyClicked(company: Company)
    }

    /**
     * activityViewModels gives the same instance the activity and its other fragments use, so this
     * fragment sees the replies the message screen has loaded.
     */
    private val viewModel: MessageViewModel by activityViewModels()

    private lateinit var adapter: ReplyAdapter

    private val replyListener = object : ReplyListener {
        override fun onAccountClicked(account: Account) {
            // An account opens CompanyActivity with the "activeAccountID" extra, and a company
            // opens it with "activeCompanyID".
            startActivity(Intent(requireContext(), CompanyActivity::class.java).putExtra("activeAccountID", account.id))
        }

        override fun onCompanyClicked(company: Company) {
            startActivity(Intent(requireContext(), CompanyActivity::class.java).putExtra("activeCompanyID", company.id))
        }
    }

    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_replies, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // true makes ReplyAdapter show the account as the writer, with its company under it,
        // whenever the reply has an account.
        adapter = ReplyAdapter(requireContext(), replyListener, true)
        val list = view.findViewById<RecyclerView>(R.id.replies_list)
        list.layoutManager = LinearLayoutManager(requireContext())
        // Nested scrolling is turned off because this list lives inside a row of the message list,
        // which does the scrolling.
        list.isNestedScrollingEnabled = false
        list.adapter = adapter
        // A null resource or null data leaves the list as it was, so loading and error states do
        // not clear replies already shown.
        viewModel.replies.observe(viewLifecycleOwner) { resource -> resource?.data?.let { adapter.setItems(it) } }
    }
}
