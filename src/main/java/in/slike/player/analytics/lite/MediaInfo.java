/*
 * Keeps what the stream feed says about one media id, plus the ids and timing the tracker adds to
 * it. parse copies the feed's plain fields onto an existing object and collects every rendition
 * that has a URL. When the top-level URL is empty it falls back to the hls rendition's URL. It
 * then stamps when the request was sent and how long it took.
 */
package in.slike.player.analytics.lite;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Stream info of one media id, read from its stream feed (feed/stream/.../<id>.json) and cached in
 * memory and in the tracker's database. The tracker keeps the media's session ids on it.
 *
 * The feed is an object with the stream's "url", "duration" in ms, "live" (1 for a live stream),
 * "audio" (1 for audio only), "levels" (the dotted section path) and "flavors": one object with a
 * "url" per rendition name ("hls", "F60", "F51", "F40", "F30", "F70").
 */
public class MediaInfo implements Serializable {
	public String mediaId = "";
	public String token = "";
	public String cacheKey = "";
	public String subtitle = "";
	public String source = "";
	public boolean ready;
	public String url = "";
	public int liveType;
	public int audio;
	public String levels = "";
	public long duration;
	/** Time in ms the stream request took. */
	public long loadTime;
	/** When the stream was requested; a cached entry older than 24 h is fetched again. */
	public long fetchedAt;
	public int preloadFlag;
	public String sessionId = "";
	public String subSessionId = "";
	/** Set when the media ended, so the next load starts a new session. */
	public boolean newSession;
	public HashMap<String, MediaFlavor> flavors = new HashMap<>();

	public String getMediaId() {
		return mediaId;
	}

	/**
	 * Fills media from the stream feed. requestTime is when the request was sent. Returns null when
	 * the feed names no stream URL at all.
	 */
	public static MediaInfo parse(MediaInfo media, JSONObject json, long requestTime) {
		// Either argument null gives null and leaves media untouched.
		if (media == null || json == null) {
			return null;
		}

		media.url = json.optString("url", "");
		media.duration = json.optLong("duration", 0);
		media.liveType = json.optInt("live", 0);
		media.audio = json.optInt("audio", 0);
		media.levels = json.optString("levels", "");

		// Renditions are added to the existing map without clearing it, so ones from an earlier
		// parse of the same object stay unless a name repeats.
		JSONObject flavors = json.optJSONObject("flavors");
		if (flavors != null) {
			Iterator<String> it = flavors.keys();
			while (it.hasNext()) {
				String name = it.next();
				JSONObject item = flavors.optJSONObject(name);
				// A rendition whose object or URL is missing or empty is skipped, so every stored
				// flavor has a non-empty URL.
				if (item != null && !TextUtils.isEmpty(item.optString("url", ""))) {
					MediaFlavor flavor = new MediaFlavor();
					flavor.url = item.optString("url", "");
					media.flavors.put(name, flavor);
				}
			}
		}

		// For example, a feed with url "" and flavors {"hls":{"url":X}} ends with media.url set to
		// X.
		if (TextUtils.isEmpty(media.url) && media.flavors.containsKey("hls")) {
			media.url = media.flavors.get("hls").url;
		}

		// Null comes only when the top-level URL and every rendition are empty; a feed with, say,
		// only an F40 rendition keeps url empty yet still returns media.
		if (TextUtils.isEmpty(media.url) && media.flavors.isEmpty()) {
			return null;
		}

		media.fetchedAt = requestTime;
		// Measured at parse time: a request sent at 1000 ms and parsed at 1350 ms gives 350.
		media.loadTime = System.currentTimeMillis() - requestTime;
		return media;
	}
}
