/*
 * Turns player and ad events into query-string entries, stores them and schedules WorkManager jobs
 * that upload them. sendEvent is the entry point: it filters events, adds buffered and played time
 * through trackPlayTime, then calls buildAdParams when ad details are present or buildMediaParams
 * otherwise. Both builders pass their text to finishAndSend, which appends "~~~~" and the base
 * URL; scheduleSend then saves the entry in AnalyticsStore and enqueues an upload. The store is
 * created lazily by initialize, which also schedules the periodic upload and the time-sync job.
 * Shared state between calls includes currentPlayback, lastAdEvent, the timing counters, the
 * section levels and the session ids kept on MediaInfo.
 */
package in.slike.player.analytics.lite;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;

import in.slike.player.analytics.lite.utils.AnalyticsUtils2;
import in.slike.player.analytics.lite.utils.SAException;

import java.net.URLEncoder;
import java.security.InvalidParameterException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;

/**
 * Subclasses supply rwLock; the code here takes only its read lock, and only inside initialize.
 */
abstract class BaseTracker {
    protected ReadWriteLock rwLock;
    /**
     * Filled by splitLevels; a part that is missing or empty in a later path leaves the earlier
     * value in place rather than clearing it.
     */
    private String level1 = "", level2 = "", level3 = "", level4 = "";
    private String adUnit1 = "", adUnit2 = "", adUnit3 = "";
    /**
     * progressIntervalMs is the minimum gap between two sent media entries of the same type, and
     * -1 makes sendEvent drop everything. playedTime and bufferedTime cover only the span since
     * the last sent entry, while totalPlayedTime sums them until an end, replay or request.
     */
    private long playedTime = 0, bufferedTime = 0, lastEventTime = 0, adStartTime = 0, progressIntervalMs = 30 * 1000, totalPlayedTime = 0;
    /**
     * Passed to the time-sync worker as the "tuarr" input array.
     */
    private static String[] TIME_URLS = new String[]{"https://logs.example/time", "http://logs.example/time"};
    /**
     * Holds the media id of the last ended media; it is sent as rid in error entries and cleared
     * when a new session loads.
     */
    private String requestId = "";
    protected PlaybackInfo currentPlayback = null;
    protected EventDetails lastAdEvent = null;
    protected String lastMediaId = "";
    /**
     * Timestamp anchors for trackPlayTime; zero means the next matching event only sets the anchor
     * and adds nothing.
     */
    private long lastBufferTime = 0, lastProgressTime = 0;
    private AnalyticsStore eventStore = null;
    boolean debugMode = false;
    private boolean skipErrorParams = false;
    private boolean initialized;
    /**
     * Last nonzero ad duration and cue point, kept across the events of one ad and reset on
     * AD_REQUESTED.
     */
    private int adDuration = 0;
    private int adCuePoint = 0;

    /**
     * Calls splitLevels on the section first, so the levels it writes reflect config.section. On
     * any exception it returns null, and the callers' StringBuilder.append then writes the text
     * "null".
     */
    private String buildTimeParams(Context context, StreamConfig config, long tt) {
        try {
            splitLevels(config.section);
            // ce is 1 when the WebView CookieManager accepts cookies and 0 otherwise; dm carries
            // config.toString().
            return "&it=" + tt + "&st=" + 0 + "&sr=" + DeviceInfo.screenSizeCode() + "&te=1&ce=" + (CookieManager.getInstance().acceptCookie() ? 1 : 0) + "&tg=&nt=" + AnalyticsUtils2.getNetworkGeneration(context) + "&arc=" + AnalyticsUtils2.getArchitecture() + "&sd=" + AnalyticsUtils2.getScreenSizeInches()
                    + "&dm=" + config.toString() + "&l1=" + level1 + "&l2=" + level2 + "&l3=" + level3 + "&l4=" + level4 + "&ap=true"
                    ;

        } catch (Exception ex) {
            return null;
        }
    }

