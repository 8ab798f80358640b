/*
 * Shows a paged list of profiles and opens one on tap. onCreateView keeps the subclass's binding.
 * onViewCreated then builds a new MemberListAdapter, feeds it the flow getItemsSource picks from
 * the view model, and mirrors the adapter's refresh state onto the optional pull-to-refresh
 * spinner. analytics, binding and adapter are set in onAttach, onCreateView and onViewCreated, in
 * that order, and each is read only after its step.
 */
package app.memberlist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.contacts.ProfileItemClickListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.ui.profile.CompanyActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * A paged list of profiles (companies, households, accounts) read from a flow of the view model.
 * The view model lives in the parent fragment when there is one, so the member tabs and the search
 * list share the members screen's view model.
 */
abstract class ProfileListFragment<VM : ViewModel, V : ViewBinding>(layoutId: Int) : Fragment(layoutId) {

    /**
     * Public and lateinit, so it can be set before onAttach; onAttach fills it only when it is
     * still unset.
     */
    lateinit var analytics: FirebaseAnalytics

    protected lateinit var binding: V

    protected lateinit var adapter: MemberListAdapter

    /**
     * Lazy, so the owner is resolved on first access, which is the collector started by
     * onViewCreated, once the fragment is attached.
     */
    protected val viewModel: VM by lazy { createViewModel() }

    abstract fun getViewModelClass(): Class<VM>

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): V

    abstract fun getRecyclerView(): RecyclerView

    abstract fun getSwipeRefreshLayout(): SwipeRefreshLayout?

    /**
     * The paged items this list shows, taken from the view model.
     */
    abstract fun getItemsSource(): (VM) -> Flow<PagingData<ProfileListItem>>

    /**
     * ViewModelProvider.get returns the instance already kept for this class in the owner's store,
     * or builds one with the owner's factory, so two tabs under one parent asking for the same
     * class get the same object.
     */
    open fun createViewModel(): VM {
        val owner = parentFragment ?: this
        return ViewModelProvider(owner.viewModelStore, owner.defaultViewModelProviderFactory)
            .get(getViewModelClass())
    }

    /**
     * By default a tap opens the profile of the company, household or account, with the row's
     * image as the shared element.
     */
    open fun getItemClickListener(): ProfileItemClickListener = object : ProfileItemClickListener {
        override fun onItemClick(profileItem: ProfileListItem, image: View) {
            analytics.logEvent("view_profile", bundleOf("origin" to "members"))
            val intent = Intent(requireContext(), CompanyActivity::class.java)
            // ACCOUNT rows pass their id as activeAccountID; every other type, company or
            // household, passes it as activeCompanyID.
            if (profileItem.profileType == ProfileListItem.TYPE.ACCOUNT) {
                intent.putExtra("activeAccountID", profileItem.id)
            } else {
                intent.putExtra("activeCompanyID", profileItem.id)
            }
            val transitionName = ViewCompat.getTransitionName(image)
            // A scene transition needs the image's transition name; without one the screen opens
            // plainly and gets no TRANS_IMG extra.
            if (transitionName == null) {
                startActivity(intent)
            } else {
                intent.putExtra("TRANS_IMG", transitionName)
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), image, transitionName)
                startActivity(intent, options.toBundle())
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The group screen's lists are plain fragments that nothing injects
        if (!::analytics.isInitialized) analytics = FirebaseAnalytics.getInstance(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = MemberListAdapter(requireContext(), getItemClickListener())
        adapter.logoPrefix = javaClass.simpleName
        getRecyclerView().adapter = adapter

        val swipeRefreshLayout = getSwipeRefreshLayout()
        // The spinner is switched off by the load-state collector below, not by this listener.
        swipeRefreshLayout?.setOnRefreshListener { adapter.refresh() }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a pending submitData when a newer PagingData arrives. The view
            // lifecycle scope stops both collectors in onDestroyView, and a recreated view starts
            // new ones on its new adapter.
            getItemsSource().invoke(viewModel).collectLatest { adapter.submitData(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.collectLatest {
                // True while the refresh load is Loading, whether it comes from a pull or the
                // first load; false on NotLoading or Error.
                swipeRefreshLayout?.isRefreshing = it.refresh is LoadState.Loading
            }
        }
    }
}
