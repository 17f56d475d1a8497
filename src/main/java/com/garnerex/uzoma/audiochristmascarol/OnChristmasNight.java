/*
 * Plays On Christmas Night and shows its four verses in turn on four text lines, then offers a
 * full-screen ad when the song ends. onCreate loads a banner, sets up the interstitial, starts the
 * player, finds the views and starts a timer thread. The timer calls each showVerse method after a
 * fixed wait, and each method posts its text to the UI thread. The completion listener requests
 * the interstitial, and the load callback calls display to show it. Back and destroy handlers
 * share the player and thread fields to halt playback and the timer.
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

public class OnChristmasNight extends AppCompatActivity {
    /**
     * Four lines take one verse at a time; each showVerse method rewrites all of them.
     */
    public TextView lin1;
    public TextView lin2;
    public TextView lin3;
    public TextView lin4;

    /**
     * Started in onCreate, stopped on back press and released in onDestroy; nothing restarts it.
     */
    MediaPlayer song;
    /**
     * Kept so onDestroy can interrupt the verse schedule.
     */
    Thread verseThread;

    private InterstitialAd inter;
    private AdView mAdView;

    /**
     * Called when an ad finishes loading; show runs only if isLoaded reports one ready.
     */
    public void display() {
        if (inter.isLoaded())
            inter.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.master_layout);

        mAdView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Only set up here; the load request comes from the completion listener, so the ad appears
        // only after the song has played through.
        inter = new InterstitialAd(this);
        inter.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        inter.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                display();
            }

            // Closing the ad triggers nothing; the last verse and the finished player stay as they
            // are.
            @Override
            public void onAdClosed() {

            }
        });

        song = MediaPlayer.create(OnChristmasNight.this, R.raw.on_christmas_night);
        song.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Runs only when playback reaches its end, so this is the sole request for the
                // interstitial.
                AdRequest adRequest = new AdRequest.Builder().build();
                inter.loadAd(adRequest);
            }
        });
        song.start();

        // Found before the timer starts, since showVerse1 writes to them without any delay.
        lin1 = findViewById(R.id.lin1);
        lin2 = findViewById(R.id.lin2);
        lin3 = findViewById(R.id.lin3);
        lin4 = findViewById(R.id.lin4);

        // Shows each verse in turn, timed to the song
        verseThread = new Thread() {
            @Override
            public void run() {
                // Waits count from thread start, not from the player's position: verse 2 shows at
                // 3 + 26 = 29 s, verse 3 at 29 + 3 + 22 = 54 s and verse 4 at 54 + 2 + 25 = 81 s.
                // An interrupt throws out of the pending sleep, and the catch ends the run.
                try {
                    showVerse1();
                    Thread.sleep(1000 * 3 + 1000 * 26);
                    showVerse2();
                    Thread.sleep(1000 * 3 + 1000 * 22);
                    showVerse3();
                    Thread.sleep(1000 * 2 + 1000 * 25);
                    showVerse4();
                } catch (Exception e) {
                }
            }
        };
        verseThread.start();
    }

    public void showVerse1() {
        // The timer thread may not touch views, so the changes run on the UI thread; this returns
        // before they are applied.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // sleep throws the checked InterruptedException, hence the try; an exception
                    // from any step stops the update there and leaves the later lines unchanged.
                    Thread.sleep(1);
                    lin1.setText("On Christmas night all Christians sing To hear the news the angels bring");
                    // lin1 and lin2 get the same opening line, so it shows twice; each later verse
                    // keeps this pattern.
                    lin2.setText("On Christmas night all Christians sing To hear the news the angels " +
                            "bring");
                    lin3.setText("News of great joy news of great mirth");
                    lin4.setText("News of our merciful King's birth");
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
                    lin1.setText("Then why should men on earth be so sad Since our Redeemer made us glad.");
                    lin2.setText("Then why should men on earth be so sad Since our Redeemer made us " +
                            "glad.");
                    lin3.setText("When from our sin he set us free.");
                    lin4.setText("All for to gain our liberty.");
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
                    lin1.setText("When sin departs before his grace Then life and health come in its place.");
                    lin2.setText("When sin departs before his grace Then life and health come in its " +
                            "place.");
                    lin3.setText("Angels and men with joy may sing.");
                    lin4.setText("All for to see the new born King.");
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Last verse; nothing clears it, so it stays until the screen closes.
     */
    public void showVerse4() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1);
                    lin1.setText("All out of darkness we have light Which made the angels " +
                            "sing this night.");
                    lin2.setText("All out of darkness we have light Which made the angels " +
                            "sing this night.");
                    lin3.setText("Glory to God and peace to men");
                    lin4.setText("Now and forever more, Amen.");
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The default handling finishes the screen; stop silences the song before onDestroy
        // releases the player.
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
