package com.mopub.mobileads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/**
 * Stand-in for the MoPub ad SDK, which no registry serves: a banner that shows a plain solid
 * placeholder with the word "Ad" once loaded, the same for every ad unit.
 */
public class MoPubView extends TextView {

    public MoPubView(Context context) {
        super(context);
    }

    /**
     * Ignores the ID in this stub; MoPub's banner uses it.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd() {
        setText("Ad");
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
    }

    public void destroy() {
        setText(null);
    }
}
