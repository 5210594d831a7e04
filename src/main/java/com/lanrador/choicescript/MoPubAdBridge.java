/*
 * Shows full-screen MoPub interstitial ads when the web view's JavaScript asks for one, and
 * reports back through the page's advertisementCallback. The constructor preloads one ad.
 * displayFullScreenAdvertisement either shows it on the UI thread or calls back at once. After a
 * dismissal the listener loads the next ad and calls back. After a failed load it tries again two
 * seconds later.
 */
package com.lanrador.choicescript;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.lanrador.fleet.R;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public class MoPubAdBridge implements MoPubInterstitial.InterstitialAdListener, AdBridge {
    private final MoPubInterstitial interstitial;
    private final ChoiceScriptActivity choiceScriptActivity;

    public MoPubAdBridge(final ChoiceScriptActivity choiceScriptActivity) {
        String interstitialAdUnit = choiceScriptActivity.getResources().getString(R.string.mopub_interstitial);
        this.choiceScriptActivity = choiceScriptActivity;
        this.interstitial = new MoPubInterstitial(choiceScriptActivity, interstitialAdUnit);
        interstitial.setInterstitialAdListener(this);
        // When the ad unit resource equals this literal, no load is requested.
        if ("insertinsertinsert".equals(interstitialAdUnit)) {
            Log.v(choiceScriptActivity.LOG_TAG, "Ad unit ID not initialized. Not calling MoPub to request an interstitial ad.");
        } else {
            interstitial.load();
        }
    }

    @Override
    @JavascriptInterface
    public void displayFullScreenAdvertisement() {
        // Ad-free buyers and the case with no ad loaded both skip showing and call back straight
        // away, so the script can continue without an ad.
        if (choiceScriptActivity.purchasedAdFree() || !interstitial.isReady()) {
            Log.v(choiceScriptActivity.LOG_TAG, "MoPub is not ready");
            choiceScriptActivity.callback("advertisementCallback");
        } else {
            // Android calls JavascriptInterface methods on a background thread, so show() is moved
            // onto the UI thread.
            choiceScriptActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.v(choiceScriptActivity.LOG_TAG, "MoPub will display an interstitial ad");
                    interstitial.show();
                }
            });
        }
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        Log.v(choiceScriptActivity.LOG_TAG, "MoPub loaded an interstitial ad");
    }

    @Override
    public void onInterstitialFailed(final MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        Log.v(choiceScriptActivity.LOG_TAG, "MoPub interstitial failed load: " + errorCode);
        // Waits 2000 ms on the web view's handler before loading again; each further failure
        // schedules another attempt the same way.
        choiceScriptActivity.appView.postDelayed(new Runnable() {
            @Override
            public void run() {
                interstitial.load();
            }
        }, 2000);
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        // Loads the next ad first so a later request can find one ready, then lets the script
        // resume.
        interstitial.load();
        choiceScriptActivity.callback("advertisementCallback");
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
    }

    @Override
    public void destroy() {
        interstitial.destroy();
    }
}
