/*
 * Stores a received push message as a row in the notification table, then sends a local
 * "New_Notification" broadcast. createContentValue builds the row from fixed flags and a
 * timestamp, share text from SHARE actions, the deep link, and the template and prime values taken
 * from custom params. addDeeplinkInformation reports whether the deep link matched the pattern,
 * and that result decides the read flag.
 */
package com.sybezo.reader.app.features.notification.seldelix

import android.content.ContentValues
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.seldelix.entity.notifications.GrxPushMessage
import com.library.db.tables.NotificationTable
import com.sybezo.reader.TOIApplication
import app.rx.push.ActionType

class SaveSeldeLixPush {

    /**
     * Returns true only for a non-blank deep link containing the pattern, which also marks the row
     * read. A null or blank link stores "NotificationCenter" instead and returns false.
     */
    private fun addDeeplinkInformation(grxPushMessage: GrxPushMessage, contentValues: ContentValues): Boolean {
        grxPushMessage.deepLink?.takeIf { it.isNotBlank() }?.let {
            contentValues.put("noti_deep_link", grxPushMessage.deepLink)
            if (grxPushMessage.deepLink!!.contains("b\\/n\\/")) {
                // Mark it as read
                contentValues.put("noti_is_read", 1)
                return true
            }
            return false
        } ?: contentValues.put("noti_deep_link", "NotificationCenter")
        return false
    }


    private fun addNotificationType(grxPushMessage: GrxPushMessage, contentValues: ContentValues) {
        grxPushMessage.customParams?.takeIf { it.containsKey(CONTENT_STATUS) }?.let {
            // The value is cast to String, so a non-String entry throws ClassCastException out of
            // savePushToDB.
            contentValues.put("noti_prime", it[CONTENT_STATUS] as String)
        }
    }

    private fun addShareInformation(grxPushMessage: GrxPushMessage, contentValues: ContentValues) {
        grxPushMessage.actions.takeIf { it.isNotEmpty() }?.let {
            // Every SHARE action writes to the same two keys, so the last non-blank value of each
            // one is kept.
            grxPushMessage.actions.forEach { item ->
                if (item.type == ActionType.SHARE) {
                    item.shareUrl?.takeIf { it.isNotBlank() }?.let {
                        contentValues.put("noti_share_url", item.shareUrl)
                    }
                    item.shareMessage?.takeIf { it.isNotBlank() }?.let {
                        contentValues.put("noti_share_notification", item.shareMessage)
                    }
                }
            }
        }

    }

    private fun addStackName(grxPushMessage: GrxPushMessage, contentValues: ContentValues) {
        grxPushMessage.customParams?.takeIf { it.containsKey(STACK_NAME) }?.let {
            contentValues.put("noti_template", it[STACK_NAME] as String)
        }
    }


    private fun createContentValue(grxPushMessage: GrxPushMessage): ContentValues {
        return ContentValues().apply {
            put("noti_content", grxPushMessage.contentTitle)
            put("noti_time_stamp", System.currentTimeMillis())
            put("noti_can_delete", 0)
            put("noti_ua_id", grxPushMessage.notificationId)
            put("noti_type", 1)
            addShareInformation(grxPushMessage, this)
            // Each row gets exactly one noti_is_read value: 1 from a pattern-matching deep link,
            // otherwise 0 here.
            if (!addDeeplinkInformation(grxPushMessage, this)) {
                put("noti_is_read", 0)
            }
            addStackName(grxPushMessage, this)
            addNotificationType(grxPushMessage,this)
        }
    }

    private fun retrieveLanguageCode(grxPushMessage: GrxPushMessage): Int {
        grxPushMessage.customParams?.takeIf { it.containsKey(LANGUAGE_CODE) }?.let { map ->
            return try {
                (map[LANGUAGE_CODE] as String).toInt()
            } catch (exe: Exception) {
                1
            }
        }
        return 1
    }

    fun savePushToDB(grxPushMessage: GrxPushMessage) {
        // The broadcast is sent after the insert call returns, and the insert result is not
        // checked first.
        NotificationTable().insert(TOIApplication.getInstance().applicationContext, null, createContentValue(grxPushMessage))
        Intent("New_Notification").let {
            LocalBroadcastManager.getInstance(TOIApplication.getAppContext()).sendBroadcast(it)
        }
    }

    companion object{
        private const val LANGUAGE_CODE = "languageCode"
        private const val STACK_NAME = "stackName"
        private const val CONTENT_STATUS = "contentStatus"
    }
}
