/*
 * Single-method contract: implementers run their work when execute is called.
 */
package com.video.controls.video.videoad;

public interface AdTask {
    void execute();
}
