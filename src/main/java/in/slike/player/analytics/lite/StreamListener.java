/*
 * Bridges a Volley string request to StreamManager. The constructor captures everything the
 * request was made with. onResponse passes all of it, with the raw feed text, to
 * StreamManager.parseStreamWith, so parsing uses the same media object, context and callback the
 * request started with, whenever the answer arrives.
 */
package in.slike.player.analytics.lite;

import android.content.Context;

import com.android.volley.Response;

/**
 * Receives the stream feed of one media request and hands it to the StreamManager that sent it.
 */
class StreamListener implements Response.Listener<String> {
	private final StreamManager streamManager;
	private final Context context;
	private final MediaInfo vAsset;
	private final String subtitles;
	private final String source;
	private final boolean current;
	private final StreamCallback callback;
	private final String mediaId;

	StreamListener(StreamManager streamManager, Context context, MediaInfo vAsset, String subtitles, String source, boolean current, StreamCallback callback, String mediaId) {
		this.streamManager = streamManager;
		this.context = context;
		this.vAsset = vAsset;
		this.subtitles = subtitles;
		this.source = source;
		this.current = current;
		this.callback = callback;
		this.mediaId = mediaId;
	}

	@Override
	public void onResponse(String json) {
		// Only successful responses reach this listener; Volley reports failures to a separate
		// error listener.
		StreamManager.parseStreamWith(streamManager, context, vAsset, subtitles, source, current, callback, mediaId, json);
	}
}
