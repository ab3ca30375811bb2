/*
 * Robolectric test of the read-aloud path. A MockWebServer serves the template that the master
 * feed's text_to_speech_url points to, and the manager fetches it. A story is then played through
 * Robolectric's shadow text-to-speech. The test reports the engine as ready by hand, then checks
 * the last sentence spoken and the player state afterwards.
 */
package com.sybezo.reader.app.features.tts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.google.gson.Gson;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.model.MasterFeedItems;
import com.sybezo.reader.model.StoryFeedItems;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Read aloud: the TTS manager takes the spoken template from the master feed's text_to_speech_url
 * and speaks a story through the platform's text-to-speech, sentence by sentence.
 */
@RunWith(RobolectricTestRunner.class)
public class TTSManagerTest {

    /**
     * JUnit makes a fresh instance per test, so each test gets its own server, shut down after it.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void storyIsSpokenThroughTheTtsManager() throws Exception {
        // The single queued reply answers the manager's first request, whatever its path.
        server.enqueue(new MockResponse().setBody("{\"news\":[\"<hl>. <Story>\"]}"));
        server.start();
        TOIApplication.getInstance().setMasterFeedItems(new Gson().fromJson("{\"urls\":{\"text_to_speech_url\":\""
                + server.url("/tts.json") + "\"},\"domains\":[],\"switch\":{},\"info\":{},\"strings\":{},\"channels\":[]}",
                MasterFeedItems.class));
        TTSManager manager = TTSManager.getInstance();
        manager.hitTtsUrl();
        // The reply arrives off the main thread, so each of up to 200 rounds both turns the looper
        // 25 ms and sleeps 25 ms.
        for (int i = 0; i < 200 && !manager.isTTSServiceEnabled(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
        assertTrue("no read-aloud template", manager.isTTSServiceEnabled());

        // StoryFeedItem is an inner class, so it needs an enclosing StoryFeedItems instance.
        StoryFeedItems.StoryFeedItem story = new StoryFeedItems().new StoryFeedItem();
        story.setId("1001");
        story.setHeadLine("Harbour bridge opens");
        story.setReadableStory("Traffic moved at dawn. The toll is waived for a week");
        manager.play(story);
        shadowOf(Looper.getMainLooper()).idle();

        // The engine checked is the most recently created one.
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // the platform engine reports that it is ready (Robolectric's engine does not by itself)
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric's engine finishes each sentence at once, so the player goes on to the next
        // until the story's last sentence has been spoken
        assertEquals("The toll is waived for a week", tts.getLastSpokenText());
        // STOPPED after the second sentence shows that the player ran to the end rather than
        // halting after the first.
        assertEquals(TtsConstants.TTS_PLAY_STATE.STOPPED, manager.getPlayerState(story).getValue());
    }
}
