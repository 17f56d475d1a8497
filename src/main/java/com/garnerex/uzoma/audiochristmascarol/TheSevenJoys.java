/*
 * Plays a carol on one screen and shows its seven verses in turn on four text views, with a banner
 * ad and an end-of-song interstitial. onCreate loads the banner, starts the MediaPlayer and then
 * starts a thread that sleeps between verses and posts each showVerse text to the UI thread. The
 * completion listener requests the interstitial when playback ends, and onAdLoaded shows it
 * through display. onBackPressed stops the sound; onDestroy interrupts the thread and releases the
 * player.
 */
package com.garnerex.uzoma.audiochristmascarol;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class TheSevenJoys extends AppCompatActivity {

    /**
     * Given an ad request only from the completion listener, so the full-screen ad can appear only
     * after the song ends.
     */
    private com.google.android.gms.ads.InterstitialAd inter;
    private com.google.android.gms.ads.AdView mAdView;

    /**
     * Shows the interstitial only once a load has finished; onAdLoaded calls it, and an earlier
     * call does nothing.
     */
    public void display(){
        if (inter.isLoaded()){
            inter.show();
        }
    }

    /**
     * Created and started in onCreate, stopped on back press and released in onDestroy.
     */
    MediaPlayer song;
    /**
     * Written only from runnables posted to the UI thread. In each verse lin3 repeats the end of
     * lin2 before the response, and lin4 carries the same line every time.
     */
    public TextView lin1;
    public TextView lin2;
    public TextView lin3;
    public TextView lin4;
    Thread verseThread;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.master_layout);

        mAdView = findViewById(R.id.ad_view);

        // The banner is requested once per onCreate with a default request, and nothing in this
        // screen reloads it.
        AdRequest bAdRequest = new AdRequest.Builder().build();
        mAdView.loadAd(bAdRequest);

        //Interstitial ad
        inter = new com.google.android.gms.ads.InterstitialAd(this);
        inter.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // Set before any load is requested, so no load can finish without reaching onAdLoaded.
        inter.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                display();
            }

            @Override
            public void onAdClosed() {
                //TO BE CALLED ONCE THE INTER IS CLOSED
            }
        });

        //INITIATING THE SONG
        song = MediaPlayer.create(TheSevenJoys.this, R.raw.the_seven_joys_of_mary);

        // Registered before start; fires when the file plays to its end, the only point where this
        // screen loads the interstitial.
        song.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // A new request each time; loading is asynchronous and the result arrives in
                // onAdLoaded.
                AdRequest bAdRequest = new AdRequest.Builder().build();
                inter.loadAd(bAdRequest);
            }
        });

        //STARTING THE SONG
        song.start();


        // These must be assigned before verseThread starts, because every showVerse runnable reads
        // them.
        lin1=findViewById(R.id.lin1);
        lin2=findViewById(R.id.lin2);
        lin3=findViewById(R.id.lin3);
        lin4=findViewById(R.id.lin4);

        // Verse changes are timed from when the thread starts, not from the player's position, so
        // a different audio file needs new sleep values. The gaps are uneven: 22 s before verse 4
        // and 32 s before verse 7, otherwise 24 s, so the verses start at 0, 24, 48, 70, 94, 118
        // and 150 s.
        verseThread=new Thread() {
            public void run() {
                // Any exception ends the sequence. An interrupt from onDestroy during a sleep
                // throws InterruptedException here, so no later verse is posted to a closed
                // screen.
                try{
                    showVerse1();
                    Thread.sleep(24000);
                    showVerse2();
                    Thread.sleep(24000);
                    showVerse3();
                    Thread.sleep(22000);
                    showVerse4();
                    Thread.sleep(24000);
                    showVerse5();
                    Thread.sleep(24000);
                    showVerse6();
                    Thread.sleep(32000);
                    // The last verse has no sleep after it; the thread ends at 150 s and verse 7
                    // stays until the screen closes.
                    showVerse7();
                }
                catch(Exception n){}
            }
        };
        verseThread.start();
    }

    /**
     * Called on the verse thread, so the updates go in a runnable that runOnUiThread queues for
     * the main thread, or runs at once if already there.
     */
    public void showVerse1() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    // Thread.sleep throws a checked InterruptedException, which is why the updates
                    // sit in a try; this 1 ms pause runs on the UI thread.
                    Thread.sleep(1);
                    lin1.setText("The very first joy that Mary had, It was the joy of one.");
                    lin2.setText("To see her blessed Jesus christ When He was first her Son.");
                    lin3.setText("When He was Her first Son, Good Lord; blessed may we be,");
                    // lin4 gets the same text in every showVerse, so it never visibly changes
                    // between verses.
                    lin4.setText("O Father, Son, and Holy Ghost To all eternity.");
                }
                catch (Exception e) {}
                return;
            }
        });
    }

    /**
     * Same pattern as showVerse1 with the second verse; shown at 24 s.
     */
    public void showVerse2() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(1);
                    lin1.setText("The next good joy that Mary had, It was the joy of two.");
                    lin2.setText("To see her own son Jesus christ, To make the lame to go.");
                    lin3.setText("To make the lame to go, Good Lord; And blessed may we be,");
                    lin4.setText("O Father, Son, and Holy Ghost To all eternity.");
                }
                catch (Exception e) {}
                return;
            }
        });
    }

    /**
     * Third verse, at 48 s (24 + 24).
     */
    public void showVerse3() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(1);
                    lin1.setText("The next good joy that Mary had,It was the joy of three.");
                    lin2.setText("To see her own son Jesus christ,To make the blind to see.");
                    lin3.setText("To make the blind to see, Good Lord; And blessed may we be,");
                    lin4.setText("O Father, Son, and Holy Ghost To all eternity.");
                }
                catch (Exception e) {}
                return;
            }
        });
    }

    /**
     * Fourth verse, at 70 s, after the shorter 22 s gap.
     */
    public void showVerse4() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(1);
                    lin1.setText("The next good joy that Mary had, It was the joy of four");
                    lin2.setText("To see her own son Jesus christ, To read the Bible o'er.");
                    lin3.setText("To read the Bible o'er, Good Lord; And blessed may we be,");
                    lin4.setText("O Father, Son, and Holy Ghost To all eternity.");
                }
                catch (Exception e) {}
                return;
            }
        });
    }

    /**
     * Fifth verse, at 94 s (70 + 24).
     */
    public void showVerse5() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(1);
                    lin1.setText("The next good joy that Mary had, It was the joy of five.");
                    lin2.setText("To see her own son Jesus christ, To bring the dead alive.");
                    lin3.setText("To bring the dead alive, Good Lord; And blessed may we be,");
                    lin4.setText("O Father, Son, and Holy Ghost To all eternity.");
                }
                catch (Exception e) {}
                return;
            }
        });
    }

    /**
     * Sixth verse, at 118 s (94 + 24); it stays up through the longest gap, 32 s.
     */
    public void showVerse6() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(1);
                    lin1.setText("The next good joy that Mary had, It was the joy of six.");
                    lin2.setText("To see her own son Jesus christ, Upon the Crucifix.");
                    lin3.setText("Upon the Crucifix, Good Lord; And blessed may we be,");
                    lin4.setText("O Father, Son, and Holy Ghost To all eternity.");
                }
                catch (Exception e) {}
                return;
            }
        });
    }

    /**
     * Seventh verse, at 150 s (118 + 32).
     */
    public void showVerse7() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(1);
                    lin1.setText("The next good joy that Mary had, It was the joy of seven.");
                    lin2.setText("To see her own son Jesus christ, descending into Heaven.");
                    lin3.setText("Descending into Heaven, Good Lord; And blessed may we be,");
                    lin4.setText("O Father, Son, and Holy Ghost To all eternity.");
                }
                catch (Exception e) {}
                return;
            }
        });
    }

    /**
     * MediaPlayer playback is not tied to the activity, so it keeps playing after the screen
     * closes until it is stopped here or freed in onDestroy.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes the screen; stopping here silences the song at once instead
        // of waiting for onDestroy.
        song.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // However the screen closes, its verses end and its player is freed, so a
        // recreated screen never plays over an old copy.
        verseThread.interrupt();
        // Last call on song; after release the player must not be used again.
        song.release();
    }

}
