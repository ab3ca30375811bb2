/*
 * Listener base class whose message and progress hooks do nothing unless a subclass overrides
 * them.
 */
package com.mellabex.form;

public class ProgressListener {


    public void onMessage(String message) {
    }

    public void onProgress(int progress) {
    }
}
