/*
 * Returns the single shared manager from SSOManagerV2.getInstance.
 */
package com.melrodor.library.manager;

public class SSOManagerFactory {

    public static BaseSSOManager getInstance() {
        return SSOManagerV2.getInstance();
    }

}
