/*
 * Shows one alarm chat channel: its message list, a reply box, an on-my-way button and a
 * close-alarm menu action, all backed by an AlarmViewModel shared across the nav_alarm graph.
 * onViewCreated gives the view model the chat id from the navigation arguments, then observes its
 * LiveData streams and pushes each value into the action bar, list, buttons or options menu. A
 * text watcher on the reply field swaps the send and on-my-way buttons. While the fragment is
 * resumed, the opened channel id is kept under the "openChat" preference key, and onPause clears
 * it.
 */
package com.ixretec.ixretec.ui.alarm

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixretec.ixretec.api.model.ChatChannel
import com.ixretec.ixretec.databinding.AlarmFragmentChatBinding
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.util.HtmlUtils
import com.chainelsbv.ixretec.diskuss.R
import app.ui.view.fragmentViewBinding
import app.ui.view.hide
import app.ui.view.show
import preferences.PreferenceStore

class AlarmChatFragment : AlarmChatBaseFragment(R.layout.alarm_fragment_chat) {
  // The view model is scoped to the nav_alarm navigation graph
  private val navBackStackEntryLazy = lazy { findNavController().getBackStackEntry(R.id.nav_alarm) }
  /**
   * The back stack entry is looked up only when the view model is first read, so the nav_alarm
   * graph must be on the back stack by then.
   */
  private val viewModelStoreProvider = { navBackStackEntryLazy.value.viewModelStore }
  private val defaultFactoryProvider = { defaultViewModelProviderFactory }
  private val viewModelLazy = createViewModelLazy(
    AlarmViewModel::class,
    viewModelStoreProvider
  ) { defaultFactoryProvider() ?: navBackStackEntryLazy.value.defaultViewModelProviderFactory }
  private val binding by fragmentViewBinding(AlarmFragmentChatBinding::bind)
  private val viewModel by viewModelLazy

  private lateinit var messageAdapter: ChatMessageAdapter
  /**
   * Reading args throws IllegalStateException if the fragment was created without an arguments
   * bundle.
   */
  private val args by NavArgsLazy(AlarmChatArgs::class) {
    this.arguments ?: throw IllegalStateException("Fragment $this has null arguments")
  }
  private lateinit var mediaPlayer: MediaPlayer


  private fun openParticipants(view: View) {
    findNavController().navigate(R.id.action_alarmChatFragment_to_alarmParticipantsBottomSheetDialog)
  }

  private fun notifyOnMyWayClicked(view: View) {
    viewModel.onMyWay()
  }

  /**
   * A null resource or null data leaves the title as it was; data of another type makes the cast
   * throw ClassCastException.
   */
  private fun updateChannel(resource: Resource<*>?) {
    (resource?.data as ChatChannel?)?.let {
      updateTitle(it)
    }
  }

  @Suppress("UNCHECKED_CAST")
  private fun updateMessages(resource: Resource<*>) {
    (resource.data as List<Nothing>?)?.let {
      messageAdapter.submitList(it)
      binding.messageList.scrollToPosition(0)
    }
  }

  private fun updateOnMyWayButton(enabled: Boolean) {
    if (enabled) binding.onMyWayBtn.show() else binding.onMyWayBtn.hide()
  }

  /**
   * Both branches set all four views, so each call fully sets the reply state whatever it was
   * before.
   */
  private fun updateReplyState(isClosed: Boolean) {


    if (isClosed) {
      binding.apply {
        editTextReply.setHint(R.string.chat_closed)
        editTextReply.isEnabled = false
        onMyWayBtn.isEnabled = false
        linearLayoutReply.hide()
      }
    } else {
      binding.apply {
        editTextReply.setHint(R.string.type_reaction)
        editTextReply.isEnabled = true
        onMyWayBtn.isEnabled = true
        linearLayoutReply.show()
      }
    }
  }

  private fun refreshOptionsMenu(enabled: Boolean) {
    // Invalidating makes the system call onPrepareOptionsMenu, which reads isMyOpenChannel itself
    // to show or hide the close action.
    activity?.invalidateOptionsMenu()
  }

  private fun sendReply(view: View) {
    viewModel.saveReply(binding.editTextReply.text.toString())
    // Clearing the field fires the text watcher with empty text, which hides the send button and
    // shows on-my-way again if canRespond is true.
    binding.editTextReply.setText("")
  }

