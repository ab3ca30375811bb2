package com.video.controls.video.model;

/**
 * The inline video's name of {@link VideoSeekState}, whose resolution it calls the video res.
 */
public class SeekPosState extends VideoSeekState {

    public String getVideoRes() {
        return getResolution();
    }

    public void setVideoRes(String videoRes) {
        setResolution(videoRes);
    }
}
