/*
 * Serializable holder for five session strings, filled through setters named after other profile
 * fields and read back through getters named after what is actually stored. Every field starts
 * null and stays null until its setter runs, and nothing checks the values.
 */
package com.login.nativesso.model;

import java.io.Serializable;

/**
 * Tokens of a session: the tg id, the last session's identifier and source, the ssec and the
 * ticket id. The setters keep the names that the app session DTO (User.getAppSessionDTO) and the
 * sign-in SDK fill it under: setName takes the tg id, setToken the last session identifier,
 * setAvatarUrl the last session source, setEmail the ssec and setUserId the ticket id (which
 * getUserId and getTicketId both return).
 */
public class LoginInfo implements Serializable {

    /**
     * Each field has exactly one setter, so calling that setter again overwrites the earlier
     * value, and no setter rejects null or empty text.
     */
    private String tgId;
    private String lastSessionIdentifier;
    private String lastSessionSrc;
    private String ssec;
    private String ticketId;

    public void setName(String tgId) {
        this.tgId = tgId;
    }

    public void setToken(String lastSessionIdentifier) {
        this.lastSessionIdentifier = lastSessionIdentifier;
    }

    public void setAvatarUrl(String lastSessionSrc) {
        this.lastSessionSrc = lastSessionSrc;
    }

    public void setEmail(String ssec) {
        this.ssec = ssec;
    }

    public void setUserId(String ticketId) {
        this.ticketId = ticketId;
    }

    public String getUserId() {
        return ticketId;
    }

    public String getTgId() {
        return tgId;
    }

    public String getLastSessionIdentifier() {
        return lastSessionIdentifier;
    }

    public String getLastSessionSrc() {
        return lastSessionSrc;
    }

    public String getSsec() {
        return ssec;
    }

    public String getTicketId() {
        return ticketId;
    }
}