  private fun updateTitle(channel: ChatChannel) {
    (requireActivity() as AppCompatActivity).supportActionBar?.title =
      HtmlUtils.fromHtml(channel.name)
    (requireActivity() as AppCompatActivity).supportActionBar?.subtitle = resources.getQuantityString(
      R.plurals.chat_participants,
      channel.participants.size,
      channel.participants.size
    )
  }

  private fun createPlayer() {
    val am =
        requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager

    // From Lollipop on, the player gets notification-communication usage, sonification content
    // type and a new audio session id; older versions use the plain create.
    mediaPlayer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      MediaPlayer.create(
          context, R.raw.incoming_sound,
          AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_INSTANT)
              .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build(),
          am.generateAudioSessionId()
      )
    } else {
      MediaPlayer.create(context, R.raw.incoming_sound)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Without this, the fragment gets no onCreateOptionsMenu or onPrepareOptionsMenu callbacks.
    setHasOptionsMenu(true)
    createPlayer()
    // The adapter is built here, before onViewCreated attaches it to the list, and lives as long
    // as the fragment instance.
    messageAdapter = ChatMessageAdapter(requireContext())
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    inflater.inflate(R.menu.menu_alarm_detail, menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      R.id.action_close_alarm -> {
        viewModel.closeAlarm()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  override fun onPause() {
    super.onPause()
    PreferenceStore.putString(
      context,
      "openChat",
      null
    )
  }

  override fun onPrepareOptionsMenu(menu: Menu) {

    val menuItem = menu.findItem(R.id.action_close_alarm)

    // A missing value counts as false, so the close action stays hidden until the view model
    // reports that this is the user's open channel.
    menuItem.isVisible = viewModel.isMyOpenChannel.value ?: false
  }

  override fun onResume() {
    super.onResume()
    PreferenceStore.putString(
      context, "openChat",
      viewModel.openedChannelIdLiveData.value
    )
  }

  override fun onStop() {
    super.onStop()
    mediaPlayer.release()
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    // The toolbar is looked up from the root view and may be absent, hence the nullable cast;
    // tapping it opens the participants sheet.
    val toolbar = view.rootView.findViewById(R.id.toolbar) as Toolbar?
    toolbar?.setOnClickListener {
      openParticipants(
          it
      )
    }

    val message_layout = LinearLayoutManager(context)
    // stackFromEnd makes the list fill from the bottom of the screen.
    message_layout.stackFromEnd = true
    binding.apply {
      messageList.layoutManager = message_layout
      messageList.adapter = messageAdapter
    }

    viewModel.apply {
      // The channel id is set before the observers attach, so the streams they receive belong to
      // this chat.
      setOpenedChannelId(args.chatId)
      // Observers are bound to viewLifecycleOwner so they detach when the view is destroyed and do
      // not touch a stale binding.
      channel.observe(viewLifecycleOwner, {
        updateChannel(it)
      })
      items.observe(viewLifecycleOwner, {
        updateMessages(it)
      })
      canRespond.observe(viewLifecycleOwner, {
        updateOnMyWayButton(it)
      })
      closedStatus.observe(viewLifecycleOwner, {
        updateReplyState(it)
      })

      isMyOpenChannel.observe(viewLifecycleOwner, {
        refreshOptionsMenu(it)
      })
    }


    binding.editTextReply.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        if (s.isNullOrEmpty()) {
          binding.replyAlarmBtn.hide()
          if (viewModel.canRespond.value == true) 
            binding.onMyWayBtn.show()
        } else {
          binding.replyAlarmBtn.show()
          binding.onMyWayBtn.hide()
        }
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
      ) {
      }

    })
    binding.replyAlarmBtn.setOnClickListener { sendReply(it) }
    binding.onMyWayBtn.setOnClickListener { notifyOnMyWayClicked(it) }

    // savedInstanceState is null only on the first creation, so marking as read and the automatic
    // on-my-way do not repeat when the fragment is recreated.
    if (savedInstanceState == null) {
      viewModel.markAsRead()
      if (args.showReplyOnOpen) viewModel.onMyWay()
    }
  }
}
