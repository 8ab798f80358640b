/*
 * Shows a dialog listing profiles, such as users who liked, voted, attended or answered, chosen by
 * a ListType. The factory methods put the list type into the arguments, together with either a
 * message or a survey with a ready profile list. onCreateDialog unpacks them, builds the title and
 * description, and fills a ProfileAdapter. A supplied profile list is shown at once. Otherwise,
 * when a message is present, the list is requested from the activity-scoped view model and the
 * progress bar follows the resource status.
 */
package com.ixretec.ixretec.ui.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.fragment.app.activityViewModels
import app.contacts.ProfileAdapter
import dialog.BaseDialogFragment
import app.ui.binding.SimpleCompanyListBinding
import app.ui.view.hide
import app.ui.view.show
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.Survey
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.util.HtmlUtils
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class CompanyListDialogFragment : BaseDialogFragment() {
    /**
     * Chooses the dialog title and, for message-based dialogs, which list the view model fetches.
     */
    enum class ListType {
        SURVEY_SUBMISSIONS,
        SURVEY_SUBMISSIONS_USERS,
        LIKES,
        VOTES,
        ATTENDS,
        REPLIES,
        QUICKLIST,
        SURVEY_ANSWERS_COMPANIES,
        SURVEY_ANSWERS_USERS
    }

    /**
     * Read from the arguments in onCreateDialog; it can be read from outside but set only here.
     */
    var message: Message? = null
        private set
    private var companies: ArrayList<ProfileListItem>? = null
    private lateinit var adapter: ProfileAdapter
    private lateinit var listType: ListType
    private var description: String? = null
    /**
     * Taken from the arguments; it is 0 when no count was stored, because getInt falls back to 0.
     */
    var count: Int? = null
        private set
    /**
     * A lambda, so the title is built only after onCreateDialog has set listType. QUICKLIST
     * requires a message and uses its target's name, or the generic title when the target is
     * private. Example: SURVEY_ANSWERS_USERS with count 5 formats the votes string with 5.
     */
    private val title: () -> String = {
        when (listType) {
            ListType.ATTENDS -> getString(R.string.pop_up_companies_attending)
            ListType.SURVEY_ANSWERS_USERS,
            ListType.SURVEY_ANSWERS_COMPANIES -> getString(R.string.votes, this.count)
            ListType.QUICKLIST -> if (message!!.targets.isPrivate) getString(R.string.pop_up_companies_title) else message!!.targets.name ?: ""
            ListType.VOTES,
            ListType.LIKES,
            ListType.SURVEY_SUBMISSIONS_USERS -> getString(R.string.users)
            else -> getString(R.string.pop_up_companies_title)
        }
    }

    /**
     * Scoped to the activity, so the fetched list is shared with the activity and outlives
     * recreation of this dialog.
     */
    private val viewModel: CompanyListDialogViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        listType = arguments!!.getSerializable(ARGUMENT_TYPE) as ListType
        message = if (arguments!!.containsKey(ARGUMENT_MESSAGE)) {
            arguments!!.getSerializable(ARGUMENT_MESSAGE) as Message
        } else null
        val survey = if (arguments!!.containsKey(ARGUMENT_SURVEY)) {
            arguments!!.getSerializable(ARGUMENT_SURVEY) as Survey
        } else null
        companies = if (arguments!!.containsKey(ARGUMENT_PROFILES)) {
            arguments!!.getSerializable(ARGUMENT_PROFILES) as ArrayList<ProfileListItem>?
        } else null
        description = arguments!!.getString(ARGUMENT_DESCRIPTION)
        count = arguments!!.getInt(ARGUMENT_COUNT)
        val themedContext = ContextThemeWrapper(
                context,
                R.style.Ixretec_Theme
        )
        val builder = MaterialAlertDialogBuilder(themedContext)
        adapter = ProfileAdapter(activity!!)
        // Inflated with no parent because the dialog builder owns the view.
        val view = LayoutInflater.from(themedContext).inflate(R.layout.simple_company_list, null)
        val binding = SimpleCompanyListBinding.bind(view)
        binding.recyclerView.adapter = adapter
        builder.setView(view)
        val spanned = HtmlUtils.fromHtml(title())
        // A public QUICKLIST target supplies its own description when none was passed in.
        if (description == null && listType == ListType.QUICKLIST && !message!!.targets.isPrivate) {
            description = message!!.targets.description
        }
        // A null, empty or blank description hides the text view rather than showing an empty
        // line.
        if (description == null || description!!.isBlank()) {
            binding.description.hide()
        } else {
            binding.description.text = description
        }
        builder.setTitle(spanned)
        builder.setPositiveButton(R.string.menu_close) { dialog: DialogInterface, which: Int -> dismissDialog(dialog, which) }
        // A passed-in list takes priority and skips loading entirely; with neither a list nor a
        // message the adapter stays empty.
        if (companies != null) {
            adapter.setItems(companies)
            binding.progressBar.hide()
        } else if (message != null) {
            // The last argument is true only on first creation and false when the dialog is
            // restored from saved state.
            viewModel.getListForType(listType, message!!, savedInstanceState == null).observe(this, object : ResourceObserver<Resource<List<ProfileListItem>>?>() {
                override fun onChanged(listResource: Resource<List<ProfileListItem>>?) {
                    super.onChanged(listResource)
                    // Data is submitted on every change, including LOADING updates that already
                    // carry a list.
                    listResource?.let { r: Resource<List<ProfileListItem>> ->
                        if (r.data != null) {
                            adapter.submitList(r.data)
                        }
                    }
                }

                override fun onSuccess(data: Resource<List<ProfileListItem>>?) {
                    binding.progressBar.hide()
                }

                override fun onError(error: Resource<List<ProfileListItem>>?) {
                    binding.progressBar.hide()
                }

                override fun onLoading(loading: Resource<List<ProfileListItem>>?) {
                    binding.progressBar.show()
                }
            })
        }
        return builder.create()
    }

    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    companion object Factory {
        private const val ARGUMENT_PROFILES = "companies"
        private const val ARGUMENT_MESSAGE = "message"
        private const val ARGUMENT_SURVEY = "survey"
        private const val ARGUMENT_TYPE = "type"
        private const val ARGUMENT_DESCRIPTION = "description"
        private const val ARGUMENT_COUNT = "count"
        /**
         * Carries no profile list, so the dialog loads it through the view model.
         */
        fun createWithMessage(message: Message, listType: ListType): CompanyListDialogFragment {
            val fragment = CompanyListDialogFragment()
            val args = Bundle()
            args.putSerializable(ARGUMENT_MESSAGE, message)
            args.putSerializable(ARGUMENT_TYPE, listType)
            fragment.arguments = args
            return fragment
        }

        fun createWithSurvey(
            survey: Survey,
            listType: ListType,
            profiles: ArrayList<ProfileListItem>?,
            description: String?,
            count: Int?
        ): CompanyListDialogFragment {
            val fragment = CompanyListDialogFragment()
            val args = Bundle()
            args.putSerializable(ARGUMENT_SURVEY, survey)
            args.putSerializable(ARGUMENT_PROFILES, profiles)
            args.putSerializable(ARGUMENT_TYPE, listType)
            args.putSerializable(ARGUMENT_DESCRIPTION, description)
            // Left out when null, in which case the dialog reads 0.
            if (count != null) {
                args.putInt(ARGUMENT_COUNT, count)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
