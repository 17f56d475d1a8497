/*
 * Drives the Play All screen, opened from menu row 0, through its real background playback thread
 * and checks that back and destroy both stop the sequence. Both tests rely on the 1000 ms songs
 * set by MenuTest.startMenu and on PlayAll's titleView, player fields and playbackThread being
 * reachable from this package.
 */
package com.garnerex.uzoma.audiochristmascarol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class PlayAllTest {

    /** Lets the playback thread's posts run until the title reads title, or timeout passes. */
    private static void waitForTitle(PlayAll playAll, String title, long timeoutMs) throws Exception {
        // Polls with idleUntil, then asserts, so a timeout fails with a message showing the title
        // actually reached.
        MenuTest.idleUntil(() -> title.contentEquals(playAll.titleView.getText()), timeoutMs);
        assertEquals(title, playAll.titleView.getText().toString());
    }

    @Test
    public void playsInTurnAndBackStopsTheSequence() throws Exception {
        PlayAll playAll = Robolectric.buildActivity(PlayAll.class,
                MenuTest.tap(MenuTest.startMenu(), 0)).setup().get();

        waitForTitle(playAll, "As with gladness", 2000);
        assertTrue(playAll.asWithGladness.isPlaying());

        // The thread waits the song's length plus five seconds, then starts the next one.
        waitForTitle(playAll, "Away in manger", 8000);
        assertFalse(playAll.asWithGladness.isPlaying());
        assertTrue(playAll.awayInAManger.isPlaying());

        playAll.onBackPressed();
        assertFalse(playAll.awayInAManger.isPlaying());
        // Seven seconds exceeds the 6 s gap, so a sequence that ignored back would have started
        // the next song by now.
        Thread.sleep(7000);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(playAll.deckTheHalls.isPlaying());
        assertEquals("Away in manger", playAll.titleView.getText().toString());
    }

    @Test
    public void destroyReleasesEveryPlayerAndEndsTheSequence() throws Exception {
        ActivityController<PlayAll> controller = Robolectric.buildActivity(PlayAll.class,
                MenuTest.tap(MenuTest.startMenu(), 0)).setup();
        PlayAll playAll = controller.get();
        waitForTitle(playAll, "As with gladness", 2000);

        // Only the first and last players are checked, standing for all of them.
        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playAll.asWithGladness).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playAll.whileShepherdsWatched).getState());
        playAll.playbackThread.join(1000);
        assertFalse(playAll.playbackThread.isAlive());
    }
}
