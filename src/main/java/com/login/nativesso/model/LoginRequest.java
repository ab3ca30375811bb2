/*
 * Holds one ticket id, fixed in the constructor and returned unchanged by getTicketId; null is
 * kept as given.
 */
package com.login.nativesso.model;

/**
 * The session a renewal went through with.
 */
public class LoginRequest {

    private String ticketId;

    public LoginRequest(String ticketId) {
        this.ticketId = ticketId;
    }

    public String getTicketId() {
        return ticketId;
    }
}
