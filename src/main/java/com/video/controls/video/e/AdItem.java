package com.video.controls.video.e;

/**
 * The briefs' name of {@link com.video.controls.video.model.AdItem}.
 */
public interface AdItem extends com.video.controls.video.model.AdItem {
}
