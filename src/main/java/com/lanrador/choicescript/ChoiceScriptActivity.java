/*
 * Builds the screen from R.layout.main, enables JavaScript and DOM storage on its WebView,
 * registers three objects the page calls by name, and loads the bundled index.html. Each resume
 * reconciles the banner with the ad-free purchase, and pause, resume and destroy pass on to the
 * banner manager and ad bridge. The page opens native screens through showStats, showAchievements
 * and showUpgrade, and native code calls back into the page through callback.
 */
package com.lanrador.choicescript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.android.vending.billing.InAppBilling;
import com.lanrador.fleet.R;

/**
 * Hosts the game page in a WebView and hands it the ad, notification and screen bridges.
 */
public class ChoiceScriptActivity extends Activity {
    public static final String LOG_TAG = "ChoiceScript";

    protected WebView appView;
    private AdBridge adBridge;
    private BannerManager bannerManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView; subclasses that return true from
        // shouldShowTitle keep the title bar.
        if (!shouldShowTitle()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        setContentView(R.layout.main);
        appView = findViewById(R.id.appView);
        appView.getSettings().setJavaScriptEnabled(true);
        appView.getSettings().setDomStorageEnabled(true);
        adBridge = new MoPubAdBridge(this);
        bannerManager = new MoPubBannerManager(this);
        // Interfaces are added before loadUrl so the page sees them on its first load.
        appView.addJavascriptInterface(adBridge, "adBridge");
        appView.addJavascriptInterface(new NotificationBridge(this), "notificationBridge");
        appView.addJavascriptInterface(this, "choiceScriptActivity");
        appView.loadUrl("file:///android_asset/index.html");
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean adFree = purchasedAdFree();
        // The banner changes only when its state disagrees with the purchase, so repeated resumes
        // never add a second banner.
        if (!adFree && !bannerManager.isBannerEnabled()) {
            bannerManager.showBanner();
        } else if (adFree && bannerManager.isBannerEnabled()) {
            bannerManager.hideBanner();
        }
        bannerManager.resume();
    }

    @Override
    protected void onPause() {
        bannerManager.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        adBridge.destroy();
        bannerManager.destroy();
        super.onDestroy();
    }

    public boolean shouldShowTitle() {
        return false;
    }

    public boolean purchasedAdFree() {
        return InAppBilling.service.isPurchased("adfree");
    }

    /** Runs the page's function of that name on the UI thread. */
    public void callback(final String function) {
        // Appends "()", so "advertisementCallback" runs advertisementCallback();
        // evaluateJavascript needs the UI thread, while bridge calls arrive on another thread.
        runOnUiThread(() -> appView.evaluateJavascript(function + "()", null));
    }

    @JavascriptInterface
    public void showStats(String stats) {
        show("StatsActivity", stats);
    }

    @JavascriptInterface
    public void showAchievements(String achievements) {
        show("AchievementsActivity", achievements);
    }

    @JavascriptInterface
    public void showUpgrade() {
        show("UpgradeActivity", null);
    }

    private void show(String screen, String text) {
        // With package com.lanrador.fleet, "StatsActivity" resolves to
        // com.lanrador.fleet.StatsActivity, so each app needs classes of these names in its own
        // package; showUpgrade passes a null text.
        startActivity(new Intent().setClassName(this, getPackageName() + "." + screen).putExtra("text", text));
    }
}
