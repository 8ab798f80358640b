/*
 * Shows a service screen as one scrolling list, with a description row, then the chart with its
 * filter controls, then a paged list of reports, joined in that order by a ConcatAdapter. The
 * adapters are built once in onCreate. onViewCreated then attaches them and subscribes to the view
 * model, pushing its title, description, chart state and report pages into the matching places.
 * Filter picks on the chart go back to the view model, and tapping a report opens a bottom sheet
 * that loads that report by id.
 */
package renmenix.chart

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.RenmenixBinding
import app.ui.view.fragmentViewBinding
import com.ixretec.ixretec.api.model.RenmenixReport
import com.ixretec.ixretec.api.model.Interval
import com.ixretec.ixretec.api.model.RangeFilter
import com.ixretec.ixretec.api.model.Zone
import com.ixretec.ixretec.ui.common.StringListAdapter
import com.ixretec.ixretec.ui.renmenix.RenmenixViewModel
import com.chainelsbv.ixretec.diskuss.R
import kotlinx.coroutines.launch

class RenmenixFragment : BaseFragment(
    R.layout.fragment_renmenix
) {
    private val binding: RenmenixBinding by fragmentViewBinding(RenmenixBinding::bind)
    private val viewModel: RenmenixViewModel by viewModels()
    private lateinit var descriptionAdapter: StringListAdapter
    private lateinit var chartAdapter: RenmenixChartAdapter
    private lateinit var reportAdapter: ReportAdapter
    private lateinit var fullAdapter: ConcatAdapter

    companion object {
        fun newInstance(): RenmenixFragment {
            return RenmenixFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reports without an id are ignored. Otherwise the sheet is shown through the child
        // fragment manager, so it belongs to this fragment.
        val onReportClick: (RenmenixReport?) -> Unit = { report ->
            val id = report?.id
            if (id != null) {
                RenmenixReportBottomSheetDialog.newInstance(id).show(
                    childFragmentManager, "dialog"
                )
            }
        }

        // The adapters are created here rather than in onViewCreated, so they and their contents
        // outlive a destroyed and recreated view.
        reportAdapter = ReportAdapter(onReportClick)
        descriptionAdapter = StringListAdapter()
        chartAdapter = RenmenixChartAdapter(object : RenmenixChartAdapter.FilterListener {
            override fun onIntervalSelected(interval: Interval) {
                viewModel.setInterval(interval)
            }

            override fun onZoneSelected(zone: Zone) {
                viewModel.setZone(zone)
            }

            override fun onRangeSelected(filter: RangeFilter) {
                viewModel.setRangeFilter(filter)
            }
        })
        // The order of the adapters fixes the order of rows on screen: description first, reports
        // last.
        fullAdapter = ConcatAdapter(descriptionAdapter, chartAdapter, reportAdapter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).setSupportActionBar(binding.appBar.toolbar)
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        binding.renmenixList.layoutManager = LinearLayoutManager(requireContext())
        binding.renmenixList.adapter = fullAdapter

        // The observers use the view lifecycle, so they stop when the view is destroyed and are
        // added again with the next view.
        viewModel.serviceName.observe(viewLifecycleOwner) { showTitle(it) }
        viewModel.serviceDescription.observe(viewLifecycleOwner) { showDescription(it) }
        viewModel.state.observe(viewLifecycleOwner) { showChart(it) }
        viewModel.reportResource.observe(viewLifecycleOwner) { showReports(it) }
    }

    private fun showTitle(title: String?) {
        (activity as AppCompatActivity).supportActionBar!!.setTitle(title)
        binding.appBar.toolbar.title = title
    }

    private fun showDescription(description: String?) {
        // A null description leaves the last submitted row in place.
        if (description != null) {
            descriptionAdapter.submitList(listOf(description))
        }
    }

    private fun showChart(chart: RenmenixChartViewData?) {
        if (chart != null) {
            // The chart is always submitted as a one-element list, and a null state keeps the
            // previous chart.
            chartAdapter.submitList(listOf<Any>(chart))
        }
    }

    private fun showReports(report: PagingData<RenmenixReport>) {
        // submitData is a suspend function, so it runs in a coroutine on the fragment's lifecycle
        // scope.
        lifecycleScope.launch {
            reportAdapter.submitData(report)
        }
    }
}
