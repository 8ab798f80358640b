/*
 * Signup step where the user picks a member type from a radio-style list fed by
 * SignUpViewModel.memberTypeItems. Tapping a type stores it in the view model and moves on to the
 * next step. Validation requires a selection and waits for the adapter to finish applying its
 * latest list before it checks. A header row shows the community chosen earlier, when there is
 * one.
 */
package app.ui.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.image.ImageLoader
import app.ui.view.fragmentViewBinding
import com.ixretec.ixretec.api.model.EntityType
import com.ixretec.ixretec.databinding.SignupStepTypeSelectBinding
import app.ui.binding.UploadedFileItemBinding
import com.ixretec.ixretec.ui.login.sign_up.SignUpViewModel
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.snackbar.Snackbar
import com.mobsandgeeks.saripaar.Validator
import form.recyclerRadioGroup
import forms.createForm as form

class SelectMemberTypeFragment : BaseFragment<SignUpViewModel>(R.layout.signup_step_type_select, R.id.login_nav_graph) {
    override fun getViewModelClass() = SignUpViewModel::class.java
    override fun getTitleResId() = R.string.signup_title_select_type

    /**
     * Created in onCreate, before onViewCreated attaches it to the recycler and bindValidation
     * uses it.
     */
    private lateinit var adapter: MemberTypeAdapter
    private val binding by fragmentViewBinding(SignupStepTypeSelectBinding::bind)

    /**
     * A null list from the view model is passed through as null.
     */
    private fun submitMembers(items: List<MemberTypeRadioButton>?) {
        adapter.submitList(items?.toMutableList())
    }

    /**
     * The form registers the recycler with a rule that needs a selected item; onError shows a
     * snackbar only when at least one error was reported.
     */
    override fun bindValidation(listener: Validator.ValidationListener) {
        val validator = form(this) {
            recyclerRadioGroup(binding.memberTypeRecycler) {
                selectionRule()
                // Shows a short snackbar when nothing has been selected
                onError { view, errors ->
                    if (errors.firstOrNull() != null) {
                        Snackbar.make(view, R.string.error_required_field, Snackbar.LENGTH_SHORT).show()
                    }
                }
            }
        }
        // Running the check inside submitThen makes it see the list the adapter has committed, not
        // one still being diffed. Success is reported only when collectResults returns no errors.
        adapter.submitThen {
            if (validator.collectResults().isEmpty()) {
                listener.onValidationSucceeded()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A click records the type in the view model before proceed is called, so the next step
        // sees the choice.
        adapter = MemberTypeAdapter(requireContext()) { memberType ->
            viewModel.selectMemberType(memberType)
            proceed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.memberTypeRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.memberTypeRecycler.adapter = adapter
        // Observing with the view lifecycle stops updates once the view is destroyed, and each new
        // list goes through the diffing adapter.
        viewModel.memberTypeItems.observe(viewLifecycleOwner) { submitMembers(it) }
    }

    override fun onStepSkipped() {

    }

    /**
     * Returns no header when no community has been selected; otherwise builds a row with the
     * community name and, if the community has one, its logo. The local binding here shadows the
     * fragment's binding property.
     */
    override fun onCreateContentView(parent: ViewGroup): View? {
        val community = viewModel.selectedCommunity.value ?: return null
        val binding = UploadedFileItemBinding.inflate(LayoutInflater.from(requireContext()), parent, false)
        binding.fileNameText.text = community.name
        community.logo?.let {
            ImageLoader.with(requireContext())
                .loadObject(it)
                .applyBooleanWithContext(true, requireContext())
                .into(binding.fileIcon)
        }
        return binding.root
    }

}
