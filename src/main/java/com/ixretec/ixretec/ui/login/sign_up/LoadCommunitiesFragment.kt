/*
 * Waits for the shared sign-up view model to report whether the brand has communities, then routes
 * to the sign-up form or to a no-communities screen.
 */
package com.ixretec.ixretec.ui.login.sign_up

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import com.ixretec.ixretec.mvp.Resource
import com.chainelsbv.ixretec.diskuss.R

class LoadCommunitiesFragment: HiltLoadCommunitiesFragmentBase(R.layout.fragment_loader) {
    /**
     * Lazy because the back stack entry is only reachable through the nav controller once the
     * fragment is attached.
     */
    private val backStackEntry by lazy {
        findNavController().getBackStackEntry(R.id.login_nav_graph)
    }
    /**
     * The login_nav_graph entry's store yields the same SignUpViewModel as the other fragments in
     * that graph.
     */
    private val viewModel: SignUpViewModel by createViewModelLazy(SignUpViewModel::class,  {
        backStackEntry.viewModelStore }, factoryProducer = {
            defaultViewModelProviderFactory ?: backStackEntry.defaultViewModelProviderFactory
    })
    private fun handleLoadResult(result: Resource<Boolean>) {
        val status = result.status
        // True data opens the form, and false or null data opens the no-communities screen with
        // the app name as its argument. An error also opens the form, and any other status waits
        // for the next emission.
        if (status == Resource.Status.SUCCESS) {
            val hasCommunities = result.data ?: false
            if (hasCommunities) {
                val action = LoadCommunitiesFragmentDirections.actionLoadCommunitiesToSignupFormFragment()
                findNavController().navigate(action)
            } else {
                val message = getString(R.string.app_name)
                findNavController().navigate(LoadCommunitiesFragmentDirections.actionSignupToNoCommunities(message))
            }
        } else if (status == Resource.Status.ERROR) {
            findNavController().navigate(LoadCommunitiesFragmentDirections.actionLoadCommunitiesToSignupFormFragment())
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The brand id is set before hasCommunities is observed.
        viewModel.setBrandId(getString(R.string.brand))
        viewModel.hasCommunities.observe(viewLifecycleOwner) { result ->
            handleLoadResult(result)
        }
    }
}
