/*
 * Four public flags that the caller sets directly; each defaults to false, so an unset flag reads
 * as no.
 */
package com.login.nativesso.model;

/**
 * Answer to a login OTP request: whether the OTP went out, else what the identifier is tied to
 * (a registered mobile, a Facebook or a Google login).
 */
public class Permissions {

    public boolean otpSent;
    public boolean mobileExists;
    public boolean fbLogin;
    public boolean gpLogin;
}
