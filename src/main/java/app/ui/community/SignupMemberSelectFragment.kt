/*
 * Runs the signup step where the user enters an email and picks a household or company. Touching
 * the company field opens a picker. The picked profile and the member type come back through
 * SignUpViewModel LiveData, which set the field's text and its hint. validate first checks that
 * both fields are filled. Only then does it ask the view model to check the email, and it reports
 * success to the listener only when that check's result is true. The header shows the selected
 * community's name and logo, or nothing when no community is selected.
 */
package app.ui.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import app.image.ImageLoader
import androidx.transition.Fade
import app.ui.view.fragmentViewBinding
import app.validation2.FormValidator
import app.validation2.rules.InputLayoutRules
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.EntityType
import com.ixretec.ixretec.api.model.SignupValidationResult
import com.ixretec.ixretec.api.model.SignupValidationResultType
import com.ixretec.ixretec.databinding.SignupStepMemberSelectBinding
import app.ui.binding.UploadedFileItemBinding
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.ui.login.sign_up.SignUpViewModel
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverReportingViewModel.FormattedTitle as ReportingState
import com.ixretec.ixretec.util.HtmlUtils
import com.chainelsbv.ixretec.diskuss.R
import com.mobsandgeeks.saripaar.Validator
import forms.createForm

class SignupMemberSelectFragment : BaseSignUpStepFragment<SignUpViewModel>(
    R.layout.signup_step_member_select,
    R.id.login_nav_graph
) {

    @StringRes
    override val titleResId = R.string.signup_title_select_company

    override val reportingState: LiveData<ReportingState>
        get() = viewModel.title

    override val viewModelClass = SignUpViewModel::class.java

    private val binding by fragmentViewBinding(SignupStepMemberSelectBinding::bind)

    /**
     * A household profile puts its subtitle in the field, and any other profile type puts its
     * title; a null item clears the field.
     */
    private fun onProfileSelected(item: ProfileListItem?) {
        if(item != null) {
            val subtitle = when (item.profileType) {
                ProfileListItem.TYPE.HOUSEHOLD -> item.subtitle
                else -> item.title
            }
            binding.selectCompany.editText!!.setText(HtmlUtils.fromHtml(subtitle!!))
        } else {
            binding.selectCompany.editText!!.text = null
        }
    }

    private fun onEntityTypeChanged(type:EntityType?) {
        // Only HOUSEHOLD gets the household hint; a null or any other type gets the company hint.
        binding.selectCompany.hint = when(type) {
            EntityType.HOUSEHOLD -> getString(R.string.select_your_household)
            else -> getString(R.string.select_your_company)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Touching the company field opens the company picker with a shared-element transition
        binding.companyEditText.setOnTouchListener { touchedView, event ->
            if (event?.action == MotionEvent.ACTION_DOWN) {

                // Setting exitTransition before navigating makes this fragment fade out while the
                // picker opens.
                exitTransition = Fade()

                // The selectCompany layout is paired with the transition name
                // "company_input_field", which the destination view must share for the
                // shared-element animation to run.
                val extras = FragmentNavigatorExtras(binding.selectCompany to "company_input_field")
                findNavController().navigate(
                    R.id.action_signupFormFragment_to_pickCompanyFragment, null,
                    null, extras
                )
            }
            // Passing the event on to the view keeps its normal touch handling; with a null view
            // the event is reported as consumed.
            touchedView?.onTouchEvent(event) ?: true
        }

        // Observing with viewLifecycleOwner stops updates when the view is destroyed and delivers
        // the latest values again when it is re-created, for example after returning from the
        // picker.
        viewModel.selectedProfile.observe(viewLifecycleOwner, Observer { onProfileSelected(it) })
        viewModel.memberType.observe(viewLifecycleOwner, Observer { onEntityTypeChanged(it) })
    }

    override fun createHeaderView(parent: ViewGroup): View? {
        // With no selected community there is no header view.
        val community = viewModel.selectedCommunity.value ?: return null

        val binding =
            UploadedFileItemBinding.inflate(LayoutInflater.from(requireContext()), parent, false)
        binding.fileNameText.text = community.name
        community.logo?.let {
            ImageLoader.with(requireContext()).loadObject(it)
                .applyBooleanWithContext(true, requireContext()).into(binding.fileIcon)
        }
        return binding.root
    }

    override fun validate(listener: Validator.ValidationListener) {
        val fields = createForm(this, RequiredFieldsForm())
        // The email check runs only when collectResults comes back empty; otherwise this method
        // calls nothing on the listener.
        if (fields.collectResults().isEmpty()) {
            validateEmail(listener)
        }
    }

    override fun onReady() {

    }
    private fun validateEmail(listener: Validator.ValidationListener) {
        // The email text is read at the moment validation runs, not as the user types.
        viewModel.validateEmail(binding.yourEmail.editText!!.text.toString())
            .observe(viewLifecycleOwner, object : ResourceObserver<Resource<SignupValidationResult>>() {
                // On error the loading indicator is hidden, and both the field error and the
                // listener are left untouched.
                override fun onError(resource: Resource<SignupValidationResult>) {
                    showLoading(false)
                }

                override fun onLoading(resource: Resource<SignupValidationResult>) {
                    showLoading(true)
                }

                override fun onSuccess(resource: Resource<SignupValidationResult>) {
                    showLoading(false)
                    // A true result clears any earlier email error and reports success. Otherwise
                    // the listener is not called, and only ACCOUNT_EXISTS and REQUEST_EXISTS set a
                    // message; other codes leave the field as it was.
                    if (resource.data!!.result == true) {
                        binding.yourEmail.error = null
                        listener.onValidationSucceeded()
                    } else {
                        when (resource.data!!.code) {
                            SignupValidationResultType.ACCOUNT_EXISTS -> binding.yourEmail.error =
                                getString(R.string.error_account_exists)
                            SignupValidationResultType.REQUEST_EXISTS -> binding.yourEmail.error =
                                getString(R.string.error_signup_request_exists)
                            else -> {}
                        }
                    }
                }
            })
    }

    /**
     * Passed to createForm as the form description, it registers the email and company inputs,
     * each with the same required rule.
     */
    private inner class RequiredFieldsForm : (FormValidator) -> Unit {

        override fun invoke(form: FormValidator): Unit = with(form) {
            addTextInput(
                view = binding.yourEmail,
                builder = RequiredTextInputRule
            )
            addTextInput(
                view = binding.selectCompany,
                builder = RequiredTextInputRule
            )
        }
    }

    /**
     * One stateless object is shared by both inputs; it marks a field as required and gives it the
     * error_required_field message.
     */
    private object RequiredTextInputRule : (InputLayoutRules) -> Unit {

        override fun invoke(rule: InputLayoutRules): Unit = with(rule) {
            required().message(R.string.error_required_field)
        }
    }
}
