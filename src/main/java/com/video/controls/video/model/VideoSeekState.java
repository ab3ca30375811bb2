/*
 * A mutable holder of a resume point: a millisecond position and a resolution label, both read and
 * written through plain accessors.
 */
package com.video.controls.video.model;

/**
 * Where a video was left: its position in milliseconds and the resolution it played in, kept per video id so
 * that playing it again resumes there.
 */
public class VideoSeekState {
    private long seekPosition;
    private String resolution;

    public long getSeekPosition() {
        return seekPosition;
    }

    public void setSeekPosition(long seekPosition) {
        this.seekPosition = seekPosition;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    /**
     * getVideoRes and setVideoRes are other names for the resolution accessors and share the same
     * field, so each pair sees the other's writes.
     */
    public String getVideoRes() {
        return getResolution();
    }

    public void setVideoRes(String videoRes) {
        setResolution(videoRes);
    }
}
