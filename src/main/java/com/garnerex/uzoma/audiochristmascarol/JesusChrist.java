/*
 * Plays one carol from a raw resource and steps its lyrics through four text views, and requests a
 * banner ad when the screen opens. onCreate starts the song and then a background thread that
 * calls showVerse1 to showVerse5 with sleeps in between; each showVerse hands its text to the UI
 * thread. When playback reaches its end, the completion listener requests an interstitial, and the
 * ad listener shows it through display once it loads. Back stops the song, and onDestroy
 * interrupts the verse thread and releases the player.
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

public class JesusChrist extends AppCompatActivity {

    /**
     * Created and started in onCreate, stopped by onBackPressed and released in onDestroy; once
     * released it can't be used again.
     */
    MediaPlayer song;
    /**
     * Gets no load request until the song finishes, so no interstitial can appear while it plays.
     */
    private InterstitialAd inter;
    private AdView mAdView;
    /**
     * Kept as a field so onDestroy can interrupt its sleep and end the verse sequence.
     */
    Thread verseTimer;
    /**
     * Set in onCreate and written only inside runOnUiThread runnables, because the verse thread
     * itself may not touch views.
     */
    public TextView lin1,lin2,lin3,lin4;

    /**
     * Shows the interstitial only when one is ready and does nothing otherwise; its one caller
     * here is onAdLoaded.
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


//        BANNER AD

        mAdView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

//        INTERSTITIAL AD
        inter = new InterstitialAd(this);
        inter.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // onAdLoaded shows the ad straight away, so the interstitial appears as soon as the load
        // begun at song end succeeds; onAdClosed does nothing, so no further ad is requested after
        // it closes.
        inter.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                display();
            }

            @Override
            public void onAdClosed() {

            }
        });
//        end interstitial ad







        song = MediaPlayer.create(this, R.raw.jesus_christ_the_apple_tree);
        // Fires only when playback reaches the end; a song stopped early through Back never
        // completes, so that visit requests no interstitial.
        song.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                AdRequest interstitialRequest = new AdRequest.Builder()
                        .build();
                inter.loadAd(interstitialRequest);
            }
        });
        // Playback starts before the verse thread, so the verse timing lags the song by however
        // long the rest of onCreate takes.
        song.start();

        // The views are looked up before the verse thread starts, so showVerse1's runnable finds
        // them set.
        lin1=findViewById(R.id.lin1);
        lin2=findViewById(R.id.lin2);
        lin3=findViewById(R.id.lin3);
        lin4=findViewById(R.id.lin4);


        // Shows each verse in turn, timed to the song
        verseTimer = new Thread() {

            @Override
            public void run() {
                // Each sleep is the gap before the next verse, counted from thread start rather
                // than song position: verse 2 at 30 s, 3 at 62 s, 4 at 96 s, 5 at 128 s. An
                // interrupt or any exception silently ends the sequence, and the later verses are
                // never shown.
                try {
                    showVerse1();
                    Thread.sleep(30000);
                    showVerse2();
                    Thread.sleep(32000);
                    showVerse3();
                    Thread.sleep(34000);
                    showVerse4();
                    Thread.sleep(32000);
                    showVerse5();





                } catch (Exception p) {

                }

            }


        };

        // Verse 1 appears as soon as the thread runs; onCreate returns without waiting for the
        // sequence.
        verseTimer.start();

    }


    /**
     * Called from the verse thread, so it hands the text change to the UI thread and returns at
     * once; the text lands when the main thread runs the runnable.
     */
    public void showVerse1(){

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1);
                    lin1.setText("The tree of life my soul hath seen,");
                    lin2.setText("Laden with fruit and always green:");
                    lin3.setText("The trees of nature fruitless be");
                    lin4.setText("Compared with Christ the apple tree.");




                } catch (Exception p) {

                }
            }
        });



    }
    /**
     * Same pattern as showVerse1: all four lines are replaced together, so no line of the previous
     * verse stays on screen.
     */
    public void showVerse2(){

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1);

                    lin1.setText("His beauty doth all things excel:");
                    lin2.setText("By faith I know, but ne'er can tell");
                    lin3.setText("The glory which I now can see");
                    lin4.setText("In Jesus Christ the apple tree.");
                } catch (Exception p) {

                }
            }
        });


    }
    public void showVerse3(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1);
                    lin1.setText("For happiness I long have sought,");
                    lin2.setText("And pleasure dearly I have bought:");
                    lin3.setText("I missed of all; but now I see");
                    lin4.setText("'Tis found in Christ the apple tree.");
                } catch (Exception p) {

                }
            }
        });



    }
    public void showVerse4(){

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1);
                    lin1.setText("I'm weary with my former toil,");
                    lin2.setText("Here I will sit and rest awhile:");
                    lin3.setText("Under the shadow I will be,");
                    lin4.setText("Of Jesus Christ the apple tree.");
                } catch (Exception p) {

                }
            }
        });


    }
    /**
     * Last verse; once it is posted the thread ends, and the text stays until the screen closes.
     */
    public void showVerse5(){

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1);
                    lin1.setText("This fruit doth make my soul to thrive,");
                    lin2.setText("It keeps my dying faith alive;");
                    lin3.setText("Which makes my soul in haste to be");
                    lin4.setText("With Jesus Christ the apple tree.");
                } catch (Exception p) {

                }
            }
        });


    }
    /**
     * Back stops playback at once. Leaving another way keeps it playing until onDestroy.
     */
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        // The player is only stopped here, not released; onDestroy still calls release on it.
        song.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // However the screen closes, its verses end and its player is freed, so a
        // recreated screen never plays over an old copy.
        verseTimer.interrupt();
        song.release();
    }

}
