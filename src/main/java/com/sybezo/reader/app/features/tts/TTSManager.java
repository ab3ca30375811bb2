/*
 * Holds app-wide text-to-speech settings and playback as a lazily created singleton. Locale,
 * speech rate, pitch and the last TTS feed response are loaded from shared preferences on
 * construction, and each setter writes its value back asynchronously. fetchLocaleList builds an
 * Android TextToSpeech engine. Once the engine initializes, it tests the available English locales
 * and reports them through LocaleListFetcher, and while the default locale is still selected it
 * switches to a better supported English locale. Playback keeps a TtsPlayer per item id. play
 * stops other audio and every existing player before adding its own, while pause, resume and stop
 * reach a player by id.
 */
package com.sybezo.reader.app.features.tts;

import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.model.SpeakableDetailFeedItem;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TTSManager {

    private static final String TAG = "TTSManager";
    /**
     * One day expressed as 1440 minutes, passed to the feed request in hitTtsUrl as its cache
     * time.
     */
    private static final long CACHE_TIME_IN_MINS = TimeUnit.DAYS.toMinutes(1);
    private static final String KEY_TTS_RESPONSE = "KEY_TTS_RESPONSE";
    private static final String KEY_TTS_LOCALE = "KEY_TTS_LOCALE";
    private static final String KEY_TTS_SPEECH_RATE = "KEY_TTS_SPEECH_RATE";
    private static final String KEY_TTS_PITCH = "KEY_TTS_PITCH";
    public static final Locale DEFAULT_LOCALE = Locale.ENGLISH;
    public static final float DEFAULT_SPEECH_RATE = 1.f;
    public static final float DEFAULT_PITCH = 1.f;

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static TTSManager mInstance;
    /**
     * Keyed by item id; play clears the map before adding, so after any play it holds at most one
     * player.
     */
    private ArrayMap<String, TtsPlayer> mProcessorsMap;
    private TTSResponse ttsResponse;
    /**
     * Replaced by a new engine on each fetchLocaleList call; the init callback reads this field to
     * test locales.
     */
    android.speech.tts.TextToSpeech mTts;

    private Locale mLocale;
    private float mSpeechRateValue;
    private float mPitchValue;

    private TTSManager() {
        ttsResponse = (TTSResponse) TOISharedPreferenceUtil.getObjectPrefrences(TOIApplication.getAppContext(), KEY_TTS_RESPONSE);
        mSpeechRateValue = TOISharedPreferenceUtil.getFloatPreferences(TOIApplication.getAppContext(), KEY_TTS_SPEECH_RATE, DEFAULT_SPEECH_RATE);
        mPitchValue = TOISharedPreferenceUtil.getFloatPreferences(TOIApplication.getAppContext(), KEY_TTS_PITCH, DEFAULT_PITCH);
        // When no locale was saved, plain English is used, which also makes the check below true.
        mLocale = (Locale) TOISharedPreferenceUtil.getObjectPrefrences(TOIApplication.getAppContext(), KEY_TTS_LOCALE);
        if(mLocale == null) {
            mLocale = DEFAULT_LOCALE;
        }

        // With only the default selected, a fetch with no listener runs so the init callback can
        // choose and persist a better English locale.
        if(isDefaultLocaleSelected()) {
            fetchLocaleList(null);
        }

        mProcessorsMap = new ArrayMap<>();
    }

    public static TTSManager getInstance() {
        if (mInstance == null) {
            mInstance = new TTSManager();
        }
        return mInstance;
    }

    private void stopOtherPlayers() {
        Utils.stopServiceGaana(TOIApplication.getAppContext(), false);
    }

    public void fetchLocaleList(final LocaleListFetcher localeListFetcher) {
        // The lambda runs later, when the engine finishes initializing, so the list and any locale
        // change arrive asynchronously.
        mTts = new android.speech.tts.TextToSpeech(TOIApplication.getInstance(), status -> {
            ArrayList<ValidatedLocale> validatedLocales = new ArrayList<>();
            if (status == TextToSpeech.SUCCESS) {
                Locale[] availableLocales = Locale.getAvailableLocales();
                Locale defaultLocale = null;
                for (int i = 0; i < availableLocales.length; i++) {
                    Locale locale = availableLocales[i];
                    // Keeps only English locales without a POSIX variant whose country is reported
                    // as available; a locale reported as LANG_COUNTRY_VAR_AVAILABLE is also
                    // skipped, because only an exact LANG_COUNTRY_AVAILABLE passes.
                    if (!"en".equalsIgnoreCase(locale.getLanguage()) // only English locale
                            || "POSIX".equalsIgnoreCase(locale.getVariant()) // discard invalid English locale
                            || mTts.isLanguageAvailable(locale) != android.speech.tts.TextToSpeech.LANG_COUNTRY_AVAILABLE) // discard un-supported language
                    {
                        continue;
                    }

                    int result;
                    try {
                        // setLanguage also reports missing data or lack of support; an exception
                        // is logged and that locale is left out of the list.
                        result = mTts.setLanguage(locale);
                    } catch (Exception e) {
                        ToiCrashlyticsUtil.logException(e);
                        continue;
                    }

                    ValidatedLocale validatedLocale = new ValidatedLocale();
                    validatedLocale.setLocale(locale);

                    // Such locales stay listed but unvalidated, so the adapter dims them and
                    // ignores clicks on them.
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        validatedLocale.setValidated(false);
                    } else {
                        if(isDefaultLocaleSelected()) {
                            // The first usable locale is taken, and any later one with country
                            // "in" replaces it; for en_US, en_IN, en_GB the result is en_IN, since
                            // en_GB is not "in" and a choice already exists.
                            if(defaultLocale == null || "in".equalsIgnoreCase(locale.getCountry())) {
                                defaultLocale = locale;
                            }
                        }
                        validatedLocale.setValidated(true);
                    }
                    validatedLocales.add(validatedLocale);
                }
                // setLocale changes mLocale, so after a switch the default check below is false.
                if(isDefaultLocaleSelected() && defaultLocale != null) {
                    setLocale(defaultLocale);
                }
            }

            ValidatedLocale validatedLocale = new ValidatedLocale();
            validatedLocale.setLocale(DEFAULT_LOCALE);
            validatedLocale.setValidated(true);
            // Plain English is appended when nothing passed the filters, including when the engine
            // failed to initialize, or when the default is still selected; the list is therefore
            // never empty.
            if(validatedLocales.size() == 0 || isDefaultLocaleSelected()) {
                validatedLocales.add(validatedLocale);
            }
            // The listener is null when the constructor starts the fetch, and then only the locale
            // switch takes effect.
            if(localeListFetcher!= null) {
                localeListFetcher.onLanguageListFetched(validatedLocales);
            }
        });
    }

    public Locale getLocale() {
        return mLocale;
    }

    public float getPitchValue() {
        return mPitchValue;
    }

    public LiveData<TtsConstants.TTS_PLAY_STATE> getPlayerState(SpeakableDetailFeedItem speakableDetailFeedItem) {
        TtsPlayer ttsPlayer = mProcessorsMap.get(speakableDetailFeedItem.getId());
        // For an unknown id this is a new LiveData fixed at STOPPED that no player updates, so
        // observing it before play gives no later changes.
        return ttsPlayer != null ? ttsPlayer.getPlayerState() : new MutableLiveData<>(TtsConstants.TTS_PLAY_STATE.STOPPED);
    }

    public float getSpeechRateValue() {
        return mSpeechRateValue;
    }

    public TTSResponse getTtsFeedResponse() {
        return ttsResponse;
    }

    public void hitTtsUrl() {
        // Runs only once the master feed is available. A successful response replaces ttsResponse
        // and is persisted, which makes isTTSServiceEnabled true from then on.
        if (TOIApplication.getInstance().isMasterFeedAvailable()) {
            FeedParams.GetParamBuilder getParamBuilder = new FeedParams.GetParamBuilder(MasterFeedConstants.TTS_URL, response -> {
                FeedResponse feedResponse = (FeedResponse) response;
                if (feedResponse.hasSucceeded()) {
                    ttsResponse = (TTSResponse) feedResponse.getBusinessObj();
                    TOISharedPreferenceUtil
                            .writeToPrefrencesAsync(TOIApplication.getAppContext(), KEY_TTS_RESPONSE, ttsResponse);
                }
            }).setActivityTaskId(hashCode()).setModelClassForJson(TTSResponse.class).setCachingTimeInMins((int) CACHE_TIME_IN_MINS);
            FeedManager.getInstance().executeRequest(getParamBuilder.build());
        }
    }

    public boolean isDefaultLocaleSelected() {
        return DEFAULT_LOCALE.equals(getLocale());
    }

    public boolean isTTSServiceEnabled() {
        // True once a response exists, whether it was loaded from preferences or fetched by
        // hitTtsUrl.
        return ttsResponse != null;
    }

    public void pause(SpeakableDetailFeedItem speakableDetailFeedItem) {
        // A null item or empty id is ignored, and an id with no player does nothing; stop and
        // resume follow the same rules.
        if (speakableDetailFeedItem != null
                && !TextUtils.isEmpty(speakableDetailFeedItem.getId())) {
            TtsPlayer ttsPlayer = mProcessorsMap.get(speakableDetailFeedItem.getId());
            if (ttsPlayer != null) {
                ttsPlayer.onPlayerPause();
            }
        }
    }

    public void play(SpeakableDetailFeedItem speakableDetailFeedItem) {
        if (speakableDetailFeedItem != null
                && !TextUtils.isEmpty(speakableDetailFeedItem.getId())) {
            // Other audio and every TTS player are stopped first, so the new player built for this
            // item is the only entry in the map.
            stopOtherPlayers();
            stopAllTts();
            mProcessorsMap.put(speakableDetailFeedItem.getId(), new TtsPlayer(speakableDetailFeedItem));
        }
    }

    public void resume(SpeakableDetailFeedItem speakableDetailFeedItem) {
        if (speakableDetailFeedItem != null
                && !TextUtils.isEmpty(speakableDetailFeedItem.getId())) {
            TtsPlayer ttsPlayer = mProcessorsMap.get(speakableDetailFeedItem.getId());
            if (ttsPlayer != null) {
                ttsPlayer.onPlayerResume();
            }
        }
    }

    public void setLocale(Locale locale) {
        // The in-memory value changes at once and the write to preferences happens asynchronously;
        // getLocale returns the new value immediately.
        mLocale = locale;
        TOISharedPreferenceUtil.writeToPrefrencesAsync(TOIApplication.getAppContext(), KEY_TTS_LOCALE, mLocale);
    }

    public void setPitchValue(float pitchValue) {
        mPitchValue = pitchValue;

        TOISharedPreferenceUtil.writeToPrefrencesAsync(TOIApplication.getAppContext(), KEY_TTS_PITCH, mPitchValue);
    }

    public void setSpeechRateValue(float speechRateValue) {
        mSpeechRateValue = speechRateValue;

        TOISharedPreferenceUtil.writeToPrefrencesAsync(TOIApplication.getAppContext(), KEY_TTS_SPEECH_RATE, mSpeechRateValue);
    }

    public void stop(SpeakableDetailFeedItem speakableDetailFeedItem) {
        if (speakableDetailFeedItem != null
                && !TextUtils.isEmpty(speakableDetailFeedItem.getId())) {
            TtsPlayer ttsPlayer = mProcessorsMap.get(speakableDetailFeedItem.getId());
            if (ttsPlayer != null) {
                ttsPlayer.onPlayerStop();
            }
        }
    }

    public void stopAllTts() {
        for (String key : mProcessorsMap.keySet()) {
            TtsPlayer ttsPlayer = mProcessorsMap.get(key);
            if (ttsPlayer != null) {
                ttsPlayer.onPlayerStop();
            }
        }
        // Clearing after the loop rather than removing inside it avoids changing the map while its
        // keys are iterated.
        mProcessorsMap.clear();
    }
}
