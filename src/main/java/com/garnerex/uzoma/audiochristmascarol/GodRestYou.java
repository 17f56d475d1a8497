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
 * Plays one carol and shows the current verse in five TextViews, switching verses on fixed timers.
 * A banner loads at once, and an interstitial is requested only after the track ends.
 */
public class GodRestYou extends AppCompatActivity{

    //media player to play the song
    MediaPlayer song;

    //To show the lyrics in real time as the song plays
    Thread verseThread;

    //All the textViews to show the lyrics on the screen
    public TextView lin1, lin2, lin3, lin4, lin5;

    //Interstitial ad and its display method
    private InterstitialAd inter;
    /**
     * This is called from onAdLoaded, so the interstitial shows as soon as a load finishes. The
     * isLoaded check keeps show() from running on an ad that is not ready.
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
        // This layout must define ad_view and lin1 to lin5, since all six are looked up by id
        // below.
        setContentView(R.layout.extra);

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

        // The listener is attached before the only loadAd call, so the onAdLoaded callback cannot
        // be missed.
        inter.setAdListener(adListener);

        song = MediaPlayer.create(this, R.raw.god_rest_you_merry_gentlemen);
        // This is registered before start() so the end of even a very short track is seen. The
        // interstitial is only ever requested here, so it appears only after the song plays
        // through.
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
        // The five views must be assigned before this thread starts, because showVerse1() runs at
        // once and its runnable writes to all of them.
        verseThread = new Thread(){
            public void run(){
                // If the thread is interrupted during any sleep, the InterruptedException lands in
                // the catch and the remaining verses are skipped.
                try{
                    showVerse1();
                    // Each sleep is how long the previous verse stays on screen. Offsets count
                    // from the thread's start, right after song.start(), not from the player
                    // position: verse 2 at 39 s, verse 3 at 78 s, verse 4 at 119 s, verse 5 at 159
                    // s.
                    Thread.sleep(39000);

                    showVerse2();
                    Thread.sleep(39000);

                    showVerse3();
                    Thread.sleep(41000);

                    showVerse4();
                    Thread.sleep(40000);

                    showVerse5();

                }catch (Exception e){ }

                finally {
                }
            }
        };
        verseThread.start();
    }
    public void showVerse1(){
        // setText must run on the UI thread, so the update is posted from the verse thread. Every
        // showVerse sets all five lines, so no text from the previous verse is left behind.
        runOnUiThread(new Runnable() {
            public void run() {
                try{
                    Thread.sleep(1);
                    lin1.setText("God rest ye merry, gentlemen, Let nothing you dismay.");
                    lin2.setText("For Jesus Christ our Saviour Was born on Christmas Day.");
                    lin3.setText("To save us all from Satan's power When we were gone astray.");
                    lin4.setText("O tidings of comfort and joy, Comfort and joy;");
                    lin5.setText("O tidings of comfort and joy!");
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
                    lin1.setText("From God our Heavenly Father A blessed angel came.");
                    lin2.setText("And unto certain shepherds Brought tidings of the same.");
                    lin3.setText("How that in Bethlehem was born The son of God by name.");
                    lin4.setText("O tidings of comfort and joy, Comfort and joy;");
                    lin5.setText("O tidings of comfort and joy!");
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
                    lin1.setText("The shepherds at those tidings Rejoiced much in mind.");
                    lin2.setText("And left their flocks a-feeding In tempest, storm and wind.");
                    lin3.setText("And went to Bethlehem straightaway This blessed babe to find.");
                    lin4.setText("O tidings of comfort and joy, Comfort and joy;");
                    lin5.setText("O tidings of comfort and joy!");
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
                    lin1.setText("But when to Bethlehem they came Where at this infant lay.");
                    lin2.setText("They found him in a manger Where oxen feed on hay.");
                    lin3.setText("His mother Mary kneeling Unto the Lord did pray.");
                    lin4.setText("O tidings of comfort and joy, Comfort and joy;");
                    lin5.setText("O tidings of comfort and joy!");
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
                    lin1.setText("Now to the Lord sing praises All you within this place.");
                    lin2.setText("And with true love and brotherhood Each other now embrace.");
                    lin3.setText("This holy tide of Christmas All others doth deface.");
                    lin4.setText("O tidings of comfort and joy, Comfort and joy;");
                    lin5.setText("O tidings of comfort and joy!");
                }catch (Exception e){}
                finally {}
            }
        }
        );
    }

    @Override
    public void onBackPressed()
    {
        // Finishes the activity, then halts playback, which would otherwise keep going until
        // onDestroy frees the player.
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
