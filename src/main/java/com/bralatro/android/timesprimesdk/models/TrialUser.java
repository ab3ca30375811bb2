package com.bralatro.android.timesprimesdk.models;

/**
 * The user sent with the subscription init request: the same fields as {@link SubscriptionUser}.
 */
public class TrialUser extends SubscriptionUser {
}
