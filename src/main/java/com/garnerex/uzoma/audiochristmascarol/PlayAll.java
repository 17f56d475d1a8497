/*
 * Plays all twenty-one carols one after another on a background thread, shows the current title,
 * and shows banner and interstitial ads. onCreate creates every player, then starts
 * playbackThread. For each carol, the thread posts a playX runnable to the UI thread, sleeps for
 * the carol's length plus five seconds, and then stops that player. Each playX starts its player
 * only while screen is true and sets titleView. From the second carol on, it also requests an
 * interstitial, which the listener shows as soon as it loads. Back stops the first carol found
 * playing and clears screen, and onDestroy interrupts the thread and releases every player.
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

public class PlayAll extends AppCompatActivity {
    TextView label,titleView;
    /**
     * One player per carol. The playback thread, onBackPressed and onDestroy all walk them in the
     * same fixed order.
     */
    MediaPlayer asWithGladness, awayInAManger, deckTheHalls, dingDongMerrily, godRestYeMerryGentlemen, harkTheHeraldAngelsSing,iSawThreeShips, itCameUponAMidnightClear,jesusChristTheAppleTree, oCome, oComeAllYeFaithful, oHolyNight,oLittleTownOfBethlehem, onceInRoyalDavidsCity, onChristmasNight,silentNightSong, theFirstNoel, theHollyAndTheIvy,theSevenJoysOfMary,untoUsAsonIsBorn, whileShepherdsWatched;
    /**
     * Started once at the end of onCreate and interrupted in onDestroy. An interrupt during any of
     * its sleeps ends the whole sequence.
     */
    Thread playbackThread;
    /**
     * Gate checked by every playX runnable. While it is false, a queued or later call starts
     * nothing. It is set true in onCreate and false only in onBackPressed.
     */
    boolean screen;
    /**
     * Banner ad, loaded once in onCreate. Its pause and resume follow the activity's onPause and
     * onResume.
     */
    private AdView mAdView;
    /**
     * Single interstitial reused for every carol. Each requestNewInterstitial call loads a new ad
     * into it, and its listener shows each ad that loads.
     */
    private InterstitialAd inter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_all);
        // Must be true before the thread starts, or playAsWithGladness would skip the first
        // carol.
        screen =true;
        titleView =findViewById(R.id.tit);
        // Shows "start" until the first playX runnable runs on the UI thread.
        titleView.setText("start");
        // All players are created here on the UI thread, before the playback thread exists, so the
        // thread only reads fields that are already set.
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
        // The banner is requested once here. Unlike the interstitial, it is not reloaded for each
        // carol.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Initialize the interstitial ad.
        inter = new InterstitialAd(this);
        inter.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // onAdLoaded shows the ad as soon as it arrives, so each load requested by a playX method
        // leads straight to an interstitial. onAdClosed does nothing, so closing an ad does not
        // request another.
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

                // Any exception silently ends the rest of the sequence. That includes the
                // InterruptedException raised inside a sleep by the interrupt in onDestroy, which
                // is how the thread stops early.
                try {
                    // Each playX only posts work to the UI thread and returns at once, so the
                    // sleep that follows is timed from the post, not from the moment the player
                    // actually starts.
                    playAsWithGladness();
                    // getDuration is in milliseconds. A 180000 ms carol makes the thread sleep
                    // 185000 ms: the whole carol, then five seconds of silence before stop() and
                    // the next carol. Over all 21 carols, the pauses add 105 seconds.
                    Thread.sleep(asWithGladness.getDuration()+5000);
                    // Stopping before the next playX keeps at most one player active at a time.
                    // onBackPressed relies on this when it stops only the first player it finds
                    // playing.
                    asWithGladness.stop();
                    playAwayInAManger();
                    Thread.sleep(awayInAManger.getDuration()+5000);
                    awayInAManger.stop();
                    playDeckTheHalls();
                    Thread.sleep(deckTheHalls.getDuration() +5000);
                    deckTheHalls.stop();
                    playDingDongMerrily();
                    Thread.sleep(dingDongMerrily.getDuration()+5000);
                    dingDongMerrily.stop();
                    playGodRestYeMerryGentlemen();
                    Thread.sleep(godRestYeMerryGentlemen.getDuration()+5000);
                    godRestYeMerryGentlemen.stop();
                    playHarkTheHeraldAngelsSing();
                    Thread.sleep(harkTheHeraldAngelsSing.getDuration()+5000);
                    harkTheHeraldAngelsSing.stop();
                    playISawThreeShips();
                    Thread.sleep(iSawThreeShips.getDuration()+5000);
                    iSawThreeShips.stop();
                    playItCameUponAMidnightClear();
                    Thread.sleep(itCameUponAMidnightClear.getDuration() +5000);
                    itCameUponAMidnightClear.stop();
                    playJesusChristTheAppleTree();
                    Thread.sleep(jesusChristTheAppleTree.getDuration()+5000);
                    jesusChristTheAppleTree.stop();
                    playOCome();
                    Thread.sleep(oCome.getDuration()+5000);
                    oCome.stop();
                    playOComeAllYeFaithful();
                    Thread.sleep(oComeAllYeFaithful.getDuration()+5000);
                    oComeAllYeFaithful.stop();
                    playOHolyNight();
                    Thread.sleep(oHolyNight.getDuration()+5000);
                    oHolyNight.stop();
                    playOLittleTownOfBethlehem();
                    Thread.sleep(oLittleTownOfBethlehem.getDuration()+5000);
                    oLittleTownOfBethlehem.stop();
                    playOnceInRoyalDavidsCity();
                    Thread.sleep(onceInRoyalDavidsCity.getDuration()+5000);
                    onceInRoyalDavidsCity.stop();
                    playOnChristmasNight();
                    Thread.sleep(onChristmasNight.getDuration()+5000);
                    onChristmasNight.stop();
                    // The sleeps still run after Back clears screen. The thread keeps walking the
                    // list silently, calling stop() on players that never started, until it
                    // finishes or is interrupted.
                    playSilentNight();
                    Thread.sleep(silentNightSong.getDuration()+5000);
                    silentNightSong.stop();
                    playTheFirstNoel();
                    Thread.sleep(theFirstNoel.getDuration()+5000);
                    theFirstNoel.stop();
                    playTheHollyAndTheIvy();
                    Thread.sleep(theHollyAndTheIvy.getDuration()+5000);
                    theHollyAndTheIvy.stop();
                    playTheSevenJoysOfMary();
                    Thread.sleep(theSevenJoysOfMary.getDuration()+5000);
                    theSevenJoysOfMary.stop();
                    playUntoUsAsonIsBorn();
                    Thread.sleep(untoUsAsonIsBorn.getDuration()+5000);
                    untoUsAsonIsBorn.stop();
                    playWhileShepherdsWatched();
                    Thread.sleep(whileShepherdsWatched.getDuration()+5000);
                    // After the last carol, run returns and the thread ends, and titleView keeps
                    // the final title.
                    whileShepherdsWatched.stop();

                } catch(Exception e) {}
            }
        };
        // Started last, after the players and the ad listener exist, because the first playX
        // runnable can run as soon as the UI thread is free.
        playbackThread.start();

    }

    /**
     * Called from the interstitial's onAdLoaded. The isLoaded check means a call at any other time
     * shows nothing.
     */
    public void display() {
        if (inter.isLoaded()) {
            inter.show();
        }
    }
    /**
     * Runs on the UI thread because a TextView may only be touched there. Unlike the other playX
     * methods it requests no interstitial, so the first carol plays without an ad.
     */
    public void playAsWithGladness(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Exceptions from start or setText are dropped here. The playback thread is
                // unaffected and still sleeps out this carol's time.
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
     * Same shape as playAsWithGladness for the second carol, plus a new interstitial request.
     * playDeckTheHalls through playWhileShepherdsWatched repeat this for each later carol in order.
     */
    public void playAwayInAManger(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    if(screen) {
                        awayInAManger.start();
                        // The load runs asynchronously, so the title is set right away. The
                        // interstitial appears later from onAdLoaded, over the carol that has just
                        // started.
                        requestNewInterstitial();
                        titleView.setText( "Away in manger");
                    }
                }catch(Exception e){
                }
            }
        });
    }
    public void playDeckTheHalls(){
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
    public void playDingDongMerrily(){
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
    public void playGodRestYeMerryGentlemen(){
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
    public void playHarkTheHeraldAngelsSing(){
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
    public void playISawThreeShips(){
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
    public void playItCameUponAMidnightClear(){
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
    public void playJesusChristTheAppleTree(){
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
    public void playOCome(){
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
    public void playOComeAllYeFaithful(){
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
    public void playOHolyNight(){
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
    public void playOLittleTownOfBethlehem(){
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
    public void playOnceInRoyalDavidsCity(){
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
    public void playOnChristmasNight(){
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
    public void playSilentNight(){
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
    public void playTheFirstNoel(){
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
    public void playTheHollyAndTheIvy(){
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
    public void playTheSevenJoysOfMary(){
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
    public void playUntoUsAsonIsBorn(){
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
    /**
     * Last carol in the sequence. It also requests an interstitial, so an ad can appear at the
     * start of the final carol too.
     */
    public void playWhileShepherdsWatched(){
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
     * Builds a fresh AdRequest on every call and loads it into the one shared interstitial. It is
     * only called from the playX runnables on the UI thread, after onCreate has set inter.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        inter.loadAd(adRequest);
    }
    @Override
    public void onBackPressed() {
            // The default Back handling finishes the activity. The stopping below still runs in
            // this same call.
            super.onBackPressed();
        // The else-if chain stops only the first player, in field order, that reports playing. The
        // thread stops each carol before starting the next, so that is normally the one carol
        // being heard. During the five-second pause none is playing and nothing is stopped.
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
        // Cleared after stopping so that any playX the still-running thread posts later starts
        // nothing and leaves the title alone.
        screen =false;
        }


    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the pause to the banner, and onResume forwards the matching resume.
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
        // Each of the 21 players is released in field order, and none may be used afterwards.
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
