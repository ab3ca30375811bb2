/*
 * A plain in-memory implementation of the IMA SDK settings interface: each setter stores its value
 * in a field and the matching getter returns it, with no checks or side effects. The defaults are
 * Java's own (null strings, zero redirects, debug off, no custom-player restriction), except
 * autoPlayAdBreaks, which starts true.
 */
package com.video.controls.video.videoad;

import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;

/**
 * The IMA settings the pre-roll loader is created with; each value reads back what was set.
 */
public class AdSdkSettings implements ImaSdkSettings {
    private String playerType;
    private String playerVersion;
    private String ppid;
    private String language;
    /**
     * This is zero until it is set. No bound is enforced here, so a negative value is passed on as
     * given.
     */
    private int maxRedirects;
    private boolean debugMode;
    /**
     * It starts true, so unless a caller turns it off, the SDK plays ad breaks itself rather than
     * waiting for the app to start them.
     */
    private boolean autoPlayAdBreaks = true;
    private boolean restrictToCustomPlayer;

    @Override
    public String getPlayerType() {
        return playerType;
    }

    @Override
    public void setPlayerType(String playerType) {
        this.playerType = playerType;
    }

    @Override
    public String getPlayerVersion() {
        return playerVersion;
    }

    @Override
    public void setPlayerVersion(String playerVersion) {
        this.playerVersion = playerVersion;
    }

    @Override
    public String getPpid() {
        return ppid;
    }

    @Override
    public void setPpid(String ppid) {
        this.ppid = ppid;
    }

    @Override
    public String getLanguage() {
        return language;
    }

    @Override
    public void setLanguage(String language) {
        this.language = language;
    }

    @Override
    public int getMaxRedirects() {
        return maxRedirects;
    }

    @Override
    public void setMaxRedirects(int maxRedirects) {
        this.maxRedirects = maxRedirects;
    }

    @Override
    public boolean isDebugMode() {
        return debugMode;
    }

    @Override
    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    @Override
    public boolean getAutoPlayAdBreaks() {
        return autoPlayAdBreaks;
    }

    @Override
    public void setAutoPlayAdBreaks(boolean autoPlayAdBreaks) {
        this.autoPlayAdBreaks = autoPlayAdBreaks;
    }

    @Override
    public boolean doesRestrictToCustomPlayer() {
        return restrictToCustomPlayer;
    }

    @Override
    public void setRestrictToCustomPlayer(boolean restrictToCustomPlayer) {
        this.restrictToCustomPlayer = restrictToCustomPlayer;
    }
}
