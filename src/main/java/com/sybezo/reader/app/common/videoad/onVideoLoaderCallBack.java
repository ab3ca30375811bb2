/*
 * Callbacks for placeholder and loader visibility, error messages and reset clicks.
 */
package com.sybezo.reader.app.common.videoad;

public interface onVideoLoaderCallBack {
    void setPlaceHolderVisibility(int vis);

    void setLoaderVisibility(int vis);

    void onErrorOccur(String msg);

    void onResetClick();
}
