/*
 * Plays one carol from a raw resource as soon as the screen opens and shows its five verses in
 * four text lines, changing verses at fixed times from a background thread. That thread hands each
 * change to the UI thread through runOnUiThread and sleeps 26 seconds between verses. A banner ad
 * is requested at creation. When the song plays to its end, an interstitial is requested, and its
 * listener shows it once it loads. A back press stops the player, and onDestroy interrupts the
 * verse thread and frees the player.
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

public class ISawThreeShips extends AppCompatActivity{

    //media player to play the song
    MediaPlayer song;

    //To show the lyrics in real time as the song plays
    Thread verseThread;

    //All the textViews to show the lyrics on the screen
    public TextView lin1, lin2, lin3, lin4;

    //Interstitial ad and its display method
    private InterstitialAd inter;
    /**
     * Shows the interstitial only if it has finished loading; otherwise the call does nothing and
     * is not retried.
     */
    public void display ()
    {
        if (inter.isLoaded())
        {
            inter.show();
        }
    }

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.master_layout);

        //Code for the banner ads
        mAdView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Loading the interstitial ad
        inter = new InterstitialAd(this);
        // The ad unit id is set here, before any loadAd call on this interstitial, which only
        // happens later when playback completes.
        inter.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // onAdLoaded calls display, so the interstitial appears as soon as its load finishes.
        // onAdClosed is empty, so no further ad is requested after it is dismissed.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdLoaded() {
                display();
            }
            @Override
            public void onAdClosed() {
            }

        };
        inter.setAdListener(adListener);

        // MediaPlayer.create returns a player that is already prepared, so start can be called on
        // it directly.
        song = MediaPlayer.create(this, R.raw.i_saw_three_ships);
        // The interstitial is requested only when the song reaches its natural end. Stopping it
        // with the back button does not count as completion, so leaving early loads no
        // interstitial.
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

        // lin1 to lin4 are assigned before this thread starts, because showVerse1() runs
        // immediately and writes to all four.
        verseThread = new Thread(){
            public void run(){
                // Each sleep blocks only this thread, so the UI stays responsive. An interrupt
                // from onDestroy makes the current sleep throw InterruptedException, which is
                // caught here and ends the thread without showing the remaining verses.
                try{
                    showVerse1();
                    // With four 26-second waits, verses 2, 3, 4 and 5 appear about 26, 52, 78 and
                    // 104 seconds after the screen opens.
                    Thread.sleep(26000);

                    showVerse2();
                    Thread.sleep(26000);

                    showVerse3();
                    Thread.sleep(26000);

                    showVerse4();
                    Thread.sleep(26000);

                    // This is the last verse, so no wait follows it and the thread ends here.
                    showVerse5();


                }catch (Exception e){ }

                finally {
                }
            }
        };
        verseThread.start();
    }
    /**
     * Views may only be changed on the UI thread, so the update is posted there. The verse thread
     * goes straight on to its next sleep instead of waiting for the text to change.
     */
    public void showVerse1(){
        runOnUiThread(new Runnable() {
                          public void run() {
                              try{
                                  // This pause runs on the UI thread, inside the posted runnable,
                                  // just before the four lines are set.
                                  Thread.sleep(1);
                                  lin1.setText("I saw three ships come sailing in, On Christmas day, on Christmas day,");
                                  lin2.setText("I saw three ships come sailing in, On Christmas day in the morning.");
                                  lin3.setText("And what was in those ships all three? On Christmas day, on Christmas day,");
                                  lin4.setText("And what was in those ships all three? On Christmas day in the morning.");
                              }catch (Exception e){}
                              finally {}
                          }
                      }
        );
    }

    public void showVerse2(){
        runOnUiThread(new Runnable() {
                          public void run() {
                              try{
                                  Thread.sleep(1);
                                  lin1.setText("Our Saviour Christ and his lady, On Christmas day, on Christmas day,");
                                  lin2.setText("Our Saviour Christ and his lady, On Christmas day in the morning.");
                                  lin3.setText("Pray whither sailed those ships all three, On Christmas day, on Christmas day,");
                                  lin4.setText("Pray whither sailed those ships all three, On Christmas day in the morning.");
                              }catch (Exception e){}
                              finally {}
                          }
                      }
        );
    }

    public void showVerse3(){
        runOnUiThread(new Runnable() {
                          public void run() {
                              try{
                                  Thread.sleep(1);
                                  lin1.setText("Oh, they sailed into Bethlehem, On Christmas day, on Christmas day ,");
                                  lin2.setText("Oh, they sailed into Bethlehem, On Christmas day in the morning.");
                                  lin3.setText("And all the bells on earth shall ring, On Christmas day, on Christmas day ,");
                                  lin4.setText("And all the bells on earth shall ring, On Christmas day in the morning.");

                              }catch (Exception e){}
                              finally {}
                          }
                      }
        );
    }
    public void showVerse4(){
        runOnUiThread(new Runnable() {
                          public void run() {
                              try{
                                  Thread.sleep(1);
                                  lin1.setText("And all the Angels in Heaven shall sing, On Christmas day, on Christmas day ,");
                                  lin2.setText("And all the Angels in Heaven shall sing, On Christmas day in the morning.");
                                  lin3.setText("And all the souls on earth shall sing, On Christmas day, on Christmas day ,");
                                  lin4.setText("And all the souls on earth shall sing, On Christmas day in the morning.");
                              }catch (Exception e){}
                              finally {}
                          }
                      }
        );
    }

    public void showVerse5(){
        runOnUiThread(new Runnable() {
                          public void run() {
                              try{
                                  Thread.sleep(1);
                                  lin1.setText("Then let us all rejoice, amain, On Christmas day, on Christmas day ,");
                                  lin2.setText("Then let us all rejoice, amain, On Christmas day in the morning.");
                                  // Verse 5 has only two lines, so lin3 and lin4 are cleared.
                                  // Otherwise verse 4's last two lines would stay under it.
                                  lin3.setText("");
                                  lin4.setText("");

                              }catch (Exception e){}
                              finally {}
                          }
                      }
        );
    }

    @Override
    public void onBackPressed()
    {
        // The activity is finished first, and then playback is stopped right away instead of
        // running until onDestroy releases the player.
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
