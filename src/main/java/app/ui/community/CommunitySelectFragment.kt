/*
 * A sign-up step where the user picks a community from cards supplied by the shared sign-up view
 * model. Tapping a card records the choice and moves the flow on. When the community offers
 * exactly one member type, it is chosen automatically and the flow jumps to step 2. Validation
 * requires a selected card in the recycler and reports success from the adapter's submitThen
 * callback.
 */
package app.ui.community

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.SignupStepCommunitySelectBinding
import app.ui.view.fragmentViewBinding
import com.ixretec.ixretec.ui.login.sign_up.SignUpViewModel
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.snackbar.Snackbar
import com.mobsandgeeks.saripaar.Validator
import form.recyclerRadioGroup
import forms.createForm as form

class CommunitySelectFragment : SignUpStepFragment(
    R.layout.signup_step_community_select, R.id.login_nav_graph
) {
    override val viewModelClass: Class<SignUpViewModel>
        get() = SignUpViewModel::class.java
    override val titleResId: Int = R.string.signup_title_select_community
    private val binding by fragmentViewBinding(SignupStepCommunitySelectBinding::bind)
    private lateinit var adapter: CommunityAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Built in onCreate rather than onViewCreated, so the same adapter and its list outlive a
        // recreated view and are reattached below.
        super.onCreate(savedInstanceState)
        adapter = CommunityAdapter(
            requireContext()
        ) { community ->
            viewModel.selectCommunity(community)
            // Example: a community with one member type selects that type and jumps to step 2,
            // while one with zero or several types goes to the next step.
            if (community.memberTypes.size == 1) {
                viewModel.selectMemberType(community.memberTypes[0])
                goToStep(2)
            } else
                goToNextStep()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.communityRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.communityRecycler.adapter = adapter
        viewModel.communityCards.observe(viewLifecycleOwner) {
            it?.data?.let {
                // Submits a fresh copy so the adapter does not share the view model's list
                // instance; null data leaves the current list in place.
                adapter.submitList(it.toMutableList())
            }
        }
    }


    override fun onStepReset() {

    }

    override fun validate(listener: Validator.ValidationListener) {
        val form =
            form(this) {
                recyclerRadioGroup(binding.communityRecycler) {
                    selectionRule().message(R.string.error_required_field)
                    // Shows only one snackbar with the generic required-field message, however
                    // many errors there are.
                    setErrorHandler { view, errors ->
                        errors.firstOrNull()?.let {
                            Snackbar.make(view, R.string.error_required_field, Snackbar.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        adapter.submitThen {
            // When any rule fails, the listener is not called here; the error handler above
            // reports the failure instead.
            if (form.collectResults().isEmpty()) {
                listener.onValidationSucceeded()
            }
        }
    }
}
