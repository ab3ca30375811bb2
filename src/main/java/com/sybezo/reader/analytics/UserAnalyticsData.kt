package com.sybezo.reader.analytics

/**
 * Sign-in state of the user as the analytics system params carry it.
 */
data class UserAnalyticsData(val isUserLoggedIn: Boolean, val userId: String)
