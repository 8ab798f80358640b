/*
 * Shows the results of a survey attached to a message, one question per page of a ViewPager2, with
 * previous/next buttons and a page indicator. onCreate builds the adapter with two listeners: one
 * downloads and opens tapped attachments, the other opens a dialog listing the respondents of a
 * tapped answer. onViewCreated binds the views, sets up the toolbar and hands the message id from
 * the arguments to the view model. It then observes the loaded question, which gives the survey to
 * the adapter and sets up navigation, and the submissions grouped per question, which are passed
 * to the adapter. The current page is stored in the view model on every page change and restored
 * in onResume.
 */
package com.ixretec.ixretec.ui.survey

import android.content.ActivityNotFoundException
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.chainelsbv.ixretec.diskuss.R.id as ViewIds
import app.ui.view.hide
import app.ui.view.show
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Directory
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.Question
import com.ixretec.ixretec.api.model.Survey
import com.ixretec.ixretec.api.model.SurveyUserType
import com.ixretec.ixretec.db.QuestionSubmissions
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.ui.dialogs.CompanyListDialogFragment
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import files.FileSelectListener
import javax.inject.Inject
import upload.FileDownloadCallback
import upload.LocationHelper

class SurveyResultsFragment : BaseFragment() {
    /**
     * Scoped to this fragment, so the stored position outlives view recreation and configuration
     * changes.
     */
    private val viewModel by viewModels<SurveyResultsViewModel>()
    @BindView(ViewIds.survey_question_indicator)
    lateinit var indicator: TextView
    @BindView(ViewIds.survey_prev_btn)
    lateinit var leftNav: Button
    @BindView(ViewIds.survey_slider_navigation)
    lateinit var navigation: LinearLayout
    @BindView(ViewIds.progress_bar)
    lateinit var progressBar: ProgressBar
    @BindView(ViewIds.survey_next_btn)
    lateinit var rightNav: Button
    @Inject
    lateinit var analytics: FirebaseAnalytics
    @Inject
    lateinit var fileDownloader: LocationHelper
    @BindView(ViewIds.survey_slides)
    lateinit var viewPager: ViewPager2

    /**
     * Created in onCreate, so it already exists when onViewCreated attaches it to the pager.
     */
    lateinit var adapter: SurveyResultsAdapter
    /**
     * Assigned in onViewCreated and released in onDestroyView, which keeps the bound views tied to
     * the current view's lifetime.
     */
    lateinit var unbinder: Unbinder

    /**
     * Logs the tap, downloads the file through fileDownloader and opens the local copy; every
     * failure path ends in a short snackbar instead of an exception.
     */
    private val fileSelectListener = object : FileSelectListener {
        override fun onFileSelected(file: File) {
            analytics.logEvent("open_attachment",

                bundleOf(
                    "origin" to "survey_results"
                )
            )

            fileDownloader.download(
                file,
                object : FileDownloadCallback {
                    override fun onSuccess(filePath: String) {
                        try {
                            // ActivityNotFoundException means no installed app accepted the file,
                            // which gets its own message; an IllegalArgumentException while
                            // opening shares the receiver-error message with a failed download.
                            fileDownloader.open(filePath, file)
                        } catch (e: ActivityNotFoundException) {
                            showSnackbar(R.string.snackbar_open_file_error)
                        } catch (e: IllegalArgumentException) {
                            e.message
                            showSnackbar(R.string.snackbar_open_file_receiver_error)
                        }
                    }

                    override fun onError(e: Exception) {
                        e.message
                        showSnackbar(R.string.snackbar_open_file_receiver_error)
                    }
                }
            )
        }
        override fun onDirectorySelected(directory: Directory) { }
    }

