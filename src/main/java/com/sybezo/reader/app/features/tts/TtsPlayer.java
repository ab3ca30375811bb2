/*
 * Reads one story aloud with the Android TextToSpeech engine, one sentence-sized chunk at a time.
 * Construction splits the story text into chunks and creates the engine. Its init callback
 * requests audio focus and speaks chunk 0. Each onDone callback then advances the shared chunk
 * position and speaks the next chunk, until the position passes the last chunk and the player
 * stops itself. Pause, resume and stop come from outside or from audio-focus loss, and a
 * manual-stop flag keeps an interrupted utterance from advancing playback.
 */
package com.sybezo.reader.app.features.tts;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.features.tts.TtsConstants.TTS_PLAY_STATE;
import com.sybezo.reader.model.SpeakableDetailFeedItem;

import java.util.HashMap;

public class TtsPlayer extends UtteranceProgressListener implements TextToSpeech.OnInitListener {
    private static final String TAG = "TtsPlayer";

    private static final int CHUNK_SIZE = 3999;
    private SpeakableDetailFeedItem mStoryFeedItem;
    private String[] mChunksArray;
    /**
     * Index of the chunk being spoken: set from the utterance id in onStart, advanced by one in
     * onDone and reset to 0 on stop. A value equal to the chunk count means the story is finished.
     */
    private int mCurrentChunkPosBeingPlayed;
    private TextToSpeech tts;
    private MutableLiveData<TTS_PLAY_STATE> mPlayState = new MutableLiveData<>();
    private final Bundle mBundle = new Bundle();
    private boolean _isServiceBound;
    /**
     * Permanent and transient focus loss both pause; every other change, including regaining
     * focus, is ignored, so playback never resumes by itself.
     */
    private final AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener =
            new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    switch (focusChange) {
                        case AudioManager.AUDIOFOCUS_LOSS:
                            onPlayerPause();
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                            onPlayerPause();
                            break;
                    }
                }
            };
    /**
     * Set when the engine is stopped for a pause so that the next onDone does not advance to the
     * following chunk; cleared by that onDone, by onStop and by resume.
     */
    private boolean isStoppedManually;

    public TtsPlayer(SpeakableDetailFeedItem storyFeedItem) {
        onStartPlay(storyFeedItem);
        mBundle.putString("CoomingFrom", "TTS_PLAYER");
        mBundle.putString("Deeplink value", storyFeedItem.getDeeplinkedValue());
    }


    /**
     * The application context is used, and this object serves as both init listener and utterance
     * listener; pitch and rate are read from TTSManager only here.
     */
    private void createTTS() {
        Log.d(TAG, "createTTS: ");
        tts = new TextToSpeech(TOIApplication.getAppContext(), this);
        tts.setOnUtteranceProgressListener(this);
        tts.setPitch(TTSManager.getInstance().getPitchValue());
        tts.setSpeechRate(TTSManager.getInstance().getSpeechRateValue());
    }

    /**
     * Splits on a period followed by a space and drops that separator, so "One. Two. Three" gives
     * ["One", "Two", "Three"]; text without it gives a single chunk, and an empty string gives one
     * empty chunk.
     */
    private String[] getChunks(String readableText) {
        return readableText.split("\\. ");
    }

    // Utterance ids have the form "<identifier>_<chunkPosition>"
    private int getCurrentPlayingChunkPos(String utteranceId) {
        // For "1234_5" this returns 5; an id without an underscore throws
        // ArrayIndexOutOfBoundsException and a non-numeric part throws NumberFormatException.
        String idParts[] = utteranceId.split("_");
        return Integer.parseInt(idParts[1]);
    }

    private void initPlayer(SpeakableDetailFeedItem storyFeedItem) {
        // Observers see NOT_INITIALIZED until onInit posts INITIALIZED or ERROR.
        updatePlayerState(TTS_PLAY_STATE.NOT_INITIALIZED);
        this.mStoryFeedItem = storyFeedItem;
        mChunksArray = getChunks(storyFeedItem.getReadableText());

        createTTS();
    }

    /**
     * Only a granted request returns true; a failed one also shows a long toast, and any other
     * result returns false silently.
     */
    private boolean isAudioFocusGained() {
        AudioManager audioManager = (AudioManager) TOIApplication.getInstance()
                .getSystemService(Context.AUDIO_SERVICE);
        if (null == audioManager)
            return false;
        int result = audioManager.requestAudioFocus(mAudioFocusChangeListener,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
            Toast.makeText(TOIApplication.getAppContext(), "Unable to play due to an ongoing call or another app blocking the audio output", Toast.LENGTH_LONG).show();
            return false;
        } else if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            return true;
        }
        return false;
    }

    private void onInitError() {
        updatePlayerState(TTS_PLAY_STATE.ERROR);
    }

    /**
     * Speaking starts from the stored chunk position only when focus is granted; otherwise nothing
     * is spoken.
     */
    private void onPlayerPlay() {
        if (mStoryFeedItem != null) {
            AnalyticsManager.getInstance().updateAnalyticGtmEvent("text_to_speech",
                    "Play",
                    mStoryFeedItem.getTemplate() + "/" + mStoryFeedItem.getHeadLine());
        }
        if (isAudioFocusGained()) {
            playChunk();
        }
    }

    /**
     * The position chooses the action: chunk 0 flushes the engine queue and marks PLAYING, a
     * position equal to the chunk count stops the player, and any other position appends one
     * chunk. With three chunks onDone moves 0 to 1 to 2 to 3, and the call at 3 stops. After a
     * stop the null story item short-circuits the check before the null chunk array is read.
     */
    private void playChunk() {
        Log.d(TAG, "playChunk-" + mCurrentChunkPosBeingPlayed);
        if (mStoryFeedItem != null && mChunksArray.length > 0) {
            String uniqueID = mStoryFeedItem.getIdentifier() + "_" + mCurrentChunkPosBeingPlayed;
            HashMap<String, String> map = new HashMap<String, String>();
            map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, uniqueID);

            if (0 == mCurrentChunkPosBeingPlayed) {
                tts.speak(mChunksArray[mCurrentChunkPosBeingPlayed], TextToSpeech.QUEUE_FLUSH, map);
                updatePlayerState(TTS_PLAY_STATE.PLAYING);
            } else if (mCurrentChunkPosBeingPlayed == mChunksArray.length) {
                if (mStoryFeedItem != null) {
                    AnalyticsManager.getInstance().updateAnalyticGtmEvent("text_to_speech",
                            "complete",
                            mStoryFeedItem.getTemplate() + "/" + mStoryFeedItem.getHeadLine());
                }
                onPlayerStop();
            } else if (mChunksArray.length > 1 && mCurrentChunkPosBeingPlayed > 0) {
                tts.speak(mChunksArray[mCurrentChunkPosBeingPlayed],
                        TextToSpeech.QUEUE_ADD, map);
                if (mPlayState.getValue() != TTS_PLAY_STATE.PLAYING) {
                    updatePlayerState(TTS_PLAY_STATE.PLAYING);
                }
            }

        }
    }

    private void shutdownTTS() {
        if (tts != null) {
            Log.d(TAG, "shutdownTTS: ");
            tts.shutdown();
            tts = null;
        }
        if (mStoryFeedItem != null)
            Log.d(TAG, "tts shutDown called for id : "
                    + mStoryFeedItem.getIdentifier());
    }

    private void stopAudioFocus() {
        AudioManager audioManager = (AudioManager) TOIApplication.getInstance()
                .getSystemService(Context.AUDIO_SERVICE);
        if (null != audioManager) {
            audioManager.abandonAudioFocus(mAudioFocusChangeListener);
        }
    }

    /**
     * The flag makes the onDone for the interrupted chunk leave the position unchanged, so resume
     * replays that chunk from its start.
     */
    private void stopTTS() {
        if (tts != null) {
            Log.d(TAG, "stopTTS: ");
            tts.stop();
            isStoppedManually = true;

        }
    }

    /**
     * Posting to the main thread lets engine callbacks on other threads update LiveData, whose
     * setValue needs the main thread; getValue right after this call still returns the previous
     * state.
     */
    private void updatePlayerState(final TTS_PLAY_STATE playerState) {
        Looper mainLooper = Looper.getMainLooper();
        final Handler handler = new Handler(mainLooper);
        handler.post(new Runnable() {
            @Override
            public void run() {
                mPlayState.setValue(playerState);
            }
        });
    }

    public MutableLiveData<TTS_PLAY_STATE> getPlayerState() {
        return mPlayState;
    }

    /**
     * Advances past the chunk named in the id, not the stored position, then speaks the next chunk
     * or stops at the end.
     */
    @Override
    public void onDone(String utteranceId) {
        Log.d(TAG, "onDone utteranceId: " + utteranceId);
        if (isStoppedManually) {
            isStoppedManually = false;
        } else {
            mCurrentChunkPosBeingPlayed = getCurrentPlayingChunkPos(utteranceId) + 1;
            playChunk();
        }
    }

    @Override
    public void onError(String utteranceId) {
        // A failed chunk counts as finished, so playback skips it.
        Log.d(TAG, "onError utteranceId: " + utteranceId);
        onDone(utteranceId);
    }

    /**
     * Status values other than SUCCESS and ERROR are ignored.
     */
    @Override
    public void onInit(int status) {
        Log.d(TAG, "Oninit" + status);
        switch (status) {
            case TextToSpeech.SUCCESS:
                updatePlayerState(TTS_PLAY_STATE.INITIALIZED);
                tts.setLanguage(TTSManager.getInstance().getLocale());
                onPlayerPlay();
                break;

            case TextToSpeech.ERROR:
                onInitError();
                break;
        }
    }

    /**
     * Acts only while PLAYING; focus is abandoned until resume requests it again.
     */
    public void onPlayerPause() {
        Log.d(TAG, "onPlayerPause");
        if (mPlayState.getValue() == TTS_PLAY_STATE.PLAYING) {
            if (mStoryFeedItem != null) {
                AnalyticsManager.getInstance().updateAnalyticGtmEvent("text_to_speech",
                        "Pause",
                        mStoryFeedItem.getTemplate() + "/" + mStoryFeedItem.getHeadLine());
            }
            stopTTS();
            stopAudioFocus();
            updatePlayerState(TTS_PLAY_STATE.PAUSED);
        }
    }

    /**
     * Acts only from PAUSED and replays the chunk recorded by onStart, restarting the interrupted
     * sentence; PLAYING is posted even when focus is refused and nothing is spoken.
     */
    public void onPlayerResume() {
        Log.d(TAG, "onPlayerResume");
        if (mPlayState.getValue() == TTS_PLAY_STATE.PAUSED) {
            if (mStoryFeedItem != null) {
                AnalyticsManager.getInstance().updateAnalyticGtmEvent("text_to_speech",
                        "resume",
                        mStoryFeedItem.getTemplate() + "/" + mStoryFeedItem.getHeadLine());
            }
            isStoppedManually = false;
            if (isAudioFocusGained())
                playChunk();
            updatePlayerState(TTS_PLAY_STATE.PLAYING);
        }
    }

    /**
     * Skipped when the last applied state is STOPPED; otherwise releases the engine and clears
     * story, chunks and position so that a later playChunk does nothing.
     */
    public void onPlayerStop() {
        Log.d(TAG, "onPlayerStop");
        if (mPlayState.getValue() != TTS_PLAY_STATE.STOPPED) {
            if (mStoryFeedItem != null) {
                AnalyticsManager.getInstance().updateAnalyticGtmEvent("text_to_speech",
                        "stop",
                        mStoryFeedItem.getTemplate() + "/" + mStoryFeedItem.getHeadLine());
            }
            shutdownTTS();
            mStoryFeedItem = null;
            tts = null;
            mChunksArray = null;
            mCurrentChunkPosBeingPlayed = 0;
            updatePlayerState(TTS_PLAY_STATE.STOPPED);
            stopAudioFocus();
        }
    }

    @Override
    public void onStart(String utteranceId) {
        Log.d(TAG, "onStart utteranceId: " + utteranceId);
        mCurrentChunkPosBeingPlayed = getCurrentPlayingChunkPos(utteranceId);
    }

    /**
     * Posts NOT_INITIALIZED, replaces the chunks and creates a new engine, whose onInit starts
     * playback.
     */
    public void onStartPlay(SpeakableDetailFeedItem storyFeedItem) {
        initPlayer(storyFeedItem);

    }

    @Override
    public void onStop(String utteranceId, boolean interrupted) {
        // Clearing the flag lets later onDone callbacks advance playback normally.
        super.onStop(utteranceId, interrupted);
        Log.d(TAG, "onStop utteranceId: " + utteranceId + " interrupted: " + interrupted);
        isStoppedManually = false;
    }
}
