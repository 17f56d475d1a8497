/*
 * Runs the same two checks against each of 21 carol screens, each opened by tapping its menu row
 * so the real intent and activity class are used. Each row supplies the menu position, the raw
 * audio resource the screen should play and the text its first lyric line should start with.
 * Private screen state is read by reflection by field name, so the tests depend on the screens
 * keeping fields named song, lin1 and inter, and one Thread field. The media info set by the menu
 * helper gives every song a length of 1000 ms, which the ad check relies on.
 */
package com.garnerex.uzoma.audiochristmascarol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Each carol screen, opened from its menu row as a user would. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class CarolScreenTest {

    @Parameters(name = "row {0}")
    public static Collection<Object[]> rows() {
        // Position 0 is Play All and 22 the store entry, so only rows 1 to 21 are carol screens.
        return Arrays.asList(new Object[][] {
                {1, R.raw.as_with_gladness, "As with gladness"},
                {2, R.raw.away_in_a_manger, "Away in a manger"},
                {3, R.raw.deck_the_halls, "Deck the halls"},
                {4, R.raw.dingdong_merrily_onhigh, "Ding dong merrily"},
                {5, R.raw.god_rest_you_merry_gentlemen, "God rest ye merry"},
                {6, R.raw.hark_the_herald_angels_sing, "Hark! the herald"},
                {7, R.raw.i_saw_three_ships, "I saw three ships"},
                {8, R.raw.it_came_upon_a_midnight_clear, "It came upon"},
                {9, R.raw.jesus_christ_the_apple_tree, "The tree of life"},
                {10, R.raw.o_come, "O come, O come"},
                {11, R.raw.ocome_all_ye_faithful, "O come all ye faithful"},
                {12, R.raw.o_holy_night, "O Holy Night!"},
                {13, R.raw.o_little_town_of_bethlehem, "O little town"},
                {14, R.raw.once_in_royal_davids_city, "Once in royal"},
                {15, R.raw.on_christmas_night, "On Christmas night"},
                {16, R.raw.silent_night, "Silent night"},
                {17, R.raw.the_first_noel, "The First Noel"},
                {18, R.raw.the_holly_and_the_ivy, "The holly and the ivy"},
                {19, R.raw.the_seven_joys_of_mary, "The very first joy"},
                {20, R.raw.unto_us_ason_is_born, "Unto us is born"},
                {21, R.raw.while_shepherds_watched_their_flocks, "While shepherds watched"},
        });
    }

    private final int position;
    private final int song;
    private final String firstLine;

    public CarolScreenTest(int position, int song, String firstLine) {
        this.position = position;
        this.song = song;
        this.firstLine = firstLine;
    }

    /**
     * Reads a field declared on the object's own runtime class, whatever its access; inherited
     * fields are not found and raise NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** The screen's verse thread, whatever the screen names it. */
    private static Thread thread(Object owner) throws Exception {
        // Picks the first field whose declared type is exactly Thread, so a field typed as a
        // Thread subclass is skipped; returns null when there is none.
        for (Field f : owner.getClass().getDeclaredFields()) {
            if (f.getType() == Thread.class) {
                return (Thread) field(owner, f.getName());
            }
        }
        return null;
    }

    /** Opens this row's screen from the menu, as a tap does. */
    private ActivityController<? extends Activity> open() throws Exception {
        // The screen class is taken from the intent the menu started, so a wrong menu mapping
        // fails here or in the assertions below.
        Intent intent = MenuTest.tap(MenuTest.startMenu(), position);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup drives the activity through create, start and resume, so onCreate has already
        // started the song and the verse thread.
        return Robolectric.buildActivity(screen, intent).setup();
    }

    @Test
    public void playsItsSongShowsItsVersesAndStopsOnBack() throws Exception {
        Activity activity = open().get();

        MediaPlayer player = (MediaPlayer) field(activity, "song");
        // Confirms the screen loaded the resource listed for this row, not just some song.
        assertEquals(song, shadowOf(player).getSourceResId());
        assertTrue(player.isPlaying());

        // The first verse is posted at once from the verse thread.
        TextView lin1 = (TextView) field(activity, "lin1");
        // The verse thread posts from off the main looper, so the looper is idled until the text
        // appears, for up to 2 s.
        MenuTest.idleUntil(() -> lin1.getText().length() > 0, 2000);
        assertTrue(lin1.getText().toString(), lin1.getText().toString().startsWith(firstLine));

        // At the end of the song the screen requests an interstitial, and shows it once loaded.
        InterstitialAd inter = (InterstitialAd) field(activity, "inter");
        // The screen's own listener is kept and wrapped, so display still runs on load while the
        // wrapper records onAdClosed.
        AdListener screenListener = (AdListener) field(inter, "listener");
        boolean[] shown = {false};
        inter.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                screenListener.onAdLoaded();
            }

            @Override
            public void onAdClosed() {
                shown[0] = true;
            }
        });
        // Advancing the main looper 1001 ms passes the 1000 ms song length, so completion fires
        // and the interstitial request is made.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1001));
        // shown is set only by onAdClosed, which the test takes as proof the ad was displayed.
        assertTrue(shown[0]);

        // Back must both finish the screen and leave the player STOPPED rather than still playing.
        activity.onBackPressed();
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(player).getState());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rotationReleasesTheOldSongAndEndsItsVerses() throws Exception {
        ActivityController<? extends Activity> controller = open();
        MediaPlayer player = (MediaPlayer) field(controller.get(), "song");
        Thread verses = thread(controller.get());

        // recreate destroys the old instance, so its onDestroy must release the old player,
        // leaving it in END, and interrupt its verse thread.
        controller.recreate();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        // join waits at most 1 s for the interrupted thread to leave run.
        verses.join(1000);
        assertFalse(verses.isAlive());
        // The new instance has its own song field, which must be playing again.
        assertTrue(((MediaPlayer) field(controller.get(), "song")).isPlaying());
    }
}