    // error params
    private String buildErrorParams(Context context, StreamConfig config, MediaInfo mediaInfo, PlaybackInfo pi, SAException exception) {
        // With skipErrorParams set, error entries carry no url, error text, device info or config.
        if (skipErrorParams) return "";

        StringBuilder sb = new StringBuilder();
        if (mediaInfo != null) try {
            // "&url=" is appended before encode runs, so a failed encoding leaves "&url=" with an
            // empty value.
            sb.append("&url=").append(URLEncoder.encode(mediaInfo.url, "UTF-8"));
        } catch (Exception ignored) {
        }
        if (exception != null)
            sb.append("&errtext=").append(exception.getMessage()).append("&errcode=").append(exception.getCode());

        // il is always present, with an empty value when mediaInfo is null; a liveType of 1 gives
        // "1" and any other value gives "0".
        sb.append("&il=");
        if (mediaInfo != null) sb.append(mediaInfo.liveType == 1 ? "1" : "0");
        if (mediaInfo != null) sb.append("&ia=").append(mediaInfo.audio);
        // When pi is null, the position and retry count are sent as 0.
        sb.append("&rid=").append(requestId).append("&cdn=").append(AnalyticsUtils2.getSdkName())
                .append("&vp=").append((pi != null) ? pi.position : 0).append("&rtc=").append((pi != null) ? pi.retryCount : 0 )
                .append("&").append(DeviceInfo.getInfo(context));
        if (config != null) sb.append(config.toString());

        return sb.toString();
    }

    /**
     * Sends the skipAds flag twice, as skipAds and as, and the dotted section twice, as section
     * and chs. The ch value is the encoded channel directly followed by the encoded suffix.
     */
    private String buildContentParams(StreamConfig config) {

        // Turns the section path into dotted form and drops a leading dot, which is what a
        // leading slash became: "/news/india" gives "news.india".
        String level = config.section.replaceAll("/", ".");
        if (level.length() > 0 && level.startsWith(".")) {
            level = level.substring(1);
        }
        final boolean isCAL = config.skipAds;
        return String.format(Locale.getDefault(), "&apikey=%s&src=3&ssoid=%s&skipAds=%s&as=%s&section=%s&chs=%s&msid=%s&ch=%s%s&tpr=%s", config.apiKey,
                config.ssoId, (isCAL) ? "true" : "false", (isCAL) ? "true" : "false",
                AnalyticsUtils2.urlEncode(level), AnalyticsUtils2.urlEncode(level),
                AnalyticsUtils2.urlEncode(config.mediaId), AnalyticsUtils2.urlEncode(config.channel),
                AnalyticsUtils2.urlEncode(config.channelSuffix), AnalyticsUtils2.urlEncode(config.tpr)
        );
    }

    private void scheduleSend(Context context, String entry) {
        if (context == null) return;

        // Both builders catch this exception and drop the entry, so an entry without the separator
        // is never stored.
        if (!entry.contains("~~~~")) {
            throw new InvalidParameterException("Invalid url");
        }

        // Creates the store on first use; if that still fails the entry is discarded after an
        // optional log line.
        if (eventStore == null) {
            initialize(context);
        }

        if (eventStore == null) {
            if (StreamManager.verbose) Log.d("SARECORDED", "Error while initializing db helper. Please check the code.");
            return;
        }

        // The entry is saved before the work is enqueued, so the worker can find it in the store
        // when it runs.
        eventStore.saveEntry(entry);
        if (StreamManager.verbose) Log.d("SARECORDED", entry);


        androidx.work.Constraints.Builder builder = new androidx.work.Constraints.Builder();
        builder.setRequiredNetworkType(androidx.work.NetworkType.CONNECTED);
        final androidx.work.Constraints constraints = builder.build();

        androidx.work.OneTimeWorkRequest oneTimeWorkRequest = new androidx.work.OneTimeWorkRequest.Builder(SASenderWorker.class)
                .setConstraints(constraints)
                .addTag("SASENDER")
                .setInitialDelay(2, TimeUnit.SECONDS)
                .build();

        // REPLACE on the unique name "SASENDER" cancels a pending request and restarts the
        // 2-second delay. For example, events at 0 s, 1 s and 1.5 s lead to a single upload at
        // about 3.5 s, if the earlier request has not already started.
        androidx.work.WorkManager.getInstance(context).enqueueUniqueWork("SASENDER", ExistingWorkPolicy.REPLACE, oneTimeWorkRequest);
    }


