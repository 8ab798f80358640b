/*
 * Turns incoming push data into Android notifications that a caller then posts. There are two
 * flows: chat or alarm messages arrive as a ChatMessageDTO, and general activity arrives as a
 * Notification. Both flows replace the shared builder field, apply the defaults in
 * configureBuilder, and save a NotificationRecord. When more than one saved record exists, they
 * collapse everything into one inbox-style summary. Otherwise they build a single notification
 * with a deep link chosen from the content key or chat type. Notification channels are registered
 * once per instance in init. The builder must be assigned before any helper that touches it runs.
 * Results come back as NotificationWithId, using id 2 for alarm chats and id 1 for everything
 * else.
 */
package com.ixretec.ixretec.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.annotation.ColorRes
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import androidx.navigation.NavDeepLinkBuilder
import arguments.AlarmArguments
import arguments.BookingArguments
import arguments.TurnoverArguments
import com.bumptech.glide.RequestManager
import com.ixretec.ixretec.api.model.ChatMessage
import com.ixretec.ixretec.api.model.ChatMessageDTO
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.Notification
import com.ixretec.ixretec.ui.alarm.AlarmActivity
import com.ixretec.ixretec.ui.booking.BookingActivity
import com.ixretec.ixretec.ui.messages.MessageActivity
import com.ixretec.ixretec.ui.messages.MessageFragment
import com.ixretec.ixretec.ui.notifications.NotificationActivity
import com.ixretec.ixretec.ui.turnover.TurnoverActivity
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.glide.AppRequestManager
import com.chainelsbv.ixretec.diskuss.BuildConfig
import com.chainelsbv.ixretec.diskuss.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import app.image.ImageLoader
import preferences.PreferenceStore
import repositories.AccountRepository
import repositories.ChatRepository
import repositories.IssueRepository2 as IssueRepository
import repositories.MessageRepository
import repositories.NotificationRepository2 as NotificationRecordRepository
import repositories.NotificationRepository
import java.util.Date
import java.util.concurrent.ExecutionException

/**
 * Holds one mutable builder, so it builds one notification at a time. Calling both
 * createNotification overloads concurrently on the same instance would mix their settings in that
 * builder.
 */
