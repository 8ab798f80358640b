/*
 * A bottom sheet that loads one signup request by the id passed to newInstance and shows the
 * requesting account and the target company. It starts busy, with the buttons disabled, and closes
 * itself if the load fails or returns null. Accept sends MANAGER or USER rights depending on the
 * checked radio button, and deny rejects the request. Both observe the LiveData the call returns:
 * loading disables the buttons, an error re-enables them and shows a snackbar, and success sets
 * the shared view model's reload flag and dismisses the sheet. It shares NotificationsViewModel
 * with NotificationFragment through the activity.
 */
package com.ixretec.ixretec.ui.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.ui.binding.SignupRequestDialogBinding
import app.ui.view.hide
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.snackbar.Snackbar
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.SignupRequest
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.util.Profile
import com.ixretec.ixretec.util.fromHtml
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Shows one signup request and lets a manager accept it, with the rights picked, or reject it.
 * On success the notification lists reload and the sheet closes.
 */
class NotificationBottomSheet : HiltNotificationBottomSheet() {

    private val viewModel: NotificationsViewModel by activityViewModels()

    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws if it is used outside that
     * window.
     */
    private var _binding: SignupRequestDialogBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SignupRequestDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The role choice is not offered: AssignRole carries no role to send.
        binding.selectRoleGroup.hide()
        // Buttons stay disabled until the request has loaded, so nothing can be sent for a request
        // that is not yet shown.
        setBusy(true)
        // The id comes from newInstance; a sheet created without it fails here.
        val requestId = requireArguments().getString(ARG_REQUEST_ID)!!
        // Tied to the view's lifecycle, so the fetch is cancelled when the view goes away.
        viewLifecycleOwner.lifecycleScope.launch {
            val request = try {
                viewModel.fetchSignupRequest(requestId)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine actually stops; the general catch
                // below would otherwise swallow it.
                throw e
            } catch (e: Exception) {
                // Any other failure is treated like a missing request, so the sheet dismisses.
                null
            }
            if (request == null) {
                dismiss()
            } else {
                setBusy(false)
                bindRequest(request)
            }
        }
    }

    private fun bindRequest(request: SignupRequest) {
        val context = requireContext()
        // Without an account, the user fields keep their layout defaults and only the company part
        // is filled.
        request.account?.let { account ->
            binding.userName.text = account.name.fromHtml()
            binding.userFunction.text = account.function.fromHtml()
            binding.userEmail.text = account.email
            binding.userPhone.text = account.contact?.phone
            Profile.setAccountImage(context, account, binding.userLogo, Profile.Size.SMALL)
        }
        binding.companyName.text = request.toCompany.name.fromHtml()
        binding.companyAdress.text = request.toCompany.addressLine
        Profile.setCompanyImage(context, request.toCompany, binding.companyLogo, Profile.Size.SMALL)
        // Each bind starts from the plain user right, so accepting without touching the choice
        // grants USER.
        binding.selectRight.check(R.id.select_right_user)

        binding.acceptButton.setOnClickListener {
            // Only the admin radio button maps to MANAGER; any other checked state, including
            // none, gives USER.
            val rights = if (binding.selectRight.checkedRadioButtonId == R.id.select_right_admin) {
                Account.RightsEnum.MANAGER
            } else {
                Account.RightsEnum.USER
            }
            // Each tap starts a new call and observes its LiveData for the view's life, feeding
            // every status into onResult.
            viewModel.acceptSignupRequest(request, emptyList(), rights)
                .observe(viewLifecycleOwner) { onResult(it) }
        }
        binding.denyButton.setOnClickListener {
            viewModel.rejectSignupRequest(request)
                .observe(viewLifecycleOwner) { onResult(it) }
        }
    }

    private fun onResult(resource: Resource<*>) {
        when (resource.status) {
            // LOADING disables both buttons again, so a second tap cannot start a second decision.
            Resource.Status.LOADING -> setBusy(true)
            Resource.Status.SUCCESS -> {
                // The flag lives in the activity-scoped view model, so NotificationFragment's
                // lists reload after a decision.
                viewModel.setReload(true)
                dismiss()
            }
            Resource.Status.ERROR -> {
                setBusy(false)
                // The error message is always the network error string, whatever the failure was.
                Snackbar.make(binding.root, R.string.error_network, Snackbar.LENGTH_LONG).show()
            }
        }
    }

    private fun setBusy(busy: Boolean) {
        // The same switch covers the progress bar and both buttons, so they always change
        // together.
        if (busy) binding.progressBar.show() else binding.progressBar.hide()
        binding.acceptButton.isEnabled = !busy
        binding.denyButton.isEnabled = !busy
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private const val ARG_REQUEST_ID = "requestId"

        /**
         * The request id travels in the arguments bundle, so it is still available when the system
         * recreates the sheet.
         */
        fun newInstance(requestId: String) = NotificationBottomSheet().apply {
            arguments = bundleOf(ARG_REQUEST_ID to requestId)
        }
    }
}
