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
 * Plays one carol with four verses of four lines each, switched on fixed timers. The interstitial
 * is requested only after the track ends.
 */
public class ItACameUpon extends AppCompatActivity{


    //media player to play the song
    MediaPlayer song;

    //To show the lyrics in real time as the song plays
    Thread verseThread;

    //All the textViews to show the lyrics on the screen
    public TextView lin1, lin2, lin3, lin4;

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
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The mytextview layout must define ad_view and lin1 to lin4, all of which are looked up
        // by id below.
        setContentView(R.layout.mytextview);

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


        song = MediaPlayer.create(this, R.raw.it_came_upon_a_midnight_clear);
        // This is registered before start(). Stopping the song early does not request the ad; only
        // a full play-through does.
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

        // The four views are assigned before this thread starts, because showVerse1() runs at once
        // and writes to each of them.
        verseThread = new Thread(){
            public void run(){
                // An interrupt during any sleep goes to the catch and leaves the current verse
                // showing.
                try{
                    showVerse1();
                    // Offsets count from the thread's start, not the player position: verse 2 at
                    // 40 s, verse 3 at 83 s, verse 4 at 128 s.
                    Thread.sleep(40000);

                    showVerse2();
                    Thread.sleep(43000);

                    showVerse3();
                    Thread.sleep(45000);

                    showVerse4();

                }catch (Exception e){ }

                finally {
                }
            }
        };
        verseThread.start();
    }

    public void showVerse1(){
        // The update is posted to the UI thread, and all four lines are replaced so none of the
        // previous verse remains.
        runOnUiThread(new Runnable() {
            public void run() {
                try{
                    Thread.sleep(1);
                    lin1.setText("It came upon the midnight clear, That glorious song of old,");
                    lin2.setText("From angels bending near the earth To touch their harps of gold!");
                    lin3.setText("Peace on the earth, good will to men, From heaven's all gracious King!");
                    lin4.setText("The world in solemn stillness lay To hear the angels sing.");
                }catch (Exception e){}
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
                    lin1.setText("Still through the cloven skies they come With peaceful wings unfurled.");
                    lin2.setText("And still their heavenly music floats O'er all the weary world;");
                    lin3.setText("Above its sad and lowly plains, They bend on hovering wing.");
                    lin4.setText("And ever o'er its Babel sounds The blessed angels sing.");
                }catch (Exception e){}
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
                                  lin1.setText("Yet with the woes of sin and strife The world hath suffered long;");
                                  lin2.setText("Beneath the angel-strain have rolled Two thousand years of wrong;");
                                  lin3.setText("And man, at war with man, hears not The love song which they bring:");
                                  lin4.setText("O hush the noise, ye men of strife, And hear the angels sing.");
                              }catch (Exception e){}
                              finally {
                              }

                          }
                      }
        );
    }

    public void showVerse4(){
        runOnUiThread(new Runnable() {
                          public void run() {
                              try{
                                  Thread.sleep(1);
                                  lin1.setText("For lo! the days are hastening on, By prophet bards foretold,");
                                  lin2.setText("When, with the ever-circling years, Shall come the Age of Gold;");
                                  lin3.setText("When peace shall over all the earth Its ancient splendors fling,");
                                  lin4.setText("And all the world give back the song Which now the angels sing.");
                              }catch (Exception e){}
                              finally {
                              }

                          }
                      }
        );
    }

    @Override
    public void onBackPressed()
    {
        // Finishes the activity, then halts playback, which would otherwise continue until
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
