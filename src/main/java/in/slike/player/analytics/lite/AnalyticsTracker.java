/*
 * Collects playback and ad events reported by the player, queues them, and sends each one once
 * stream info for its media id is cached. reportEvent drops events in debug mode and some repeats,
 * inserts the lifecycle step that should precede MEDIA_LOADED, MEDIA_START or MEDIA_PLAY when the
 * current playback is not at it, and then queues the event. Queue changes happen under the write
 * lock of rwLock, which flushQueue also takes. When stream info is missing, a stream fetch is
 * started and its callback flushes the queue; otherwise a new thread flushes at once, and events
 * whose stream is still not cached stay queued.
 */
package in.slike.player.analytics.lite;

import android.content.Context;

import in.slike.player.analytics.lite.utils.AnalyticsUtils2;
import in.slike.player.analytics.lite.utils.SAException;
import in.slike.player.analytics.lite.utils.Tuple;

import java.util.ArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class AnalyticsTracker extends BaseTracker {
	/**
	 * Set on the first getInstance call; the constructor throws if it is already set.
	 */
	private static AnalyticsTracker instance = null;

	/**
	 * Events waiting to be sent, each a playback record paired with its ad details or null;
	 * reportEvent and flushQueue change it only while holding the write lock.
	 */
	private ArrayList<Tuple<PlaybackInfo, EventDetails>> pendingEvents = new ArrayList<>();

	/**
	 * Time of the last AD_START, against which later AD_PROGRESS events are measured.
	 */
	private long lastEventTime;
	/**
	 * Allows at most one AD_Q0 per ad: cleared on AD_START and set when the AD_Q0 copy is made.
	 */
	private boolean adQ0Sent = false;

	private AnalyticsTracker() {
		if (instance != null){
			throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
		}
		// The read-write lock that reportEvent and flushQueue share for the queue.
		rwLock = new ReentrantReadWriteLock();
	}

	private void fetchStream(Context context, String mediaId) {
		// Requests the stream with empty subtitles and source, not current and not cached; the
		// callback flushes the queue whether the fetch succeeded or failed, so events for this id
		// are sent once its stream is in the cache.
		StreamManager.getInstance().requestStream(context, "", "", false, mediaId, false, (media, error) -> {
			onStreamFetched(context, mediaId, media, error);
		});
	}

	private void flushInBackground(Context context) {
		flushQueue(context);
	}

	private void flushQueue(Context context) {
		// The size is read under the write lock, so no entry can be added while the loop runs.
		Lock writeLock = rwLock.writeLock();
		writeLock.lock();
		int size = pendingEvents.size();
		ArrayList<Tuple<PlaybackInfo, EventDetails>> notSent = new ArrayList<>();
		for(int i = 0; i < size; i++) {
			try {
				Tuple<PlaybackInfo, EventDetails> entry = pendingEvents.get(i);

				// Entries with no playback record are not added to notSent, so the clear below
				// drops them.
				if (entry.first == null) continue;
				
				MediaInfo media = StreamManager.getInstance().getCachedStream(context, entry.first.mediaId);

				// Events whose stream is not yet cached are not sent, and are kept in the queue for
				// a later flush.
				if (media != null) {
					// The config is read at send time, so events use whatever config StreamManager
					// holds at flush.
					sendEvent(context, StreamManager.getInstance().getConfig(), media, entry.first, entry.second);
				} else {
					notSent.add(entry);
				}
			} catch (Exception ignored) { break; }
		}
		// An exception ends the loop early, and entries after it are not in notSent. The queue is
		// then replaced by the kept entries, so a sent event is never sent a second time.
		pendingEvents.clear();
		pendingEvents.addAll(notSent);
		writeLock.unlock();
	}

	/**
	 * Queues a MEDIA_PROGRESS copy of the current playback with sequence 3 and the current time,
	 * paired with a copy of the last ad event stamped with the same time. Nothing is queued
	 * without a current playback or after MEDIA_ENDED. Callers must hold the write lock.
	 */
	private void queueProgressEvent() {
		if (currentPlayback == null || currentPlayback.eventType == EventType.MEDIA_ENDED) return;

		PlaybackInfo info = new PlaybackInfo(currentPlayback);
		info.eventType = EventType.MEDIA_PROGRESS;
		info.sequence = 3;
		info.timestamp = System.currentTimeMillis();

		EventDetails inner = lastAdEvent == null ? null : new EventDetails(lastAdEvent);
		if (inner != null) {
			inner.timestamp = info.timestamp;
		}
		pendingEvents.add(Tuple.of(info, inner));
	}

	private void onStreamFetched(Context context, String mediaId, MediaInfo media, SAException error) {
		// The fetched media and any error are ignored; the flush itself looks the stream up in the
		// cache again.
		flushAfterFetch(context, mediaId);
	}

	private void flushAfterFetch(Context context, String mediaId) {
		flushQueue(context);
	}

	public static AnalyticsTracker getInstance(){
		// Creates the single instance on first use, locking on the class object.
		if (instance == null) {
			synchronized(AnalyticsTracker.class){
				if (instance == null) instance = new AnalyticsTracker();
			}
		}

		return instance;
	}

	/**
	 * Sends one event at once, with no ad details and bypassing the queue; media must not be null
	 * because its mediaId is read. StreamManager uses this for request and error events.
	 */
	void trackEvent(Context context, EventType e, MediaInfo media) {
		if (context == null){
			context = AnalyticsUtils2.getAppContext();
		}

		PlaybackInfo info = new PlaybackInfo();
		info.eventType = e;
		info.mediaId = media.mediaId;
		sendEvent(context, StreamManager.getInstance().getConfig(), media, info, null);
	}

	/**
	 * The flag is set before base initialization; while it is true reportEvent drops every event.
	 */
	@Deprecated
	public void setDebugMode(Context context, boolean debugMode) {
		this.debugMode = debugMode;
		super.initialize(context);
	}

	public boolean isDebugMode() {
		return debugMode;
	}

	@Deprecated
	public void reportEvent(Context context, PlaybackInfo event, EventDetails details) {
		boolean fetch = false;
		boolean queued = false;

		if (context == null) {
			context = AnalyticsUtils2.getAppContext();
		}

		if (event == null || debugMode) {
			return;
		}

		// A replay counts only when the current playback is in progress or has ended.
		if (event.eventType == EventType.MEDIA_REPLAY && currentPlayback != null && (currentPlayback.eventType != EventType.MEDIA_PROGRESS && currentPlayback.eventType != EventType.MEDIA_ENDED)) {
			return;
		}

		// The first report creates a placeholder marked MEDIA_ENDED with an empty media id, so the
		// state checks below always have a current playback.
		if (currentPlayback == null) {
			currentPlayback = new PlaybackInfo(event);
			currentPlayback.eventType = EventType.MEDIA_ENDED;
			currentPlayback.mediaId = "";
		}

		// An AD_PROGRESS whose playback event type matches the current one is dropped before any
		// timing work.
		if (event.eventType == currentPlayback.eventType && details != null && details.state == EventType.AD_PROGRESS) {
			return;
		}

		// The caller's objects get the report time, overwriting any time they carried.
		event.timestamp = System.currentTimeMillis();

		if (details != null) {
			details.timestamp = System.currentTimeMillis();
		}

		MediaInfo media = StreamManager.getInstance().getCachedStream(context, event.mediaId);
		EventDetails dq = null;
		// AD_START restarts the ad clock and allows a new AD_Q0. Otherwise the first AD_Q1, or the
		// first AD_PROGRESS at least adPlayed ms after AD_START, yields a copy of the details with
		// state AD_Q0. Example: with the default adPlayed of 2000, an AD_PROGRESS 1500 ms after
		// start makes nothing, one at 2100 ms makes AD_Q0, and later ones are skipped because
		// adQ0Sent is then true.
		if (details != null && details.state == EventType.AD_START) {
				lastEventTime = System.currentTimeMillis();
				adQ0Sent = false;
		} else if (!adQ0Sent && details != null && ((details.state == EventType.AD_Q1) || (details.state == EventType.AD_PROGRESS && (System.currentTimeMillis() - lastEventTime) >= StreamManager.getInstance().getConfig().getAdPlayed()))) {
			adQ0Sent = true;
			dq = new EventDetails(details);
			dq.state = EventType.AD_Q0;
		}

		// AD_PROGRESS events end here and are never queued themselves.
		if (details != null && details.state == EventType.AD_PROGRESS) {
			return;
		}

		PlaybackInfo e = new PlaybackInfo(event);
		EventDetails d = details == null ? null : new EventDetails(details);

		Lock writeLock = rwLock.writeLock();
		writeLock.lock();
		// Each of the three checks below queues the step that should come first, with a copy of
		// the same details, unless the current playback already is at it: MEDIAREQUEST before
		// MEDIA_LOADED, MEDIA_LOADED before MEDIA_START, MEDIA_START before MEDIA_PLAY.
		if (e.eventType == EventType.MEDIA_LOADED && currentPlayback.eventType != EventType.MEDIAREQUEST) {
			PlaybackInfo info = new PlaybackInfo(e);
			info.eventType = EventType.MEDIAREQUEST;
			EventDetails inner = details == null ? null : new EventDetails(d);
			pendingEvents.add(Tuple.of(info, inner));
			queued = true;
		}

		if (e.eventType == EventType.MEDIA_START && currentPlayback.eventType != EventType.MEDIA_LOADED) {
			PlaybackInfo info = new PlaybackInfo(e);
			info.eventType = EventType.MEDIA_LOADED;
			EventDetails inner = details == null ? null : new EventDetails(d);
			pendingEvents.add(Tuple.of(info, inner));
			queued = true;
		}

		if (e.eventType == EventType.MEDIA_PLAY && currentPlayback.eventType != EventType.MEDIA_START) {
			PlaybackInfo info = new PlaybackInfo(e);
			info.eventType = EventType.MEDIA_START;
			EventDetails inner = details == null ? null : new EventDetails(d);
			pendingEvents.add(Tuple.of(info, inner));
			queued = true;
		}

		// When the media id differs from the last report and the stream is uncached or a step was
		// inserted, a progress event is queued only if the current playback belongs to the last
		// media id. Otherwise one is queued only for a replay while the current playback is in
		// progress. Either way it goes ahead of this event.
		if ((!event.mediaId.equalsIgnoreCase(lastMediaId) && (media == null || queued)) 
			? currentPlayback.mediaId.equalsIgnoreCase(lastMediaId)
			: (event.eventType == EventType.MEDIA_REPLAY && currentPlayback.eventType == EventType.MEDIA_PROGRESS)) {
			queueProgressEvent();
		}

		pendingEvents.add(Tuple.of(e, d));
		if (dq != null) {
			// The AD_Q0 entry shares the playback record e with the entry just queued.
			pendingEvents.add(Tuple.of(e, dq));
		}
		writeLock.unlock();

		// Without stream info the queue is flushed once the stream has been fetched.
		if (media == null || !e.mediaId.equalsIgnoreCase(media.mediaId)) {
			// fetch is set even when a request for this id is already pending, so no flush starts
			// now and the pending request's callback flushes instead.
			if (currentPlayback == null || (currentPlayback.eventType != event.eventType && media == null)) {
				if (!StreamManager.getInstance().isPending(e.mediaId)) {
					fetchStream(context, event.mediaId);
				}
				fetch = true;
			}
		}

		if (!fetch) {
			Context finalContext = context;
			// The flush runs on a new thread, so reportEvent returns without waiting for sends.
			new Thread(() -> flushInBackground(finalContext)).start();
		}

		// Kept for the media-change test in the next report.
		lastMediaId = event.mediaId;
	}
}
