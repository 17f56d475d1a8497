/*
 * Plays a carol from a raw resource and swaps its four lyric lines on a timer while it plays.
 * onCreate loads a banner ad, sets up an interstitial, starts the song, finds the TextViews, then
 * starts a background thread that posts each verse to the UI thread 38 s apart. Completion of the
 * song requests the interstitial, and a finished load shows it through display. Back stops the
 * song, and onDestroy interrupts the thread and releases the player.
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

/**
 * Plays the carol once and shows its three verses in turn, four lines each.
 */
public class AwayInAManger extends AppCompatActivity {
    /**
     * Four lyric lines, set only on the UI thread by the showVerse methods.
     */
    public TextView lin1, lin2, lin3, lin4;
    /**
     * Verse timer; interrupted in onDestroy so it stops posting.
     */
    Thread verseThread;
    /**
     * One player per instance: stopped by onBackPressed, released by onDestroy.
     */
    MediaPlayer song;
    private AdView mAdView;
    private InterstitialAd inter;
    /**
     * Shows the interstitial only when a load has completed, so a call with nothing loaded is a
     * no-op.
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
        // Look up the AdView as a resource and load a request.
        mAdView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Initialize the interstitial ad.
        inter = new InterstitialAd(this);
        inter.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // onAdLoaded hands a finished load to display; the empty onAdClosed means nothing runs
        // once the ad is dismissed.
        inter.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                display();
            }

            @Override
            public void onAdClosed() {
            }
        });

        // create returns an already prepared player, which start then plays straight away.
        song = MediaPlayer.create(AwayInAManger.this, R.raw.away_in_a_manger);
        // When the song ends an interstitial is requested, and onAdLoaded shows it as soon as it
        // arrives.
        song.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The song is never set to loop, so this request is made at most once per screen.
                AdRequest adRequest = new AdRequest.Builder().build();

                inter.loadAd(adRequest);
            }
        });
        song.start();

        // Found before the verse thread starts, since its runnables write to these fields.
        lin1 = findViewById(R.id.lin1);
        lin2 = findViewById(R.id.lin2);
        lin3 = findViewById(R.id.lin3);
        lin4 = findViewById(R.id.lin4);
        // Shows each verse in time with the song.
        verseThread = new Thread() {
            public void run() {
                // onDestroy's interrupt makes a pending sleep throw; the empty catch then ends run
                // with no further posts.
                try {
                    showVerse1();
                    // Each sleep counts from the last post: verse 2 shows at 38 s and verse 3 at
                    // 76 s.
                    Thread.sleep(38000);
                    showVerse2();
                    Thread.sleep(38000);
                    showVerse3();
                } catch(Exception e) {
                }
            }
        };
        verseThread.start();
    }
    /**
     * Posts the four lines of verse 1 to the UI thread; if already there, runOnUiThread runs it
     * immediately.
     */
    public void showVerse1(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    Thread.sleep(1);
                    lin1.setText("Away in a manger, no crib for a bed,");
                    lin2.setText("The little Lord Jesus laid down His sweet head.");
                    lin3.setText("The stars in the sky looked down where He lay,");
                    lin4.setText("The little Lord Jesus, asleep on the hay.");
                }catch(Exception e){
                }
            }
        });
    }
    /**
     * Replaces all four lines with verse 2, 38 s after verse 1.
     */
    public void showVerse2(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    Thread.sleep(1);
                    lin1.setText("The cattle are lowing, the Baby awakes,");
                    lin2.setText("But little Lord Jesus, no crying He makes.");
                    lin3.setText("I love Thee, Lord Jesus, look down from the sky,");
                    lin4.setText("And stay by my cradle till morning is nigh.");
                }catch(Exception e){
                }
            }
        });
    }
    /**
     * Final verse; it remains shown until the screen is closed.
     */
    public void showVerse3(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    Thread.sleep(1);
                    lin1.setText("Be near me, Lord Jesus, I ask Thee to stay");
                    lin2.setText("Close by me forever, and love me, I pray.");
                    lin3.setText("Bless all the dear children in Thy tender care,");
                    lin4.setText("And fit us for heaven to live with Thee there.");
                }catch(Exception e){
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishing the activity does not stop the MediaPlayer, so the song is stopped here.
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
