/*
 * Plays a carol from a raw resource and changes its four lyric lines on a fixed schedule while it
 * plays. onCreate shows a banner ad, sets up an interstitial, starts the song, finds the four
 * TextViews, then starts a background thread that posts each verse to the UI thread 30 s apart.
 * Song completion triggers the interstitial request, and a completed load shows it through
 * display. Back stops the song; onDestroy interrupts the thread and releases the player.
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
public class DeckTheHalls extends AppCompatActivity {
    /**
     * Lyric lines, null until onCreate finds them and changed only on the UI thread.
     */
    public TextView lin1, lin2, lin3, lin4;
    /**
     * Kept so onDestroy can interrupt the verse schedule.
     */
    Thread verseThread;
    /**
     * Created per instance in onCreate; stopped on back and released on destroy.
     */
    MediaPlayer song;
    private AdView mAdView;
    private InterstitialAd inter;
    /**
     * Shows the interstitial only if one has loaded; otherwise returns without effect.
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
        // Look up the AdView as a resource and load a request.
        mAdView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Initialize the interstitial ad.
        inter = new InterstitialAd(this);
        inter.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // The loaded callback shows the ad at once; onAdClosed does nothing.
        inter.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                display();
            }

            @Override
            public void onAdClosed() {
            }
        });

        // create hands back a prepared player, so start needs no prepare step first.
        song = MediaPlayer.create(DeckTheHalls.this, R.raw.deck_the_halls);
        // When the song ends an interstitial is requested, and onAdLoaded shows it as soon as it
        // arrives.
        song.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Playback is not looped, so a song ends once and at most one interstitial request
                // is made per screen.
                AdRequest adRequest = new AdRequest.Builder().build();

                inter.loadAd(adRequest);
            }
        });
        song.start();

        // Must precede the verse thread's start, because its runnables set text on these views.
        lin1 = findViewById(R.id.lin1);
        lin2 = findViewById(R.id.lin2);
        lin3 = findViewById(R.id.lin3);
        lin4 = findViewById(R.id.lin4);
        // Shows each verse in time with the song.
        verseThread = new Thread() {
            public void run() {
                // An interrupt during either sleep throws, and the catch returns, so remaining
                // verses are never posted.
                try {
                    showVerse1();
                    // Sleeps count from the previous post, so verse 2 shows at 30 s and verse 3 at
                    // 60 s.
                    Thread.sleep(30000);
                    showVerse2();
                    Thread.sleep(30000);
                    showVerse3();
                } catch(Exception e) {
                }
            }
        };
        verseThread.start();
    }
    /**
     * Posts verse 1 to the UI thread, where TextViews may be changed; runs immediately if called
     * from the UI thread itself.
     */
    public void showVerse1(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    Thread.sleep(1);
                    lin1.setText("Deck the halls with boughs of holly, Fa la la la la, la la la la.");
                    lin2.setText("'Tis the season to be jolly, Fa la la la la, la la la la.");
                    lin3.setText("Don we now our gay apparel, Fa la la, la la la, la la la.");
                    lin4.setText("Troll the ancient Yule-tide carol, Fa la la la la, la la la la.");
                }catch(Exception e){
                }
            }
        });
    }
    /**
     * Verse 2, overwriting all four lines, 30 s after verse 1.
     */
    public void showVerse2(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    Thread.sleep(1);
                    lin1.setText("See the blazing Yule before us, Fa la la la la, la la la la.");
                    lin2.setText("Strike the harp and join the chorus, Fa la la la la, la la la la.");
                    lin3.setText("Follow me in merry measure, Fa la la, la la la, la la la.");
                    lin4.setText("While I tell of Yule-tide treasure, Fa la la la la, la la la la.");
                }catch(Exception e){
                }
            }
        });
    }
    /**
     * Verse 3, 60 s after verse 1; it stays until the screen closes.
     */
    public void showVerse3(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    Thread.sleep(1);
                    lin1.setText("Fast away the old year passes, Fa la la la la, la la la la.");
                    lin2.setText("Hail the new, ye lads and lasses, Fa la la la la, la la la la.");
                    lin3.setText("Sing we joyous, all together, Fa la la, la la la, la la la.");
                    lin4.setText("Heedless of the wind and weather, Fa la la la la, la la la la.");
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
