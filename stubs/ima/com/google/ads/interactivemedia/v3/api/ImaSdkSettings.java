// Stand-in for the Google IMA SDK v3 (interactivemedia, not served by the registry): SDK settings; the app implements it.
package com.google.ads.interactivemedia.v3.api;

public interface ImaSdkSettings {
    String getPlayerType();

    void setPlayerType(String playerType);

    String getPlayerVersion();

    void setPlayerVersion(String playerVersion);

    String getPpid();

    void setPpid(String ppid);

    String getLanguage();

    void setLanguage(String language);

    int getMaxRedirects();

    void setMaxRedirects(int maxRedirects);

    boolean isDebugMode();

    void setDebugMode(boolean debugMode);

    boolean getAutoPlayAdBreaks();

    void setAutoPlayAdBreaks(boolean autoPlayAdBreaks);

    boolean doesRestrictToCustomPlayer();

    void setRestrictToCustomPlayer(boolean restrict);
}
