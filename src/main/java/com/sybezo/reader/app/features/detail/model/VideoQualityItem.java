/*
 * A Serializable bean holding a stream URL and a resolution label, both null until set. The fixed
 * serialVersionUID keeps serialized copies compatible while the fields stay the same.
 */
package com.sybezo.reader.app.features.detail.model;

import java.io.Serializable;

/**
 * The stream the player is to play: its URL and its resolution label ("auto" for adaptive).
 */
public class VideoQualityItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String url;
    private String resolution;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }
}
