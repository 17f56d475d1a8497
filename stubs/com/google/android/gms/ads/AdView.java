// Stand-in for the ads SDK's banner, which no registry here serves. It shows no ad: it only
// gives the layouts a view to declare and the app the calls it makes.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }

    /**
     * Empty here, while the SDK's AdView pauses its ad processing.
     */
    public void pause() {
    }

    public void resume() {
    }
}
