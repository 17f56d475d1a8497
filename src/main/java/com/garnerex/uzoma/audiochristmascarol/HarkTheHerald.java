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
 * Plays one carol with three verses over five lines, where the fifth line repeats the refrain each
 * time. Verses switch on fixed timers.
 */
public class HarkTheHerald extends AppCompatActivity{

    //media player to play the song
    MediaPlayer song;

    //To show the lyrics in real time as the song plays
    Thread verseThread;

    //All the textViews to show the lyrics on the screen
    public TextView lin1, lin2, lin3, lin4, lin5;

    //Interstitial ad and its display method
    private InterstitialAd inter;
    /**
     * This is called from onAdLoaded, so the interstitial shows as soon as it loads. The isLoaded
     * check keeps show() from running on an ad that is not ready.
     */
    public void display ()
    {
        if (inter.isLoaded())
        {
            inter.show();
        }
    }

    //Banner ad
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // master_layout must define ad_view and lin1 to lin5.
        setContentView(R.layout.master_layout);

        //Code for the banner ads
        mAdView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Loading the interstitial ad
        inter = new InterstitialAd(this);
        inter.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdListener adListener = new AdListener() {
            @Override
            public void onAdLoaded() {
                display();
            }
            @Override
            public void onAdClosed() {
            }

        };

        // The listener is attached before the only loadAd call, so onAdLoaded cannot be missed.
        inter.setAdListener(adListener);

        song = MediaPlayer.create(this, R.raw.hark_the_herald_angels_sing);
        // This is registered before start(). The interstitial is requested only when the track has
        // played to its end.
        song.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                AdRequest adRequestB = new AdRequest.Builder().build();
                inter.loadAd(adRequestB);
            }
        });
        //Starting the song when this activity opens:
        song.start();

        /*Getting the reference of the textViews so we can initiate the runnable
         object that runs the lyrics as song plays:*/
        lin1 = findViewById(R.id.lin1);
        lin2 = findViewById(R.id.lin2);
        lin3 = findViewById(R.id.lin3);
        lin4 = findViewById(R.id.lin4);
        lin5 = findViewById(R.id.lin5);


        // The views are assigned first, because showVerse1() runs as soon as this thread starts.
        verseThread = new Thread(){
            public void run(){
                // An interrupt during either sleep ends the sequence in the catch, and later
                // verses are not shown.
                try{
                    showVerse1();
                    // Offsets count from the thread's start, not the player position: verse 2 at
                    // 54 s, verse 3 at 110 s (54 + 56).
                    Thread.sleep(54000);

                    showVerse2();
                    Thread.sleep(56000);

                    showVerse3();

                }catch (Exception e){
                }

                finally {
                }
            }
        };
        verseThread.start();
    }
    public void showVerse1(){
        // The update is posted to the UI thread, and all five lines are replaced together.
        runOnUiThread(new Runnable() {
            public void run() {
                try{
                    Thread.sleep(1);
                    lin1.setText("Hark! the herald angels sing, Glory to the newborn King.");
                    lin2.setText("Peace on earth and mercy mild ,God and sinners reconcile.");
                    lin3.setText("Joyful all ye nations rise, Join the triumph of the skies;");
                    lin4.setText("With the angelic host proclaim,'Christ is born in Bethlehem'");
                    lin5.setText("Hark! the herald angels sing, Glory to the newborn King.");
                }catch (Exception e){
                }
                finally {
                }

            }
        }
        );
    }

    public void showVerse2(){
        runOnUiThread(new Runnable() {
            public void run() {
                try{
                    Thread.sleep(1);
                    lin1.setText("Christ by highest heaven adored, Christ the everlasting Lord");
                    lin2.setText("Late in time behold him come, Offspring of a virgin's womb.");
                    lin3.setText("Veiled in flesh the Godhead see; Hail, the incarnate deity,");
                    lin4.setText("Pleased as Man with Man to dwell, Jesus, our Emmanuel!");
                    lin5.setText("Hark! the herald angels sing, Glory to the newborn King.");
                }catch (Exception e){
                }
                finally {
                }
            }
        }
        );
    }

    public void showVerse3(){
        runOnUiThread(new Runnable() {
            public void run() {
                try{
                    Thread.sleep(1);
                    lin1.setText("Hail, the heaven-born Prince of peace!, Hail the Son of righteousness!");
                    lin2.setText("Light and life to all he brings, Risen with healing in his wings.");
                    lin3.setText("Mild he lays his glory by, Born that man no more may die,");
                    lin4.setText("Born to raise the sons of earth, Born to give them second birth.");
                    lin5.setText("Hark! the herald angels sing, Glory to the newborn King.");
                }catch (Exception e){
                }
                finally {
                }
            }
        }
        );
    }

    @Override
    public void onBackPressed()
    {
        // Finishes the activity, then stops playback, which would otherwise go on until onDestroy.
        super.onBackPressed();
        song.stop();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // However the screen closes, its verses end and its player is freed, so a
        // recreated screen never plays over an old copy.
        verseThread.interrupt();
        song.release();
    }
}
