/*
 * Plays a carol from a raw resource and shows its lyric five lines at a time, in step with the
 * recording. onCreate loads a banner ad, prepares an interstitial, starts the song, finds the
 * TextViews and starts a background thread that posts each verse to the UI thread 42 s apart. When
 * the song completes it requests the interstitial, and display shows it once loaded. Back stops
 * the song; onDestroy interrupts the thread and releases the player.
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
 * Plays the carol once and shows its three verses in turn, five lines each.
 */
public class DingDong extends AppCompatActivity {
    /**
     * Five lyric lines, written only on the UI thread; null before onCreate finds them.
     */
    public TextView lin1, lin2, lin3, lin4, lin5;
    /**
     * Verse schedule thread; onDestroy interrupts it.
     */
    Thread verseThread;
    /**
     * This instance's player; stopped on back, released on destroy.
     */
    MediaPlayer song;
    private AdView mAdView;
    private InterstitialAd inter;
    /**
     * Shows the interstitial only once a load has finished; any other call does nothing.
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
        // A finished load goes straight to display; no action follows the ad closing.
        inter.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                display();
            }

            @Override
            public void onAdClosed() {
            }
        });

        // create returns a prepared player, so start may be called right after.
        song = MediaPlayer.create(DingDong.this, R.raw.dingdong_merrily_onhigh);
        // When the song ends an interstitial is requested, and onAdLoaded shows it as soon as it
        // arrives.
        song.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The song does not loop, so this runs only when the single playthrough ends.
                AdRequest adRequest = new AdRequest.Builder().build();

                inter.loadAd(adRequest);
            }
        });
        song.start();

        // Looked up before the verse thread starts, since its posts write to these views.
        lin1 = findViewById(R.id.lin1);
        lin2 = findViewById(R.id.lin2);
        lin3 = findViewById(R.id.lin3);
        lin4 = findViewById(R.id.lin4);
        lin5 = findViewById(R.id.lin5);
        // Shows each verse in time with the song.
        verseThread = new Thread() {
            public void run() {
                // An interrupt during a sleep throws into the empty catch, which ends run before
                // any further verse is posted.
                try {
                    showVerse1();
                    // Sleeps are cumulative: verse 2 shows at 42 s and verse 3 at 84 s.
                    Thread.sleep(42000);
                    showVerse2();
                    Thread.sleep(42000);
                    showVerse3();
                } catch(Exception e) {
                }
            }
        };
        verseThread.start();
    }
    /**
     * Posts verse 1 to the UI thread; if called there already, runOnUiThread runs it straight
     * away.
     */
    public void showVerse1(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    Thread.sleep(1);
                    lin1.setText("Ding dong merrily on high,");
                    lin2.setText("In heav'n the bells are ringing:");
                    lin3.setText("Ding dong! verily the sky");
                    lin4.setText("Is riv'n with angel singing.");
                    lin5.setText("Gloria, Hosanna in excelsis!");
                }catch(Exception e){
                }
            }
        });
    }
    /**
     * Verse 2, 42 s after verse 1; lin5 gets the same refrain as in every verse, so all five lines
     * still change together.
     */
    public void showVerse2(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    Thread.sleep(1);
                    lin1.setText("E'en so here below, below,");
                    lin2.setText("Let steeple bells be swungen,");
                    lin3.setText("And io, io, io,");
                    lin4.setText("By priest and people sungen.");
                    lin5.setText("Gloria, Hosanna in excelsis!");
                }catch(Exception e){
                }
            }
        });
    }
    /**
     * Verse 3, 84 s after verse 1; it stays until the screen closes.
     */
    public void showVerse3(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    Thread.sleep(1);
                    lin1.setText("Pray you, dutifully prime");
                    lin2.setText("Your matin chime, ye ringers;");
                    lin3.setText("May you beautifully rime");
                    lin4.setText("Your evetime song, ye singers.");
                    lin5.setText("Gloria, Hosanna in excelsis!");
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
