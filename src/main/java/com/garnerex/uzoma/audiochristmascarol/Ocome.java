/*
 * Plays one carol and shows its five verses on five text views, each verse as four lines plus a
 * refrain, and requests a banner ad when the screen opens. onCreate starts the song and then a
 * background thread that calls showVerse1 to showVerse5 with sleeps in between; each showVerse
 * posts its text to the UI thread. When playback reaches its end, an interstitial is requested,
 * and the ad listener shows it through display once it loads. Back stops the song, and onDestroy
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

public class Ocome extends AppCompatActivity {

    /**
     * Created and started in onCreate, stopped by Back and released in onDestroy; after release it
     * can't be used again.
     */
    MediaPlayer song;
    /**
     * Receives a load request only from the completion listener, so no interstitial shows while
     * the song plays.
     */
    private InterstitialAd inter;
    private AdView mAdView;
    /**
     * Held as a field so onDestroy can interrupt whichever sleep is in progress.
     */
    Thread verseTimer;
    /**
     * lin5 carries the refrain, the same text in every verse; all five views must be set before
     * any showVerse runnable runs.
     */
    public TextView lin1,lin2,lin3,lin4,lin5;

    /**
     * Shows the interstitial only when one is ready and does nothing otherwise; onAdLoaded is its
     * one caller here.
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


//        BANNER AD

        mAdView = findViewById(R.id.ad_view);
        // The banner request goes out at once on open and does not depend on the song.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

//        INTERSTITIAL AD

        inter = new InterstitialAd(this);
        inter.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // onAdLoaded shows the ad immediately, so it appears as soon as the load started at song
        // end succeeds; onAdClosed does nothing, so no further ad is loaded afterwards.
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




        song = MediaPlayer.create(this, R.raw.o_come);
        // Runs only when playback reaches its end; stopping through Back never completes the song,
        // so no interstitial is requested on that visit.
        song.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                AdRequest interstitialRequest = new AdRequest.Builder()
                        .build();
                inter.loadAd(interstitialRequest);
            }
        });
        // Playback begins before the views are looked up and the thread starts, so the verses
        // trail the audio by the remaining onCreate time.
        song.start();

        // Looked up ahead of verseTimer.start, so verse 1's runnable sees these fields already
        // assigned.
        lin1=findViewById(R.id.lin1);
        lin2=findViewById(R.id.lin2);
        lin3=findViewById(R.id.lin3);
        lin4=findViewById(R.id.lin4);
        lin5=findViewById(R.id.lin5);


        // Shows each verse in turn, timed to the song
        verseTimer = new Thread() {

            @Override
            public void run() {
                // Each sleep is the gap before the next verse, counted from thread start and not
                // from playback: verse 2 at 37 s, 3 at 76 s, 4 at 116 s, 5 at 154 s. An interrupt
                // or any exception ends the sequence silently, and the remaining verses are not
                // shown.
                try {
                    showVerse1();
                    Thread.sleep(37000);
                    showVerse2();
                    Thread.sleep(39000);
                    showVerse3();
                    Thread.sleep(40000);
                    showVerse4();
                    Thread.sleep(38000);
                    showVerse5();




                } catch (Exception p) {

                }

            }


        };

        // onCreate returns right after this; verse 1 is posted as soon as the thread gets to run.
        verseTimer.start();

    }


    /**
     * Called from the background thread, so it only queues the text change on the main thread and
     * returns without waiting.
     */
    public void showVerse1(){

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1);
                    lin1.setText("O come, O come, Emmanuel!");
                    lin2.setText("Redeem thy captive Israel");
                    lin3.setText("That into exile drear is gone,");
                    lin4.setText("Far from the face of God's dear Son.");
                    // The refrain is written again with each verse even though its text never
                    // changes, so every showVerse sets all five lines.
                    lin5.setText("Rejoice! Rejoice! Emmanuel Shall come to thee, O Israel.");



                } catch (Exception p) {

                }
            }
        });



    }
    /**
     * Follows showVerse1's pattern; every line, refrain included, is overwritten together.
     */
    public void showVerse2(){

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1);
                    lin1.setText("O come, thou Branch of Jesse! draw");
                    lin2.setText("The quarry from the lion's claw;");
                    lin3.setText("From the dread caverns of the grave,");
                    lin4.setText("From nether hell, thy people save.");
                    lin5.setText("Rejoice! Rejoice! Emmanuel Shall come to thee, O Israel.");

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
                    lin1.setText("O come, O come, thou Dayspring bright!");
                    lin2.setText("Pour on our souls thy healing light;");
                    lin3.setText("Dispel the long night's lingering gloom,");
                    lin4.setText("And pierce the shadows of the tomb.");
                    lin5.setText("Rejoice! Rejoice! Emmanuel Shall come to thee, O Israel.");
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
                    lin1.setText("O Come, thou Lord of David\u2019s Key!");
                    lin2.setText("The royal door fling wide and free;");
                    lin3.setText("Safeguard for us the heavenward road,");
                    lin4.setText("And bar the way to death's abode.");
                    lin5.setText("Rejoice! Rejoice! Emmanuel Shall come to thee, O Israel.");
                } catch (Exception p) {

                }
            }
        });


    }
    /**
     * Final verse; after it is posted the thread finishes, and the text stays until the screen
     * closes.
     */
    public void showVerse5(){

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1);
                    lin1.setText("O come, O come, Adonai,");
                    lin2.setText("Who in thy glorious majesty");
                    lin3.setText("From that high mountain clothed in awe,");
                    lin4.setText("Gavest thy folk the elder Law.");
                    lin5.setText("Rejoice! Rejoice! Emmanuel Shall come to thee, O Israel.");
                } catch (Exception p) {

                }
            }
        });


    }
    /**
     * Back stops the song at once. Other ways of leaving let it play until onDestroy.
     */
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        // Only stops the player; the release still happens in onDestroy.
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
