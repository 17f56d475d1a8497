/*
 * Plays one carol and shows its four verses on five text views, where the last two lines of each
 * verse hold the chorus, and requests a banner ad when the screen opens. onCreate starts the song
 * and then a background thread that calls showVerse1 to showVerse4 with sleeps in between; each
 * showVerse posts its text to the UI thread. When playback reaches its end, an interstitial is
 * requested and then shown through display once it loads. Back stops the song, and onDestroy
 * interrupts the thread and releases the player.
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

public class OcomeAllYe extends AppCompatActivity {

    /**
     * Created and started in onCreate, stopped by Back and released in onDestroy.
     */
    MediaPlayer song;
    /**
     * Loaded only after the song completes, so no interstitial can appear during playback.
     */
    private InterstitialAd inter;
    private AdView mAdView;
    /**
     * A field so onDestroy can interrupt it mid-sleep and stop further verses.
     */
    Thread verseTimer;
    /**
     * lin4 and lin5 show the chorus lines, rewritten with every verse; all five are assigned in
     * onCreate before the thread starts.
     */
    public TextView lin1,lin2,lin3,lin4,lin5;

    /**
     * Shows the interstitial only when it is loaded and does nothing otherwise; onAdLoaded is its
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
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

//        INTERSTITIAL AD

        inter = new InterstitialAd(this);
        inter.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // The ad is shown the moment it loads, so it follows shortly after the song ends;
        // onAdClosed does nothing, so no further ad is loaded.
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




        song = MediaPlayer.create(this, R.raw.ocome_all_ye_faithful);
        // Fires only when playback runs to its end; a song stopped through Back never completes,
        // so no interstitial is requested.
        song.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                AdRequest interstitialRequest = new AdRequest.Builder()
                        .build();
                inter.loadAd(interstitialRequest);
            }
        });
        // Starts before the views are looked up and the verse thread starts, so the lyrics trail
        // the audio slightly.
        song.start();

        lin1=findViewById(R.id.lin1);
        lin2=findViewById(R.id.lin2);
        lin3=findViewById(R.id.lin3);
        lin4=findViewById(R.id.lin4);
        lin5=findViewById(R.id.lin5);


        // Shows each verse in turn, timed to the song
        verseTimer = new Thread() {

            @Override
            public void run() {
                // This carol has four verses, so there is no showVerse5. Gaps are counted from
                // thread start, not song position: verse 2 at 53 s, 3 at 106 s, 4 at 164 s. An
                // interrupt or any exception ends the sequence silently.
                try {
                    showVerse1();
                    Thread.sleep(53000);
                    showVerse2();
                    Thread.sleep(53000);
                    showVerse3();
                    Thread.sleep(58000);
                    showVerse4();




                } catch (Exception p) {

                }

            }


        };

        // onCreate returns without waiting; verse 1 shows once the thread runs.
        verseTimer.start();

    }


    /**
     * Runs on the verse thread and only queues the text change for the main thread, then returns
     * at once.
     */
    public void showVerse1(){

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1);
                    lin1.setText("O come all ye faithful Joyful and triumphant.");
                    lin2.setText("O come ye, o come ye to Bethlehem.");
                    lin3.setText("Come and behold Him Born the King of angels.");
                    lin4.setText("O come, let us adore Him O come, let us adore Him.");
                    lin5.setText("O come, let us adore Him Christ the Lord.");



                } catch (Exception p) {

                }
            }
        });



    }
    /**
     * Same pattern as showVerse1: all five lines, chorus included, are replaced together.
     */
    public void showVerse2(){

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1);
                    lin1.setText("God of , light of light.");
                    lin2.setText("Lo he abhors not the virgin's womb;");
                    lin3.setText("Very God begotten not created.");
                    lin4.setText("O come, let us adore Him O come, let us adore Him.");
                    lin5.setText("O come let us adore him Christ the Lord.");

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
                    lin1.setText("Sing choirs of angels Sing in exultation.");
                    lin2.setText("O sing all ye citizens Of Heaven above.");
                    lin3.setText("Glory to God O glory in the highest.");
                    lin4.setText("O come, let us adore Him O come, let us adore Him.");
                    lin5.setText("O come, let us adore Him Christ the Lord.");
                } catch (Exception p) {

                }
            }
        });



    }
    /**
     * Last of the four verses; the thread ends after posting it, and the text stays until the
     * screen closes.
     */
    public void showVerse4(){

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1);
                    lin1.setText("Yeah Lord, we greet Thee Born this happy morning");
                    lin2.setText("Jesus to Thee be all glory.");
                    lin3.setText("Word of the Father Now in flesh appearing.");
                    lin4.setText("O come, let us adore Him O come, let us adore Him.");
                    lin5.setText("O come, let us adore Him Christ the Lord.");
                } catch (Exception p) {

                }
            }
        });


    }

    /**
     * Back stops the song at once. Leaving another way keeps it playing until onDestroy.
     */
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        // The player is stopped but not released; onDestroy still releases it.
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
