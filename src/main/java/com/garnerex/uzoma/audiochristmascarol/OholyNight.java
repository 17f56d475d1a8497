/*
 * Plays the O Holy Night recording while a background timer swaps three verses into eight text
 * lines, then offers a full-screen ad once the recording ends. onCreate loads a banner, prepares
 * the interstitial, starts the player and then starts the timer thread. That thread calls each
 * showVerse method, and each one hands its text changes to the UI thread. The song's completion
 * listener requests the interstitial, and the load callback calls display to show it.
 * onBackPressed and onDestroy use the shared player and thread fields to halt playback and the
 * timer.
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

public class OholyNight extends AppCompatActivity {
    /**
     * Eight lines hold one verse at a time; each showVerse method overwrites all eight, so nothing
     * from an earlier verse stays on screen.
     */
    public TextView lin1;
    public TextView lin2;
    public TextView lin3;
    public TextView lin4;
    public TextView lin5;
    public TextView lin6;
    public TextView lin7;
    public TextView lin8;

    /**
     * Created and started in onCreate, stopped on back press and released in onDestroy; nothing
     * here starts it again.
     */
    MediaPlayer song;
    /**
     * Holds the verse schedule so that onDestroy can interrupt it.
     */
    Thread verseThread;

    private InterstitialAd inter;
    private AdView mAdView;

    /**
     * Runs from the ad listener once a load finishes; the isLoaded check means show is never
     * called while no ad is ready.
     */
    public void display() {
        if (inter.isLoaded())
            inter.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mytextview);

        mAdView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Only configured here; its first load request comes from the completion listener below,
        // so the ad can appear only after the song has played through.
        inter = new InterstitialAd(this);
        inter.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        inter.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                display();
            }

            // Nothing follows a closed ad: the screen keeps the last verse and the player stays at
            // its end.
            @Override
            public void onAdClosed() {

            }
        });

        // MediaPlayer.create returns a prepared player, so start can follow it without a separate
        // prepare call.
        song = MediaPlayer.create(OholyNight.this, R.raw.o_holy_night);
        song.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Reached only when playback runs to its end; this builds its own request rather
                // than reusing the banner's.
                AdRequest adRequest = new AdRequest.Builder().build();
                inter.loadAd(adRequest);
            }
        });
        song.start();

        // The views are looked up before the timer starts because showVerse1 runs at once and
        // writes to them.
        lin1 = findViewById(R.id.lin1);
        lin2 = findViewById(R.id.lin2);
        lin3 = findViewById(R.id.lin3);
        lin4 = findViewById(R.id.lin4);
        lin5 = findViewById(R.id.lin5);
        lin6 = findViewById(R.id.lin6);
        lin7 = findViewById(R.id.lin7);
        lin8 = findViewById(R.id.lin8);

        // Shows each verse in turn, timed to the song
        verseThread = new Thread() {
            @Override
            public void run() {
                // Offsets count from thread start, not from the player's position: verse 2 appears
                // at 2 + 101 = 103 s and verse 3 at 103 + 3 + 87 = 193 s. An interrupt makes the
                // current sleep throw, and the catch then ends the run quietly.
                try {
                    showVerse1();
                    Thread.sleep(1000 * 2 + 1000 * 101);
                    showVerse2();
                    Thread.sleep(1000 * 3 + 1000 * 87);
                    showVerse3();
                } catch (Exception e) {
                }
            }
        };
        verseThread.start();
    }

    public void showVerse1() {
        // The timer thread may not touch views, so the changes are posted to the UI thread; the
        // method returns without waiting for them.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Thread.sleep throws the checked InterruptedException, so the block needs
                    // this try; an exception from any step ends the update there and leaves the
                    // later lines as they were.
                    Thread.sleep(1);
                    lin1.setText("O Holy Night! The stars are brightly shining, It is the night of " +
                            "the dear Saviour's birth.");
                    lin2.setText("Long lay the world in sin and error pining, Till He appeared and " +
                            "the Spirit felt its worth.");
                    lin3.setText("A thrill of hope the weary world rejoices,");
                    lin4.setText("For yonder breaks a new and glorious morn.");
                    lin5.setText("Fall on your knees! Oh, hear the angel voices!");
                    lin6.setText("O night divine, the night when Christ was born;");
                    // lin7 and lin8 get the same text, so the refrain shows twice.
                    lin7.setText("O night, O Holy Night , O night divine!");
                    lin8.setText("O night, O Holy Night , O night divine!");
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
                    lin1.setText("Led by the light of faith serenely beaming, With glowing " +
                            "hearts by His cradle we stand.");
                    lin2.setText("O'er the world a star is sweetly gleaming,");
                    lin3.setText("Now come the wisemen from out of the Orient land.");
                    lin4.setText("The King of kings lay thus lowly manger;");
                    lin5.setText("In all our trials born to be our friends.");
                    lin6.setText("He knows our need, our weakness is no stranger,");
                    lin7.setText("Behold your King! Before him lowly bend!");
                    lin8.setText("Behold your King! Before him lowly bend!");
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Last verse; it stays on screen until the screen closes, since nothing clears the lines.
     */
    public void showVerse3() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1);
                    lin1.setText("Truly He taught us to love one another, His law is love and His " +
                            "gospel is peace.");
                    lin2.setText("Chains he shall break, for the slave is our brother.");
                    lin3.setText("And in his name all oppression shall cease.");
                    lin4.setText("Sweet hymns of joy in grateful chorus raise we,");
                    lin5.setText("With all our hearts we praise His holy name.");
                    lin6.setText("Christ is the Lord! Then ever, ever praise we,");
                    lin7.setText("His power and glory ever more proclaim!");
                    lin8.setText("His power and glory ever more proclaim!");
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes the screen; stop then silences the song at once,
        // before onDestroy releases the player.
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
