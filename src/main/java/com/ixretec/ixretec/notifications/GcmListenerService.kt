/*
 * Firebase messaging service that turns data messages into system notifications and registers
 * refreshed device tokens. onMessageReceived parses either an info_message or a chat_message JSON
 * value, asks notificationBuilder for a notification, and posts it. onNewToken sends the new token
 * to tokenManager once an account exists. The lateinit fields must be set before either callback
 * runs.
 */
package com.ixretec.ixretec.notifications

import android.app.NotificationManager
import android.os.Bundle
import android.util.Log
import auth.AuthManager
import com.ixretec.ixretec.api.model.ChatMessageDTO
import com.ixretec.ixretec.api.model.Notification
import com.ixretec.ixretec.auth.DeviceTokenManager
import com.chainelsbv.ixretec.diskuss.R
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import java.util.LinkedList
import kotlinx.coroutines.runBlocking

class GcmListenerService: HiltMessagingService() {

    companion object {
        private val TAG = GcmListenerService::class.java.simpleName
    }

    lateinit var authManager: AuthManager

    lateinit var tokenManager: DeviceTokenManager

    lateinit var notificationBuilder: NotificationBuilder

    lateinit var gson: Gson

    private val pendingNotifications = LinkedList<NotificationDataDTO>()

    /**
     * Copies every data entry as a string extra, so the builder receives the whole payload and not
     * just the parsed object.
     */
    private fun Map<String, String>.toBundle() : Bundle {
        val bundle = Bundle()
        this.forEach { (k, v) ->
            bundle.putString(k, v)
        }

        return bundle
    }

    override fun onMessageReceived(msg: RemoteMessage) {
        val data = msg.data

        Log.d(TAG, data.toString())
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // info_message is checked first; when a message carries both keys, the chat_message is
        // ignored.
        val notificationObj = data["info_message"]
        val messageObj = data["chat_message"]

        // runBlocking holds the callback thread until the suspending notification build finishes.
        runBlocking {
            val dataObj = if (notificationObj != null) {
                val not = gson.fromJson(notificationObj, Notification::class.java)
                val bundle = data.toBundle()
                notificationBuilder.createNotification(bundle, not)
            } else if (messageObj != null) {
                Log.d(TAG, "Chat message")
                val chatMsg = gson.fromJson(messageObj, ChatMessageDTO::class.java)
                val bundle = data.toBundle()
                notificationBuilder.createNotification(bundle, chatMsg)
            } else {
                // A message with neither key posts nothing.
                null
            }
            dataObj?.let {
                // Posting with an id already shown replaces that notification.
                manager.notify(it.id, it.notification)
            }
        }
    }

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)

        // Without an account of this type, the token is not registered.
        val account = authManager.getAccountOrNull(getString(R.string.account_type))
        account?.let {
            val tokenType = authManager.getTokenType(getString(R.string.account_type))
            // Registration happens only when the stored token type differs from the app_name
            // string.
            if (tokenType != getString(R.string.app_name)) {
                runBlocking {
                    tokenManager.registerToken(newToken)
                }
            }
        }
    }
}
