/*
 * Holds only the ClientType enum that records how a user logged in.
 */
package com.melrodor.library.manager;

@Deprecated
public class SSOManager {

    public enum ClientType{
        FB,GOOGLE_PLUS,TWITTER,INDIATIMES,INDIATIMES_MOBILE,INDIATIMES_GLOBAL,TRUE_CALLER
    }
}
