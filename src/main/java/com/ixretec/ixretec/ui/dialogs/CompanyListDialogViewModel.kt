/*
 * Turns a message into a list of profile rows for a dialog, with the list type choosing the
 * source: attendees, likes, votes, quick-list companies or survey submissions. getListForType
 * picks a private loader, which gets LiveData from one of the three injected repositories. Each
 * emission is mapped through a matching Resource extension that builds ProfileListItem rows and
 * rewraps them with the same status. The class keeps no state besides the repositories.
 */
package com.ixretec.ixretec.ui.dialogs

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.api.model.Interest
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.Presence
import com.ixretec.ixretec.api.model.Question
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.api.model.SurveySubmission
import com.ixretec.ixretec.api.model.SurveyUserType
import com.ixretec.ixretec.api.model.Vote
import com.ixretec.ixretec.mvp.Resource
import com.google.firebase.crashlytics.FirebaseCrashlytics
import repositories.EventRepository
import repositories.MessageRepository
import repositories.SurveyRepository

class CompanyListDialogViewModel(private val surveyRepository: SurveyRepository, private val messageRepository: MessageRepository, private val eventRepository: EventRepository) : ViewModel() {
    private fun loadAttendees(
        message: Message,
        forceRefresh: Boolean
    ): LiveData<Resource<List<ProfileListItem>>> {
        // Logs the message id to Crashlytics, so a later crash report shows which attendee list
        // was being loaded.
        FirebaseCrashlytics.getInstance().log("getAttendList: ${message.id}")

        // The message must be an Event; any other Message subtype makes this cast throw
        // ClassCastException.
        return eventRepository.getAttendees(message as Event).map {
            return@map it.presenceListProfile()
        }
    }

    private fun Resource<List<Presence>>.presenceListProfile() : Resource<List<ProfileListItem>> {
        val presenceList = this.data
        val profiles = mutableListOf<ProfileListItem>()

        // The row id prefers the linked account's id and falls back to the presence's own id. The
        // name falls back to the company name when none is set, so a presence without an account
        // still gives a row.
        presenceList?.forEach { p ->
            profiles.add(ProfileListItem(
                    p.account?.id ?: p.id,
                    p.name ?: p.companyName,
                    p.companyName,
                    null,
                    listOf(),
                    p.account?.image,
                    ProfileListItem.TYPE.ACCOUNT))
        }

        // The incoming status is kept and the converted list is passed in every case, so a loading
        // or failed result still shows any items it carried. An ERROR resource must have a
        // non-null error for the !! to pass.
        return when (this.status) {
            Resource.Status.SUCCESS -> Resource.success(profiles)
            Resource.Status.LOADING -> Resource.loading(profiles)
            Resource.Status.ERROR -> Resource.error(this.error!!, profiles)
        }
    }

    private fun loadLikes(
        message: Message,
        forceRefresh: Boolean
    ): LiveData<Resource<List<ProfileListItem>>> {
        return messageRepository.getInterested(message).map {
            return@map it.interestListProfile()
        }
    }

    private fun Resource<List<Interest>>.interestListProfile() : Resource<List<ProfileListItem>> {
        val interestList = this.data
        val profiles = mutableListOf<ProfileListItem>()

        interestList?.forEach { f ->
            profiles.add(ProfileListItem.createFromAccount(f.account, f.company))
        }

        return when (this.status) {
            Resource.Status.SUCCESS -> Resource.success(profiles)
            Resource.Status.LOADING -> Resource.loading(profiles)
            Resource.Status.ERROR -> Resource.error(this.error!!, profiles)
        }
    }

    private fun loadQuickList(
        message: Message,
        forceRefresh: Boolean
    ): LiveData<Resource<List<ProfileListItem>>> {
        return messageRepository.getQuicklist(message).map {
            return@map it.quickListProfile()
        }
    }

