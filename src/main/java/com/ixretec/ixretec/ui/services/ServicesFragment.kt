/*
 * Lists the services of one group. onCreate reads "ActiveGroupID" from the arguments.
 * onViewCreated hides the write button, adds the sticky header decoration, attaches the navigator,
 * asks the activity-scoped ServicesViewModel to load the list and observes groupedServices.
 * onDataReceived passes received lists to the adapter's setItems, and a pull to refresh asks the
 * view model to reload. Tapping a tile opens the service through the navigator with a scene
 * transition that shares the tile view and the system bars.
 */
package com.ixretec.ixretec.ui.services

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.core.util.Pair
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.nav.Navigator
import databinding.FragmentServicesBinding
import app.ui.view.hide as hideView
import com.ixretec.ixretec.api.utils.ContentComparable
import com.ixretec.ixretec.util.addSystemBarPairs
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

class ServicesFragment : BaseServiceGridFragment<ServiceListAdapter, FragmentServicesBinding, List<ContentComparable>>(R.layout.fragment_section_services) {

    @Inject
    lateinit var navController: Navigator

    @Inject
    lateinit var analytics: FirebaseAnalytics

    /**
     * The argument must be present: onViewCreated dereferences it with !! when loading the list.
     */
    private var activeGroupId: String? = null

    /**
     * The view model is scoped to the activity, so it is shared with the activity's other
     * fragments and outlives this fragment's view.
     */
    private val viewModel by activityViewModels<ServicesViewModel>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentServicesBinding {
        return FragmentServicesBinding.inflate(inflater)
    }

    override val recyclerView: RecyclerView get() = binding.recyclerView

    override val swipeRefreshLayout: SwipeRefreshLayout get() =
        binding.swipeRefreshLayout

    override fun createAdapter(): ServiceListAdapter {
        // The tile view is paired with the "service_cover" name, and addSystemBarPairs adds more
        // pairs to the same list before it is turned into transition options.
        return ServiceListAdapter(requireContext()) { v, s ->
            val pairs = arrayListOf(
                Pair.create<View, String>(v, "service_cover")
            )
            addSystemBarPairs(requireActivity(), pairs)
            val intent = Intent(requireContext(), ServiceActivity::class.java)
            intent.putExtra("serviceId", s.id)
            intent.putExtra("communityId", s.communityId)

            // The bundle covers every collected pair and is handed to the navigator together with
            // the service and the "services" string.
            val transitionActivityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), *pairs.toTypedArray()).toBundle()
            navController.openServiceWithOptions(s, transitionActivityOptions, "services")
        }
    }

    override fun onDataReceived(items: List<ContentComparable>) {
        items?.let {
            (adapter as ServiceListAdapter).setItems(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment takes no part in the options menu.
        setHasOptionsMenu(true)
        activeGroupId = requireArguments().getString("ActiveGroupID")
    }

    override fun onResume() {
        super.onResume()
        // Both events are logged on every resume, not only on first display.
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundleOf(FirebaseAnalytics.Param.SCREEN_NAME to "services"))
        analytics.logEvent("view_services", null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the activity has no fabWrite view, this step does nothing.
        activity?.findViewById<ExtendedFloatingActionButton>(R.id.fabWrite)?.hideView()

        // The cast to Listener holds because createAdapter always returns a ServiceListAdapter.
        recyclerView.addItemDecoration(
            StickyHeaderDecoration(
                recyclerView,
                adapter as StickyHeaderDecoration.Listener
            )
        )
        // The navigator is attached to the host activity before any tile tap can call
        // openServiceWithOptions.
        navController.attach(requireActivity() as AppCompatActivity)
        // The second argument is true only on a fresh creation. It is false when saved state
        // exists, for example after a configuration change.
        viewModel.loadServiceList(activeGroupId!!, savedInstanceState == null)
        // Observing with viewLifecycleOwner ties delivery to this view's lifetime, so a recreated
        // view does not stack a second observer.
        viewModel.groupedServices.observe(viewLifecycleOwner, resourceObserver)
    }

    override fun onRefresh() {
        viewModel.reloadServiceList()
    }
}