    // the stored entry carries its parameters and the target url, separated by "~~~~"
    private void finishAndSend(Context context, StringBuilder sb) {
        // scheduleSend checks for this separator, which divides the stored parameters from the
        // target URL.
        sb.append("~~~~");
        sb.append(AnalyticsUtils2.getBaseUrl());
        scheduleSend(context, sb.toString());
    }

    private void trackPlayTime(PlaybackInfo eventInfo) { // accumulates buffered and played time between events
        // Buffering adds the time since the last anchor; with the anchor at 1000 and buffering at
        // 1400, bufferedTime grows by 400 and the anchor moves to 1400.
        if (eventInfo != null && eventInfo.eventType == EventType.MEDIA_BUFFERING) {
            if (lastBufferTime == 0) lastBufferTime = eventInfo.timestamp;
            bufferedTime += eventInfo.timestamp - lastBufferTime;
            lastBufferTime = eventInfo.timestamp;
            return;
        }

        // MEDIA_ENDED counts as played time only when the previous event was progress, so the span
        // from the last progress to the end is included.
        if (eventInfo != null &&
                (eventInfo.eventType == EventType.MEDIA_PROGRESS || (eventInfo.eventType == EventType.MEDIA_ENDED && currentPlayback != null && currentPlayback.eventType == EventType.MEDIA_PROGRESS))) {
            if (lastProgressTime == 0) lastProgressTime = eventInfo.timestamp;
            playedTime += eventInfo.timestamp - lastProgressTime;
            lastProgressTime = eventInfo.timestamp;
        }
    }

    private void resetTimers(MediaInfo mediaInfo) {
        // Zeroing the anchors makes the next buffering or progress event start a fresh interval
        // instead of spanning the previous media.
        lastBufferTime = lastProgressTime = 0;
        if (mediaInfo != null) {
            mediaInfo.sessionId = "";
            mediaInfo.subSessionId = "";
        }
    }

    /**
     * split with a limit of 4 yields at most four parts, and the fourth keeps any further dots:
     * "a.b.c.d.e" gives a, b, c and "d.e". Empty parts are skipped, so "a..c" leaves level2
     * unchanged.
     */
    private void splitLevels(String lvl) {
        if (TextUtils.isEmpty(lvl)) return;
        StringBuilder sb = new StringBuilder();
        String levels[] = lvl.split("\\.", 4);
        for (int i = 0; i < levels.length; i++) {
            if (!TextUtils.isEmpty(levels[i]) && i == 0) {
                level1 = levels[i];
            } else if (!TextUtils.isEmpty(levels[i]) && i == 1) {
                level2 = levels[i];
            } else if (!TextUtils.isEmpty(levels[i]) && i == 2) {
                level3 = levels[i];
            } else if (!TextUtils.isEmpty(levels[i]) && i > 2) {
                sb.append(levels[i]);
                level4 = sb.toString();
            }
        }
    }

    private void schedulePeriodicSend(Context context) {
        final androidx.work.WorkManager workManager = androidx.work.WorkManager.getInstance(context);
        // Cancelling by tag first keeps repeated initialize calls from stacking duplicate periodic
        // jobs.
        workManager.cancelAllWorkByTag("SASENDERPERIODIC");
        final androidx.work.Constraints.Builder builder = new androidx.work.Constraints.Builder();
        builder.setRequiredNetworkType(androidx.work.NetworkType.CONNECTED);
        builder.setRequiresBatteryNotLow(true);
        final androidx.work.Constraints constraints = builder.build();

        // Runs every 15 minutes, only with a network and when the battery is not low.
        androidx.work.PeriodicWorkRequest periodicWorkRequest = new androidx.work.PeriodicWorkRequest.Builder(SASenderWorker.class, 15 * 60 * 1000, TimeUnit.MILLISECONDS)
                .setConstraints(constraints)
                .addTag("SASENDERPERIODIC")
                .build();

        androidx.work.WorkManager.getInstance(context).enqueue(periodicWorkRequest);

        scheduleTimeSync(context);
    }

