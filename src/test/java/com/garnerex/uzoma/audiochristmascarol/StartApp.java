/*
 * Gets a started Menu from MenuTest.startMenu, finds its list view by R.id.list, and prints the
 * activity's class name, the adapter's row count and each row's item.
 */
package com.garnerex.uzoma.audiochristmascarol;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app here as Android would, from its launcher intent, and prints the screen it
 * opens with its rows: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Nothing is asserted, so this fails only when a call throws, such as a missing list view.
     */
    @Test
    public void start() {
        Menu menu = MenuTest.startMenu();
        ListView list = menu.findViewById(R.id.list);
        System.out.println("Opened " + menu.getClass().getSimpleName() + " with "
                + list.getAdapter().getCount() + " rows:");
        for (int p = 0; p < list.getAdapter().getCount(); p++) {
            System.out.println("  " + p + ". " + list.getItemAtPosition(p));
        }
    }
}
