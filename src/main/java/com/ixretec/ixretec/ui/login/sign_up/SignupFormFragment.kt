/*
 * Hosts the four-step sign-up wizard in a multi-step form, one page per step. The back button and
 * the toolbar close icon drive step or screen navigation, and each step shown is logged to
 * Firebase Analytics. It watches the community list in a view model scoped to the login graph.
 * When exactly one community arrives on the first step, it selects that community and moves ahead,
 * also skipping the type step when that community has a single type.
 */
package com.ixretec.ixretec.ui.login.sign_up

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.step.StepPagerAdapter
import com.ixretec.ixretec.databinding.SignupFragmentFormBinding
import app.ui.community.CommunityCardItem
import app.ui.community.CommunitySelectFragment
import app.ui.community.SelectMemberTypeFragment
import app.ui.community.SignUpPersonalDetailsFragment
import app.ui.community.SignupMemberSelectFragment
import app.ui.view.fragmentViewBinding
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.form.v2.MultiStepFormLayoutV2
import com.ixretec.ixretec.util.ThemeUtils.resolveColor
import com.chainelsbv.ixretec.diskuss.R
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

class SignupFormFragment : HiltSignupFormFragmentBase(R.layout.signup_fragment_form) {


    private val binding by fragmentViewBinding(SignupFragmentFormBinding::bind)

    /**
     * Scoped to the login_nav_graph back stack entry, so it is shared with other fragments that
     * use the same graph scope and outlives this fragment.
     */
    private val viewModel: SignUpViewModel by navGraphViewModels(R.id.login_nav_graph) {
        defaultViewModelProviderFactory
    }

    @Inject
    lateinit var analytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the fragment is started and is removed when it is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (binding.multiStepForm.currentStepPosition != 0) {
                        binding.multiStepForm.goToPreviousStep()
                    } else {
                        // Disabling first lets the activity's back press pass to the next handler
                        // instead of coming back into this callback, which would otherwise repeat
                        // without end.
                        isEnabled = false
                        activity?.onBackPressed()
                    }
                }
            }
        )
    }

    private fun navigateUp(view: View) {
        findNavController().navigateUp()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pans the window instead of resizing it when the keyboard opens.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        val closeDrawable = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_close_black_24dp)!!
        // Mutating gives this drawable its own state, so the tint does not spread to other uses of
        // the same resource.
        closeDrawable.mutate()
        DrawableCompat.setTint(closeDrawable, resolveColor(binding.toolbarLayout.appBar.context, android.R.attr.colorControlNormal))
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(::navigateUp)
        binding.toolbarLayout.toolbar.navigationIcon = closeDrawable

        // Four pages, indices 0 to 3. The page and title lambdas map each index to the same step,
        // and index 3 falls to the else branch.
        binding.multiStepForm.setStepAdapter(
            StepPagerAdapter(
                this,
                4,
                { step ->
                    when (step) {
                        0 -> CommunitySelectFragment()
                        1 -> SelectMemberTypeFragment()
                        2 -> SignupMemberSelectFragment()
                        else -> SignUpPersonalDetailsFragment()
                    }
                },
                { step ->
                    when (step) {
                        0 -> getString(R.string.signup_step_select_community)
                        1 -> getString(R.string.signup_step_select_type)
                        2 -> getString(R.string.signup_step_select_member)
                        else -> getString(R.string.signup_step_personal_details)
                    }
                }
            )
        )

        binding.multiStepForm.setListener(object : MultiStepFormLayoutV2.StepListener {
            override fun onStepChanged(step: Int) {
                val screenName = when (step) {
                    0 -> "signup_select_community"
                    1 -> "signup_member_type"
                    2 -> "signup_select_member"
                    else -> "signup_personal_details"
                }
                analytics.logEvent(
                    FirebaseAnalytics.Event.SCREEN_VIEW,
                    bundleOf(FirebaseAnalytics.Param.SCREEN_NAME to screenName)
                )
                // The screen name is also logged as an event of its own
                analytics.logEvent(screenName, null)
            }

            override fun onReset() {}
        })

        binding.multiStepForm.setConfirmButtonText(R.string.request_access)

        viewModel.communityCards.observe(viewLifecycleOwner) {
            handleCommunities(view, it)
        }

    }

    // Skips the type step when the community offers only one member type
    private fun selectCommunityStep(community: CommunityCardItem) {
        // Example: a memberTypes of size 1 stores that type and lands on index 2, the member page;
        // size 0 or 2 or more lands on index 1, the type page.
        if (community.memberTypes.size == 1) {
            viewModel.selectMemberType(community.memberTypes.toTypedArray()[0])
            binding.multiStepForm.goToStep(2)
        } else {
            binding.multiStepForm.goToStep(1)
        }
    }

    // Selects the community automatically when only one is available
    private fun handleCommunities(
        view: View,
        it: Resource<List<CommunityCardItem>>
    ) {
        if (it.status == Resource.Status.SUCCESS) {
            // Acts only on a successful, non-null list of exactly one community and only while the
            // form shows the first page, so a user already past that page is not moved.
            if(it.data!=null && it.data.size == 1 && binding.multiStepForm.currentStepPosition == 0){
                val communityCardItem = it.data[0]
                viewModel.selectCommunity(communityCardItem)
                // The view model is updated at once, while the step jump is posted to the view's
                // queue and runs on a later main-thread pass.
                view.post {
                    selectCommunityStep(communityCardItem)
                }
            }
        }
    }
}
