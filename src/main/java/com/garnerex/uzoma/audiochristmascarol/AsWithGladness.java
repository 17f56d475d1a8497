/*
 * Plays one carol from a raw resource and keeps its lyric on screen in step with the audio.
 * onCreate loads a banner ad, prepares an interstitial, starts the song, finds six TextViews and
 * then starts a background thread that posts each verse to the UI thread at fixed delays. The
 * song's completion listener requests the interstitial, whose onAdLoaded callback calls display to
 * show it. onBackPressed stops playback, and onDestroy interrupts the verse thread and releases
 * the player, so both rely on onCreate having created them.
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
 * Plays the carol once and shows its five verses in turn, six lines each.
 */
public class AsWithGladness extends AppCompatActivity {
    /**
     * Six lyric lines, written only on the UI thread through the showVerse methods; they are null
     * until onCreate finds them.
     */
    public TextView lin1, lin2, lin3, lin4, lin5, lin6;
    /**
     * Background timer that walks through the verses; kept so onDestroy can interrupt it.
     */
    Thread verseThread;
    /**
     * One player per activity instance; stopped on back and released on destroy, after which it
     * must not be used.
     */
    MediaPlayer song;
    private AdView mAdView;
    private InterstitialAd inter;
    /**
     * Does nothing when no interstitial is ready, so an early call cannot fail; the ad only
     * becomes ready after the load requested at song completion.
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
        // Look up the AdView as a resource and load a request.
        mAdView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Initialize the interstitial ad.
        inter = new InterstitialAd(this);
        inter.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // A finished load turns straight into a show; onAdClosed is left empty, so nothing follows
        // the ad.
        inter.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                display();
            }

            @Override
            public void onAdClosed() {
            }
        });

        // MediaPlayer.create returns an already prepared player, so start can follow directly
        // without a prepare call.
        song = MediaPlayer.create(AsWithGladness.this, R.raw.as_with_gladness);
        // When the song ends an interstitial is requested, and onAdLoaded shows it as soon as it
        // arrives.
        song.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The player is never set to loop, so completion, and this request, happen once
                // per screen.
                AdRequest adRequest = new AdRequest.Builder().build();

                inter.loadAd(adRequest);
            }
        });
        song.start();

        // The views are found before the verse thread starts, because its posted runnables read
        // these fields.
        lin1 = findViewById(R.id.lin1);
        lin2 = findViewById(R.id.lin2);
        lin3 = findViewById(R.id.lin3);
        lin4 = findViewById(R.id.lin4);
        lin5 = findViewById(R.id.lin5);
        lin6 = findViewById(R.id.lin6);
        // Shows each verse in time with the song.
        verseThread = new Thread() {
            public void run() {
                // An interrupt from onDestroy makes the pending sleep throw; the catch then ends
                // run, so no later verse is posted.
                try {
                    showVerse1();
                    // Delays add up from the first post: verse 2 appears at 45 s, verse 3 at 91 s,
                    // verse 4 at 136 s and verse 5 at 182 s.
                    Thread.sleep(45000);
                    showVerse2();
                    Thread.sleep(46000);
                    showVerse3();
                    Thread.sleep(45000);
                    showVerse4();
                    Thread.sleep(46000);
                    showVerse5();
                } catch(Exception e) {
                }
            }
        };
        verseThread.start();
    }
    /**
     * Posts the first verse to the UI thread, since TextViews may only be changed there; callable
     * from any thread, and runs at once when already on the UI thread.
     */
    public void showVerse1(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    Thread.sleep(1);
                    lin1.setText("As with gladness men of old");
                    lin2.setText("Did the guiding star behold;");
                    lin3.setText("As with joy they hailed its light,");
                    lin4.setText("Leading onward, beaming bright;");
                    lin5.setText("So, most gracious Lord, may we");
                    lin6.setText("Evermore be led to Thee.");
                }catch(Exception e){
                }
            }
        });
    }
    /**
     * Replaces all six lines at once with the second verse, through the same UI-thread post as
     * showVerse1.
     */
    public void showVerse2(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    Thread.sleep(1);
                    lin1.setText("As with joyful steps they sped");
                    lin2.setText("To that lowly manger-bed,");
                    lin3.setText("There to bend the knee before");
                    lin4.setText("Him whom heaven and earth adore;");
                    lin5.setText("So may we with willing feet");
                    lin6.setText("Ever seek Thy mercy-seat.");
                }catch(Exception e){
                }
            }
        });
    }
    /**
     * Third verse; like each showVerse method it overwrites every line, so verses never mix.
     */
    public void showVerse3(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    Thread.sleep(1);
                    lin1.setText("As they offered gifts most rare");
                    lin2.setText("At that manger rude and bare;");
                    lin3.setText("So may we with holy joy,");
                    lin4.setText("Pure and free from sin's alloy,");
                    lin5.setText("All our costliest treasures bring,");
                    lin6.setText("Christ, to Thee, our heavenly King.");
                }catch(Exception e){
                }
            }
        });
    }
    /**
     * Fourth verse, posted 136 s after the first.
     */
    public void showVerse4(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    Thread.sleep(1);
                    lin1.setText("Holy Jesus, every day");
                    lin2.setText("Keep us in the narrow way;");
                    lin3.setText("And, when earthly things are past,");
                    lin4.setText("Bring our ransomed souls at last");
                    lin5.setText("Where they need no star to guide,");
                    lin6.setText("Where no clouds Thy glory hide.");
                }catch(Exception e){
                }
            }
        });
    }
    /**
     * Last verse; nothing replaces it, so it stays until the screen closes.
     */
    public void showVerse5(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    Thread.sleep(1);
                    lin1.setText("In the heavenly country bright");
                    lin2.setText("Need they no created light;");
                    lin3.setText("Thou its Light, its Joy, its Crown,");
                    lin4.setText("Thou its Sun which goes not down;");
                    lin5.setText("There for ever may we sing");
                    lin6.setText("Alleluias to our King.");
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
