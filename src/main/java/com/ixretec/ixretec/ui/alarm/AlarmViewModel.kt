package com.ixretec.ixretec.ui.alarm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.contacts.HeaderItem
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.ChatChannel
import com.ixretec.ixretec.api.model.ChatMessage
import com.ixretec.ixretec.api.utils.ContentComparable
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.messages.MessageListViewModel.CombinedLiveData
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date
import livedata.EmptyLiveData
import repositories.AccountRepository
import repositories.ChatRepository

class AlarmViewModel(
  private val accountRepository: AccountRepository,
  private val repo: ChatRepository
) : ViewModel() {

  private val replyVisibleState = MutableLiveData<Boolean>()
  private val openedChannelIdState = MutableLiveData<String?>()
  val openedChannelIdLiveData: LiveData<String?>
    get() = openedChannelIdState

  private val account = accountRepository.getAccountFlow()
    .asLiveData(viewModelScope.coroutineContext)

  val channelList = replyVisibleState.switchMap { repo.getChatChannels(it) }

  val channel = openedChannelIdState.switchMap { id ->
    if (id == null) EmptyLiveData.createEmpty() else repo.getChatChannel(id, true)
  }

  val participantProfiles =
    channel.map(ParticipantProfileMapper()::apply)
  /**
   * All of the [ChatMessage] objects associated with the currently opened [ChatChannel]
   */
  private val messages = openedChannelIdState.switchMap { id ->
    if (id == null) EmptyLiveData.createEmpty() else repo.getChatMessages(id, true)
  }

  val items = CombinedLiveData(account, messages) { account, messages ->
    if (account == null || messages == null) Resource.loading(emptyList())
    else {
      val items = messages.data?.let { buildMessageList(it, account) } ?: emptyList()
      when (messages.status) {
        Resource.Status.SUCCESS -> Resource.success(items)
        Resource.Status.LOADING -> Resource.loading(items)
        // An ERROR status is expected to carry a non-null error; the partial items are still
        // passed on.
        Resource.Status.ERROR -> Resource.error(messages.error!!, items)
      }
    }
  }


  /**
   * If the current [Account] can respond to the currently opened [ChatChannel]
   */
  val canRespond = CombinedLiveData(account, channel) { account, channel ->
    computeEligibility(account, channel?.data)
  }

  val closedStatus = channel.map(ClosedChannelMapper()::apply)

  val isMyOpenChannel = CombinedLiveData(account, channel, OpenChannelMatcher)

  private fun computeEligibility(
    account: Account?,
    channel: ChatChannel?
  ): Boolean {
    val chattingWithAgent = account != null && channel != null
    // Whether this channel belongs to the viewing account is worked out here; a channel the viewer
    // owns can never be answered from this screen.
    val myAlarmChannel = channel?.account?.id ?: true == account?.id
    val closed = channel?.isClosed ?: true
    // A channel with no onMyWay list counts as "already on my way", so it blocks responding just
    // like a list that contains this account.
    val agentIsAlreadyOnMyWay = if (channel != null && channel.onMyWay != null) {
      channel.onMyWay!!.any { it.id == account?.id }
    } else true

    // Responding needs an account and a channel, a channel the viewer does not own, an open
    // channel, and this account not yet on the onMyWay list.
    return chattingWithAgent && !myAlarmChannel && !closed && !agentIsAlreadyOnMyWay
  }

  /**
   * Converts a [List] of [ChatMessage] to a [RecyclerView]-compatible [List] of [ContentComparable].
   *
   * This logic adds date headers and flags messages that were sent by the user viewing this list.
   */
  private fun buildMessageList(
    messages: List<ChatMessage>,
    account: Account
  ): List<ContentComparable> {
    val list = mutableListOf<ContentComparable>()
    for (msg in messages) {
      // This writes the `mine` flag onto the message objects themselves, so every holder of these
      // instances sees it.
      msg.isMine = msg.account.id == account.id
    }
    for (next in messages) {
      if (list.isNotEmpty()) {
        val last = list.last()
        if (last is ChatMessage) {
          val cal = Calendar.getInstance()
          cal.time = last.createdAt
          val calendar2 = Calendar.getInstance()
          calendar2.time = next.createdAt
          // Only the day of year is compared, so two messages on the same calendar day of
          // different years get no header between them. The header carries the earlier message's
          // date and goes after it.
          if (cal[Calendar.DAY_OF_YEAR] != calendar2[Calendar.DAY_OF_YEAR]) list.add(
            HeaderItem(
              last.createdAt
            )
          )
        }
      }

      // Messages equal to one already in the list are dropped, so duplicates in the source appear
      // once.
      if (!list.contains(next)) list.add(next)
    }
    return list
  }

  /**
   * Marks the currently opened alarm [ChatChannel] as closed.
   */
  fun closeAlarm() {
    viewModelScope.launch(viewModelScope.coroutineContext) {
      // This throws if it runs before setOpenedChannelId has set an id.
      repo.closeAlarm(openedChannelIdState.value!!)
    }
  }

  /**
   * Puts out an alarm request.
   */
  fun createAlarm(value: Boolean) = liveData(viewModelScope.coroutineContext) {
    // Loading is emitted first so observers show progress while the request runs.
    emit(Resource.loading(null))
    emit(repo.createAlarm(value))
  }

  /**
   * Marks the currently opened alarm [ChatChannel] as having been read.
   */
  fun markAsRead() {
    viewModelScope.launch(viewModelScope.coroutineContext) {
      repo.markAlarmAsRead(openedChannelIdState.value!!)
    }
  }

  /**
   * Tells the [ChatChannel] that this agent is "on his way".
   */
  fun onMyWay() {
    viewModelScope.launch(viewModelScope.coroutineContext) {
      // Without a current account, nothing is sent.
      accountRepository.getAccount()?.let { me ->
        repo.onMyWay(openedChannelIdState.value!!, me)
      }
    }
  }

  /**
   * Sets the reply visibility state to true.
   */
  fun showReply() {
    replyVisibleState.value = true
  }

  /**
   * Sends [text] as a [ChatMessage] to the currently opened [ChatChannel], unless it is blank.
   */
  fun saveReply(text: String) {
    if (!text.isBlank()) {
      viewModelScope.launch(viewModelScope.coroutineContext) {
        // The account and its active company must both exist, or the coroutine throws.
        accountRepository.getAccount()!!.run {
          val msg = ChatMessage(
            createdAt = Date(),
            type = ChatMessage.TypeEnum.TEXT,
            message = text,
            channelId = openedChannelIdState.value!!,
            company = getCompany(activeCompany)!!,
            account = this
          )
          // The channel id is read again here, so it must still be set when the coroutine runs.
          repo.saveChatMessage(openedChannelIdState.value!!, msg)
        }
      }
    }
  }

  /**
   * Tracks the channel ID of the last opened [ChatChannel].
   */
  fun setOpenedChannelId(id: String) {
    openedChannelIdState.value = id
  }

  /**
   * Sets the reply visibility state.
   */
  fun setReplyVisible(value: Boolean) {
    replyVisibleState.value = value
  }


}
