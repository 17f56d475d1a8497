/*
 * Plays one carol from a raw resource and shows its six verses four lines at a time, alongside a
 * banner ad and an interstitial that is requested only when the track ends. onCreate starts the
 * banner, configures the interstitial, starts playback, finds the eight text views and finally
 * starts verseThread. That thread posts each verse to the UI thread after fixed sleeps. onDestroy
 * interrupts it and releases the player.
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

public class While extends AppCompatActivity {

    private AdView mAdView;
    /**
     * Configured in onCreate, loaded only in the completion listener, and shown by display once
     * its load callback fires.
     */
    private InterstitialAd inter;
    public void display() {
        if (inter.isLoaded()) {
            inter.show();
        }
    }


    /**
     * lin1 to lin4 receive the four lines of each verse, one line per view.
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
     * Held as a field so onDestroy can interrupt it mid-sleep.
     */
    Thread verseThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.extra);




        mAdView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        inter = new InterstitialAd(this);
        inter.setAdUnitId("ca-app-pub-0000000000000000/0000000000");


        // Set before any load is requested, so the onAdLoaded callback that shows the ad is
        // already in place.
        inter.setAdListener(new AdListener() {
            public void onAdLoaded() {
                display();
            }
            public void onAdClosed() {
            }
        });



        // create hands back a player that is already prepared, so start can be called straight
        // away.
        song = MediaPlayer.create(While.this, R.raw.while_shepherds_watched_their_flocks);
        song.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer m) {
                // Show an interstitial once the song has finished
                AdRequest adRequest = new AdRequest.Builder().build();
                inter.loadAd(adRequest);
            }
        });
        song.start();





        // All eight lookups must finish before verseThread.start(), since showVerse1 is posted at
        // once and writes lin1 to lin4.
        lin1 = findViewById(R.id.lin1);
        lin2 = findViewById(R.id.lin2);
        lin3 = findViewById(R.id.lin3);
        lin4 = findViewById(R.id.lin4);
        lin5 = findViewById(R.id.lin5);
        lin6 = findViewById(R.id.lin6);
        lin7 = findViewById(R.id.lin7);
        lin8 = findViewById(R.id.lin8);


        // Advances the lyrics in step with the song
        verseThread = new Thread(){

            // An interrupt from onDestroy makes the pending sleep throw InterruptedException,
            // which the catch swallows, so run returns and no further verse is posted.
            public void run(){
                try{
                    showVerse1();
                    // Verse start times from launch are 0, 25, 51, 78, 104 and 131 s; for example
                    // verse 3 starts after 25000 + 26000 = 51000 ms.
                    sleep(25000);
                    showVerse2();
                    sleep(26000);
                    showVerse3();
                    sleep(27000);
                    showVerse4();
                    sleep(26000);
                    showVerse5();
                    sleep(27000);
                    // No sleep follows the sixth verse, so run ends right after posting it and
                    // that text stays until the screen closes.
                    showVerse6();




                }catch (Exception e){

                }
            }
        };

        verseThread.start();
    }


    /**
     * Assigned in onCreate and shared with onBackPressed and onDestroy, which stop and release it.
     */
    MediaPlayer song;


    public void showVerse1(){

        // Called from verseThread, yet views may only be updated on the UI thread, so the four
        // setText calls run in a posted Runnable.
        runOnUiThread(new Runnable() {


            public void run() {
                // The try exists because Thread.sleep declares the checked InterruptedException;
                // the one-millisecond sleep runs on the UI thread before the text is set.
                try {


                    Thread.sleep(1l);
                    lin1.setText("While shepherds watched their flocks by night,");
                    lin2.setText("All seated on the ground,");
                    lin3.setText("The angel of the Lord came down,");
                    lin4.setText("And glory shone around.");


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
                    lin1.setText("Fear not, said he, for mighty dread");
                    lin2.setText("Had seized their troubled minds;");
                    lin3.setText("Glad tidings of great joy I bring");
                    lin4.setText("To you and all mankind.");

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
                    lin1.setText("To you, in David's town, this day,");
                    lin2.setText("Is born of David's line");
                    lin3.setText("A Savior, who is Christ the Lord;");
                    lin4.setText("And this shall be the sign.");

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
                    lin1.setText("The heavenly Babe you there shall find");
                    lin2.setText("To human view displayed,");
                    lin3.setText("All meanly wrapped in swaddling-clothes");
                    lin4.setText("And in a manger laid.");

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
                    lin1.setText("Thus spake the seraph and forthwith");
                    lin2.setText("Appeared a shining throng");
                    lin3.setText("Of angels, praising God, and thus");
                    lin4.setText("Addressed their joyful song.");

                }catch (Exception e){

                }
            }
        });

    }




    public void showVerse6(){

        runOnUiThread(new Runnable() {


            public void run() {
                try {
                    Thread.sleep(1l);
                    lin1.setText("All glory be to God on high,");
                    lin2.setText("And to the earth be peace;");
                    lin3.setText("Good will henceforth from Heaven to men");
                    lin4.setText("begin and never cease.");

                }catch (Exception e){

                }
            }
        });

    }




    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stopping after super.onBackPressed keeps playback from reaching the end of the track,
        // which is the only trigger for the interstitial load.
        song.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // However the screen closes, its verses end and its player is freed, so a
        // recreated screen never plays over an old copy.
        verseThread.interrupt();
        // release works whether the player is still playing or was already stopped in
        // onBackPressed.
        song.release();
    }
}