    private fun Resource<QuickList>.quickListProfile() : Resource<List<ProfileListItem>> {
        val quickList = this.data
        val profiles = mutableListOf<ProfileListItem>()

        // Only the quick list's companies are used; a null quick list or null company list gives
        // an empty list, not null.
        quickList?.companies?.forEach { f ->
            profiles.add(ProfileListItem.fromCompany(f))
        }

        return when (this.status) {
            Resource.Status.SUCCESS -> Resource.success(profiles)
            Resource.Status.LOADING -> Resource.loading(profiles)
            Resource.Status.ERROR -> Resource.error(this.error!!, profiles)
        }
    }

    private fun loadSurveySubmissions(
        message: Question,
        forceRefresh: Boolean
    ): LiveData<Resource<List<ProfileListItem>>> {
        // Only this loader hands forceRefresh on to its repository. The question also goes to the
        // conversion, which reads its survey's user type.
        return surveyRepository.getSurveySubmissions(message, forceRefresh, "account.companies").map {
            return@map it.surveySubmissionListProfile(message)
        }
    }

    private fun Resource<List<SurveySubmission>>.surveySubmissionListProfile(question: Question) : Resource<List<ProfileListItem>> {
        val surveySubmissionList = this.data
        val profiles = mutableListOf<ProfileListItem>()

        // A company survey shows each submission as its company; other surveys show its account
        // together with its company. Two submissions from one company in a COMPANY survey
        // therefore give two identical rows.
        surveySubmissionList?.forEach { account ->
            profiles.add(
                    if (question.survey.userType == SurveyUserType.COMPANY) ProfileListItem.fromCompany(account.company) else ProfileListItem.createFromAccount(account.account, account.company)
            )
        }

        return when (this.status) {
            Resource.Status.SUCCESS -> Resource.success(profiles)
            Resource.Status.LOADING -> Resource.loading(profiles)
            Resource.Status.ERROR -> Resource.error(this.error!!, profiles)
        }
    }

    private fun loadVotes(
        message: Message,
        forceRefresh: Boolean
    ): LiveData<Resource<List<ProfileListItem>>> {
        return messageRepository.getVotes(message).map {
            return@map it.voteListProfile()
        }
    }

    private fun Resource<List<Vote>>.voteListProfile() : Resource<List<ProfileListItem>> {
        val voteList = this.data
        val profiles = mutableListOf<ProfileListItem>()

        voteList?.forEach { v ->
            profiles.add(ProfileListItem.createFromAccount(v.account, v.company))
        }

        return when (this.status) {
            Resource.Status.SUCCESS -> Resource.success(profiles)
            Resource.Status.LOADING -> Resource.loading(profiles)
            Resource.Status.ERROR -> Resource.error(this.error!!, profiles)
        }
    }

    /**
     * Both survey list types load the same submissions, and the kind of row depends on the
     * survey's user type, not on the list type. The survey types need a Question and throw
     * ClassCastException for any other message.
     */
    fun getListForType(
        listType: CompanyListDialogFragment.ListType,
        message: Message,
        forceRefresh: Boolean
    ): LiveData<Resource<List<ProfileListItem>>> {
        return when (listType) {
            CompanyListDialogFragment.ListType.SURVEY_SUBMISSIONS -> loadSurveySubmissions(
                message as Question,
                forceRefresh
            )
            CompanyListDialogFragment.ListType.SURVEY_SUBMISSIONS_USERS -> loadSurveySubmissions(
                message as Question,
                forceRefresh
            )
            CompanyListDialogFragment.ListType.LIKES -> loadLikes(message, forceRefresh)
            CompanyListDialogFragment.ListType.VOTES -> loadVotes(message, forceRefresh)
            CompanyListDialogFragment.ListType.REPLIES -> TODO()
            CompanyListDialogFragment.ListType.QUICKLIST -> loadQuickList(message, forceRefresh)
            CompanyListDialogFragment.ListType.ATTENDS -> loadAttendees(message, forceRefresh)
            else -> TODO()
        }
    }
}
