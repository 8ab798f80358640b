/*
 * Runs the final sign-up step, which collects the user's name, password, contact details, privacy
 * switches, terms acceptance and a profile photo. onCreate creates the terms adapter, and
 * onViewCreated attaches it to the list, binds the selected community's terms link and extra
 * terms, and attaches or reuses the file picker child fragment. setupValidation builds the form
 * rules and checks them. If nothing fails, it copies the inputs into the view model and observes
 * account creation. On success it stores the picked files under a fixed preference key and pops
 * back to the login screen, so filePicker must already be set by onViewCreated.
 */
package app.ui.community

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.image.ImageLoader
import app.ui.view.fragmentViewBinding
import app.ui.view.hide
import app.ui.view.markRequired
import app.ui.view.show
import com.ixretec.ixretec.databinding.SignupStepPersonalDetailsBinding
import app.ui.binding.UploadedFileItemBinding
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.ui.login.sign_up.SignUpViewModel
import com.ixretec.ixretec.ui.uploader.FilePickerFragment
import com.ixretec.ixretec.util.ThemeUtils
import com.chainelsbv.ixretec.diskuss.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mobsandgeeks.saripaar.Validator
import form.addPasswordMatch
import form.addRecyclerInput
import forms.createForm
import preferences.PreferenceStore
import upload.selection.SelectedFile

