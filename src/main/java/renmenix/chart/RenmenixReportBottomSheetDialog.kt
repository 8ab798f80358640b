/*
 * A bottom sheet that shows one report's title and description, rendered from HTML. It is created
 * through newInstance, which stores the report id in the arguments. Once its view exists, it asks
 * its own view model for the report in a coroutine tied to the view lifecycle.
 */
package renmenix.chart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import databinding.ReportSheetBinding
import com.ixretec.ixretec.ui.renmenix.RenmenixViewModel
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.ui.turnover.BaseBottomSheetDialogFragment as BaseBottomSheetDialog
import kotlinx.coroutines.launch

class RenmenixReportBottomSheetDialog : BaseBottomSheetDialog() {
    private var binding: ReportSheetBinding? = null
    /**
     * Throws if read while binding is still null, that is, before onCreateView has run.
     */
    private val requiredBinding get() = binding!!
    private val viewModel: RenmenixViewModel by viewModels()

    companion object {
        fun newInstance(
            reportId: String
        ): RenmenixReportBottomSheetDialog {
            val fragment = RenmenixReportBottomSheetDialog()
            // The id travels in the arguments so it survives the system recreating the dialog.
            fragment.arguments = bundleOf("reportId" to reportId)
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ReportSheetBinding.inflate(layoutInflater, container, false)
        return requiredBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            val reportId = requireArguments().getString("reportId")
            val report = viewModel.fetchReport(reportId!!)
            // A null result leaves the sheet's views as they were inflated.
            if (report != null) {
                requiredBinding.title.text = HtmlUtils.fromHtml(report.title)
                requiredBinding.description.text = HtmlUtils.fromHtml(report.description)
            }
        }
    }
}
