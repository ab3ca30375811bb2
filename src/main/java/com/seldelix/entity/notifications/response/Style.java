/*
 * Like Action, it has no setters: all three getters return null until the fields are written
 * reflectively, and nothing here checks the type value.
 */
package com.seldelix.entity.notifications.response;

/**
 * The display style of a push payload; type is the StyleType key (for example "bigPicture").
 */
public final class Style {
    private String type;
    private String bigPictureUrl;
    private String summaryText;

    public String getType() {
        return type;
    }

    public String getBigPictureUrl() {
        return bigPictureUrl;
    }

    public String getSummaryText() {
        return summaryText;
    }
}