    private val itemSelectionListener = object : SurveyResultsAdapter.ItemSelectionListener {
        override fun onItemSelected(survey: Survey, questionId: String?, responseList: ArrayList<ProfileListItem>) {
            analytics.logEvent("survey_click_bar", null)
            // A bar with no respondents opens nothing, although the click is still logged above.
            if (responseList.size == 0) {
                return
            }
            // Company surveys list the answering companies; every other user type lists users.
            val listType = when (survey.userType) {
                SurveyUserType.COMPANY -> CompanyListDialogFragment.ListType.SURVEY_ANSWERS_COMPANIES
                else -> CompanyListDialogFragment.ListType.SURVEY_ANSWERS_USERS
            }
            val fragment = CompanyListDialogFragment.createWithSurvey(survey, listType, responseList, questionId, responseList.size)
            // The tag check stops repeated taps from stacking a second dialog on one that is still
            // showing.
            if (childFragmentManager.findFragmentByTag(FTAG) == null) {
                fragment.show(childFragmentManager, FTAG)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = SurveyResultsAdapter(context!!, fileSelectListener, itemSelectionListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_survey_answer, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder.unbind()
    }

    @OnClick
    fun onLeftClick() {
        // The step reads the pager's current item when the delayed task runs, 100 ms after the
        // click, not at click time.
        viewPager.postDelayed ({ goToPreviousPage(this)}, 100)
    }

    override fun onResume() {
        super.onResume()
        analytics.logEvent("screen_view", bundleOf(
            "screen_name" to "survey_results"
        ))
        // Restores the saved page without animation; on first display position is 0, so the first
        // question shows.
        viewPager.setCurrentItem(viewModel.position, false)
    }

    @OnClick
    fun onRightClick() {
        viewPager.postDelayed ({ goToNextPage(this)}, 100)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        unbinder = ButterKnife.bind(this, view)

        val activity = getActivity() as AppCompatActivity
        val toolbar = view.findViewById<Toolbar>(ViewIds.toolbar)

        activity.setSupportActionBar(toolbar)
        val actionBar: ActionBar = activity.supportActionBar!!
        // Up is drawn as a close icon and the title is left blank.
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setHomeAsUpIndicator(R.drawable.ic_close_black_24dp)
        actionBar.title = ""

        // The id must have been supplied through newInstance; without it this line throws.
        val id = arguments!!.getString(MSG_ID_ARG)!!
        viewPager.adapter = adapter
        // Keeps up to 100 pages on each side of the current one alive instead of recycling them.
        viewPager.offscreenPageLimit = 100

        // setMsgId ignores an id it already holds, so recreating the view does not restart the
        // load.
        viewModel.setMsgId(id)
        viewModel.question.observe(
            this,
            object : ResourceObserver<Resource<Question>>() {
                override fun onResourceReceived(resource: Resource<Question>) {
                    super.onResourceReceived(resource)
                    // The survey is set for any status that carries data, so cached data shown
                    // while loading already fills the pages.
                    if (resource.data != null) {
                        val survey = resource.data!!.survey
                        adapter.setSurvey(survey)
                    }
                }

                override fun onLoading(resource: Resource<Question>) {
                    progressBar.show()
                }
                override fun onSuccess(resource: Resource<Question>) {
                    progressBar.hide()
                    val question = resource.data!!
                    // With a single question there is only one page, so neither the next button
                    // nor the indicator is needed.
                    if (question.survey.questionCount > 1) {
                        rightNav.show()
                        indicator.show()
                        indicator.text = getString(R.string.survey_question_indicator, 1, adapter.itemCount)
                    } else {
                        indicator.hide()
                        rightNav.hide()
                    }
                }

                override fun onError(resource: Resource<Question>) {
                    progressBar.hide()
                }
            }
        )

        // The map is keyed by question id; a result without data leaves the adapter unchanged.
        viewModel.submissionsByQuestion.observe(this) { resource -> applyResults(this, resource) }

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                viewModel.position = position
                // With 3 pages, position 2 removes the next button and position 0 makes the
                // previous button invisible; INVISIBLE still keeps its space in the layout.
                if (position == adapter.itemCount - 1) {
                    rightNav.visibility = View.GONE
                } else {
                    rightNav.visibility = View.VISIBLE
                }
                if (position == 0) {
                    leftNav.visibility = View.INVISIBLE
                } else {
                    leftNav.visibility = View.VISIBLE
                }
                // Position is zero-based while the indicator is one-based, so position 2 of 3
                // displays 3 and 3.
                indicator.text = getString(R.string.survey_question_indicator, position + 1, adapter.itemCount)
                // Tells the adapter which page is now selected.
                adapter.invokeCallback(position)
            }
        })
    }

    fun showSnackbar(resId: Int) {
        // Anchored to the pager, so it needs the view to exist.
        Snackbar.make(viewPager, resId, Snackbar.LENGTH_SHORT).show()
    }

    companion object {
        private const val FTAG = "fragment_survey_list"
        private const val MSG_ID_ARG = "msgId"

        /**
         * Stores msgId under MSG_ID_ARG, where onViewCreated reads it.
         */
        fun newInstance(msgId: String): SurveyResultsFragment {
            val fragment = SurveyResultsFragment()
            val bundle = Bundle()
            bundle.putString(MSG_ID_ARG, msgId)
            fragment.arguments = bundle
            return fragment
        }

        private fun goToPreviousPage(f: SurveyResultsFragment) {
            f.viewPager.setCurrentItem(f.viewPager.currentItem - 1, true)
        }

        private fun goToNextPage(f: SurveyResultsFragment) {
            f.viewPager.setCurrentItem(f.viewPager.currentItem + 1, true)
        }

        /**
         * A null resource or a resource without data is ignored.
         */
        private fun applyResults(f: SurveyResultsFragment, resource: Resource<Map<String, List<QuestionSubmissions>>>?) {
            if (resource?.data != null) {
                f.adapter.setSubmissions(resource.data!!)
            }
        }
    }
}
