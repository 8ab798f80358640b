/*
 * Shows, in a bottom sheet, the accounts authorized to report turnover for a company. It shares
 * TurnoverListViewmodel scoped to the nav_turnover graph. It observes reporters, which onChanged
 * turns into adapter items, and company, which fills the description. The adapter is created in
 * onCreateDialog, which runs before onCreateView and onViewCreated, so it exists when attached and
 * observed. The binding is valid only between onCreateView and onDestroyView.
 */
package com.ixretec.ixretec.ui.turnover

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Observer
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.TurnoverReporters
import com.ixretec.ixretec.util.HtmlUtils
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.ui.binding.DialogTurnoverAuthorizedUsersBinding
import app.contacts.ProfileAdapter

class AuthorizedUsersBottomSheetDialog : com.ixretec.ixretec.ui.turnover.BaseBottomSheetDialogFragment(), Observer<TurnoverReporters?> {
    private var binding: DialogTurnoverAuthorizedUsersBinding? = null
    val viewModel: TurnoverListViewmodel by hiltNavGraphViewModels(R.id.nav_turnover)

    private fun expandBottomSheet(dialog: Dialog, di: DialogInterface) {
        val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        BottomSheetBehavior.from(bottomSheet)
            .also {
                // 3 is BottomSheetBehavior.STATE_EXPANDED. With skipCollapsed, the sheet opens
                // fully and hides without stopping at the collapsed height.
                it.setState(3)
                it.setSkipCollapsed(true)
            }
    }

    private fun showCompanyDescription(company: Company?) {
        // Expects a non-null company and a live binding. The HTML-decoded company name is placed
        // into the format string.
        binding!!.description.text =
            getString(
                R.string.authorized_turnover_users_descr,
                HtmlUtils.fromHtml(company!!.name)
            )
    }

    override fun onChanged(reporters: TurnoverReporters?) {
        reporters?.let {
            // Each member account becomes one profile item with a null second argument. A null
            // reporters value leaves the shown list unchanged.
            adapter.submitList(it.accounts.map { ProfileListItem.fromMemberAccount(it, null) })
        }
    }


    /**
     * Assigned in onCreateDialog. onViewCreated and onChanged rely on it being set by then.
     */
    lateinit var adapter: ProfileAdapter
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val context = requireContext()

        adapter = ProfileAdapter(context)
        dialog.setOnShowListener { di -> expandBottomSheet(dialog, di) }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogTurnoverAuthorizedUsersBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the fragment holds no destroyed views. Any binding use after this point
        // would fail on the non-null assertion.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed,
        // matching the binding's lifetime.
        viewModel.reporters.observe(viewLifecycleOwner, this)
        viewModel.company.observe(viewLifecycleOwner) { showCompanyDescription(it) }

        binding!!.recyclerView.adapter = adapter
    }
}
