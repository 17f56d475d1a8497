/*
 * Checks the launcher menu's row-to-screen mapping and supplies the helpers other tests use to
 * start it, tap rows and wait for background posts. startMenu fakes every media source as a 1000
 * ms clip before building the menu from the real launcher intent, so screens opened later have
 * short songs. tap fires the list's click handler and hands back whatever activity start it
 * recorded.
 */
package com.garnerex.uzoma.audiochristmascarol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /** Starts the app as Android does, from the manifest's launcher intent. */
    static Menu startMenu() {
        // Applies to any data source, so it must be set before a screen creates its player; the 0
        // means no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.garnerex.uzoma.audiochristmascarol");
        return Robolectric.buildActivity(Menu.class, launch).setup().get();
    }

    /** Taps row position and returns the intent it started, or null. */
    static Intent tap(Menu menu, int position) {
        ListView list = menu.findViewById(R.id.list);
        // Passes no view, so only the position and id reach the click listener.
        list.performItemClick(null, position, list.getAdapter().getItemId(position));
        // Consumes the recorded start, so each tap sees only the intent its own click produced.
        return shadowOf(menu).getNextStartedActivity();
    }

    /** Runs what the app's threads post to the main looper until done holds or timeout passes. */
    static void idleUntil(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        // Uses wall-clock time because the app's threads sleep for real; it can return with done
        // still false, so callers assert afterwards.
        long end = System.currentTimeMillis() + timeoutMs;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void eachRowOpensTheClassAtItsIndex() {
        Class<?>[] classes = {PlayAll.class, AsWithGladness.class, AwayInAManger.class,
                DeckTheHalls.class, DingDong.class, GodRestYou.class, HarkTheHerald.class,
                ISawThreeShips.class, ItACameUpon.class, JesusChrist.class, Ocome.class,
                OcomeAllYe.class, OholyNight.class, OlittleTown.class, OnceInRoyal.class,
                OnChristmasNight.class, SilentNight.class, TheFirstNoel.class, TheHolly.class,
                TheSevenJoys.class, UntoUs.class, While.class};
        Menu menu = startMenu();
        ListView list = menu.findViewById(R.id.list);
        // 23 rows: the 22 screens listed here at positions 0 to 21, then the store entry at 22.
        assertEquals(23, list.getAdapter().getCount());
        assertEquals("Play All", list.getItemAtPosition(0));
        for (int p = 0; p < classes.length; p++) {
            assertEquals(classes[p].getName(), tap(menu, p).getComponent().getClassName());
        }
        Intent store = tap(menu, 22);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("com.android.vending", store.getPackage());
    }

    @Test
    public void storeEntryWithoutThePlayStoreLeavesTheMenuOpen() {
        Menu menu = startMenu();
        // With activity checks on, starting an intent nothing resolves throws, so the test passes
        // only if the tap survives that, starts nothing and leaves the menu open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull(tap(menu, 22));
        assertFalse(menu.isFinishing());
    }
}
