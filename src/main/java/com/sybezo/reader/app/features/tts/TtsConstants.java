/*
 * Shared text-to-speech constants: tag strings named for content sections, a sentence separator,
 * and the playback states that TTSManager exposes as LiveData.
 */
package com.sybezo.reader.app.features.tts;

public interface TtsConstants {
    String HEAD_LINE = "<hl>";
    String AGENCY = "<ag>";
    String SYNOPSIS = "<syn>";
    String MOVIE_DIRECTOR = "<dir>";
    String STAR_CAST = "<ct>";
    String HIGH_LIGHTS = "<hlts>";
    String CRITICS_RATING = "<cr>";
    String USER_RATING = "<ur>";

    String STORY = "<Story>";


    String FULL_STOP_SEPARATOR = ". ";


    enum TTS_PLAY_STATE {
        NOT_INITIALIZED,
        INITIALIZED,
        PLAYING,
        PAUSED,
        STOPPED,
        ERROR
    }
}
