/*
 * Loads the player config and per-media stream info over the network and keeps them for the
 * tracker. init starts a thread that reads any saved config file, uses it at once, then fetches
 * the feed, whose parse merges into the same config and writes it back to disk. requestStream
 * returns a cached stream under 24 hours old, and otherwise marks the id pending, reports
 * MEDIAREQUEST or METADATA_CACHE, and queues a GET; parseStream turns a response into a MediaInfo,
 * caches it in memory and in the tracker's event store, and passes it to the callback. fillEvent
 * builds a PlaybackInfo from cached stream data, network type and audio state.
 */
package in.slike.player.analytics.lite;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import in.slike.player.analytics.lite.utils.AnalyticsUtils2;
import in.slike.player.analytics.lite.utils.BoundedCache;
import in.slike.player.analytics.lite.utils.NetworkRequestManager;
import in.slike.player.analytics.lite.utils.SAException;
import in.slike.player.analytics.lite.utils.Tuple;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StreamManager {

	/**
	 * Static, so the value init sets applies to every caller.
	 */
	public static boolean verbose = false;
	/**
	 * Time of the latest stream request or init, passed to MediaInfo.parse.
	 */
	private long lastRequestTime;


	/**
	 * Null until loadConfig runs; requestStream reads its apiKey inside a try, so a request before
	 * then ends with the 500 error from that catch.
	 */
	private StreamConfig config = null;

	/**
	 * In-memory stream cache keyed by media id, created with the argument 30.
	 */
	private BoundedCache streamCache = null;

	/**
	 * Media ids with a stream request in flight; only presence matters. Entries are removed on
	 * error, parse failure or once the stream is cached.
	 */
	private HashMap<String, Integer> pendingRequests = new HashMap<>();

	private static StreamManager instance = null;

	private StreamManager() {
		if (instance != null) {
			throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
		}

		streamCache = new BoundedCache(new LinkedHashMap<>(), 30);
	}

	private void fetchConfig(Context context, ConfigCallback callback){
		// Built from the default base URL, a fixed beta path part and the api key, so loadConfig
		// must set config first.
		String configUrl = String.format("%sfeed/playerconfig/%s/r001/%s.json", AnalyticsUtils2.getDefaultBaseUrl(), "beta", config.apiKey);
		
		// Success parses into config; failure reports an error only when a callback was passed.
		Request configRequest = NetworkRequestManager.getInstance(context.getApplicationContext()).newStringRequest(Request.Method.GET, configUrl, (res) -> onConfigResponse(context, callback, res), (err) -> onConfigError(callback, err));

		NetworkRequestManager.getInstance(context.getApplicationContext()).addToRequestQueue(configRequest);
		// 20 s timeout, one retry and a backoff multiplier of 1, set after the request is queued.
		configRequest.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 1, 1.0f));
	}

	/**
	 * A saved config goes to the callback at once, and the callback is then not passed to the
	 * network fetch. Without a saved config, config is a fresh instance holding only the key until
	 * the fetch fills it in.
	 */
	private void loadConfig(Context context, ConfigCallback callback, String apiKey) {
		Serializable o = readConfigFile(context);

		StreamConfig loaded = o != null ? (StreamConfig) o : new StreamConfig();
		// The key given to init always replaces any saved key.
		loaded.apiKey =  apiKey;
		config = loaded;

		if (o != null) {
			// The saved analytics URL applies at once; the feed sets it only while it is empty.
			AnalyticsUtils2.setBaseUrl(config.analyticsUrl);
			if(callback != null) callback.onConfigLoaded(config, null);
		}

		fetchConfig(context, o != null ? null : callback);
	}

	private void onStreamError(Context context, MediaInfo vAsset, String mediaId, StreamCallback callback, VolleyError error) {
		// Reports MEDIA_ERROR for the requested asset, frees the id for a new request, and gives
		// the callback a 404 whatever the Volley error was.
		AnalyticsTracker.getInstance().trackEvent(context, EventType.MEDIA_ERROR, vAsset);

		clearPending(mediaId);

		if (callback != null) {
			callback.onStreamLoaded(null, new SAException("Unable to get stream data.", 404));
		}
	}

	private void parseStream(Context context, MediaInfo vAsset, String subtitles, String source, boolean current, StreamCallback callback, String mediaId, String json) {
		try {
			MediaInfo media = MediaInfo.parse(vAsset, new JSONObject(json), lastRequestTime);
			if (media == null) {
				// A null parse result joins the same error path as malformed JSON.
				throw new JSONException("Invalid stream");
			}
			setStreamMeta(media, subtitles, source, current);
			// Caching runs on its own thread, so the callback can run before the stream is in the
			// cache.
			cacheStreamAsync(context, media);

			if (callback != null) {
				callback.onStreamLoaded(media, null);
			}
		} catch (Exception e) {
			// Any failure, including one thrown by the callback on success, reports MEDIA_ERROR,
			// frees the id and sends a 206 error.
			AnalyticsTracker.getInstance().trackEvent(context, EventType.MEDIA_ERROR, vAsset);
			clearPending(mediaId);

			if (callback != null) {
				callback.onStreamLoaded(null, new SAException("Stream not parsable.", 206));
			}
		}
	}

	private void applyStreamJson(Context context, MediaInfo vAsset, JSONObject jsonObject, StreamCallback callback) {
		MediaInfo media;

		// Unlike parseStream, nothing is cached, no meta is set and pendingRequests is left
		// untouched; only the callback hears the result, a 404 when parsing yields null.
		media = MediaInfo.parse(vAsset, jsonObject, lastRequestTime);

		if (media == null) {
			if (callback != null) {
				callback.onStreamLoaded(null, new SAException("Invalid stream", 404));
			}
		} else {
			if (callback != null) {
				callback.onStreamLoaded(media, null);
			}
		}
	}

	private void writeToFile(Context context, Serializable config) {
		try {
			// The same path readConfigFile reads.
			String path = context.getFilesDir().getAbsolutePath() + File.separator + "config.ser";


			final File file = new File(path);

			// An existing file is deleted and recreated empty before the object is written.
			if (file.exists()) {
				file.delete();
			}

			if (!file.exists()){
				file.createNewFile();
			}

			FileOutputStream fOut = new FileOutputStream(file.getAbsolutePath());
			ObjectOutputStream oOut = new ObjectOutputStream(fOut);

			oOut.writeObject(config);

			// Write failures are ignored; the next load then finds no file or an unreadable one
			// and starts from a fresh config.
			oOut.close();
			fOut.close();
		} catch (Exception ignored) { }
	}

	private static void onConfigError(ConfigCallback callback, VolleyError error) {
		if (callback != null) {
			callback.onConfigLoaded(null, new SAException("Config not loaded.", 404));
		}
	}

	/**
	 * Runs on the thread started by cacheStreamAsync; null media and empty ids are skipped.
	 */
	private void cacheStream(MediaInfo media, Context context) {
		if (media == null) {
			return;
		}

		if (TextUtils.isEmpty(media.getMediaId())) {
			return;
		}

		// Only the first stream for an id is stored; it goes to the event store under the id plus
		// _sa, the key getCachedStream reads, and the pending mark is cleared only on this path.
		if (streamCache != null && !streamCache.contains(media.mediaId)) {
			AnalyticsTracker.getInstance().getEventStore(context).saveMediaEntry(media.mediaId + "_sa", media);
			streamCache.put(media.mediaId, media);
			clearPending(media.getMediaId());
		}
	}

	private void setStreamMeta(MediaInfo media, String subtitles, String source, boolean current) {
		// Null or empty subtitles and source become empty strings; ready takes the current flag.
		media.subtitle = TextUtils.isEmpty(subtitles) ? "" : subtitles;
		media.source = TextUtils.isEmpty(source) ? "" : source;
		media.ready = current;
	}

	private void clearPending(String mediaId) {
		pendingRequests.remove(mediaId);
	}

	private void parseConfig(String json, Context context, ConfigCallback callback) {
		if (json != null && !json.isEmpty()) {
			try {
				JSONObject rootObject = new JSONObject(json);
				JSONObject settings = rootObject.optJSONObject("settings");
				
				if(settings != null) {
					// The feed's analyticsUrl is taken only while none is saved, falling back to
					// the current base URL, and is applied at once.
					if (TextUtils.isEmpty(config.analyticsUrl)) {
						config.analyticsUrl = settings.optString("analyticsUrl", AnalyticsUtils2.getBaseUrl());
						AnalyticsUtils2.setBaseUrl(config.analyticsUrl);
					}

					// Keys present in the feed overwrite saved values; retry, interval and
					// gifInterval fall back to 30 s, 10 s and the utility timeout when the value
					// is not an int.
					if (settings.has("channel"))
						config.channel = settings.optString("channel", "");

					if (settings.has("product"))
						config.product = settings.optString("product", "");

					if (settings.has("platform"))
						config.platform = settings.optString("platform", "");

					if (settings.has("business"))
						config.business = settings.optString("business", "");

					if (settings.has("domainList"))
						config.domainList = settings.optString("domainList", "");

					if (settings.has("retry"))
						config.retry = settings.optInt("retry", 30 * 1000);

					if (settings.has("business"))
						config.business = settings.optString("business", "");

					if (settings.has("business"))
						config.business = settings.optString("business", "");

					if (settings.has("interval"))
						config.interval = settings.optInt("interval", 10 * 1000);

					if (settings.has("gifInterval"))
						config.gifInterval = settings.optInt("gifInterval", AnalyticsUtils2.timeoutMs);

					if (TextUtils.isEmpty(config.channel))
						config.channel = settings.optString("channel", "");

					if (TextUtils.isEmpty(config.business))
						config.business = settings.optString("business", "");

					// adPlayed keeps its current value when the feed lacks it.
					config.adPlayed = settings.optInt("adPlayed", config.adPlayed);

					// gaId, moatId, comscoreId and meta are filled only while empty, so saved
					// values win over the feed.
					if (TextUtils.isEmpty(config.gaId))
						config.gaId = settings.optString("gaId", "");

					if (TextUtils.isEmpty(config.moatId))
						config.moatId = settings.optString("moatId", "");

					if (TextUtils.isEmpty(config.comscoreId))
						config.comscoreId = settings.optString("comscoreId", "");

					if (TextUtils.isEmpty(config.meta))
						config.meta = settings.optString("meta", "");

					// adTimeout and maxAdRequests are reset on every parse, to 6 s and 100 when
					// absent.
					config.adTimeout = settings.optInt("adtimeout", 6 * 1000);
					config.maxAdRequests = settings.optInt("maxadreq", 100);
				}
				
				// Get available stream URLs.
				JSONObject streams = rootObject.optJSONObject("media");

				if (streams != null) {
					Iterator<String> it = streams.keys();

					while (it.hasNext()) {
						String k = it.next();
						JSONObject source = (JSONObject) streams.get(k);
						String streamUrl = source.optString("url", "");

						if (!streamUrl.startsWith("http")) {
							streamUrl = "https:" + streamUrl;
						}

						if (!streamUrl.isEmpty()) {
							config.mediaUrls.put(k, streamUrl);
						}
					}

				}

				// Get ad URLs.

				JSONObject ads = rootObject.optJSONObject("ads");

				if (ads != null) {
					Iterator<String> it = ads.keys();

					while (it.hasNext()) {
						String k = it.next();
						JSONObject source = (JSONObject) ads.get(k);
						AdTagSet sourceAdSet = new AdTagSet();

						if (source.has("pre"))
							parseAdTags(sourceAdSet.preRolls, source.getJSONArray("pre"));

						if (source.has("post"))
							parseAdTags(sourceAdSet.postRolls, source.getJSONArray("post"));

						if (source.has("mid"))
							parseAdTags(sourceAdSet.midRolls, source.getJSONArray("mid"));

						config.adSchedules.put(k, sourceAdSet);
					}
				}

				// The callback gets the config before it is saved; saving runs on a new thread.
				if (callback != null) {
					callback.onConfigLoaded(config, null);
				}

				new Thread(() -> saveConfig(context)).start();
			} catch (JSONException e) {
				if (callback != null) {
					callback.onConfigLoaded(null, new SAException("Config not parsable.",206));
				}
			}
		} else {
			if (callback != null) {
				callback.onConfigLoaded(null, new SAException("Config not parsable.",206));
			}
		}
	}

	/**
	 * Reads the array as consecutive pairs; a pair whose first item is empty is skipped, and a
	 * missing second item on an odd length becomes empty. Example: [a, x, "", y, b] gives (a, x)
	 * and (b, "").
	 */
	private void parseAdTags(ArrayList<Tuple<String, String>> l, JSONArray array) {
		if (array == null) return;

		for (int i=0, len=array.length(); i < len; i += 2) {
			if (!array.optString(i, "").equals("")) {
				l.add(Tuple.of(array.optString(i, ""), array.optString(i + 1, "")));
			}
		}
	}

	private void saveConfig(Context context) {
		writeToFile(context, config);
	}

	private void onConfigResponse(Context context, ConfigCallback callback, String res) {
		parseConfig(res, context, callback);
	}

	/**
	 * Returns null when the file is missing or cannot be read or cast, so loadConfig falls back to
	 * a new config.
	 */
	private Serializable readConfigFile(Context context) {
		Serializable o = null;

		try {
			final String path = context.getFilesDir().getAbsolutePath() + File.separator + "config.ser";
			final File file = new File(path);

			if (!file.exists()){
				return o;
			}

			//Read from the serialized file
			FileInputStream fIn = new FileInputStream(file.getAbsolutePath());
			ObjectInputStream oIn = new ObjectInputStream(fIn);

			o = (StreamConfig) oIn.readObject();

			oIn.close();
			fIn.close();
		} catch (Exception ignored) {
			return null;
		}

		return o;
	}

	public static StreamManager getInstance() {
		if (instance == null) {
			// Locks on AnalyticsTracker.class, the same monitor AnalyticsTracker.getInstance uses.
			synchronized(AnalyticsTracker.class){
				if (instance == null) instance = new StreamManager();
			}
		}

		return instance;
	}

	/**
	 * Static route into the private parseStream for code holding a manager reference.
	 */
	public static void parseStreamWith(StreamManager streamManager, Context context, MediaInfo vAsset, String subtitles, String source, boolean current, StreamCallback callback, String mediaId, String json) {
		streamManager.parseStream(context, vAsset, subtitles, source, current, callback, mediaId, json);
	}

	/**
	 * Please consider using another request API: {@link #requestStream(Context, String, String, boolean, String, boolean, StreamCallback)}
	 */
	@Deprecated
	public void requestStreamLegacy(Context context, String subtitles, String source, boolean current, String mediaId, StreamCallback callback) {
		// Passes isCached false, so the request is reported as MEDIAREQUEST.
		requestStream(context, subtitles, source, current, mediaId, false, callback);
	}

	/**
	 * Use this method to fetch stream info for the given mediaID.
	 *
	 * @param context
	 * @param subtitles The subtitle based on source for the provided mediaId.
	 * @param source The source (or stream file) you'd like to send analytics for.
	 * @param current If the stream is the current stream being played.
	 * @param mediaId String mediaId wish stream info to fetch.
	 * @param isCached true if the stream associated with the mediaId is present in cache.
	 * @param callback Called when a response is available.
	 */
	@Deprecated
	public void requestStream(Context context, String subtitles, String source, boolean current, String mediaId, boolean isCached, StreamCallback callback) {
		// A cache hit returns at once. An entry older than 24 h is removed from memory and
		// fetched again from the network.
		MediaInfo media = getCachedStream(context, mediaId);

		if (media != null && (System.currentTimeMillis() - media.fetchedAt) > 24 * 60 * 60 * 1000L) {
			streamCache.remove(mediaId);
			media = null;
		}

		// A cache hit with no callback falls through and requests the stream again.
		if (media != null && callback != null) {
			setStreamMeta(media, subtitles, source, current);
			callback.onStreamLoaded(media, null);
			return;
		} else {
			if ( ! pendingRequests.containsKey(mediaId)) {
				pendingRequests.put(mediaId, 1);
			}
		} 

		lastRequestTime = System.currentTimeMillis();

		try {
			MediaInfo vAsset = new MediaInfo();
			// Each request builds a fresh asset that the tracker events and the listener both use.
			vAsset.token = AnalyticsUtils2.buildHash(context, mediaId);
			vAsset.cacheKey = "";
			vAsset.mediaId = mediaId;
			vAsset.ready = current;
			vAsset.source = source;
			vAsset.subtitle = subtitles;

			if (TextUtils.isEmpty(config.apiKey)) {
				AnalyticsTracker.getInstance().trackEvent(context, EventType.MEDIA_ERROR, vAsset);
				clearPending(mediaId);

				if (callback != null) {
					callback.onStreamLoaded(null, new SAException("Api key is missing.", 401));
				}
				return;
			}

			String mediaUrl;
			// The lowercased id's characters 2-3 and 4-5 form two path folders, so an id shorter
			// than six characters throws and the catch returns a 500 error. Example: ab12cd34
			// gives 12/cd/ab12cd34/ab12cd34.json after the base URL.
			String lowerId = mediaId.toLowerCase(Locale.getDefault());
			String s1 = lowerId.substring(2, 4);
			String s2 = lowerId.substring(4, 6);

			mediaUrl = String.format("%sfeed/stream/%s/%s/%s/%s.json", AnalyticsUtils2.getDefaultBaseUrl(), s1, s2, lowerId, lowerId);
			// Reported before the network call, as METADATA_CACHE when the caller says the stream
			// is cached.
			AnalyticsTracker.getInstance().trackEvent(context, isCached ? EventType.METADATA_CACHE : EventType.MEDIAREQUEST, vAsset);
			final Request request = NetworkRequestManager.getInstance(context.getApplicationContext()).newStringRequest(Request.Method.GET, mediaUrl, new StreamListener(this, context, vAsset, subtitles, source, current, callback, mediaId), (err) -> onStreamError(context, vAsset, mediaId, callback, err));
			request.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 1, 1.0f));
			NetworkRequestManager.getInstance(context.getApplicationContext()).addToRequestQueue(request);
		} catch (Exception e) {
			clearPending(mediaId);

			if (callback != null) {
				callback.onStreamLoaded(null, new SAException("Something went wrong.", 500));
			}
		}
	}

	@Deprecated
	public void cacheStreamAsync(Context context, MediaInfo media) {
		new Thread(() -> cacheStream(media, context)).start();
	}

	public StreamConfig getConfig() {
		return config;
	}

	/**
	 * Returns the stream cached for the given mediaId, from memory or the local store.
	 * @param context
	 * @param mediaId
	 * @return stream associated with the mediaId
	 */
	@Deprecated
	public MediaInfo getCachedStream(Context context, String mediaId) {
		// Memory first, then the tracker's event store; a store hit is put back into memory under
		// its own mediaId. There is no age check here, as requestStream applies the 24 h limit.
		Object cached;
		MediaInfo s = null;

		cached = streamCache.get(mediaId);

		if (cached == null) {
			Serializable m = AnalyticsTracker.getInstance().getEventStore(context).loadMediaEntry(mediaId + "_sa");
			if (m instanceof MediaInfo) {
				s = (MediaInfo) m;
				streamCache.put(s.mediaId, s);
			}
		} else {
			s = (MediaInfo) cached;
		}

		return s;
	}

	/** The name the app's video screen calls fillEvent by. */
	public PlaybackInfo buildStatus(Context context, String mediaId, PlaybackInfo info, int fetchTime, EventType event, SAException error, int progress, int width, boolean fullscreen) {
		return fillEvent(context, mediaId, info, fetchTime, event, error, progress, width, fullscreen);
	}

	/**
	 * With no context the app context is used and with no info a new one is made; an empty mediaId
	 * returns info without filling it.
	 */
	public PlaybackInfo fillEvent(Context context, String mediaId, PlaybackInfo info, int fetchTime, EventType event, SAException error, int progress, int width, boolean fullscreen) {
		if (context == null) {
			context = AnalyticsUtils2.getAppContext();
		}

		if (info == null) {
			info = new PlaybackInfo();
		}

		if (TextUtils.isEmpty(mediaId)) {
			return info;
		}
		
		MediaInfo s = getCachedStream(context, mediaId);

		info.mediaId = mediaId;
		// bitrate takes the cached stream's duration and frameCount its loadTime, both 0 without a
		// cached stream; volume takes the width argument and flags is 1 for fullscreen.
		info.bitrate = s != null ? (int) s.duration : 0;
		info.eventType = event;
		info.frameCount = s != null ? (int) s.loadTime : 0;
		info.volume = width;
		info.progress = progress;
		info.httpStatus = AnalyticsUtils2.getActiveNetworkType(context);
		info.error = error;
		info.flags = fullscreen ? 1 : 0;
		info.startupTime = fetchTime;

		// speed ends up holding the music stream volume, 1 if audio state can't be read; width is
		// 1 when muted, 0 otherwise.
		float speed = 1;
		boolean mute = false;

		try {
			AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

			if (am != null) {
				speed = am.getStreamVolume(AudioManager.STREAM_MUSIC);

				// isStreamMute exists from API 23; earlier versions treat a volume of 0 as muted.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					mute = am.isStreamMute(AudioManager.STREAM_MUSIC);
				} else {
					mute = speed == 0;
				}
			}
		} catch (Exception ignored) {
		}

		info.speed = speed;
		info.width = mute ? 1 : 0;

		return info;
	}

	/**
	 * Initialize this module and loads config asynchronously.
	 *
	 * @param context Android context from your application.
	 * @param apiKey API key.
	 * @param debugMode Passed on to the tracker's debug mode.
	 * @param verbose Makes the module verbose for logging.
	 * @param callback called when API Key is verified, or call with an error.
	 */
	@Deprecated
	public void init(Context context, String apiKey, boolean debugMode, boolean verbose, ConfigCallback callback) {

		if (context == null) {
			context = AnalyticsUtils2.getAppContext();
		}

		// Sets the static field, so it applies to every caller.
		this.verbose = verbose;

		if (TextUtils.isEmpty(apiKey)) {
			if (callback != null) {
				callback.onConfigLoaded(null, new SAException("Api key must not be empty", 401));
			}

			return;
		}

		// Reached only when no app context was available either.
		if (context == null) {
			if (callback != null) {
				callback.onConfigLoaded(null, new SAException("Context must not be empty", 406));
			}

			return;
		}

		// Debug mode is set before config loading starts, so events reported meanwhile already see
		// it.
		AnalyticsTracker.getInstance().setDebugMode(context, debugMode);

		lastRequestTime = System.currentTimeMillis();
		Context finalContext = context;
		// Config loads on a new thread, so getConfig returns null until loadConfig has assigned
		// it.
		new Thread(() -> loadConfig(finalContext, callback, apiKey)).start();

	}

	/**
	 * True from the start of requestStream until the stream is cached or its request fails.
	 */
	public boolean isPending(String mediaId) {
		return pendingRequests.containsKey(mediaId);
	}

}
