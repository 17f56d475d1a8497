/*
 * Plays one carol on a single screen and shows its lyrics a verse at a time on four text views,
 * with a banner ad and an end-of-song interstitial. onCreate loads the banner, starts the
 * MediaPlayer and then starts a background thread that sleeps between verses and posts each
 * showVerse text to the UI thread. When playback completes, the completion listener requests the
 * interstitial and onAdLoaded shows it through display. onBackPressed stops the sound, and
 * onDestroy interrupts the verse thread and releases the player.
 */
package com.garnerex.uzoma.audiochristmascarol;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class TheFirstNoel extends AppCompatActivity {

    /**
     * Created in onCreate but given an ad request only when the song finishes, so the full-screen
     * ad can appear only after playback ends.
     */
    private com.google.android.gms.ads.InterstitialAd inter;
    private com.google.android.gms.ads.AdView mAdView;

    /**
     * Shows the interstitial only if a load has finished; onAdLoaded calls it, and any call before
     * a load completes does nothing.
     */
    public void display(){
        if (inter.isLoaded()){
            inter.show();
        }
    }

    /**
     * Created and started in onCreate, stopped on back press and released in onDestroy; there is
     * one per screen instance.
     */
    MediaPlayer song;
    /**
     * lin1 and lin2 take the verse text and lin3 and lin4 the refrain; all four are written only
     * from runnables posted to the UI thread.
     */
    public TextView lin1;
    public TextView lin2;
    public TextView lin3;
    public TextView lin4;
    Thread verseThread;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.master_layout);

        mAdView = findViewById(R.id.ad_view);

        // The banner is requested once per onCreate with a default request, and nothing in this
        // screen reloads it.
        AdRequest bAdRequest = new AdRequest.Builder().build();
        mAdView.loadAd(bAdRequest);

        //Interstitial ad
        inter = new com.google.android.gms.ads.InterstitialAd(this);
        inter.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // Set before any load is requested, so no load can finish without reaching onAdLoaded.
        inter.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                display();
            }

            @Override
            public void onAdClosed() {
                //TO BE CALLED ONCE THE INTER IS CLOSED
            }
        });

        //INITIATING THE SONG
        song = MediaPlayer.create(TheFirstNoel.this, R.raw.the_first_noel);

        // Fires when the file plays to its end, which is the only point where this screen requests
        // the interstitial.
        song.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // A new request each time; loading is asynchronous and its result arrives in
                // onAdLoaded above.
                AdRequest bAdRequest = new AdRequest.Builder().build();
                inter.loadAd(bAdRequest);
            }
        });

        //STARTING THE SONG
        song.start();

        // These must be assigned before verseThread starts, because every showVerse runnable reads
        // them.
        lin1=findViewById(R.id.lin1);
        lin2=findViewById(R.id.lin2);
        lin3=findViewById(R.id.lin3);
        lin4=findViewById(R.id.lin4);

        // Verse changes are timed from when the thread starts, not from the player's position.
        // Pausing or seeking does not move them, and a different audio file needs new sleep
        // values. The verses start at 0, 48, 95, 141, 188 and 235 s.
        verseThread=new Thread() {
            public void run() {
                // Any exception ends the sequence silently. When onDestroy interrupts the thread
                // during a sleep, the InterruptedException lands here, so no later verse is posted
                // to a closed screen.
                try{
                    showVerse1();
                    Thread.sleep(48000);
                    showVerse2();
                    Thread.sleep(47000);
                    showVerse3();
                    Thread.sleep(46000);
                    showVerse4();
                    Thread.sleep(47000);
                    showVerse5();
                    Thread.sleep(47000);
                    // No sleep follows the last verse; the thread ends and verse 6 stays on screen
                    // until the activity closes.
                    showVerse6();

                }
                catch(Exception n){}
            }
        };
        verseThread.start();

    }


    /**
     * Called on the verse thread, so the TextView updates go in a runnable that runOnUiThread
     * queues for the main thread, or runs at once if already there.
     */
    public void showVerse1() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    // Thread.sleep throws a checked InterruptedException, which is why the updates
                    // sit in a try; this 1 ms pause runs on the UI thread.
                    Thread.sleep(1);

                    lin1.setText("The First Noel the angel did say Was to certain poor shepherds in fields as they lay;");
                    lin2.setText("In fields as they lay, keeping their sheep, On a cold winter's night that was so deep.");
                    lin3.setText("Noel, Noel, Noel, Noel,");
                    lin4.setText("Born is the King of Israel.");
                }
                catch (Exception e) {}
                return;
            }
        });
    }

    /**
     * Same posting pattern as showVerse1, with the second verse; reached 48 s after the thread
     * starts.
     */
    public void showVerse2() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(1);

                    lin1.setText("They looked up and saw a star Shining in the east beyond them far,");
                    lin2.setText("And to the earth it gave great light, And so it continued both day and night.");
                    lin3.setText("Noel, Noel, Noel, Noel,");
                    lin4.setText("Born is the King of Israel.");
                }
                catch (Exception e) {}
                return;
            }
        });
    }

    /**
     * Third verse, at 95 s (48 + 47).
     */
    public void showVerse3() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(1);
                    lin1.setText("And by the light of that same star, Three wise men came from country far;");
                    lin2.setText("To seek for a king was their intent, And to follow the star wherever it went.");
                    lin3.setText("Noel, Noel, Noel, Noel,");
                    lin4.setText("Born is the King of Israel.");
                }
                catch (Exception e) {}
                return;
            }
        });
    }

    /**
     * Fourth verse, at 141 s (95 + 46).
     */
    public void showVerse4() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(1);
                    lin1.setText("This star drew nigh to the northwest, O'er Bethlehem it took it rest,");
                    lin2.setText("And there it did both stop and stay, Right over the place where Jesus lay.");
                    lin3.setText("Noel, Noel, Noel, Noel,");
                    lin4.setText("Born is the King of Israel.");
                }
                catch (Exception e) {}
                return;
            }
        });
    }

    /**
     * Fifth verse, at 188 s (141 + 47).
     */
    public void showVerse5() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(1);
                    lin1.setText("Then entered in those wise men three, Full reverently upon their knee,");
                    lin2.setText("and offered there in his presence, Their gold, and myrrh, and frankincense.");
                    lin3.setText("Noel, Noel, Noel, Noel,");
                    lin4.setText("Born is the King of Israel.");
                }
                catch (Exception e) {}
                return;
            }
        });
    }

    /**
     * Sixth verse, at 235 s (188 + 47); nothing replaces it afterwards.
     */
    public void showVerse6() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(1);
                    lin1.setText("Then let us all with one accord Sing praises to our heavenly Lord;");
                    lin2.setText("That hath made heaven and earth of naught, And with his blood mankind hath bought.");
                    lin3.setText("Noel, Noel, Noel, Noel,");
                    lin4.setText("Born is the King of Israel.");
                }
                catch (Exception e) {}
                return;
            }
        });
    }

    /**
     * MediaPlayer playback is not tied to the activity, so it keeps playing after the screen
     * closes until it is stopped here or freed in onDestroy.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes the screen; stopping here ends the sound at once instead of
        // waiting for onDestroy.
        song.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // However the screen closes, its verses end and its player is freed, so a
        // recreated screen never plays over an old copy.
        verseThread.interrupt();
        // Last call on song; after release the player must not be used again.
        song.release();
    }
}
