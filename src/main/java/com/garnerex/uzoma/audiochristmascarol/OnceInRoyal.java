/*
 * Plays Once in Royal David's City and moves six verses through three text lines on a timer, then
 * offers a full-screen ad when the recording ends. onCreate loads a banner, sets up the
 * interstitial, starts the player, finds the views and starts the timer thread. The thread calls
 * showVerse1 through showVerse6 with fixed waits between them, and each method posts its text to
 * the UI thread. Completing the song requests the interstitial, whose load callback calls display.
 * The back and destroy handlers share the player and thread fields to stop playback and the
 * schedule.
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

public class OnceInRoyal extends AppCompatActivity {
    /**
     * Three lines hold one verse at a time; each showVerse method overwrites all three.
     */
    public TextView lin1;
    public TextView lin2;
    public TextView lin3;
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
     * Reached from onAdLoaded; the isLoaded check means show runs only when an ad is ready.
     */
    public void display() {
        if (inter.isLoaded()) {
            inter.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.extra);

        mAdView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // No load happens here; the completion listener makes the first request, so the ad can
        // only follow a full play of the song.
        inter = new InterstitialAd(this);
        inter.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        inter.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                display();
            }

            // A closed ad leads to nothing further; the sixth verse stays shown and the player
            // remains at its end.
            @Override
            public void onAdClosed() {

            }
        });

        // create hands back a prepared player, so start can be called straight after it.
        song = MediaPlayer.create(OnceInRoyal.this, R.raw.once_in_royal_davids_city);
        song.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Runs only if playback reaches its end; this builds a new request rather than
                // reusing the banner's.
                AdRequest adRequest = new AdRequest.Builder().build();
                inter.loadAd(adRequest);
            }
        });
        song.start();

        // Looked up before the timer starts, because showVerse1 writes to these views as soon as
        // the thread runs.
        lin1 = findViewById(R.id.lin1);
        lin2 = findViewById(R.id.lin2);
        lin3 = findViewById(R.id.lin3);

        // Shows each verse in turn, timed to the song
        verseThread = new Thread() {
            @Override
            public void run() {
                // Each wait counts from when the previous verse was posted, so verses appear at 0,
                // 40, 82 (40 + 42), 124, 165 (124 + 41) and 206 s from thread start, measured by
                // the clock rather than the player's position. An interrupt throws out of the
                // pending sleep, and the catch ends the run.
                try {
                    showVerse1();
                    Thread.sleep(1000 * 3 + 1000 * 37);
                    showVerse2();
                    Thread.sleep(1000 * 3 + 1000 * 39);
                    showVerse3();
                    Thread.sleep(1000 * 3 + 1000 * 39);
                    showVerse4();
                    Thread.sleep(1000 * 3 + 1000 * 38);
                    showVerse5();
                    Thread.sleep(1000 * 3 + 1000 * 38);
                    showVerse6();
                } catch (Exception e) {
                }
            }
        };
        verseThread.start();
    }

    public void showVerse1() {
        // Views may only be changed on the UI thread, so the text is posted there; this method
        // returns before it is applied.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // sleep throws the checked InterruptedException, which this try requires; an
                    // exception from any step ends the update there and leaves the later lines as
                    // they were.
                    Thread.sleep(1);
                    lin1.setText("Once in royal David's city Stood a lowly cattle shed,");
                    // Each line joins two phrases into one string, which is why every verse fits
                    // three lines.
                    lin2.setText("Where a mother laid her Baby" +
                            " In a manger for His bed:");
                    lin3.setText("Mary was that mother mild, Jesus Christ her little Child.");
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
                    lin1.setText("He came down to earth from heaven, " +
                            "Who is God and Lord of all,");
                    lin2.setText("And His shelter was a stable," +
                            " And His cradle was a stall;");
                    lin3.setText("With the poor, and mean, and lowly," +
                            " Lived on earth our Savior holy.");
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
                    lin1.setText("And through all His wondrous childhood," +
                            " He would honor and obey,");
                    lin2.setText("Love and watch the lowly maiden," +
                            " In whose gentle arms He lay,");
                    lin3.setText("Christian children all must be " +
                            "Mild, obedient, good as He.");
                } catch (Exception e) {
                }
            }
        });
    }

    public void showVerse4() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1);
                    lin1.setText("For he is our childhood's pattern; " +
                            "Day by day, like us He grew.");
                    lin2.setText("He was little, weak and helpless," +
                            " Tears and smiles like us He knew;");
                    lin3.setText("And He feeleth for our sadness, " +
                            "And He shareth in our gladness.");
                } catch (Exception e) {
                }
            }
        });
    }

    public void showVerse5() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1);
                    lin1.setText("And our eyes at last shall see Him, " +
                            "Through His own redeeming love;");
                    lin2.setText("For that Child so dear and gentle " +
                            "Is our Lord in heaven above,");
                    lin3.setText("And He leads His children on " +
                            "To the place where He is gone.");
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Final verse; nothing clears it afterwards, so it remains until the screen closes.
     */
    public void showVerse6() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1);
                    lin1.setText("Not in that poor lowly stable," +
                            " With the oxen standing by,");
                    lin2.setText("We shall see Him; but in heaven," +
                            " Set at God's right hand on high;");
                    lin3.setText("Where like stars His children crowned," +
                            " All in white shall wait around.");
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Default back handling finishes the screen, and stop silences the song at once, before
        // onDestroy releases the player.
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
