// Stand-in for Play Core (com.google.android.play:core 1.x, not served by the registry): listener of install state changes.
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {
    void onStateUpdate(InstallState state);
}
