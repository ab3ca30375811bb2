package com.login.nativesso.model;

/**
 * The user detail DTO that User.getUserDetailDTO fills and hands to the subscription SDK as
 * UserDetails.
 */
public class PcrTask extends UserDetails {
}
