/*
 * Runs Extractor, set up with useDefaultLogin, against the server that TestSupport starts, and
 * checks what its listener receives. A bare id or a watch URL should yield the muxed and adaptive
 * YTMedia lists, and an unknown id an ExtractorException. extract polls until either callback has
 * set a field, then asserts that the callback ran on the main looper.
 */
package com.prinolix.golbaltv.utils;

import static com.prinolix.golbaltv.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.prinolix.golbaltv.TestSupport;
import com.prinolix.golbaltv.utils.extractor.model.YTMedia;
import com.prinolix.golbaltv.utils.extractor.model.YTSubtitles;
import com.prinolix.golbaltv.utils.extractor.model.YoutubeMeta;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExtractorTest {
    /**
     * Written only by the listener; JUnit builds a new test instance for each test, so these
     * fields start as null or false.
     */
    private List<YTMedia> adaptive, muxed;
    private ExtractorException error;
    /**
     * Set in both callbacks, so the main-looper check covers failures as well as results.
     */
    private boolean onMainThread;

    @Before
    public void startServer() throws Exception {
        TestSupport.server();
    }

    /** Runs the extractor as the trailer screens do and waits for its answer. */
    private void extract(String idOrUrl) throws Exception {
        new Extractor(new Extractor.ExtractorListner() {
            @Override
            public void onExtractionDone(List<YTMedia> a, List<YTMedia> m, List<YTSubtitles> subs, YoutubeMeta meta) {
                adaptive = a;
                muxed = m;
                onMainThread = Looper.myLooper() == Looper.getMainLooper();
            }

            @Override
            public void onExtractionGoesWrong(ExtractorException e) {
                error = e;
                onMainThread = Looper.myLooper() == Looper.getMainLooper();
            }
        }).useDefaultLogin().Extract(idOrUrl);
        // muxed and error are each set by only one of the callbacks, so this wait ends on either
        // outcome.
        waitUntil(() -> muxed != null || error != null, 20000);
        assertTrue(onMainThread);
    }

    private void assertStreams(String media) {
        assertNull(error);
        assertEquals(2, muxed.size());
        // Muxed index 1 is the 720p stream with itag 22, and adaptive index 0 has itag 137. Each
        // URL is the media file name under the server's media path plus the itag query.
        assertEquals("http://localhost:8090/media/" + media + "?itag=22", muxed.get(1).getUrl());
        assertEquals("720p", muxed.get(1).getQualityLabel());
        assertEquals("hd720", muxed.get(1).getQuality());
        assertEquals(2, adaptive.size());
        assertEquals("http://localhost:8090/media/" + media + "?itag=137", adaptive.get(0).getUrl());
    }

    @Test
    public void knownIdGivesTheStandInStreams() throws Exception {
        extract("trailerA101");
        assertStreams("trailerA101.wav");
    }

    @Test
    public void watchUrlIsReadFromTheConfiguredHost() throws Exception {
        // The id bgVideo0001 is taken from the v parameter of the watch URL and leads to the
        // bg-week.wav media.
        extract("https://www.youtube.com/watch?v=bgVideo0001");
        assertStreams("bg-week.wav");
    }

    @Test
    public void unknownIdGoesWrongWithAMessage() throws Exception {
        extract("noSuchVideo");
        // onExtractionDone never ran, so muxed is still null and only the error was set.
        assertNull(muxed);
        assertEquals("Video unavailable", error.getMessage());
    }
}
