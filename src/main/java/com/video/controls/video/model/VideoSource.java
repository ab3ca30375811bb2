package com.video.controls.video.model;

/**
 * The video list's name of {@link UrlAdItem}.
 */
public class VideoSource extends UrlAdItem {
    public VideoSource(String url, String adUrl, String res) {
        super(url, adUrl, res);
    }
}
