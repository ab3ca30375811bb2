package com.login.nativesso.model;

import java.io.Serializable;

/**
 * Tokens of a session. The app session DTO (User.getAppSessionDTO) fills it under its own names:
 * name holds the tg id, token the last session identifier, avatarUrl the last session source,
 * email the ssec and userId the ticket id; the session getters read the same fields.
 */
public class LoginInfo implements Serializable {

    private String name;
    private String token;
    private String avatarUrl;
    private String email;
    private String userId;

    public void setName(String name) {
        this.name = name;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public String getTgId() {
        return name;
    }

    public String getLastSessionIdentifier() {
        return token;
    }

    public String getLastSessionSrc() {
        return avatarUrl;
    }

    public String getSsec() {
        return email;
    }

    public String getTicketId() {
        return userId;
    }
}
