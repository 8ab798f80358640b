/*
 * Shows the members of one quick list, and each member can be removed after a confirmation.
 * newInstance builds the arguments, and onCreate reads them. onCreate then creates the adapter in
 * selectable mode and gives the quick list and target type to the fragment-scoped recipients view
 * model. onViewCreated connects the recycler view, asks that view model to reload whenever the
 * scroll listener calls onLoadMore, and sends each targets update to the adapter. A confirmed
 * removal goes to two view models: the activity-scoped one excludes the member, and the
 * fragment-scoped one is told the recipient was selected.
 */
package app.targeting

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.ui.targeting.TargetingRecipientsViewModel
import com.ixretec.ixretec.ui.targeting.TargetingViewModel
import com.ixretec.ixretec.util.HtmlUtils.fromHtml
import com.ixretec.ixretec.util.ThemeUtils.formatString
import com.chainelsbv.ixretec.diskuss.R
import com.ixretec.ixretec.databinding.MemberRecyclerLayoutBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ui.EndlessScrollListener
import app.ui.view.fragmentViewBinding

/**
 * Fragment showing the members of a quick list.
 */
class MemberListFragment : BaseFragment(R.layout.member_recycler_layout) {

    // ViewModel shared across the hosting activity
    private val targetingViewModel: TargetingViewModel by activityViewModels()

    // Every page fragment can have a viewModel that is scoped to the fragment.
    private val recipientsViewModel: TargetingRecipientsViewModel by viewModels()

    private val binding by fragmentViewBinding(MemberRecyclerLayoutBinding::bind)

    /**
     * Created in onCreate, which runs before onViewCreated, so the adapter is ready when the
     * recycler view is wired and it outlives any recreated view.
     */
    private lateinit var adapter: TargetListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both arguments come from newInstance: requireArguments throws when no arguments were
        // set, and the cast fails when the quick list entry is missing. A missing target type
        // becomes "company".
        val quickList = requireArguments().getSerializable(ARGS_QUICK_LIST) as QuickList
        val targetType = requireArguments().getString(ARGS_TARGET_TYPE, "company")
        // The third argument true puts the adapter in selectable mode, so member rows show an
        // avatar and a remove icon, and a row tap reaches onItemAction below.
        adapter = TargetListAdapter(requireContext(), object : TargetListAdapter.TargetActionListener {
            override fun onItemAction(item: TargetingViewModel.Item, selected: Boolean) {
                // Only target items react; category items are ignored here.
                when (item) {
                    is TargetingViewModel.Item.TargetItem -> {

                        item.let {
                            // The member name is rendered from HTML before it is placed into the
                            // confirmation text.
                            val message = formatString(
                                context!!, R.string.confirm_remove, fromHtml(it.name)
                            )
                            // Ask for confirmation before removing the recipient
                            MaterialAlertDialogBuilder(requireContext())
                                .setMessage(message)
                                .setPositiveButton(R.string.ok) { _, _ ->
                                    targetingViewModel.excludeItem(it.copy(isSelected = true))
                                    // Runs only on OK: the shared view model excludes a copy
                                    // marked as selected, then the original item goes to this
                                    // list's own view model. Cancel changes nothing.
                                    recipientsViewModel.selectRecipient(item)
                                }
                                .setNegativeButton(R.string.cancel) { _, _ -> }
                                .show()
                        }
                    }
                    else -> {}
                }
            }
        }, true, targetType)
        // Sets the list and type before the view exists and observes targets.
        recipientsViewModel.setContext(quickList, targetType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        // Each onLoadMore only asks for a reload; new rows arrive through the targets observer
        // below.
        binding.recyclerView.addOnScrollListener(object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore() {
                recipientsViewModel.reload()
            }
        })

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed while the adapter
        // itself lives on.
        recipientsViewModel.targets.observe(viewLifecycleOwner, ::onMembersChanged)
    }

    private fun onMembersChanged(items: List<TargetingViewModel.Item>?) {
        // A null emission is ignored, so the adapter keeps the list it already shows.
        items?.let { adapter.submitList(it) }
    }

    companion object {
        private const val ARGS_QUICK_LIST: String = "quicklist"
        private const val ARGS_TARGET_TYPE: String = "type"

        /**
         * Stores the type and the serializable quick list under the same keys that onCreate reads
         * back.
         */
        fun newInstance(targetType: String, quickList: QuickList): MemberListFragment {
            val fragment = MemberListFragment()
            fragment.arguments = bundleOf(
                ARGS_TARGET_TYPE to targetType,
                ARGS_QUICK_LIST to quickList
            )
            return fragment
        }
    }
}
