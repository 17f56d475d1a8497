/*
 * Plays Silent Night once and shows its three verses, six lines each, at fixed times while it
 * plays, alongside a banner ad and an interstitial. onCreate loads the ads, starts the song, then
 * starts verseThread. That thread posts verse 1 at once, verse 2 after 55 seconds and verse 3
 * after a further 57 seconds to the UI thread. When the song completes, an interstitial load is
 * requested, and the listener shows the ad once it loads. Back stops the song, and onDestroy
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

public class SilentNight extends AppCompatActivity {
    /**
     * Each showVerse method overwrites all six lines, so the screen holds one verse at a time.
     */
    public TextView lin1, lin2, lin3, lin4, lin5, lin6;
    /**
     * Times the verse changes and is interrupted in onDestroy.
     */
    Thread verseThread;
    MediaPlayer song;
    private AdView mAdView;
    private InterstitialAd inter;
    /**
     * Shows the interstitial only if a load has finished. It is called from onAdLoaded.
     */
    public void display() {
        if (inter.isLoaded()) {
            inter.show();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mytextview);
        // For ads
        // Look up the AdView as a resource and load a request.
        mAdView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Initialize the interstitial ad.
        inter = new InterstitialAd(this);
        inter.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // onAdLoaded shows the ad right away. The only interstitial load here is the one in the
        // completion listener, so the ad appears once the song has ended.
        inter.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                display();
            }

            @Override
            public void onAdClosed() {
            }
        });
        //Audio

        song = MediaPlayer.create(SilentNight.this,R.raw.silent_night);
        // Registered before start so that it is in place when playback reaches the end.
        song.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                AdRequest adRequest = new AdRequest.Builder().build();

                inter.loadAd(adRequest);
            }
        });
        // Playback starts before the text views are found and before verseThread starts, so verse
        // timings are measured from slightly after the song begins.
        song.start();

        lin1 = findViewById(R.id.lin1);
        lin2= findViewById(R.id.lin2);
        lin3= findViewById(R.id.lin3);
        lin4= findViewById(R.id.lin4);
        lin5= findViewById(R.id.lin5);
        lin6= findViewById(R.id.lin6);
        // Shows each verse in time with the song.
        verseThread = new Thread() {
            public void run() {
                // An interrupt from onDestroy makes a pending sleep throw, and the empty catch
                // ends the thread without showing the remaining verses.
                try {
                    showVerse1();
                    Thread.sleep(55000);
                    showVerse2();
                    // The sleeps add up: verse 2 appears about 55000 ms in, and verse 3 at 55000 +
                    // 57000 = 112000 ms.
                    Thread.sleep(57000);
                    showVerse3();
                } catch(Exception e) {
                }
            }
        };
        verseThread.start();
    }
    /**
     * Text changes are posted to the UI thread because a TextView may only be touched there.
     * showVerse2 and showVerse3 follow the same pattern with the next verse.
     */
    public void showVerse1(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    Thread.sleep(1);
                    lin1.setText("Silent night, holy night!");
                    lin2.setText("All is calm, all is bright.");
                    lin3.setText("Round yon Virgin, Mother and Child.");
                    lin4.setText("Holy infant so tender and mild,");
                    lin5.setText("Sleep in heavenly peace,");
                    lin6.setText("Sleep in heavenly peace.");
                }catch(Exception e){
                }
            }
        });
    }
    public void showVerse2(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    Thread.sleep(1);
                    lin1.setText("Silent night, holy night!");
                    lin2.setText("Shepherds quake at the sight.");
                    lin3.setText("Glories stream from heaven afar.");
                    lin4.setText("Heavenly hosts sing Alleluia,");
                    lin5.setText("Christ the Savior is born!");
                    lin6.setText("Christ the Savior is born.");
                }catch(Exception e){
                }
            }
        });
    }
    public void showVerse3(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    Thread.sleep(1);
                    lin1.setText("Silent night, holy night!");
                    lin2.setText("Son of God love's pure light.");
                    lin3.setText("Radiant beams from Thy holy face.");
                    lin4.setText("With dawn of redeeming grace,");
                    lin5.setText("Jesus Lord, at Thy birth.");
                    lin6.setText("Jesus Lord, at Thy birth.");
                }catch(Exception e){
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Only the song is stopped here. verseThread keeps running and may still post a verse
        // until onDestroy interrupts it.
        song.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // However the screen closes, its verses end and its player is freed, so a
        // recreated screen never plays over an old copy.
        verseThread.interrupt();
        // Released after the interrupt, and the player may not be used after this call.
        song.release();
    }
}
