/*
 * Shows a push message as a system notification. showNotification first makes sure a channel
 * exists for the message, because on API 26 and later a notification posted to an unknown channel
 * is not shown. It then asks a provider (the one in the config options, otherwise the
 * constructor's) to build the notification. Only when the provider returns RESULT_OK does it
 * attach tap and dismiss broadcasts, send a delivered broadcast and post the notification under
 * the message's integer id.
 */
package com.seldelix.library.notifications.channel

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.seldelix.gatewayimpl.notification.result.ResultCode
import com.seldelix.library.notifications.NotificationProvider
import com.seldelix.library.notifications.entities.PushConfigOptions2
import com.seldelix.library.notifications.actions.PushIntents
import com.seldelix.entity.notifications.GrxPushMessage
import com.seldelix.logging.GrxLogger

internal class NotificationPublisher constructor(
    private val notificationProvider: NotificationProvider,
    private val grxPushConfigOptions: PushConfigOptions2,
    private val appContext: Context
) {
    /**
     * Looked up once, when the object is built, from the application context, and reused for
     * channel creation and posting.
     */
    private val notificationManager: NotificationManager = appContext
        .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private fun applyIntents(pushMessage: GrxPushMessage, builder: NotificationCompat.Builder) {
        builder.setContentIntent(createContentIntent(pushMessage))
        builder.setDeleteIntent(createDeleteIntent(pushMessage))
    }

    private fun createChannel(pushMessage: GrxPushMessage) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A blank id, or the library's own default id, goes to the shared default channel.
            // This way a message can never create a channel without an id, or rename the default
            // channel.
            if (pushMessage.channelId.isBlank() || pushMessage.channelId
                == "com.seldelix.library.notifications"
            ) {
                createDefaultChannel()
            } else {
                // The display name falls back to the channel id when it is null or blank. For
                // example, channelName "  " with channelId "sales" gives a channel named "sales".
                val channelName = pushMessage.channelName?.let {
                    if (it.isBlank()) {
                        pushMessage.channelId
                    } else {
                        it
                    }
                } ?: pushMessage.channelId
                // Android accepts repeated creation of the same channel id, so this runs for every
                // message and does not need to check first.
                notificationManager.createNotificationChannel(
                    NotificationChannel(
                        pushMessage.channelId,
                        channelName,
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                )
            }
        }
    }

    private fun createDefaultChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    "com.seldelix.library.notifications",
                    "seldelixNotifications",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }
    }

    private fun postNotification(pushMessage: GrxPushMessage) {
        val notificationData = getNotificationProvider().createNotification(pushMessage)
        // On any result other than RESULT_OK, nothing is posted and no delivered broadcast is
        // sent. Only a debug log entry is written.
        if (notificationData.result == ResultCode.RESULT_OK) {
            applyIntents(pushMessage, notificationData.builder)
            // The delivered broadcast goes out before notify, while the built notification is
            // still pending.
            sendPushBroadcast(pushMessage)
            // A later message with the same notificationIdInt replaces the notification already
            // shown under that id.
            notificationManager.notify(pushMessage.notificationIdInt, notificationData.builder.build())
        }  else {
            GrxLogger.d("SeldeLixPush", "notification cancelled")
        }
    }

    private fun createContentIntent(pushMessage: GrxPushMessage): PendingIntent {
        val intent = PushIntents.createOpenedIntent(
            appContext, pushMessage
        )
        // The request code is the notification id. With FLAG_UPDATE_CURRENT, a matching earlier
        // PendingIntent has its extras replaced by this message's.
        return PendingIntent.getBroadcast(appContext, pushMessage.notificationIdInt, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    private fun createDeleteIntent(pushMessage: GrxPushMessage): PendingIntent {
        val intent = PushIntents.createClosedIntent(
            appContext, pushMessage
        )
        return PendingIntent.getBroadcast(
            appContext,
            pushMessage.notificationIdInt,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    // A provider set in the config options takes precedence over the default one.
    private fun getNotificationProvider(): NotificationProvider {
        return if (grxPushConfigOptions.notificationProvider != null) {
            grxPushConfigOptions.notificationProvider!!
        } else {
            notificationProvider
        }
    }

    private fun sendPushBroadcast(pushMessage: GrxPushMessage) {
        appContext.sendBroadcast(
            PushIntents.createDeliveredIntent(
                appContext, pushMessage
            )
        )
    }

    /**
     * This is the only public entry point. The channel step must come before posting.
     */
    fun showNotification(pushMessage: GrxPushMessage) {
        createChannel(pushMessage)
        postNotification(pushMessage)
    }
}
