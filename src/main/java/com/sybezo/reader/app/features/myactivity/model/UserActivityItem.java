/*
 * Immutable value holding one row of the activity log, as built by
 * UserActivityDBHelper.getActivities.
 */
package com.sybezo.reader.app.features.myactivity.model;

import com.library.basemodels.BusinessObject;

/**
 * One logged activity: what was done, when, and the item it was done on.
 */
public class UserActivityItem {
    private final String id;
    private final long timestamp;
    /**
     * Action code; logReadStory always writes ACTION_READ, which is 1.
     */
    private final int action;
    private final String actionLabel;
    private final String name;
    /**
     * The stored item content, exactly as the table row returns it.
     */
    private final BusinessObject data;

    public UserActivityItem(String id, long timestamp, int action, String actionLabel, String name, BusinessObject data) {
        this.id = id;
        this.timestamp = timestamp;
        this.action = action;
        this.actionLabel = actionLabel;
        this.name = name;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getAction() {
        return action;
    }

    public String getActionLabel() {
        return actionLabel;
    }

    /**
     * The template of the item.
     */
    public String getName() {
        return name;
    }

    public BusinessObject getData() {
        return data;
    }
}