    private void buildAdParams(Context context, StreamConfig config, MediaInfo mediaInfo, PlaybackInfo playbackInfo, EventDetails eventDetails) {
        StringBuilder sb = new StringBuilder();
        // Ad entries start with "adstats~~", and media entries with "stats~~".
        sb.append("adstats~~");

        switch (eventDetails.state) {
            case AD_ALL_COMPLETED:
                sb.append("&evt=").append(14);
                break;
            case AD_REQUESTED:
                // adStartTime chains the ad timings: requested at 1000 and loaded at 1600 gives
                // atl=600, then a start at 1900 gives atc=300. The values are also written back
                // onto eventDetails.
                adStartTime = eventDetails.timestamp;
                adDuration = 0;
                adCuePoint = 0;
                // The pfid is regenerated only on the first attempt of a request whose resetPfid
                // flag is set; AD_ERROR regenerates it whenever the flag is set.
                if (eventDetails.retryNumber == 0 && eventDetails.resetPfid)
                    AnalyticsUtils2.apiKey = AnalyticsUtils2.buildHash(context, ".pfid");

                sb.append("&evt=").append(0).append("&atr=").append(0).append(buildContentParams(config)).append("&").append(DeviceInfo.getInfo(context));
                break;
            case AD_LOADED:
                sb.append("&evt=").append(10);
                eventDetails.loadTime = (int) (eventDetails.timestamp - adStartTime);
                sb.append("&atl=").append(eventDetails.loadTime).append("&").append(DeviceInfo.getInfo(context));
                adStartTime = eventDetails.timestamp;
                sb.append(buildContentParams(config));
                break;
            case AD_START:
                sb.append("&evt=").append(1);
                try {
                    sb.append("&adti=").append(URLEncoder.encode(eventDetails.adTitle, "UTF-8"));
                } catch (Exception ignored) {
                }
                eventDetails.timeToStart = (int) (eventDetails.timestamp - adStartTime);
                sb.append("&atc=").append(eventDetails.timeToStart).append(buildContentParams(config)).append("&").append(DeviceInfo.getInfo(context));
                adStartTime = eventDetails.timestamp;
                break;
            case AD_COMPLETED: // ad ended
                sb.append("&evt=").append(7);
                adStartTime = eventDetails.timestamp;
                break;
            case AD_Q0:
                sb.append("&evt=").append(3);
                break;
            case AD_Q1:
                sb.append("&evt=").append(4);
                break;
            case AD_Q2:
                sb.append("&evt=").append(5);
                break;
            case AD_Q3:
                sb.append("&evt=").append(6);
                break;
            case AD_CLICKED:
                sb.append("&evt=").append(9).append("&ac=1");
                break;
            case AD_SKIPPED:
                sb.append("&evt=").append(8).append("&as=1");
                break;
            case AD_PAUSED:
                sb.append("&evt=").append(11);
                break;
            case AD_RESUMED:
                sb.append("&evt=").append(12);
                break;
            case AD_BUFFERING:
                sb.append("&evt=").append(13);
                break;
            case AD_ERROR:
                if (eventDetails.resetPfid) AnalyticsUtils2.apiKey = AnalyticsUtils2.buildHash(context, ".pfid");

                sb.append("&evt=").append(2);
                if (playbackInfo != null) sb.append("&k=").append(playbackInfo.mediaId);
                if (eventDetails.error != null)
                    sb.append("&err=").append(eventDetails.error.getCode());
                break;
        }

        // rt is appended again below with retryAttempt, so such an entry carries rt twice.
        if (eventDetails.maxRetry > 0) sb.append("&mrtad=").append(eventDetails.maxRetry).append("&rt=").append(eventDetails.retryNumber);
        if (!TextUtils.isEmpty(eventDetails.adId)) sb.append("&vai="). append(eventDetails.adId);

        if (playbackInfo != null) sb.append("&vp=").append(playbackInfo.position).append("&vd=").append(playbackInfo.duration);
        sb.append("&adt=").append(eventDetails.adType);// ad type
        // Only positive values replace the remembered ones, so later events that lack them still
        // report the last known duration.
        if (eventDetails.adDuration > 0) adDuration = eventDetails.adDuration;
        if (eventDetails.cuePoint>0) adCuePoint = eventDetails.cuePoint;
        sb.append("&adu=").append(adDuration);
        // On AD_COMPLETED, cp reports the ad duration and stores it in adCuePoint; other states
        // send the event's own cue point rather than the remembered one.
        sb.append("&cp=").append((eventDetails.state == EventType.AD_COMPLETED) ? adCuePoint = adDuration : eventDetails.cuePoint);
        sb.append("&m=").append((playbackInfo != null) ? playbackInfo.mode : 0)
                .append("&ci=").append(eventDetails.sequence); //ad seq no.
        sb.append("&rt=").append(eventDetails.retryAttempt); // retry attempt of ad
        sb.append("&k=").append((playbackInfo != null) ? playbackInfo.mediaId : "").append("&ss="). append ((mediaInfo != null) ? mediaInfo.sessionId : "")
                .append("&ts=").append((mediaInfo != null) ? mediaInfo.subSessionId : "");
        sb.append("&iu1=").append(adUnit1).append("&iu2=").append(adUnit2).append("&iu3=").append(adUnit3);
        // A null segment is sent as an empty value.
        sb.append("&sg=").append((config.segment != null) ? config.segment : "");
        // pfid is the static AnalyticsUtils2.apiKey, which the requested and error cases above may
        // regenerate.
        sb.append("&pfid=").append(AnalyticsUtils2.apiKey).append("&av="). append(AnalyticsUtils2.getPackageVersion(context));
        sb.append("&ets=").append(eventDetails.timestamp);

        try {
            finishAndSend(context, sb);
        } catch (InvalidParameterException ignored) {
        }
    }

