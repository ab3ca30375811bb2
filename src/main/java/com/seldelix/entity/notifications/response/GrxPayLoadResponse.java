/*
 * Read-only mirror of the incoming payload: it has no setters, so its fields are filled
 * reflectively, and each getter returns the raw value without validation.
 */
package com.seldelix.entity.notifications.response;

import java.util.List;

/**
 * The push payload as it arrives in the "message" entry of a SeldeLix push's data, parsed field by
 * field from its JSON keys. customParams is itself a JSON object encoded as a string.
 */
public final class GrxPayLoadResponse {
    private String projectId;
    private String grxNotificationId;
    /**
     * A primitive, so a payload without this key reads as 0 rather than null.
     */
    private int notificationId;
    private String contentTitle;
    private String contentText;
    private String deepLink;
    private String channelId;
    private String channelName;
    /**
     * Has no initializer, so it stays null rather than an empty list when nothing fills it.
     */
    private List<Action> actions;
    private Style style;
    /**
     * Boxed, so isSticky can return null, and unboxing that into a boolean throws
     * NullPointerException.
     */
    private Boolean sticky;
    /**
     * Must be parsed again as JSON before its entries can be read.
     */
    private String customParams;

    public String getProjectId() {
        return projectId;
    }

    public String getGrxNotificationId() {
        return grxNotificationId;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getContentText() {
        return contentText;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public List<Action> getActions() {
        return actions;
    }

    public Style getStyle() {
        return style;
    }

    public Boolean isSticky() {
        return sticky;
    }

    public String getCustomParams() {
        return customParams;
    }
}
