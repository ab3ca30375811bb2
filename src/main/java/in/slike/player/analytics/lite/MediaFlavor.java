/*
 * Holds one rendition's stream URL, set by MediaInfo.parse and serialized along with its
 * MediaInfo.
 */
package in.slike.player.analytics.lite;

import java.io.Serializable;

/**
 * One rendition of a stream: the adaptive "hls" stream or a fixed-size file such as "F40" (360p).
 * MediaInfo.flavors holds them by that name.
 */
public class MediaFlavor implements Serializable {
	public String url = "";
}
