/*
 * Groups three icon ids, a notification provider, an actions listener and a user opt-out flag into
 * one immutable value with data-class equality.
 */
package com.sybezo.reader.model

import com.seldelix.library.notifications.GrxNotificationProvider
import com.seldelix.library.notifications.GrxPushActionsListener

data class PushConfigOptions(
        val smallIconId: Int,
        val largeIconId: Int,
        val shareIconId: Int,
        val notificationBuilderProvider: GrxNotificationProvider,
        val notificationActionsListener: GrxPushActionsListener,
        val isUserOptOut: Boolean
)
