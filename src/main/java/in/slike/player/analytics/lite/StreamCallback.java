/*
 * Receives the loaded MediaInfo together with an SAException describing any failure.
 */
package in.slike.player.analytics.lite;

import in.slike.player.analytics.lite.utils.SAException;

public interface StreamCallback {
    void onStreamLoaded(MediaInfo info, SAException exception);
}
