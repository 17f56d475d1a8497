/*
 * Plays a carol on one screen and shows its lyrics in eight text views, four verse lines above
 * four chorus lines, with a banner ad and an end-of-song interstitial. onCreate loads the banner,
 * starts the MediaPlayer, then starts a thread that sleeps 21 s between steps and posts each
 * showVerse text to the UI thread. When playback ends, the completion listener requests the
 * interstitial, which onAdLoaded shows through display. onBackPressed stops the sound; onDestroy
 * interrupts the thread and releases the player.
 */
package com.garnerex.uzoma.audiochristmascarol;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class TheHolly extends AppCompatActivity {

    /**
     * Receives an ad request only from the completion listener, so the full-screen ad can show
     * only after the song has played to its end.
     */
    private com.google.android.gms.ads.InterstitialAd inter;
    private com.google.android.gms.ads.AdView mAdView;

    /**
     * Shows the interstitial only when a load has finished; onAdLoaded calls it, and an earlier
     * call does nothing.
     */
    public void display(){
        if (inter.isLoaded()){
            inter.show();
        }
    }

    /**
     * Created and started in onCreate, stopped on back press and released in onDestroy.
     */
    MediaPlayer song;
    /**
     * lin1 to lin4 hold the verse and lin5 to lin8 the chorus; all are written only from runnables
     * posted to the UI thread.
     */
    public TextView lin1;
    public TextView lin2;
    public TextView lin3;
    public TextView lin4;
    public TextView lin5;
    public TextView lin6;
    public TextView lin7;
    public TextView lin8;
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
        song = MediaPlayer.create(TheHolly.this, R.raw.the_holly_and_the_ivy);

        // Registered before start; fires when the file plays to its end, the only point where this
        // screen loads the interstitial.
        song.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // A new request each time; loading is asynchronous and the result arrives in
                // onAdLoaded.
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
        lin5=findViewById(R.id.lin5);
        lin6=findViewById(R.id.lin6);
        lin7=findViewById(R.id.lin7);
        lin8=findViewById(R.id.lin8);

        // Verse changes are timed from when the thread starts, not from the player's position, so
        // a different audio file needs new sleep values. The gap is an even 21 s, so the verses
        // start at 0, 21, 42, 63 and 84 s.
        verseThread=new Thread() {
            public void run() {
                // Any exception ends the sequence. An interrupt from onDestroy during a sleep
                // throws InterruptedException here, so no later verse is posted to a closed
                // screen.
                try{
                    showVerse1();
                    Thread.sleep(21000);
                    showVerse2();
                    Thread.sleep(21000);
                    showVerse3();
                    Thread.sleep(21000);
                    showVerse4();
                    Thread.sleep(21000);
                    // No sleep follows this step; the thread ends at 84 s and the text stays until
                    // the screen closes.
                    showVerse5();

                }
                catch(Exception n){}
            }
        };

        verseThread.start();
    }

    /**
     * Called on the verse thread, so the updates go in a runnable that runOnUiThread queues for
     * the main thread, or runs at once if already there.
     */
    public void showVerse1() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    // Thread.sleep throws a checked InterruptedException, which is why the updates
                    // sit in a try; this 1 ms pause runs on the UI thread.
                    Thread.sleep(1);
                    lin1.setText("The holly and the ivy,");
                    lin2.setText("When they are both full grown,");
                    lin3.setText("Of all the trees that are in the wood,");
                    lin4.setText("The holly wears the crown.");

                    // The chorus rows get identical text in every showVerse, so they never visibly
                    // change between steps.
                    lin5.setText("O the rising of the sun,");
                    lin6.setText("The running of the deer,");
                    lin7.setText("The playing of the merry organ,");
                    lin8.setText("Sweet singing in the choir.");
                }
                catch (Exception e) {}
                return;
            }
        });
    }

    /**
     * Same pattern as showVerse1 with the second verse; shown at 21 s.
     */
    public void showVerse2() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(1);
                    lin1.setText("The holly bears a berry");
                    lin2.setText("As red as any blood");
                    lin3.setText("And Mary bore sweet Jesus Christ");
                    lin4.setText("To do poor sinners good.");

                    lin5.setText("O the rising of the sun,");
                    lin6.setText("The running of the deer,");
                    lin7.setText("The playing of the merry organ,");
                    lin8.setText("Sweet singing in the choir.");
                }
                catch (Exception e) {}
                return;
            }
        });
    }

    /**
     * Third verse, at 42 s.
     */
    public void showVerse3() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(1);
                    lin1.setText("The holly bears a blossom");
                    lin2.setText("As white as lily flower");
                    lin3.setText("And Mary bore sweet Jesus Christ");
                    lin4.setText("To be our sweet Saviour");

                    lin5.setText("O the rising of the sun,");
                    lin6.setText("The running of the deer,");
                    lin7.setText("The playing of the merry organ,");
                    lin8.setText("Sweet singing in the choir.");
                }
                catch (Exception e) {}
                return;
            }
        });
    }

    /**
     * Fourth verse, at 63 s.
     */
    public void showVerse4() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(1);
                    lin1.setText("The holly bears a bark");
                    lin2.setText("As bitter as any gall");
                    lin3.setText("And Mary bore sweet Jesus Christ");
                    lin4.setText("For to redeem us all.");

                    lin5.setText("O the rising of the sun,");
                    lin6.setText("The running of the deer,");
                    lin7.setText("The playing of the merry organ,");
                    lin8.setText("Sweet singing in the choir.");
                }
                catch (Exception e) {}
                return;
            }
        });
    }

    /**
     * Shows the same text as showVerse1, so the final timed step repeats the first verse.
     */
    public void showVerse5() {
        // Posted at 84 s (4 × 21), as the last timed step.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(1);
                    lin1.setText("The holly and the ivy,");
                    lin2.setText("When they are both full grown,");
                    lin3.setText("Of all the trees that are in the wood,");
                    lin4.setText("The holly wears the crown.");

                    lin5.setText("O the rising of the sun,");
                    lin6.setText("The running of the deer,");
                    lin7.setText("The playing of the merry organ,");
                    lin8.setText("Sweet singing in the choir.");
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
        // super.onBackPressed finishes the screen; stopping here silences the song at once instead
        // of waiting for onDestroy.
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
