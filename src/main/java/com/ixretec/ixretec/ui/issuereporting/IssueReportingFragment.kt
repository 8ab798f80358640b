/*
 * Hosts the issue reporting screen: a toolbar with a filter action, a non-swipeable two-tab pager
 * of issue lists, an info text from the service config, and a button for writing a new issue.
 * State comes from IssueReportingViewModel LiveData observed in onViewCreated. The service fills
 * serviceId and the info text, the account decides whether the button shows, and the active filter
 * count invalidates the menu so onPrepareOptionsMenu redraws its badge. The binding exists only
 * between onCreateView and onDestroyView. Writing an issue starts MessageWriteActivity for a
 * result, and a RESULT_OK reply shows a snackbar.
 */
package com.ixretec.ixretec.ui.issuereporting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.IssueReportingConfig
import com.ixretec.ixretec.api.model.MsgTypeEnum
import com.ixretec.ixretec.auth.IssueAction
import com.ixretec.ixretec.auth.IssuePermissions
import com.ixretec.ixretec.ui.message_write.MessageWriteActivity
import com.ixretec.ixretec.util.HtmlUtils
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.analytics.FirebaseAnalytics
import app.ui.binding.FragmentSectionIssueReportingBinding
import issuefilter.FilterDialogFragment
import javax.inject.Inject
import app.nav.Navigator
import app.ui.view.hide
import app.ui.view.show

class IssueReportingFragment : BaseHiltFragment() {

    private val viewModel: IssueReportingViewModel by viewModels()
    private var binding: FragmentSectionIssueReportingBinding? = null
    /**
     * Throws while binding is null, that is, before onCreateView or after onDestroyView.
     */
    private fun getBinding(): FragmentSectionIssueReportingBinding = binding!!
    @Inject lateinit var analytics: FirebaseAnalytics
    @Inject lateinit var navigationController: Navigator
    /**
     * Created in onCreate rather than with the view, so one adapter instance serves every view
     * this fragment creates.
     */
    lateinit var tabAdapter: IssueTabAdapter
    /**
     * Set from the loaded service; until it is set, openFilter does nothing.
     */
    var serviceId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        val bundle = Bundle()
        tabAdapter = IssueTabAdapter(this)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        val menuItem = menu.findItem(R.id.action_filter)
        // Until the view model has a count, the menu stays as inflated.
        val count = viewModel.activeFilterCount.value ?: return
        // The filter item uses a custom RelativeLayout action view that holds a count text and a
        // circle. A count of 3 shows both with "3"; a count of 0 clears the text and hides both.
        val actionView = menuItem!!.actionView as RelativeLayout
        val textView = actionView.findViewById<TextView>(R.id.textViewNotification)
        val circleView = actionView.findViewById<View>(R.id.viewCircle)
        if (count != 0) {
            textView.show()
            circleView.show()
            textView.text = count.toString()
        } else {
            textView.text = ""
            textView.hide()
            circleView.hide()
        }
    }


    private fun updateFabVisibility(account: Account?) {
        if (!IssuePermissions.canCreateIssue(IssueAction.CREATE, account)) {
            this.getBinding().issueFab.hide()
        } else if (!this.getBinding().issueFab.isShown) {
            this.getBinding().issueFab.show()
        }
    }

    private fun openFilter() {
        // Returns before showing the dialog or logging the event while no service has loaded.
        val serviceId = this.serviceId ?: return
        val filterDialog = FilterDialogFragment.create()
        filterDialog.show(childFragmentManager, "filter_fragment")
        analytics.logEvent("issue_reporting_open_filter", null)
    }

    /**
     * Clicks on a custom action view are not delivered as menu selections by themselves. The click
     * is therefore forwarded to the activity's menu handling, which dispatches it to fragments and
     * so reaches onOptionsItemSelected.
     */
    private fun onFilterMenuClick(menuItem: MenuItem, view: View) {
        (activity as FragmentActivity?)?.onMenuItemSelected(0, menuItem)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_issue_reporting, menu)
        val filterMenu = menu.findItem(R.id.action_filter)
        val actionView = filterMenu.actionView as RelativeLayout
        actionView.setOnClickListener { this.onFilterMenuClick(filterMenu, it) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_filter -> {
                this.openFilter()
                true
            }
            else -> false
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 0 is REPLY_REQUEST_CODE, used by onNewIssueFabClick; the snackbar is
        // anchored on the pager.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            Snackbar.make(getBinding().viewPager, R.string.issue_sent, Snackbar.LENGTH_LONG).show()
        }
    }

    override fun onDestroyView() {
        // The button is hidden before the view is torn down. binding is cleared afterwards so the
        // fragment keeps no reference to the destroyed view.
        this.getBinding().issueFab.hide()
        super.onDestroyView()
        this.binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.binding = FragmentSectionIssueReportingBinding.inflate(inflater, container, false)
        return this.getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.navigationController.attach(activity as AppCompatActivity?)

        (activity as AppCompatActivity).setSupportActionBar(this.getBinding().appBar.toolbar)
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar!!.setTitle(R.string.tab_issues)

        // Swiping is disabled, so pages change only through the tabs wired below.
        this.getBinding().viewPager.isUserInputEnabled = false
        this.getBinding().viewPager.adapter = tabAdapter

        // Tab 0 is labelled all issues and any other tab my issues, matching the order in which
        // IssueTabAdapter creates its lists.
        TabLayoutMediator(getBinding().myIssuesToggle, getBinding().viewPager) { tab, position ->
            tab.text = if (position == 0) {
                getString(R.string.all_issues)
            } else {
                getString(R.string.my_issues)
            }
        }.attach()

        this.viewModel.service.observe(viewLifecycleOwner) { resource ->
            resource?.let {
                // A resource without data leaves serviceId and the info text unchanged.
                val issueService = resource.data ?: return@observe
                serviceId = issueService.id
                // The cast requires the service config to be an IssueReportingConfig; a null
                // noteGeneral passes null on to trimTrailingWhitespace.
                val config = (issueService.config as IssueReportingConfig)
                val noteGeneral = config.noteGeneral
                getBinding().issueReportingInfo.setText(HtmlUtils.trimTrailingWhitespace(
                    noteGeneral?.let { HtmlUtils.fromHtml(it) }
                ))
            } ?: return@observe
        }

        this.viewModel.account.observe(viewLifecycleOwner) { account ->
            this.updateFabVisibility(account)
        }

        // Invalidating the menu makes onPrepareOptionsMenu run again and read the new count.
        this.viewModel.activeFilterCount.observe(viewLifecycleOwner) { it?.let { this.activity?.invalidateOptionsMenu() } }

        this.getBinding().viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Selecting any page other than 0, the my-issues tab, logs an analytics event.
                if (position != 0) analytics.logEvent("issue_reporting_clicked_my", null)
            }
        })


        this.getBinding().issueFab.setOnClickListener { onFabClicked(it) }
    }

    private fun onFabClicked(view: View) {
        onNewIssueFabClick()
    }

    private fun onNewIssueFabClick() {
        analytics.logEvent("report_issue", null)
        // The request code lets onActivityResult recognise the reply, and the MsgType extra passes
        // ISSUEV2 to MessageWriteActivity.
        startActivityForResult(
            Intent(activity, MessageWriteActivity::class.java).apply { putExtra("MsgType", MsgTypeEnum.ISSUEV2) },
            REPLY_REQUEST_CODE
        )
    }

    companion object {
        private const val REPLY_REQUEST_CODE = 0
        fun create() = IssueReportingFragment()
    }
}
