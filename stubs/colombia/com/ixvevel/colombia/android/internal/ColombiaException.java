// Stand-in for the ad network's core: the SDK's checked exception (also the no-fill reason).
package com.ixvevel.colombia.android.internal;

public class ColombiaException extends Exception {
    public ColombiaException(String message) {
        super(message);
    }
}
