/*
 * Supplies an ImaSdkSettings whose getters each return a fixed null, zero or false and whose
 * setters discard their argument, so no value set through this object is kept between calls.
 */
package com.video.controls.video.videoad;

import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;

public class DefaultImaSdkSettings implements ImaSdkSettings {
    @Override
    public String getPlayerType() {
        return null;
    }

    /**
     * Discards the value; getPlayerType still returns null afterward.
     */
    @Override
    public void setPlayerType(String s) {

    }

    @Override
    public String getPlayerVersion() {
        return null;
    }

    @Override
    public void setPlayerVersion(String s) {

    }

    @Override
    public String getPpid() {
        return null;
    }

    @Override
    public void setPpid(String s) {

    }

    @Override
    public String getLanguage() {
        return null;
    }

    @Override
    public void setLanguage(String s) {

    }

    /**
     * Reports zero redirects whatever setMaxRedirects was given.
     */
    @Override
    public int getMaxRedirects() {
        return 0;
    }

    @Override
    public void setMaxRedirects(int i) {

    }

    @Override
    public boolean isDebugMode() {
        return false;
    }

    @Override
    public void setDebugMode(boolean b) {

    }

    /**
     * Returns false even after setAutoPlayAdBreaks(true), since that setter stores nothing.
     */
    @Override
    public boolean getAutoPlayAdBreaks() {
        return false;
    }

    @Override
    public void setAutoPlayAdBreaks(boolean b) {

    }

    @Override
    public boolean doesRestrictToCustomPlayer() {
        return false;
    }

    @Override
    public void setRestrictToCustomPlayer(boolean b) {

    }
}
