/*
 * Shows a bottom sheet listing turnover revisions, each as a profile row whose subtitle gains the
 * revision time. The view model lives in the nav_turnover back stack entry's store, so its
 * revisions outlive this dialog. The adapter is built in onCreateDialog, attached in
 * onViewCreated, and filled by onChanged, since the dialog is its own revisions observer.
 */
package com.ixretec.ixretec.ui.turnover.report

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.contacts.ProfileAdapter
import app.ui.binding.DialogTurnoverAuthorizedUsersBinding
import com.ixretec.ixretec.ui.turnover.BaseBottomSheetDialogFragment
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Revision
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dates.DateFormatUtils

class RevisionsBottomSheetDialog : BaseBottomSheetDialogFragment(), Observer<List<Revision>?> {

    /**
     * Lazy, so the nav controller is looked up only on first view model access, after attachment;
     * getBackStackEntry throws if nav_turnover is not on the back stack.
     */
    private val backStackEntry by lazy { findNavController()
        .getBackStackEntry(R.id.nav_turnover) }

    // Shared with the rest of the turnover navigation graph
    val viewModel: TurnoverReportViewModel by createViewModelLazy(
        TurnoverReportViewModel::class,
        { backStackEntry.viewModelStore },
        factoryProducer = { defaultViewModelProviderFactory ?: backStackEntry.defaultViewModelProviderFactory }
    )

    private var _binding: DialogTurnoverAuthorizedUsersBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; access outside that window throws.
     */
    private val binding get() = _binding!!
    lateinit var adapter: ProfileAdapter

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val context = requireContext()
        adapter = ProfileAdapter(context)
        // The sheet's internal views exist only once the dialog is shown, so expansion waits for
        // the show callback.
        dialog.setOnShowListener{ di -> expandBottomSheet(dialog, di) }
        return dialog
    }

    private fun expandBottomSheet(dialog: Dialog, di: DialogInterface) {
        val bottomSheetInternal = dialog
            .findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        val behaviour = BottomSheetBehavior.from(bottomSheetInternal)
        behaviour.setState(BottomSheetBehavior.STATE_EXPANDED)
        // With collapsing skipped, dragging down hides the sheet instead of stopping at peek
        // height.
        behaviour.setSkipCollapsed(true)
    }

    override fun onChanged(t: List<Revision>?) {
        // A null list is ignored and the adapter keeps its previous rows.
        t?.also {
            adapter.submitList(
                it.map { revision ->
                    ProfileListItem.createFromAccount(revision.account, revision.company).let { item ->
                        val tstamp = DateFormatUtils.forPattern("MMM dd HH:mm").format(revision.revisionTime)
                        item.copy(subtitle = "${item.subtitle} - $tstamp")
                    }
                }
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogTurnoverAuthorizedUsersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.setText(getString(R.string.revisions))
        // Tied to the view lifecycle, so the observer is removed on onDestroyView and not added
        // twice when the view is recreated.
        viewModel.revisions.observe(viewLifecycleOwner, this@RevisionsBottomSheetDialog)
        binding.recyclerView.adapter = adapter
    }

}
