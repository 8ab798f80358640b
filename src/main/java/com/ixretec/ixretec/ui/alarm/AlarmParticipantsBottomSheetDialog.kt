/*
 * Shows the participants of the current alarm in a bottom sheet that opens fully expanded. The
 * view model is shared through the alarm navigation graph's back stack entry. The adapter is built
 * in onCreateDialog, which runs before the view exists. Once the view is created, the participant
 * list is observed and each update fills the adapter and the title.
 */
package com.ixretec.ixretec.ui.alarm

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import com.ixretec.ixretec.adapter.ProfileListItem
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.contacts.ProfileAdapter
import app.ui.binding.FragmentAlarmParticipantsBinding

class AlarmParticipantsBottomSheetDialog : BottomSheetDialogFragment(), Observer<List<ProfileListItem>?> {
	private var _binding: FragmentAlarmParticipantsBinding? = null
	/**
	 * Only valid between onCreateView and onDestroyView; any other access throws.
	 */
	private val binding get() = _binding!!
	/**
	 * Lazy so the nav controller is looked up only after the fragment is attached; nav_alarm must
	 * be on the back stack or the lookup throws.
	 */
	private val backStackEntry by lazy {
		NavHostFragment.findNavController(this).getBackStackEntry(R.id.nav_alarm)
	}
	private val fragmentFactory = { defaultViewModelProviderFactory }
	// Scoped to the alarm navigation graph, so it is shared with the other alarm screens.
	private val viewModel by createViewModelLazy(
		AlarmViewModel::class,
		{ backStackEntry.viewModelStore },
		factoryProducer = { fragmentFactory() ?: backStackEntry.defaultViewModelProviderFactory },
	)
	lateinit var adapter: ProfileAdapter
	@Suppress("DEPRECATION")
	private fun expandBottomSheet(dialog: Dialog, di: DialogInterface) {
		// Setting skipCollapsed together with the expanded state means dismissing does not stop at
		// a collapsed height.
		BottomSheetBehavior.from(dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)).apply {
			state = BottomSheetBehavior.STATE_EXPANDED
			skipCollapsed = true
		}
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
		super.onCreateDialog(savedInstanceState).apply {
			adapter = ProfileAdapter(requireContext())
			setOnShowListener { expandBottomSheet(this, it) }
		}

	/**
	 * A null list is ignored, so the previous items and title stay.
	 */
	override fun onChanged(list: List<ProfileListItem>?) {
		if (list != null) {
			adapter.setItems(list)
			val n = list.size
			// The count is passed twice: once to choose the plural form and once as its format
			// argument, so 3 gives the form for 3 filled with 3.
			binding.participantsTitle.text = resources.getQuantityString(R.plurals.chat_participants, n, n)
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		_binding = FragmentAlarmParticipantsBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		_binding = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Bound to the view lifecycle, so no update reaches onChanged after onDestroyView clears
		// the binding.
		viewModel.participantProfiles.observe(viewLifecycleOwner, this)
		binding.participantsList.adapter = adapter
	}

}