    private void scheduleTimeSync(Context context) {
        final androidx.work.WorkManager workManager = androidx.work.WorkManager.getInstance(context);
        // Cancels the earlier job by tag before enqueuing a new one every 180 minutes, with the
        // same network and battery constraints.
        workManager.cancelAllWorkByTag("SATIMESYNC");
        final androidx.work.Constraints.Builder builder = new androidx.work.Constraints.Builder();
        builder.setRequiredNetworkType(androidx.work.NetworkType.CONNECTED);
        builder.setRequiresBatteryNotLow(true);
        final androidx.work.Constraints constraints = builder.build();

        Data.Builder dataBuilder = new Data.Builder();
        dataBuilder.putStringArray("tuarr", TIME_URLS);
        Data data = dataBuilder.build();

        androidx.work.PeriodicWorkRequest periodicWorkRequest = new androidx.work.PeriodicWorkRequest.Builder(SATimeSyncWorker.class, 180 * 60 * 1000, TimeUnit.MILLISECONDS)
                .setConstraints(constraints)
                .setInputData(data)
                .addTag("SATIMESYNC")
                .build();

        androidx.work.WorkManager.getInstance(context).enqueue(periodicWorkRequest);
    }

    private void buildMediaParams(Context context, StreamConfig config, MediaInfo mediaInfo, PlaybackInfo playbackInfo, EventDetails eventDetails) {
        StringBuilder sb = new StringBuilder();
        // Each branch writes the action code at, and a few also return early so that no entry is
        // sent.
        sb.append("stats~~");

        switch (playbackInfo.eventType) {
            case MEDIAREQUEST:
            case METADATA_CACHE:
                // A request starts a new session: the timers are cleared and sessionId becomes a
                // hash of the media id, with an empty sub-session.
                resetTimers(mediaInfo);
                if (mediaInfo != null) {
                    mediaInfo.sessionId = AnalyticsUtils2.buildHash(context, playbackInfo.mediaId);
                    mediaInfo.subSessionId = "";
                }

                sb.append((playbackInfo.eventType == EventType.METADATA_CACHE) ? "at=100" : "at=105");
                if (mediaInfo != null) sb.append("&ispr=").append(mediaInfo.preloadFlag);
                sb.append("&k=").append(playbackInfo.mediaId);
                sb.append(buildContentParams(config)).append("&").append(DeviceInfo.getInfo(context));
                break;
            case MEDIA_LOADED:
                // A load that directly follows a load or replay of the same media id (ignoring
                // case) is dropped before anything is built.
                if (currentPlayback != null && (currentPlayback.eventType == EventType.MEDIA_REPLAY || currentPlayback.eventType == EventType.MEDIA_LOADED) && playbackInfo.mediaId.equalsIgnoreCase(currentPlayback.mediaId)) {
                    return;
                }

                // newSession is set on MEDIA_ENDED, so loading after an end gives a fresh session
                // id and clears requestId. mediaInfo must be non-null in this branch.
                if (mediaInfo.newSession) {
                    mediaInfo.sessionId = AnalyticsUtils2.buildHash(context, playbackInfo.mediaId);
                    mediaInfo.subSessionId = "";
                    mediaInfo.newSession = false;
                    requestId = "";
                }

                totalPlayedTime = 0;
                if (!TextUtils.isEmpty(mediaInfo.levels)) splitLevels(mediaInfo.levels);

                sb.append("at=1").append("&tit=").append(0).append("&tim=").append(mediaInfo.loadTime)
                        .append("&ispr=").append(mediaInfo.preloadFlag)
                        .append(buildTimeParams(context, config, 0));
                sb.append(buildContentParams(config)).append("&").append(DeviceInfo.getInfo(context));
                break;
            case MEDIA_PLAY:
                sb.append("at=10");
                break;
            case MEDIA_BUFFERING:
                sb.append("at=9");
                break;
            case MEDIA_PAUSE:
                sb.append("at=6");
                break;
            case MEDIA_SEEKED:
            case MEDIA_SEEKING:
                sb.append("at=7");
                break;
            case MEDIA_ENDED:
                // requestId keeps the ended media id for later rid values; a nonzero
                // actionOverride replaces the default code.
                requestId = mediaInfo.mediaId;
                if (playbackInfo.actionOverride != 0) {
                    sb.append("at=").append(playbackInfo.actionOverride);
                }
                else {
                    sb.append("at=4");
                }
                mediaInfo.newSession = true;
                break;
            case MEDIA_COMPLETED:
                sb.append("at=16");
                break;
            case MEDIA_START: // time to start
                sb.append("at=2");
                // tis adds the load time: a loadTime of 800 and a timeToStart of 200 give tsm=200
                // and tis=1000.
                sb.append("&tsm=").append(playbackInfo.timeToStart).append("&tis=").append(playbackInfo.timeToStart + mediaInfo.loadTime);
                break;
            case MEDIA_PROGRESS:
                sb.append("at=3");
                break;
            case MEDIA_ERROR:
                sb.append("at=-10");
                sb.append("&k=").append(playbackInfo.mediaId);
                sb.append(buildErrorParams(context, config, mediaInfo, playbackInfo, playbackInfo.error));
                break;
            case MEDIA_REPLAY:
                // A replay that repeats the previous replay of the same media is dropped;
                // otherwise it gets a new session id from mediaInfo.mediaId.
                if (currentPlayback != null && playbackInfo.eventType == currentPlayback.eventType && playbackInfo.mediaId.equalsIgnoreCase(currentPlayback.mediaId)) {
                    return;
                }

                mediaInfo.sessionId = AnalyticsUtils2.buildHash(context, mediaInfo.mediaId);
                mediaInfo.subSessionId = "";
                sb.append("at=1").append("&rpc=1").append("&rid=").append(mediaInfo.mediaId).
                        append("&ispr=").append(mediaInfo.preloadFlag);
                sb.append(buildTimeParams(context, config, 0));
                sb.append(buildContentParams(config)).append("&").append(DeviceInfo.getInfo(context));
                break;
        }

        // Shared fields are added only when mediaInfo exists, and k is appended here again from
        // mediaInfo.mediaId.
        if (mediaInfo != null) {
            sb.append("&du=").append(playbackInfo.duration).append("&bd=").append(bufferedTime);
            sb.append("&et=").append(playbackInfo.position).append("&cbr=");
            sb.append(0).append("&ps=").append(2).append("&s=").
                    append(1).append("&ha=").append(playbackInfo.hardwareAcceleration).append("&k=").append(mediaInfo.mediaId).append("&pd=").append(playedTime);
            if (playbackInfo.audio != -1) sb.append("&aud=").append(playbackInfo.audio);
            lastAdEvent = eventDetails;
            currentPlayback = playbackInfo;
        }

        sb.append("&ss="). append ((mediaInfo != null) ? mediaInfo.sessionId : "").append("&ts=").append((mediaInfo != null) ? mediaInfo.subSessionId : "").
                append("&av=").append(AnalyticsUtils2.getPackageVersion(context));

        // The running total is logged and reset on an end, replay or request, before this entry's
        // played time starts the next total.
        if  ((playbackInfo.eventType == EventType.MEDIA_ENDED || playbackInfo.eventType == EventType.MEDIA_REPLAY
                || playbackInfo.eventType == EventType.MEDIAREQUEST) && totalPlayedTime > 0) {
            if (StreamManager.verbose) Log.d("SARECORDED", "Total pd for the session is " + totalPlayedTime);
            totalPlayedTime = 0;
        }


        totalPlayedTime += playedTime;

        // Resetting the counters and moving both anchors here makes each entry's bd and pd cover
        // only the time since the previous sent entry: an entry at 10000 and progress at 40000
        // give pd=30000.
        bufferedTime = playedTime = 0;
        lastProgressTime = lastBufferTime = playbackInfo.timestamp;

        sb.append("&ets=").append(playbackInfo.timestamp);

        try {
            finishAndSend(context, sb);
        } catch (InvalidParameterException ignored) {
        }

        // Updated only when an entry is built, not on the early returns; sendEvent measures its
        // interval from this value.
        lastEventTime = playbackInfo.timestamp;
    }


