package com.video.controls.video.e;

/**
 * The briefs' name of {@link com.video.controls.video.model.VideoSeekState}.
 */
public class VideoSeekState extends com.video.controls.video.model.VideoSeekState {
}
