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
 * Plays all 21 carols back to back from one background thread. It shows the current title and
 * requests an interstitial as each carol after the first starts.
 */
public class PlayAll extends AppCompatActivity {
    TextView label,titleView;
    /**
     * One player per carol. The playback thread, onBackPressed and onDestroy all walk them in the
     * same fixed order.
     */
    MediaPlayer asWithGladness, awayInAManger, deckTheHalls, dingDongMerrily, godRestYeMerryGentlemen, harkTheHeraldAngelsSing,iSawThreeShips, itCameUponAMidnightClear,jesusChristTheAppleTree, oCome, oComeAllYeFaithful, oHolyNight,oLittleTownOfBethlehem, onceInRoyalDavidsCity, onChristmasNight,silentNightSong, theFirstNoel, theHollyAndTheIvy,theSevenJoysOfMary,untoUsAsonIsBorn, whileShepherdsWatched;
    Thread playbackThread;
    /**
     * Gate checked by every callX runnable. While it is false, a queued or later call starts
     * nothing. It is set true in onCreate and false only in onBackPressed.
     */
    boolean screen;
    private AdView mAdView;
    private InterstitialAd inter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_all);
        // Must be true before the thread starts, or callA would skip the first carol.
        screen =true;
        titleView =findViewById(R.id.tit);
        titleView.setText("start");
        // All players are created and prepared here, before the thread starts, because the thread
        // reads each one's duration. If create returns null for a resource, that carol's
        // getDuration call throws and the sequence stops there.
        asWithGladness = MediaPlayer.create(this,R.raw.as_with_gladness);
        awayInAManger = MediaPlayer.create(this,R.raw.away_in_a_manger);
        deckTheHalls = MediaPlayer.create(this,R.raw.deck_the_halls);
        dingDongMerrily = MediaPlayer.create(this,R.raw.dingdong_merrily_onhigh);
        godRestYeMerryGentlemen = MediaPlayer.create(this,R.raw.god_rest_you_merry_gentlemen);
        harkTheHeraldAngelsSing = MediaPlayer.create(this,R.raw.hark_the_herald_angels_sing);
        iSawThreeShips = MediaPlayer.create(this,R.raw.i_saw_three_ships);
        itCameUponAMidnightClear = MediaPlayer.create(this,R.raw.it_came_upon_a_midnight_clear);
        jesusChristTheAppleTree = MediaPlayer.create(this,R.raw.jesus_christ_the_apple_tree);
        oCome = MediaPlayer.create(this,R.raw.o_come);
        oComeAllYeFaithful = MediaPlayer.create(this,R.raw.ocome_all_ye_faithful);
        oHolyNight = MediaPlayer.create(this,R.raw.o_holy_night);
        oLittleTownOfBethlehem= MediaPlayer.create(this,R.raw.o_little_town_of_bethlehem);
        onceInRoyalDavidsCity = MediaPlayer.create(this,R.raw.once_in_royal_davids_city);
        onChristmasNight =  MediaPlayer.create(this,R.raw.on_christmas_night);
        silentNightSong = MediaPlayer.create(this, R.raw.silent_night);
        theFirstNoel =  MediaPlayer.create(this,R.raw.the_first_noel);
        theHollyAndTheIvy =  MediaPlayer.create(this,R.raw.the_holly_and_the_ivy);
        theSevenJoysOfMary =  MediaPlayer.create(this,R.raw.the_seven_joys_of_mary);
        untoUsAsonIsBorn = MediaPlayer.create(this,R.raw.unto_us_ason_is_born);
        whileShepherdsWatched =  MediaPlayer.create(this,R.raw.while_shepherds_watched_their_flocks);

        // Look up the AdView as a resource and load a request.
        mAdView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Initialize the interstitial ad.
        inter = new InterstitialAd(this);
        inter.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // A loaded interstitial is shown at once, so every requestNewInterstitial call ends in an
        // ad as soon as one is ready.
        inter.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                display();
            }

            @Override
            public void onAdClosed() {
            }
        });
        // Plays every carol in turn, with a five second pause after each one.
        playbackThread = new Thread() {
            public void run() {

                try {
                    callA();
                    // getDuration is in milliseconds, matching Thread.sleep, so stop here lands
                    // after playback has finished.
                    Thread.sleep(asWithGladness.getDuration()+5000);
                    asWithGladness.stop();
                    callB();
                    Thread.sleep(awayInAManger.getDuration()+5000);
                    awayInAManger.stop();
                    callC();
                    Thread.sleep(deckTheHalls.getDuration() +5000);
                    deckTheHalls.stop();
                    callD();
                    Thread.sleep(dingDongMerrily.getDuration()+5000);
                    dingDongMerrily.stop();
                    callE();
                    Thread.sleep(godRestYeMerryGentlemen.getDuration()+5000);
                    godRestYeMerryGentlemen.stop();
                    callF();
                    Thread.sleep(harkTheHeraldAngelsSing.getDuration()+5000);
                    harkTheHeraldAngelsSing.stop();
                    callG();
                    Thread.sleep(iSawThreeShips.getDuration()+5000);
                    iSawThreeShips.stop();
                    callH();
                    Thread.sleep(itCameUponAMidnightClear.getDuration() +5000);
                    itCameUponAMidnightClear.stop();
                    callI();
                    Thread.sleep(jesusChristTheAppleTree.getDuration()+5000);
                    jesusChristTheAppleTree.stop();
                    callJ();
                    Thread.sleep(oCome.getDuration()+5000);
                    oCome.stop();
                    callK();
                    Thread.sleep(oComeAllYeFaithful.getDuration()+5000);
                    oComeAllYeFaithful.stop();
                    callL();
                    Thread.sleep(oHolyNight.getDuration()+5000);
                    oHolyNight.stop();
                    callM();
                    Thread.sleep(oLittleTownOfBethlehem.getDuration()+5000);
                    oLittleTownOfBethlehem.stop();
                    callN();
                    Thread.sleep(onceInRoyalDavidsCity.getDuration()+5000);
                    onceInRoyalDavidsCity.stop();
                    callO();
                    Thread.sleep(onChristmasNight.getDuration()+5000);
                    onChristmasNight.stop();
                    callP();
                    Thread.sleep(silentNightSong.getDuration()+5000);
                    silentNightSong.stop();
                    callQ();
                    Thread.sleep(theFirstNoel.getDuration()+5000);
                    theFirstNoel.stop();
                    callR();
                    Thread.sleep(theHollyAndTheIvy.getDuration()+5000);
                    theHollyAndTheIvy.stop();
                    callS();
                    Thread.sleep(theSevenJoysOfMary.getDuration()+5000);
                    theSevenJoysOfMary.stop();
                    callT();
                    Thread.sleep(untoUsAsonIsBorn.getDuration()+5000);
                    untoUsAsonIsBorn.stop();
                    callU();
                    Thread.sleep(whileShepherdsWatched.getDuration()+5000);
                    whileShepherdsWatched.stop();

                } catch(Exception e) {}
            }
        };
        playbackThread.start();

    }

    /**
     * Shows the interstitial only when one has finished loading, and otherwise does nothing.
     */
    public void display() {
        if (inter.isLoaded()) {
            inter.show();
        }
    }
    /**
     * Runs on the UI thread because a TextView may only be touched there. Unlike the other callX
     * methods it requests no interstitial, so the first carol plays without an ad.
     */
    public void callA(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If start throws, this carol's title is not shown. The playback thread still
                // sleeps for the carol's full duration.
                try{
                    if(screen) {
                        asWithGladness.start();
                        titleView.setText("As with gladness");
                    }
                }catch(Exception e){
                }
            }
        });
    }
    /**
     * Same shape as callA for the second carol, plus a new interstitial request. callC through
     * callU repeat this for each later carol in order.
     */
    public void callB(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    if(screen) {
                        awayInAManger.start();
                        // A request is made each time a carol starts, so from the second carol on
                        // an ad appears shortly after playback begins whenever loading succeeds.
                        requestNewInterstitial();
                        titleView.setText( "Away in manger");
                    }
                }catch(Exception e){
                }
            }
        });
    }
    public void callC(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    if(screen) {
                        deckTheHalls.start();
                        requestNewInterstitial();
                        titleView.setText( "Deck the halls");
                    }
                }catch(Exception e){
                }
            }
        });
    }
    public void callD(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    if(screen) {
                        dingDongMerrily.start();
                        requestNewInterstitial();
                        titleView.setText( "Ding dong merrily on high");
                    }
                }catch(Exception e){
                }
            }
        });
    }
    public void callE(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    if(screen) {
                        godRestYeMerryGentlemen.start();
                        requestNewInterstitial();
                        titleView.setText( "God rest ye merry gentlemen");
                    }
                }catch(Exception e){
                }
            }
        });
    }
    public void callF(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    if(screen) {
                        harkTheHeraldAngelsSing.start();
                        requestNewInterstitial();
                        titleView.setText( "Hark the herald angels sing");
                    }
                }catch(Exception e){
                }
            }
        });
    }
    public void callG(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    if(screen) {
                        iSawThreeShips.start();
                        requestNewInterstitial();
                        titleView.setText( "I saw three ships");
                    }
                }catch(Exception e){
                }
            }
        });
    }
    public void callH(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    if(screen) {
                        itCameUponAMidnightClear.start();
                        requestNewInterstitial();
                        titleView.setText( "It came upon the midnight clear");
                    }
                }catch(Exception e){
                }
            }
        });
    }
    public void callI(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    if(screen) {
                        jesusChristTheAppleTree.start();
                        requestNewInterstitial();
                        titleView.setText( "Jesus christ the apple three");
                    }
                }catch(Exception e){
                }
            }
        });
    }
    public void callJ(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    if(screen) {
                        oCome.start();
                        requestNewInterstitial();
                        titleView.setText( "O come O come emmanuel");
                    }
                }catch(Exception e){
                }
            }
        });
    }
    public void callK(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    if(screen){
                    oComeAllYeFaithful.start();
                    requestNewInterstitial();
                    titleView.setText( "O come all ye faithful");
                    }
                }catch(Exception e){
                }
            }
        });
    }
    public void callL(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    if(screen) {
                        oHolyNight.start();
                        requestNewInterstitial();
                        titleView.setText( "O holy night");
                    }
                }catch(Exception e){
                }
            }
        });
    }
    public void callM(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    if(screen) {
                        oLittleTownOfBethlehem.start();
                        requestNewInterstitial();
                        titleView.setText( "O little town of bethlehem");
                    }
                }catch(Exception e){
                }
            }
        });
    }
    public void callN(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    if(screen) {
                        onceInRoyalDavidsCity.start();
                        requestNewInterstitial();
                        titleView.setText( "Once in Royal David's City");
                    }
                }catch(Exception e){
                }
            }
        });
    }
    public void callO(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    if(screen) {
                        onChristmasNight.start();
                        requestNewInterstitial();
                        titleView.setText( "On christmas night");
                    }
                }catch(Exception e){
                }
            }
        });
    }
    public void callP(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    if(screen) {
                        silentNightSong.start();
                        requestNewInterstitial();
                        titleView.setText( "Silent night");
                    }
                }catch(Exception e){
                }
            }
        });
    }
    public void callQ(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    if(screen) {
                        theFirstNoel.start();
                        requestNewInterstitial();
                        titleView.setText( "The First Noel");
                    }
                }catch(Exception e){
                }
            }
        });
    }
    public void callR(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    if(screen) {
                        theHollyAndTheIvy.start();
                        requestNewInterstitial();
                        titleView.setText( "The holly and the ivy");
                    }
                }catch(Exception e){
                }
            }
        });
    }
    public void callS(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    if(screen) {
                        theSevenJoysOfMary.start();
                        requestNewInterstitial();
                        titleView.setText( "The Seven Joys of Mary");
                    }
                }catch(Exception e){
                }
            }
        });
    }
    public void callT(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    if(screen) {
                        untoUsAsonIsBorn.start();
                        requestNewInterstitial();
                        titleView.setText("Unto us a son is born");
                    }
                }catch(Exception e){
                }
            }
        });
    }
    public void callU(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    if(screen){
                    whileShepherdsWatched.start();
                    requestNewInterstitial();
                    titleView.setText("While shepherds watched");
                    }
                }catch(Exception e){
                }
            }
        });
    }

    /**
     * Each call builds a fresh request, and the listener shows the ad as soon as it loads.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        inter.loadAd(adRequest);
    }
    @Override
    public void onBackPressed() {
            // super.onBackPressed finishes the activity, but a MediaPlayer keeps playing until
            // stopped, so the current carol is stopped below.
            super.onBackPressed();
        // Stops only the first player found playing, checked in playlist order. The thread starts
        // one carol at a time, so normally at most one matches.
        if(asWithGladness.isPlaying()){
            asWithGladness.stop();
        }
        else if(awayInAManger.isPlaying()){
            awayInAManger.stop();
        }
        else if(deckTheHalls.isPlaying()){
            deckTheHalls.stop();
        }
       else if(dingDongMerrily.isPlaying()){
            dingDongMerrily.stop();
        }
       else if(godRestYeMerryGentlemen.isPlaying()){
            godRestYeMerryGentlemen.stop();
        }
       else if(harkTheHeraldAngelsSing.isPlaying()){
            harkTheHeraldAngelsSing.stop();
        }
       else if(iSawThreeShips.isPlaying()){
            iSawThreeShips.stop();
        }
       else if(itCameUponAMidnightClear.isPlaying()){
            itCameUponAMidnightClear.stop();
        }
       else if(jesusChristTheAppleTree.isPlaying()){
            jesusChristTheAppleTree.stop();
        }
       else if(oCome.isPlaying()){
            oCome.stop();
        }
       else if(oComeAllYeFaithful.isPlaying()){
            oComeAllYeFaithful.stop();
        }
       else if(oHolyNight.isPlaying()){
            oHolyNight.stop();
        }
       else if(oLittleTownOfBethlehem.isPlaying()){
            oLittleTownOfBethlehem.stop();
        }
       else if(onceInRoyalDavidsCity.isPlaying()){
            onceInRoyalDavidsCity.stop();
        }
       else if(onChristmasNight.isPlaying()){
            onChristmasNight.stop();
        }
       else if(silentNightSong.isPlaying()){
            silentNightSong.stop();
        }
       else if(theFirstNoel.isPlaying()){
            theFirstNoel.stop();
        }
       else if(theHollyAndTheIvy.isPlaying()){
            theHollyAndTheIvy.stop();
        }
       else if(theSevenJoysOfMary.isPlaying()){
            theSevenJoysOfMary.stop();
        }
       else if(untoUsAsonIsBorn.isPlaying()){
            untoUsAsonIsBorn.stop();
        }
        else if(whileShepherdsWatched.isPlaying()){
            whileShepherdsWatched.stop();
        }
        // Cleared after stopping so that any callX the still-running thread posts later starts
        // nothing and leaves the title alone.
        screen =false;
        }


    @Override
    protected void onPause() {
        super.onPause();
        // Only the banner pauses with the activity, and carol playback continues in the
        // background.
        mAdView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAdView.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // However the screen closes, the sequence ends and every player is freed, so a recreated
        // screen never plays over the old one.
        playbackThread.interrupt();
        for (MediaPlayer carol : new MediaPlayer[]{asWithGladness, awayInAManger, deckTheHalls,
                dingDongMerrily, godRestYeMerryGentlemen, harkTheHeraldAngelsSing, iSawThreeShips,
                itCameUponAMidnightClear, jesusChristTheAppleTree, oCome, oComeAllYeFaithful,
                oHolyNight, oLittleTownOfBethlehem, onceInRoyalDavidsCity, onChristmasNight,
                silentNightSong, theFirstNoel, theHollyAndTheIvy, theSevenJoysOfMary,
                untoUsAsonIsBorn, whileShepherdsWatched}) {
            carol.release();
        }
    }

}
