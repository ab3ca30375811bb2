/*
 * Receives the loaded StreamConfig together with an SAException describing any failure.
 */
package in.slike.player.analytics.lite;

import in.slike.player.analytics.lite.utils.SAException;

public interface ConfigCallback {
    void onConfigLoaded(StreamConfig config, SAException error);
}
