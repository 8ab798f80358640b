/*
 * Runs the alarm home screen, where a countdown button raises an alarm and a button opens the
 * recipient list, which is labelled with the current recipient count. Both view models are taken
 * from the nav_alarm back stack entry, so any fragment that resolves that same entry gets the same
 * instances. When the countdown finishes, createAlarm is observed. A progress dialog stays up
 * until the result is SUCCESS or ERROR. Success navigates on with the returned id, and an error
 * shows a snackbar. The options menu leads to the alarm list or the help screen.
 */
package com.ixretec.ixretec.ui.alarm

import android.app.ProgressDialog
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.ixretec.ixretec.databinding.AlarmFragmentHomeBinding
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.alarm.recipients.AlarmRecipientsViewModel2
import com.ixretec.ixretec.view.alarm.AlarmButtonCountDownView
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.snackbar.Snackbar
import app.ui.view.fragmentViewBinding

class AlarmHomeFragment : BaseFragment(R.layout.alarm_fragment_home) {

    private val binding by fragmentViewBinding(AlarmFragmentHomeBinding::bind)

    // Both view models are scoped to the alarm navigation graph.
    private val navEntry by lazy { findNavController().getBackStackEntry(R.id.nav_alarm) }
    /**
     * navEntry is lazy because findNavController needs the fragment to be attached, so these view
     * models can only be read once it is.
     */
    private val recipientsViewModel: AlarmRecipientsViewModel2 by viewModels(
        { navEntry },
        factoryProducer = { defaultViewModelProviderFactory }
    )

    private val alarmViewModel: AlarmViewModel by viewModels(
        { navEntry },
        factoryProducer = { defaultViewModelProviderFactory }
    )

    private fun navigateToAlarmList() {
        findNavController().navigate(AlarmHomeFragmentDirections.toAlarmList())
    }

    private fun navigateToHelp() {
        findNavController().navigate(AlarmHomeFragmentDirections.toHelp())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_alarm_overview, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_view_alarm_list -> {
                navigateToAlarmList()
            }
            R.id.action_help -> {
                navigateToHelp()
            }
        }
        // Both known items navigate first and then still return super's result, so any other item
        // id is left entirely to super.
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // cancel() runs only when there is no saved state, so a recreation from a saved state
        // leaves the view model's recipient state as it was.
        if (savedInstanceState == null) {
            recipientsViewModel.cancel()
        }

        binding.recipientsButton.setOnClickListener(this::onRecipientsClicked)

        // The flow is collected in the view's lifecycle scope and observed with
        // viewLifecycleOwner, so label updates stop when the view is destroyed.
        recipientsViewModel.countFlow
            .asLiveData(viewLifecycleOwner.lifecycleScope.coroutineContext)
            .observe(viewLifecycleOwner, this::showRecipientCount)

        binding.alarmButton.listener = object : AlarmButtonCountDownView.CountDownListener {
            // The distress flag from the countdown view is passed unchanged to createAlarm.
            override fun onFinished(distress: Boolean) {
                // The arguments are no title, the sending message, indeterminate and cancelable. A
                // cancelled dialog does not stop the pending createAlarm result.
                val progress =
                    ProgressDialog.show(requireContext(), null, getString(R.string.chat_progress_send), true, true)
                // Each finished countdown starts a new observation of the LiveData returned for
                // that alarm.
                alarmViewModel.createAlarm(distress).observe(viewLifecycleOwner) {
                    handleSaveResult(progress, this@AlarmHomeFragment, it)
                }
            }
        }
    }

    /**
     * Any status other than SUCCESS or ERROR, such as a loading state, leaves the dialog showing
     * and does nothing else.
     */
    private fun handleSaveResult(progress: ProgressDialog, f: AlarmHomeFragment, resource: Resource<String>) {
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                progress.dismiss()
                // resource.data!! assumes a SUCCESS result always carries the new alarm's id, and
                // it throws if that id is null.
                f.findNavController().navigate(
                    AlarmCreateDirections
                        .actionAlarmCreate(resource.data!!)
                        .setSource("create_alarm")
                )
            }
            Resource.Status.ERROR -> {
                progress.dismiss()
                Snackbar.make(f.binding.root, R.string.snackbar_server_error, Snackbar.LENGTH_LONG).show()
            }
            else -> {}
        }
    }

    private fun onRecipientsClicked(view: View) {
        findNavController().navigate(R.id.action_alarmHomeFragment_to_alarmRecipientsFragment)
    }

    private fun showRecipientCount(count: Int?) {
        if (count != null) {
            // For example, a count of 3 gives the recipients label followed by " (3)". A null
            // count leaves the current text unchanged.
            binding.recipientsButton.text = getString(R.string.alarm_set_recipients) + " (${count})"
        }
    }
}