    /**
     * Uses the application context for both the store and the scheduled work, and sets initialized
     * so getEventStore can later recreate the store without scheduling the work again.
     */
    void initialize(Context context) {
        if (context == null) return;

        Lock lock = null;
        if (this.rwLock != null) {
            lock = this.rwLock.readLock();
            lock.lock();
        }

        eventStore = new AnalyticsStore(context.getApplicationContext());
        schedulePeriodicSend(context.getApplicationContext());
        initialized = true;

        if (lock != null) lock.unlock();
    }

    void sendEvent(Context context, StreamConfig config, MediaInfo mInfo, PlaybackInfo event, EventDetails details) {
        // These cases return before trackPlayTime, so no timing is collected either.
        if (progressIntervalMs == -1 || debugMode || config == null) {
            return;
        }

        // Buffering reported after a pause is ignored, and currentPlayback stays as the pause.
        if (currentPlayback != null && currentPlayback.eventType == EventType.MEDIA_PAUSE && event != null && event.eventType == EventType.MEDIA_BUFFERING) return;

        // take duration and load time from the media info when the event lacks them
        if (event != null && event.duration == 0 && mInfo != null) {
            // Both values are narrowed to int.
            event.duration = (int) mInfo.duration;
            event.loadTime = (int) mInfo.loadTime;
        }

        // Seeding with the first event's timestamp makes the interval check below start from that
        // event.
        if (lastEventTime == 0 && event != null) lastEventTime = event.timestamp;

        // A null event also sets currentPlayback to null at the end, so the next event passes the
        // currentPlayback == null test.
        if (event == null) lastEventTime = 0;

        trackPlayTime(event);

        if (event != null) {

            // An audio value of -1 means unset and is filled from the media info.
            if (event.audio == -1 && mInfo != null) event.audio = mInfo.audio;

            if (details != null) {
                // Consecutive ad events in the same state produce one entry. A media-only call
                // sets lastAdEvent to null, so the next ad event always gets through.
                if (lastAdEvent == null || details.state != lastAdEvent.state) {
                    this.buildAdParams(context, config, mInfo, event, details);
                }
            } else if (currentPlayback == null || event.eventType != currentPlayback.eventType || event.actionOverride > 0 || (event.timestamp - lastEventTime) >= progressIntervalMs) { // repeated events of one type are sent at most once per interval

                // Sent when the type changes, when actionOverride is positive, or once
                // progressIntervalMs has passed. With the last entry at 5000 and a 30000 interval,
                // a repeat at 20000 is skipped and one at 35000 is sent.
                this.buildMediaParams(context, config, mInfo, event, details);
            }
        } else {
            trackPlayTime(event);
        }

        // Overwritten after every call that passes the filters, even when no entry was built.
        lastAdEvent = details;
        currentPlayback = event;
    }

    public AnalyticsStore getEventStore(Context context) {
        // Falls back to the app context; with no context at all the result may be null.
        if (context == null) context = AnalyticsUtils2.getAppContext();
        if (eventStore == null && context != null) {
            if (initialized) {
                // Once initialized, only the store is recreated and the periodic jobs are not
                // scheduled again.
                eventStore = new AnalyticsStore(context.getApplicationContext());
            }
            else {
                initialize(context);
            }
        }
        return eventStore;
    }
}
