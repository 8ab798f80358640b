/*
 * Serves as the shared base for message screens. It exposes the account, the active community and
 * the active company as LiveData built from the account repository's flows. Each action method
 * passes its arguments to a call on the message, issue or event repository and returns that call's
 * result unchanged.
 */
package com.ixretec.ixretec.ui.messages

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.CommunityEntity
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.api.model.Issue
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.Presence
import com.ixretec.ixretec.api.model.Question
import com.ixretec.ixretec.api.model.Status
import com.ixretec.ixretec.mvp.Resource
import repositories.AccountRepository
import repositories.EventRepository
import repositories.IssueRepository
import repositories.MessageRepository

abstract class BaseMessageViewModel(
        protected val messageRepository: MessageRepository,
        private val eventsRepository: EventRepository,
        protected val accountRepository: AccountRepository,
        private val issueRepository: IssueRepository): ViewModel() {

    /**
     * Collection runs in viewModelScope's context, so it ends with this view model, and asLiveData
     * pauses collecting shortly after the last observer leaves.
     */
    val account: LiveData<Account> = accountRepository.getAccountFlow().asLiveData(viewModelScope.coroutineContext)

    val community: LiveData<CommunityEntity?> = accountRepository.getActiveCommunityFlow().asLiveData(viewModelScope.coroutineContext)

    val company: LiveData<Company?> = accountRepository.getActiveCompanyFlow().asLiveData(viewModelScope.coroutineContext)

    /**
     * Calls messageRepository.follow. A null message throws NullPointerException at the !! before
     * the repository is reached, and the same holds for the next three methods and answerQuestion.
     */
    fun createMessage(message: Message?) = messageRepository.follow(message!!)

    fun deleteMessage(message: Message?) = messageRepository.markInterested(message!!)

    fun hideMessage(message: Message?) = messageRepository.unmarkInterested(message!!)

    fun editMessage(message: Message?) = messageRepository.unfollow(message!!)

    /**
     * Unlike the message actions, a null issue or status is passed on to the repository unchecked.
     */
    fun updateIssueStatus(issue: Issue?, status: Status?): LiveData<Resource<Void>> = issueRepository.updateStatus(issue, status)

    fun answerQuestion(question: Question?, selectedOptionId: Int) = messageRepository.saveVote(question!!, selectedOptionId)

    fun addPresence(event: Event?, presence: Presence?): LiveData<Resource<Presence>> {
        return eventsRepository.attendEvent(event, presence)
    }
}