class SignUpPersonalDetailsFragment :
    SignUpStepFragment2(R.layout.signup_step_personal_details, R.id.login_nav_graph) {

    private val titleRes: Int = R.string.add_personal_details

    private val binding: SignupStepPersonalDetailsBinding by fragmentViewBinding(
        SignupStepPersonalDetailsBinding::bind
    )
    lateinit var filePicker: FilePickerFragment

    lateinit var termsAdapter: AdditionalTermsAdapter

    override fun createHeaderView(parent: ViewGroup): View? {
        // With no community selected, no header view is returned.
        val community = viewModel.selectedCommunity.value ?: return null
        val inflater = LayoutInflater.from(requireContext())
        val headerBinding = UploadedFileItemBinding.inflate(inflater, parent, false)
        headerBinding.fileNameText.text = community.name
        // The logo is optional; without one the inflated icon is left unchanged.
        community.logo?.let { logo ->
            ImageLoader
                .with(requireContext())
                .loadObject(logo)
                .applyBooleanWithContext(true, requireContext())
                .into(headerBinding.fileIcon)
        }
        return headerBinding.root
    }

    private fun bindCommunity(card: CommunityCardItem) {
        val termsUrl = buildTermsUrl(card.id)
        binding.terms.termsText.text = ThemeUtils.formatLink(
            requireContext(),
            R.string.accept_terms,
            termsUrl
        )
        // Without LinkMovementMethod the formatted link would show but not react to taps.
        binding.terms.termsText.movementMethod = LinkMovementMethod.getInstance()
        // The list is filled with the additional terms each time a community card is bound.
        termsAdapter.setItems(card.additionalTerms)
    }

    private fun buildTermsUrl(communityId: String): String {
        return "https://${getString(R.string.ixretec_url)}/$communityId/terms"
    }

    private fun saveFormFields() {
        // Each input layout must wrap an edit text, because the !! assertions throw otherwise.
        viewModel.setFirstName(binding.inputFirstName.editText!!.text.toString())
        viewModel.setLastName(binding.inputLastName.editText!!.text.toString())
        viewModel.setPassword(binding.inputPassword.editText!!.text.toString())
        // The phone number is written straight into the contact object, while the other fields go
        // through setters.
        viewModel.contact.phone = binding.inputPhone.editText!!.text.toString()
        viewModel.setFunction(binding.inputFunction.editText!!.text.toString())
        viewModel.setEmailHidden(binding.privacyEmailSwitch.isChecked)
        viewModel.setPhoneHidden(binding.privacyPhoneSwitch.isChecked)
    }

    override fun setupValidation(listener: Validator.ValidationListener) {
        // collectResults returns the failed rules, and an empty result means every field passed.
        val validationErrors = createForm(this) {
            addTextInput(binding.inputFirstName) {
                required().message(R.string.error_required_field)
            }
            addTextInput(binding.inputLastName) {
                required().message(R.string.error_required_field)
            }
            addTextInput(binding.inputPassword) {
                // At least eight characters are required, so a seven-character password fails with
                // the invalid-password message.
                password().minLength(8).message(R.string.error_password_invalid)
            }
            addTextInput(binding.inputConfirmPassword) {
                // The confirmation is compared against the current contents of the password field.
                addPasswordMatch(binding.inputPassword)
                    .message(R.string.error_password_unequal)
            }
            // Function and phone are registered without rules, so any value, including an empty
            // one, passes.
            addTextInput(binding.inputFunction) {
                // No rules for this field
            }
            addTextInput(binding.inputPhone) {
                // No rules for this field
            }
            addCheckBox(binding.terms.termsCheckBox) {
                required().message(R.string.error_required_field)
                // The terms box and the additional terms list share one error message view, so
                // the list's listener only hides it when the terms box is checked as well.
                addErrorListener { _, errors ->
                    errors.firstOrNull()?.messageRes?.let {
                        binding.termsErrorMessage.show()
                    } ?: binding.termsErrorMessage.hide()
                }
            }
            addRecyclerInput(binding.additionalTermsList) {
                requiredRule().message(R.string.error_required_field)
                addErrorListener { _, errors ->
                    errors.firstOrNull()?.messageRes?.let {
                        binding.termsErrorMessage.show()
                    } ?: run {
                        // If every additional term is accepted but the main box is unchecked, the
                        // shared error view stays visible.
                        if (binding.terms.termsCheckBox.isChecked) binding.termsErrorMessage.hide()
                    }
                }
            }
        }.collectResults()
        // The form is refreshed whether or not validation failed.
        refreshForm()
        if (validationErrors.isEmpty()) {
            saveFormFields()

            viewModel.createAccount()
                .observe(viewLifecycleOwner, object : ResourceObserver<Resource<*>>() {
                    override fun onError(resource: Resource<*>) {
                        // Loading is turned off so the user can retry after a failure.
                        setLoading(false)
                        resource.error?.toString()
                        // Only the error body's message is logged, which appears as "null" when
                        // there is no body.
                        FirebaseCrashlytics.getInstance()
                            .log("Error during signup: ${resource.error?.errorBody?.message}")
                    }

                    override fun onLoading(resource: Resource<*>) {
                        setLoading(true)
                    }

                    override fun onSuccess(resource: Resource<*>) {
                        setLoading(false)
                        // The submitting flag is set before the files are saved and navigation
                        // happens.
                        viewModel.submitting.value = true
                        // The picked files are stored under the "signup_image_upload" key, so
                        // filePicker must have been assigned in onViewCreated.
                        PreferenceStore.saveFiles(
                            context,
                            "signup_image_upload",
                            filePicker.getFiles()
                        )
                        analytics.logEvent("signup_submit", null)
                        // Pops back to the login fragment and keeps it on the stack, because
                        // inclusive is false.
                        findNavController().popBackStack(R.id.loginFragment, false)

                    }


                })
        }

    }

    override fun getViewModelClass(): Class<SignUpViewModel> {
        return SignUpViewModel::class.java
    }

    override fun getTitleRes(): Int {
        return titleRes
    }

    override fun onNextStep() {
        // No action for this step
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter is created here, before onViewCreated attaches it to the list.
        termsAdapter = AdditionalTermsAdapter(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.additionalTermsList.layoutManager = LinearLayoutManager(requireContext())
        binding.additionalTermsList.adapter = termsAdapter

        // The terms text and list are rebuilt each time the selected community changes while the
        // view is alive.
        viewModel.selectedCommunity.observe(viewLifecycleOwner) { card ->
            bindCommunity(card)
        }


        // Do not add a second file picker when Fragment is re-created
        if (childFragmentManager.findFragmentById(R.id.upload_photo_frame_layout) == null) {
            // The new picker uses a vertical grid and shows picked files with the profile item
            // layout.
            filePicker = FilePickerFragment.create(
                FilePickerFragment.LayoutManager.GRID,
                FilePickerFragment.PickerOrientation.VERTICAL,
                true,
                false,
                R.string.upload_profile_photo,
                R.layout.uploaded_file_profile_item
            )
            // The picker is added with its class name as tag, but later lookups go by the
            // container id.
            childFragmentManager.beginTransaction()
                .add(
                    R.id.upload_photo_frame_layout,
                    filePicker,
                    FilePickerFragment::class.java.simpleName
                )
                .commit()
        } else {
            // The cast assumes the fragment in the photo frame is always a FilePickerFragment.
            filePicker =
                childFragmentManager.findFragmentById(R.id.upload_photo_frame_layout) as FilePickerFragment
        }
        // The listener is set on each view creation so that it also covers a reused picker, and
        // picking files re-evaluates the form.
        filePicker.selectionListener = (object : FilePickerFragment.OnFilesSelectedListener {
            override fun onFilesSelected(files: kotlin.collections.List<SelectedFile>) {
                refreshForm()
            }
        })

        // Only the four fields with rules are marked required, and function and phone stay
        // optional.
        binding.inputFirstName.markRequired()
        binding.inputLastName.markRequired()
        binding.inputPassword.markRequired()
        binding.inputConfirmPassword.markRequired()
    }
}