@Suppress("DEPRECATION")
class NotificationBuilder(
        private val context: Context,
        private val gson: Gson,
        private val notificationRepository: NotificationRecordRepository,
        private val infoMessageRepository: NotificationRepository,
        private val messageRepository: MessageRepository,
        private val chatRepository: ChatRepository,
        private val issueRepository: IssueRepository,
        private val accountRepository: AccountRepository
) {
    /**
     * Set at the start of each createNotification overload. configureBuilder,
     * buildAlarmNotification, setInboxStyle and showGroupedNotifications all read it, so calling
     * them before assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var builder: NotificationCompat.Builder
    /**
     * Cache for the system service, filled on first use by getNotificationManager.
     */
    private var notificationManager: NotificationManager? = null

    /**
     * Resolved once from the build flavor string. Any flavor not listed falls back to
     * R.color.rose. The value tints every notification and sets the light colour of every channel.
     */
    @ColorRes
    private val accentColorRes: Int =
            when {
                BuildConfig.FLAVOR == "atrium" -> R.color.atrium_orange
                BuildConfig.FLAVOR == "flow" -> R.color.flow_orange_dark
                BuildConfig.FLAVOR == "ece" -> R.color.ece_light_blue_dark
                BuildConfig.FLAVOR == "sevendials" -> R.color.sd_slate
                BuildConfig.FLAVOR == "wtc" -> R.color.wtc_sherpa_blue
                BuildConfig.FLAVOR == "pmc" -> R.color.pmc_bluegray
                BuildConfig.FLAVOR == "cmu" -> R.color.cmu_red
                BuildConfig.FLAVOR == "chinatown" -> R.color.chinatown_orange_red
                BuildConfig.FLAVOR == "soho" -> R.color.soho_orange
                BuildConfig.FLAVOR == "carnaby" -> R.color.carnaby_green
                BuildConfig.FLAVOR == "cma" -> R.color.cma_yellow
                BuildConfig.FLAVOR == "nrw" -> R.color.nrw_red
                BuildConfig.FLAVOR == "epp" -> R.color.epp_blue
                BuildConfig.FLAVOR == "multi" -> R.color.multi_blue
                BuildConfig.FLAVOR == "diskuss" -> R.color.diskuss_gray
                BuildConfig.FLAVOR == "scc" -> R.color.scc_purple
                BuildConfig.FLAVOR == "le31" -> R.color.le31_blue
                BuildConfig.FLAVOR == "tilburg" -> R.color.tilburg_red
                BuildConfig.FLAVOR == "arauco" -> R.color.arauco_blue
                else -> R.color.rose
            }

    /**
     * Glide request manager bound to the application context, so image loads are not tied to an
     * Activity lifecycle. Only the image branch of the general createNotification uses it.
     */
    val glideManager: RequestManager = ImageLoader.with(context.applicationContext)

    /**
     * Channels must exist before any notification is posted on Android O and later, so they are
     * registered as soon as the builder is constructed.
     */
    init {
        createNotificationChannels()
    }

    /**
     * Only these content keys are considered for a rich image or big-text preview built from the
     * referenced message. Matching is exact string equality on contentKey.
     */
    private fun isAlertNotification(notification: Notification): Boolean {
        val alertNotifications =
            listOf(
                "message.alert",
                "message.group.save",
                "message.goup.member.save",
                "message.group.supernotification",
                "message.ixretec.supernotification"
            )
        return alertNotifications.contains(notification.contentKey)
    }

    /**
     * Lazily fetches the NotificationManager and keeps it. On later calls the cached instance is
     * returned, so the non-null assertion holds after the first call.
     */
    private fun getNotificationManager(): NotificationManager {
        if (notificationManager == null) {
            notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        return notificationManager!!
    }

    // Picks the notification channel for a content key
    private fun chooseChannelId(contentKey: String): String {
        // Keys are compared exactly. The first matching list wins: group keys go to the general
        // channel, personal and alert keys go to my-messages, and anything unknown, for example
        // "booking.created", also falls back to general.
        val groupMessages =
                arrayOf(
                        "message.goup.member.save",
                        "message.group.partner.save",
                        "message.group.save",
                        "message.group.supernotification",
                        "message.quicklist.save"
                )
        val myMessages =
            arrayOf(
                "message.reply.save",
                "message.reply.replied",
                "message.recommend.reply",
                "message.poll.vote",
                "message.event.present",
                "message.event.registeredby",
                "message.event.cancel",
                "message.recommended",
                "message.incident.save",
                "message.incident.status"
            )
        val alertMessages = arrayOf("message.alert")

        return when {
            groupMessages.contains(contentKey) -> CHANNEL_ID_GENERAL
            myMessages.contains(contentKey) -> CHANNEL_ID_MYMESSAGES
            alertMessages.contains(contentKey) -> CHANNEL_ID_MYMESSAGES
            else -> CHANNEL_ID_GENERAL
        }
    }

    /**
     * Refreshes account data after a company switch or signup update. A failure is only reported
     * to Crashlytics and never propagates, so the caller still returns null normally.
     */
    private suspend fun handleAccountSwitch() {
        try {
            accountRepository.refreshAccount()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Builds the alarm-creation notification on the already configured builder. It opens the alarm
     * chat for dto.channelId and adds an on-my-way action that opens the same chat with the reply
     * box shown.
     */
    private fun buildAlarmNotification(dto: ChatMessageDTO): android.app.Notification {
        // Before Android O, priority, vibration and sound must be set per notification. From O
        // onward the alarm channel created in createNotificationChannels supplies them instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            builder.setPriority(NotificationCompat.PRIORITY_MAX)
            builder.setCategory(NotificationCompat.CATEGORY_SOCIAL)
            builder.setColor(ContextCompat.getColor(context, accentColorRes))
            builder.setDefaults(NotificationManager.IMPORTANCE_HIGH)
            // Android vibration pattern: alternating off/on durations in milliseconds, starting
            // with a 0 ms delay. The same values are set on the alarm channel for O and later.
            val vibrationPattern =
                longArrayOf(
                    0L,
                    200L,
                    200L,
                    200L,
                    200L,
                    200L,
                    500L,
                    500L,
                    200L,
                    500L,
                    200L,
                    500L,
                    500L,
                    200L,
                    200L,
                    200L,
                    200L,
                    200L,
                    1000L
                )
            builder.setVibrate(vibrationPattern)
            builder.setSound(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.packageName + "/" + R.raw.alarmed))
        }
        // Auto-cancel removes the notification once the user taps its content intent.
        builder.setTicker("Alarm")
        builder.setAutoCancel(true)
        // The chat channel id identifies which alarm conversation both deep links open.
        val channelID = dto.channelId
        builder.setContentTitle(HtmlUtils.fromHtml(dto.company.name))
            .setContentText(HtmlUtils.fromHtml(dto.message))
            .setStyle(NotificationCompat.BigTextStyle().bigText(HtmlUtils.toPlainText(dto.message)))
        // Notification id 2 is passed as an argument so the opened screen can relate to the
        // notification returned under id 2.
        val AlarmOpenIntent =
            NavDeepLinkBuilder(context).setComponentName(AlarmActivity::class.java).setGraph(R.navigation.nav_alarm)
                .setDestination(R.id.alarmChatFragment)
                .setArguments(AlarmArguments.chat(channelID).setOrigin("push_notification").setNotificationId(2).toBundle()).createPendingIntent()
        // Identical to the content intent except that showReplyOnOpen is true, so the action
        // button lands on the chat ready to reply.
        val imOnMyWayIntent =
            NavDeepLinkBuilder(context).setComponentName(AlarmActivity::class.java).setGraph(R.navigation.nav_alarm)
                .setDestination(R.id.alarmChatFragment)
                .setArguments(AlarmArguments.chat(channelID).setOrigin("push_notification").setNotificationId(2)
                    .setShowReplyOnOpen(true).toBundle()).createPendingIntent()

        builder.setContentIntent(AlarmOpenIntent)
        builder.addAction(
            R.drawable.ic_running_man_24dp,
            context.getString(R.string.chat_action_onmyway),
            imOnMyWayIntent
        )
        val notification = builder.build()
        // Assigning flags replaces the flag bits set by build() with FLAG_INSISTENT, which makes
        // the sound repeat until the notification is cancelled or the shade is opened.
        notification.flags = android.app.Notification.FLAG_INSISTENT
        return notification
    }

    /**
     * Shared defaults for both flows: default priority, social category, accent colour,
     * auto-cancel, and a delete intent. On pre-O devices it also picks the sound from the "sound"
     * extra of the push data.
     */
    private fun configureBuilder(data: Bundle) {
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
        builder.setCategory(NotificationCompat.CATEGORY_SOCIAL)
        builder.setColor(ContextCompat.getColor(context, accentColorRes))
        builder.setAutoCancel(true)
        // Swiping the notification away starts the DeleteNotificationIntent service through this
        // PendingIntent.
        val deleteIntent = Intent(context, DeleteNotificationIntent::class.java)
        // FLAG_UPDATE_CURRENT with request code 0 means every call reuses and updates the same
        // delete PendingIntent. FLAG_IMMUTABLE is added only where the platform supports it (API
        // 23+).
        var intentFlag = PendingIntent.FLAG_UPDATE_CURRENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intentFlag = intentFlag or PendingIntent.FLAG_IMMUTABLE
        }
        builder.setDeleteIntent(PendingIntent.getService(context, 0, deleteIntent, intentFlag))
        // Read from the push bundle. It may be null, which takes the non-alert branch below.
        val notificationSound = data.getString("sound")
        // Handle notification sound
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Only the exact value "alert" switches to the bundled alert sound and raises priority
            // to high. Any other value, including null, uses setDefaults(7).
            if ("alert" == notificationSound) {
                builder.setDefaults(6)
                Uri.parse(
                    ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                            context.packageName + "/" + R.raw.alert
                )
                    .toString()
                builder.setSound(
                    Uri.parse(
                        ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                                context.packageName + "/" + R.raw.alert
                    )
                )
                builder.setPriority(NotificationCompat.PRIORITY_HIGH)
            } else {
                builder.setDefaults(7)
            }
        }
    }

    /**
     * Registers five channels on Android O and later. Re-creating an existing id is allowed and
     * only updates its name and description; importance, sound and vibration stay as first
     * registered on the device.
     */
    private fun createNotificationChannels() {
        // Channels do not exist below API 26, so nothing is registered there; per-notification
        // settings in configureBuilder and buildAlarmNotification apply instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            var channel =
                    NotificationChannel(
                            CHANNEL_ID_GENERAL,
                            context.getString(R.string.noti_channel_general),
                            NotificationManager.IMPORTANCE_DEFAULT
                    )
            channel.description = context.getString(R.string.noti_channel_general_description)
            // General activity hides its content on a secure lock screen, while my-messages, alert
            // and alarm channels use public visibility.
            channel.lockscreenVisibility = NotificationCompat.VISIBILITY_PRIVATE
            channel.setLightColor(ContextCompat.getColor(context, accentColorRes))

            getNotificationManager().createNotificationChannel(channel)

            channel =
                    NotificationChannel(
                            CHANNEL_ID_MYMESSAGES,
                            context.getString(R.string.noti_channel_mymessages),
                            NotificationManager.IMPORTANCE_DEFAULT
                    )
            channel.description = context.getString(R.string.noti_channel_mymessages_description)
            channel.lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
            channel.setLightColor(ContextCompat.getColor(context, accentColorRes))

            getNotificationManager().createNotificationChannel(channel)

            // High-importance channel that plays the bundled alert sound with notification audio
            // attributes.
            channel =
                    NotificationChannel(
                            CHANNEL_ID_ALERT,
                            context.getString(R.string.noti_channel_alert),
                            NotificationManager.IMPORTANCE_HIGH
                    )
            channel.description = context.getString(R.string.noti_channel_alert_description)
            channel.lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
            channel.setSound(
                    Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.packageName + "/" + R.raw.alert),
                    AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build()
            )
            channel.setLightColor(ContextCompat.getColor(context, accentColorRes))
            getNotificationManager().createNotificationChannel(channel)

            // Same on/off millisecond pattern used for pre-O alarms in buildAlarmNotification;
            // here it is attached to the alarm channel only.
            val vibrationPattern =
                    longArrayOf(
                            0L,
                            200L,
                            200L,
                            200L,
                            200L,
                            200L,
                            500L,
                            500L,
                            200L,
                            500L,
                            200L,
                            500L,
                            500L,
                            200L,
                            200L,
                            200L,
                            200L,
                            200L,
                            1000L
                    )

            // Alarm channel: high importance, the alarmed sound played with alarm audio usage, and
            // the vibration pattern above. createNotification uses it for CREATE_ALARM messages.
            channel =
                    NotificationChannel(
                            CHANNEL_ID_ALARM,
                            context.getString(R.string.noti_channel_alarm),
                            NotificationManager.IMPORTANCE_HIGH
                    )
            channel.description = context.getString(R.string.noti_channel_alarm_description)
            channel.lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
            channel.vibrationPattern = vibrationPattern
            channel.setSound(
                    Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.packageName + "/" + R.raw.alarmed),
                    AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_ALARM)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build()
            )
            channel.setLightColor(ContextCompat.getColor(context, accentColorRes))
            getNotificationManager().createNotificationChannel(channel)

            // Channel for follow-up alarm chat messages: default importance, private on the lock
            // screen. Its description reuses the channel name string.
            channel =
                    NotificationChannel(
                            CHANNEL_ID_ALARM_CHATS,
                            context.getString(R.string.noti_channel_alarm_chats),
                            NotificationManager.IMPORTANCE_DEFAULT
                    )
            channel.description = context.getString(R.string.noti_channel_alarm_chats)
            channel.lockscreenVisibility = NotificationCompat.VISIBILITY_PRIVATE
            channel.setLightColor(ContextCompat.getColor(context, accentColorRes))
            getNotificationManager().createNotificationChannel(channel)
        }
    }

    /**
     * Summary notification for the general flow. Tapping it opens NotificationActivity with its
     * parent activities on the back stack.
     */
    private fun showGroupedNotifications(notifications: List<NotificationRecord>) {
        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addParentStack(NotificationActivity::class.java)

        val notificationIntent = Intent(context, NotificationActivity::class.java)
        // Passes id 1, the same id the general flow returns, so the opened screen receives the id
        // of the summary notification.
        notificationIntent.putExtra("notificationId", 1)
        stackBuilder.addNextIntent(notificationIntent)
        // Get a PendingIntent containing the entire back stack
        val pending = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
        // Fills the builder with one line per stored record and attaches this back-stack intent.
        setInboxStyle(notifications, pending)
    }

    /**
     * Sets the app name as title and a plural count as text, then adds each record body as a
     * plain-text inbox line. For example, three records give setNumber(3) and three lines. Callers
     * may override the title afterwards, as the alarm flow does.
     */
    private fun setInboxStyle(notifications: List<NotificationRecord>, pending: PendingIntent?) {
        builder.setContentTitle(context.getString(R.string.app_name))
            .setContentText(
                context.resources.getQuantityString(
                    R.plurals.notifications_plural,
                    notifications.size
                )
            )
            .setNumber(notifications.size)
        builder.setContentIntent(pending)
        val inboxStyle = NotificationCompat.InboxStyle(builder)
        for (noti in notifications) inboxStyle.addLine(HtmlUtils.toPlainText(noti.body))
        builder.setStyle(inboxStyle)
    }

    /**
     * Stores a record of the incoming push so later calls can count and list earlier ones. The
     * record gets title and message from the bundle and the current time as its timestamp.
     */
    private fun saveNotification(data: Bundle, isChatMessage: Boolean) {
        // Persist notifications for re-appearance later
        val notificationRecord = NotificationRecord()
        notificationRecord.title = data.getString("title")
        notificationRecord.body = data.getString("message")
        notificationRecord.timestamp = Date()
        // When the push carries a chat_message JSON payload, it is parsed with Gson and the fifth
        // component of the resulting ChatMessage becomes chatId. The alarm flow groups records on
        // that chatId.
        if (data.getString("chat_message", null) != null) {
            val chatMessageData = data.getString("chat_message")
            val chatMessage = gson.fromJson(chatMessageData, ChatMessage::class.java)
            notificationRecord.chatId = chatMessage.component5()
        }
        // Chat messages are saved already marked read; general notifications are saved unread.
        notificationRecord.isRead = isChatMessage
        notificationRepository.saveNotification(notificationRecord)
    }

    /**
     * Alarm and chat flow. It stores the DTO, then returns an alarm notification for CREATE_ALARM.
     * It returns null when the chat is open, the sender is the current account, or the type is not
     * shown. Otherwise it returns a single or grouped alarm-chat notification, always with id 2.
     */
    suspend fun createNotification(
        data: Bundle,
        dto: ChatMessageDTO
    ): NotificationWithId? {
        // Alarm creation uses the high-importance alarm channel; every other chat type uses the
        // alarm-chat channel.
        val channelId =
                if (dto.type == ChatMessage.TypeEnum.CREATE_ALARM) CHANNEL_ID_ALARM
                else CHANNEL_ID_ALARM_CHATS
        // A fresh builder per call, so settings from a previous notification never carry over.
        builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification_logo_white)
        configureBuilder(data)
        builder.setColor(ContextCompat.getColor(context, accentColorRes))
        // Every incoming chat message is stored, even those for which no notification is shown.
        chatRepository.insertChatMessage(dto)
        // Holds the id of the chat the user currently has open, if any.
        val activeChatChannel = PreferenceStore.getString(context, "openChat")

        // Checked before the open-chat and own-account filters, so a new alarm always produces a
        // notification.
        if (dto.type == ChatMessage.TypeEnum.CREATE_ALARM) {
            val alarmNotification = buildAlarmNotification(dto = dto)
            return NotificationWithId(2, alarmNotification)
        }
        if (activeChatChannel != null && activeChatChannel == dto.channelId) {
            // The received message is for the active chat -> stop processing
            return null
        }
        // Messages sent by the current account are not shown back to the sender.
        if (dto.account == accountRepository.getAccount())
            return null
        // Only on-my-way, text and closed messages are shown; every other type returns null
        // without saving a record.
        if (dto.type != ChatMessage.TypeEnum.ON_MY_WAY &&
            dto.type != ChatMessage.TypeEnum.TEXT &&
            dto.type != ChatMessage.TypeEnum.CLOSED)
            return null

        // Saved before reading the records, so the count below includes this message.
        saveNotification(data, true)
        val activeNotifications = notificationRepository.getAlarmRecords()
        // More than one alarm record means earlier ones exist, so a grouped summary is built. With
        // zero or one record, a single notification for this message is built instead.
        return if (activeNotifications != null && activeNotifications.size > 1) {
            // Tracks a common chatId across all records; null means the ids differ. For example,
            // ids [a, a, a] end as a, and [a, b] end as null. A null chatId is skipped while
            // nothing has been chosen yet, so [null, a] ends as a.
            var allChannelIdsMatch: String? = null
            val iterator: Iterator<NotificationRecord> = activeNotifications.iterator()
            while (iterator.hasNext()) {
                val idLoop = iterator.next().chatId
                if (allChannelIdsMatch == null) {
                    allChannelIdsMatch = idLoop
                    continue
                }
                if (allChannelIdsMatch != idLoop) {
                    allChannelIdsMatch = null
                    break
                }
            }
            val variable = NavDeepLinkBuilder(context).setComponentName(AlarmActivity::class.java)
                .setGraph(R.navigation.nav_alarm)
            // Records from different chats open the alarm list; records all from one chat open
            // that chat directly.
            if (allChannelIdsMatch == null) {
                variable.setDestination(R.id.alarmListFragment)
                    .setArguments(
                        AlarmArguments.list().setOrigin("push_notification").setNotificationId(2)
                            .toBundle()
                    )
            } else {
                variable.setDestination(R.id.alarmChatFragment)
                    .setArguments(
                        AlarmArguments.chat(allChannelIdsMatch).setOrigin("push_notification").setNotificationId(2)
                            .toBundle()
                    )
            }
            val PreviousToAlarmIntent = variable.createPendingIntent()

            // Lists all alarm records as inbox lines, then replaces the app-name title with the
            // alarm detail title.
            setInboxStyle(activeNotifications, PreviousToAlarmIntent)
            builder.setContentTitle(context.getString(R.string.title_alarm_detail))
            val notification = builder.build()
            NotificationWithId(2, notification)
        } else {
            // Single message: the text is the company name and the message joined by ": ", and
            // tapping opens that chat.
            val channelID = dto.channelId
            builder.setContentTitle(context.getString(R.string.title_alarm_detail))
                .setContentText(
                    HtmlUtils.fromHtml(dto.company.name).toString() + ": " + HtmlUtils.fromHtml(
                        dto.message
                    )
                )
            val intentToAlarmIntent =
                NavDeepLinkBuilder(context).setComponentName(AlarmActivity::class.java)
                    .setGraph(R.navigation.nav_alarm)
                    .setDestination(R.id.alarmChatFragment)
                    .setArguments(
                        AlarmArguments.chat(channelID).setOrigin("push_notification")
                            .setNotificationId(2).toBundle()
                    ).createPendingIntent()

            builder.setContentIntent(intentToAlarmIntent)
            val notification = builder.build()
            NotificationWithId(2, notification)
        }
    }

    /**
     * General flow. It handles account-switch keys without showing anything, saves the push, and
     * picks a channel from the content key. It then returns either a grouped summary or a single
     * notification whose tap target and style depend on the key and the "custom" extra. Every
     * notification returned here uses id 1.
     */
    suspend fun createNotification(data: Bundle, notification: Notification): NotificationWithId? {
        // Logs the whole notification to Crashlytics as a breadcrumb for later crash reports.
        FirebaseCrashlytics.getInstance().log(notification.toString())
        // These two keys only trigger an account refresh. They return before any record is saved
        // or builder created.
        if (notification.contentKey == "account.company.switch" ||
                notification.contentKey == "system.signup.updated"
        ) {
            handleAccountSwitch()
            return null
        }
        // The channel comes from the content key via chooseChannelId, so alert and personal keys
        // land in my-messages.
        val channelId = chooseChannelId(notification.contentKey)

        builder =
                NotificationCompat.Builder(context, channelId)
                        .setSmallIcon(R.drawable.ic_notification_logo_white)
        builder.setColor(ContextCompat.getColor(context, accentColorRes))

        // Saved to both the local record store and the notification repository before counting, so
        // the count includes this push.
        saveNotification(data, false)
        infoMessageRepository.addNotification(notification)

        // Runs after the builder is created and overrides its priority and colour defaults for
        // this push.
        configureBuilder(data)

        val activeNotifications = notificationRepository.getAllRecords()
        // With two or more stored records, the summary replaces all per-key routing and styling
        // below.
        if (activeNotifications != null && activeNotifications.size > 1) {
            showGroupedNotifications(activeNotifications)
        } else {
            // "custom" carries an id for the target screen. Null and the empty string are both
            // treated as absent.
            val customData = data.getString("custom")
            val title = data.getString("title")
            val body = data.getString("message")
            builder.setContentTitle(
                HtmlUtils.fromHtml(title!!)
            )
                .setContentText(HtmlUtils.toPlainText(body))

            val intent: Intent
            // Branches are checked in order. The turnover and booking prefixes win even with
            // custom data. Any other key with non-empty custom data opens MessageActivity, so an
            // "alarm.list" key only reaches its branch when custom data is empty.
            when {
                notification.contentKey.startsWith("turnover") -> {
                    val turnoverIntent = NavDeepLinkBuilder(context).setComponentName(TurnoverActivity::class.java)
                        .setGraph(R.navigation.nav_turnover)
                    // Without a report id, the turnover home screen opens; with one, that report's
                    // sheet opens.
                    if (customData == null || "" == customData) {
                        turnoverIntent.setDestination(R.id.turnoverHomeFragment)
                    } else {
                        turnoverIntent.setDestination(R.id.turnoverReportBottomSheetDialog)
                            .setArguments(TurnoverArguments.report(customData).toBundle())
                    }

                    builder.setContentIntent(turnoverIntent.createPendingIntent())
                }
                notification.contentKey.startsWith("booking") -> {
                    val bookingIntent = NavDeepLinkBuilder(context).setComponentName(BookingActivity::class.java)
                        .setGraph(R.navigation.nav_booking)
                    // A non-empty custom value is used as the booking id for the single-booking
                    // screen.
                    if (customData != null && "" != customData) {
                        bookingIntent.setDestination(R.id.singleBookingFragment)
                            .setArguments(BookingArguments.booking(customData).setOrigin("push_notification").toBundle())
                    }

                    builder.setContentIntent(bookingIntent.createPendingIntent())
                }
                // Custom data here is treated as a message id opened in MessageActivity, with its
                // parent activities on the back stack.
                customData != null && "" != customData -> {
                    intent = Intent(context, MessageActivity::class.java)
                    intent.putExtra("msgId", customData)
                    intent.putExtra("origin", MessageFragment.Origin.PUSH_NOTIFICATION)
                    intent.putExtra("notificationId", 1)
                    // Reply-related keys ask the message screen to scroll down.
                    if (notification.contentKey.contains("reply")) {
                        intent.putExtra("ScrollDown", true)
                    }
                    val message = TaskStackBuilder
                        .create(context).addParentStack(MessageActivity::class.java).addNextIntent(intent)
                    // Get a PendingIntent containing the entire back stack
                    builder.setContentIntent(
                        message
                            .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
                    )
                }
                // Matched with contains, so any key with "alarm.list" anywhere opens the alarm
                // help screen.
                notification.contentKey.contains("alarm.list") -> {
                    val alarmListIntent = NavDeepLinkBuilder(context).setComponentName(AlarmActivity::class.java)
                        .setGraph(R.navigation.nav_alarm)
                        .setDestination(R.id.alarmHelpFragment)
                        .setArguments(
                            AlarmArguments.help().setNotificationId(1)
                                .setOrigin("push_notification").toBundle()
                        ).createPendingIntent()
                    builder.setContentIntent(alarmListIntent)
                }
                else -> {

                    // Fallback: tapping opens the notifications overview.
                    intent = Intent(context, NotificationActivity::class.java)
                    intent.putExtra("notificationId", 1)
                    val message =
                        TaskStackBuilder
                            .create(context).addParentStack(NotificationActivity::class.java)
                            .addNextIntent(intent)
                    // Get a PendingIntent containing the entire back stack
                    builder.setContentIntent(
                        message
                            .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
                    )
                }
            }

            // Handle long content formatting
            var imageMessage: Message? = null
            // Rich styling applies only to alert keys that carry custom data. Everything else gets
            // a big-text style of notification.content.
            if (customData != null && isAlertNotification(notification = notification)) {
                imageMessage =
                    if (customData.startsWith("37"))
                        // Ids starting with "37" are looked up as issues, blocking until loaded;
                        // other ids are fetched as messages.
                        issueRepository.getIssueBlocking(customData)
                    else
                        messageRepository.fetchMessage(customData)

                if (imageMessage != null) {
                    // An image preview is used only when the first attachment's mime type contains
                    // "image/". Otherwise the message content is shown as big text under its
                    // title.
                    if (imageMessage.attachments != null && imageMessage.attachments.isNotEmpty() &&
                        imageMessage.attachments[0].mimeType.contains("image/")
                    ) {

                        val imageAttached = NotificationCompat.BigPictureStyle()
                        imageAttached.setBigContentTitle(HtmlUtils.fromHtml(imageMessage.title))
                        imageAttached.setSummaryText(HtmlUtils.toPlainText(imageMessage.content))
                        try {
                            val file = imageMessage.attachments[0]
                            // get() blocks the calling thread until Glide delivers the bitmap. The
                            // large resized URL is loaded as is; otherwise the original URL is
                            // centre-cropped to width 900.
                            val resource: Bitmap = if (file.resizedUrlLarge != null) {
                                (glideManager as AppRequestManager).asBitmap().load(file.resizedUrlLarge).submit().get()
                            } else
                                (glideManager as AppRequestManager).asBitmap().load(file.url).centerCrop().submit(900, 0).get()
                            imageAttached.bigPicture(resource)
                        } catch (e: InterruptedException) {
                            e.message
                        } catch (e: ExecutionException) {
                            e.message
                        }

                        // Set even when loading failed; in that case the style has a title and
                        // summary but no picture.
                        builder.setStyle(imageAttached)
                    } else {
                        builder.setStyle(
                            NotificationCompat.BigTextStyle().bigText(HtmlUtils.toPlainText(imageMessage.content))
                                .setBigContentTitle(HtmlUtils.fromHtml(imageMessage.title))
                        )
                    }
                } else
                    builder.setStyle(NotificationCompat.BigTextStyle().bigText(HtmlUtils.toPlainText(notification.content)))
            } else
                builder.setStyle(NotificationCompat.BigTextStyle().bigText(HtmlUtils.toPlainText(notification.content)))
        }
        // Reached by both the grouped and the single path.
        val notificationToPush = builder.build()

        return NotificationWithId(1, notificationToPush)
    }

    /**
     * Pairs a built notification with the id the caller should post it under. Both flows reuse
     * fixed ids, so posting with NotificationManager.notify replaces the previous notification of
     * the same flow.
     */
    data class NotificationWithId(
        val id: Int,
        val notification: android.app.Notification
    )

    /**
     * Channel ids are stored by the system on first registration. Changing a value here creates a
     * new channel and leaves the old one on the device.
     */
    companion object {
        // Notification channel ids
        const val CHANNEL_ID_GENERAL = "general_activity_channel"
        const val CHANNEL_ID_MYMESSAGES = "my_messages_channel"
        const val CHANNEL_ID_ALERT = "alert_messages_channel"
        const val CHANNEL_ID_ALARM = "alarm_channel"
        const val CHANNEL_ID_ALARM_CHATS = "alarm_chat_channel"
    }
}
