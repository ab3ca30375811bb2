/*
 * Carries the ad and playback details attached to a tracked event, with the time it was made; the
 * copy constructor lets the tracker queue and stamp its own copies without touching the caller's
 * object.
 */
package in.slike.player.analytics.lite;

import in.slike.player.analytics.lite.utils.SAException;

import java.io.Serializable;

public class EventDetails implements Serializable {
	public String sessionId = "";
	public String contentId = "";
	public int playbackRate = 1;
	public String errorText = "";
	public int position;
	public int duration;
	public int bitrate = 0;
	public int quality = 1;
	public boolean replayed = false;

	public int adPosition;
	public int adCount;
	public int adIndex;
	public int adRetries;
	public String adId = "";

	public EventType state;
	public SAException error = null;
	public String adTitle = "";
	public String adType = "";
	public int adDuration;
	public int cuePoint;
	public int sequence;
	public int maxRetry;
	public int retryNumber;
	public int retryAttempt;
	public boolean resetPfid = false;
	/** Filled in by the tracker: time from the ad request to this event. */
	public int loadTime;
	public int timeToStart;
	/**
	 * Creation time by default; the tracker overwrites it when an event is reported or when a
	 * progress copy is queued.
	 */
	long timestamp = 0;

	public EventDetails() {
		timestamp = System.currentTimeMillis();
	}

	/**
	 * Copies every field; a present error is copied into a new SAException, while strings are
	 * shared as they are immutable.
	 */
	public EventDetails(EventDetails source) {
		sessionId = source.sessionId;
		contentId = source.contentId;
		adId = source.adId;
		playbackRate = source.playbackRate;
		errorText = source.errorText;
		position = source.position;
		duration = source.duration;
		bitrate = source.bitrate;
		quality = source.quality;
		state = source.state;
		replayed = source.replayed;
		adIndex = source.adIndex;
		adPosition = source.adPosition;
		adCount = source.adCount;
		adRetries = source.adRetries;
		error = source.error == null ? null : new SAException(source.error);
		adTitle = source.adTitle;
		adType = source.adType;
		adDuration = source.adDuration;
		cuePoint = source.cuePoint;
		sequence = source.sequence;
		maxRetry = source.maxRetry;
		retryNumber = source.retryNumber;
		retryAttempt = source.retryAttempt;
		resetPfid = source.resetPfid;
		loadTime = source.loadTime;
		timeToStart = source.timeToStart;
		// The source's time is kept, so callers needing a fresh time must set it after copying.
		timestamp = source.timestamp;
	}
}
