/*
 * Has no setters and no constructor arguments, so every getter returns null unless the private
 * fields are filled reflectively, as JSON mappers do.
 */
package com.seldelix.entity.notifications.response;

/**
 * One button of a push payload; type is the ActionType key (for example "share").
 */
public final class Action {
    private String type;
    private String shareUrl;
    private String shareMessage;

    public String getType() {
        return type;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareMessage() {
        return shareMessage;
    }
}
