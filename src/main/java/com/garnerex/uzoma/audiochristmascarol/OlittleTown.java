/*
 * Plays O Little Town of Bethlehem and steps four verses through four text lines on a timer, then
 * offers a full-screen ad when the recording ends. onCreate loads a banner, sets up the
 * interstitial, starts the player, finds the line views and starts the timer thread. The thread
 * calls the showVerse methods in order, and each posts its text to the UI thread. When playback
 * completes, a load request goes out and the load callback calls display to show the ad. The back
 * and destroy handlers share the player and thread fields to end playback and the schedule.
 */
package com.garnerex.uzoma.audiochristmascarol;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class OlittleTown extends AppCompatActivity {
    /**
     * Four lines take one verse at a time; each showVerse method rewrites all four.
     */
    public TextView lin1;
    public TextView lin2;
    public TextView lin3;
    public TextView lin4;

    /**
     * Kept so onDestroy can interrupt the schedule.
     */
    Thread verseThread;
    /**
     * Started in onCreate, stopped on back press and released in onDestroy.
     */
    MediaPlayer song;

    private InterstitialAd inter;
    private AdView mAdView;

    /**
     * Reached from onAdLoaded; the isLoaded check means show runs only with a ready ad.
     */
    public void display() {
        if (inter.isLoaded()) {
            inter.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.master_layout);

        mAdView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // No request is made here; the first load comes from the completion listener, so the ad
        // follows a full play of the song.
        inter = new InterstitialAd(this);
        inter.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        inter.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                display();
            }

            // A closed ad leads nowhere: the final verse stays shown and the player stays at its
            // end.
            @Override
            public void onAdClosed() {

            }
        });

        song = MediaPlayer.create(OlittleTown.this, R.raw.o_little_town_of_bethlehem);
        song.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Fires only when playback reaches its end, so this is the only place the
                // interstitial is requested.
                AdRequest adRequest = new AdRequest.Builder().build();
                inter.loadAd(adRequest);
            }
        });
        song.start();

        // These lookups must come before the timer starts, since showVerse1 writes to the views
        // straight away.
        lin1 = findViewById(R.id.lin1);
        lin2 = findViewById(R.id.lin2);
        lin3 = findViewById(R.id.lin3);
        lin4 = findViewById(R.id.lin4);

        // Shows each verse in turn, timed to the song
        verseThread = new Thread() {
            @Override
            public void run() {
                // Times are counted from thread start: verse 2 at 1 + 42 = 43 s, verse 3 at 43 + 2
                // + 45 = 90 s, verse 4 at 90 + 2 + 47 = 139 s. An interrupt makes the pending
                // sleep throw, and the catch ends the run.
                try {
                    showVerse1();
                    Thread.sleep(1000 * 1 + 1000 * 42);
                    showVerse2();
                    Thread.sleep(1000 * 2 + 1000 * 45);
                    showVerse3();
                    Thread.sleep(1000 * 2 + 1000 * 47);
                    showVerse4();
                } catch (Exception e) {
                }
            }
        };
        verseThread.start();
    }

    public void showVerse1() {
        // Views belong to the UI thread, so the text is posted there and this method returns
        // without waiting.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The checked InterruptedException from sleep requires this try; any exception
                    // stops the update at that step, leaving later lines unchanged.
                    Thread.sleep(1);
                    lin1.setText("O little town of Bethlehem, How still we see thee lie.");
                    lin2.setText("Above thy deep and dreamless sleep, The silent stars go by;");
                    lin3.setText("Yet in thy dark streets shineth, The everlasting Light.");
                    lin4.setText("The hopes and fears of all the years Are met in thee tonight.");
                } catch (Exception e) {
                }
            }
        });
    }

    public void showVerse2() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1);
                    lin1.setText("O morning stars together Proclaim the holy birth.");
                    lin2.setText("And praises sing to God the King And Peace to men on earth.");
                    lin3.setText("For Christ is born of Mary, And, gathered all above.");
                    lin4.setText("While mortals sleep, the angels keep Their watch of wond'ring love.");
                } catch (Exception e) {
                }
            }
        });
    }

    public void showVerse3() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1);
                    lin1.setText("How silently, how silently The wondrous gift is giv'n!");
                    lin2.setText("So God imparts to human hearts The blessings of his heav'n.");
                    lin3.setText("No ear may hear his coming; But in this world of sin,");
                    lin4.setText("Where meek souls will receive him, still The dear Christ enters in.");
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Final verse; nothing clears it, so it remains until the screen closes.
     */
    public void showVerse4() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1);
                    lin1.setText("O holy Child of Bethlehem Descend to us, we pray.");
                    lin2.setText("Cast out out sin and enter in, Be born to us today.");
                    lin3.setText("We hear the Christmas angels, The great glad tidings tell.");
                    lin4.setText("O come to us, abide with us Our Lord Emmanuel.");
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Default handling finishes the screen, and stop silences the song before onDestroy frees
        // the player.
        super.onBackPressed();
        song.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // However the screen closes, its verses end and its player is freed, so a
        // recreated screen never plays over an old copy.
        verseThread.interrupt();
        song.release();
    }
}
