/*
 * Plays one carol from a raw resource while showing its five verses in three text views, with a
 * banner ad and an interstitial. onCreate loads the banner, configures the interstitial, starts
 * the song, finds the views and then starts verseThread, which posts each verse to the UI thread
 * after fixed sleeps. When the track ends, the completion listener requests the interstitial and
 * its load callback shows it. onDestroy stops the thread and frees the player.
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

public class UntoUs extends AppCompatActivity {

    private AdView mAdView;
    /**
     * Loaded only from the song's completion listener and shown by display, so it appears only
     * after the track has played through.
     */
    private InterstitialAd inter;
    /**
     * Shows the interstitial only when it is loaded; it is called from onAdLoaded, so it runs
     * right after each successful load.
     */
    public void display() {
        if (inter.isLoaded()) {
            inter.show();
        }
    }


    public TextView lin1;
    public TextView lin2;
    public TextView lin3;
    /**
     * Kept as a field so onDestroy can interrupt it between verses.
     */
    Thread verseThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.master_layout);


        mAdView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        inter = new InterstitialAd(this);
        inter.setAdUnitId("ca-app-pub-0000000000000000/0000000000");


        inter.setAdListener(new AdListener() {
            public void onAdLoaded() {
                display();
            }
            public void onAdClosed() {
            }
        });




        // create returns an already prepared player, so start can follow without a prepare call.
        song = MediaPlayer.create(UntoUs.this, R.raw.unto_us_ason_is_born);
        song.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer m) {
                // Show an interstitial once the song has finished
                AdRequest adRequest = new AdRequest.Builder().build();
                inter.loadAd(adRequest);
            }
        });
        song.start();




        // These lookups must finish before verseThread.start(), since showVerse1 is posted at once
        // and writes these fields.
        lin1 = findViewById(R.id.lin1);
        lin2 = findViewById(R.id.lin2);
        lin3 = findViewById(R.id.lin3);


        // Advances the lyrics in step with the song
        verseThread = new Thread(){

            public void run(){
                // An interrupt from onDestroy makes the current sleep throw InterruptedException;
                // the catch below swallows it and run returns, so no later verse is posted.
                try{

                    showVerse1();
                    // Verse start times from launch are 0, 30, 51, 73 and 96 s, since each sleep
                    // adds to the running total (30000 + 21000 = 51000 ms for verse 3).
                    sleep(30000);
                    showVerse2();
                    sleep(21000);
                    showVerse3();
                    sleep(22000);
                    showVerse4();
                    sleep(23000);
                    showVerse5();

                }catch (Exception e){

                }
            }
        };

        verseThread.start();
    }


    MediaPlayer song;


    public void showVerse1(){

        // This method runs on verseThread, but TextViews may only be changed on the UI thread, so
        // the text is set inside a posted Runnable.
        runOnUiThread(new Runnable() {


            public void run() {
                // The try is needed because Thread.sleep declares the checked
                // InterruptedException; the sleep lasts one millisecond on the UI thread before
                // the text changes.
                try {


                    Thread.sleep(1l);
                    lin1.setText("Unto us is born a son, King of choirs supernal:");
                    lin2.setText("See on earth his life begun, Of lords the Lord eternal.");
                    // The third view echoes the closing phrase of the second line, a pattern the
                    // later verses follow too.
                    lin3.setText("Of lords the Lord eternal.");


                }catch (Exception e){

                }
            }
        });

    }






    public void showVerse2(){

        runOnUiThread(new Runnable() {


            public void run() {
                try {
                    Thread.sleep(1l);
                    lin1.setText("Christ, from heav'n descending low, Comes on earth a stranger;");
                    lin2.setText("Ox and ass their Owner know, Now cradled in a manger.");
                    lin3.setText("Now cradled in a manger.");

                }catch (Exception e){

                }
            }
        });

    }


    public void showVerse3(){

        runOnUiThread(new Runnable() {


            public void run() {
                try {
                    Thread.sleep(1l);
                    lin1.setText("This did Herod sore affray, And did him bewilder,");
                    lin2.setText("So he gave the word to slay, And slew the little childer.");
                    lin3.setText("And slew the little children.");

                }catch (Exception e){

                }
            }
        });

    }


    public void showVerse4(){

        runOnUiThread(new Runnable() {


            public void run() {
                try {
                    Thread.sleep(1l);
                    lin1.setText("Of his love and mercy mild, Hear the Christmas story.");
                    lin2.setText("O that Mary's gentle Child, Might lead us up to glory.");
                    lin3.setText("Might lead us up to glory!");

                }catch (Exception e){

                }
            }
        });

    }





    public void showVerse5(){

        runOnUiThread(new Runnable() {


            public void run() {
                try {
                    Thread.sleep(1l);
                    lin1.setText("O and A and A and O, Cantemus in choro,");
                    lin2.setText("Voice and organ, sing we so, Benedicamus Domino.");
                    lin3.setText("Benedicamus Domino.");

                }catch (Exception e){

                }
            }
        });

    }




    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed; stopping here keeps the track from reaching its end, the
        // only point that requests the interstitial.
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
