// Stand-in for ExoPlayer 2 (exoplayer-core/-common in the <=2.11 form; the served 2.19.1 lacks Player.EventListener): the structure of the
// media being played, as a count of its windows.
package com.google.android.exoplayer2;

/**
 * Has no members, unlike ExoPlayer's Timeline with its window and period queries.
 */
public abstract class Timeline {
}
