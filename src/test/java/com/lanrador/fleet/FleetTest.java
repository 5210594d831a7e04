/*
 * Runs each test against a freshly set up Fleet activity under Robolectric, with billing replaced
 * by an object whose answer follows the paid field. Setup keeps the shadows of the page's WebView
 * and of the alarm manager; tests reach the native side through the interfaces registered on the
 * page, then check logs, views, alarms, notifications and started activities.
 */
package com.lanrador.fleet;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.vending.billing.InAppBilling;
import com.lanrador.choicescript.*;
import com.mopub.mobileads.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.util.Collections;

/**
 * Starts the game and runs its jobs through the bridges that Fleet puts on the page.
 */
@RunWith(RobolectricTestRunner.class)
public class FleetTest {
    private boolean paid;
    private ActivityController<Fleet> controller;
    private Fleet fleet;
    private ShadowWebView page;
    private ShadowAlarmManager alarms;

    @Before
    public void startTheGame() {
        // Replaced before the activity is built, since onResume reads the static service;
        // isPurchased reads paid live, so flipping paid mid-test changes the answer, and purchase
        // follows it.
        InAppBilling.service = new InAppBilling() {
            @Override
            public boolean isPurchased(String sku) {
                return paid;
            }
        };
        // setup runs create, start and resume, so the banner is already decided.
        controller = Robolectric.buildActivity(Fleet.class).setup();
        fleet = controller.get();
        page = shadowOf((WebView) fleet.findViewById(R.id.appView));
        alarms = shadowOf(fleet.getSystemService(AlarmManager.class));
    }

    private long logged(String message) {
        // Counts exact-message matches under the app's tag.
        return ShadowLog.getLogsForTag(ChoiceScriptActivity.LOG_TAG).stream().filter(l -> l.msg.equals(message)).count();
    }

    private <T extends Activity> T opened(Class<T> screen) {
        // Takes the next started intent and fails if it targets another class; the same intent
        // then launches the screen so its extras reach onCreate.
        Intent intent = shadowOf(fleet).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static TextView content(Activity screen) {
        // The single view passed to setContentView is the only child of android.R.id.content.
        return (TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void startsTheGamePageWithItsBridges() {
        assertEquals("Fleet", fleet.getTitle());
        // Fleet keeps its action bar, while the base activity, whose shouldShowTitle is false, has
        // none.
        assertTrue(fleet.getActionBar().isShowing());
        assertNull(Robolectric.setupActivity(ChoiceScriptActivity.class).getActionBar());
        WebView appView = fleet.findViewById(R.id.appView);
        assertTrue(appView.getSettings().getJavaScriptEnabled() && appView.getSettings().getDomStorageEnabled());
        assertEquals("file:///android_asset/index.html", page.getLastLoadedUrl());
        assertSame(fleet, page.getJavascriptInterface("choiceScriptActivity"));
    }

    @Test
    public void adIsShownUnlessAdFreeOrNotReadyThenThePageGoesOn() {
        AdBridge ads = (AdBridge) page.getJavascriptInterface("adBridge");
        // Three requests: unpaid, paid, then after destroy; only the first shows an ad and runs
        // the page's callback, the other two log not ready.
        ads.displayFullScreenAdvertisement();
        assertEquals("advertisementCallback()", page.getLastEvaluatedJavascript());
        paid = true;
        ads.displayFullScreenAdvertisement();
        paid = false;
        ads.destroy();
        ads.displayFullScreenAdvertisement();
        assertEquals(1, logged("MoPub will display an interstitial ad"));
        assertEquals(2, logged("MoPub is not ready"));
    }

    @Test
    public void failedAdLoadIsTriedAgainAfterTwoSeconds() {
        MoPubInterstitial interstitial = new MoPubInterstitial(fleet, "unit");
        MoPubAdBridge ads = (MoPubAdBridge) page.getJavascriptInterface("adBridge");
        interstitial.setInterstitialAdListener(ads);
        ads.onInterstitialFailed(interstitial, MoPubErrorCode.NO_AD_UNIT_ID);
        // 1999 ms leaves it unready; one more millisecond reaches the 2000 ms delay and the reload
        // makes it ready.
        ShadowLooper.idleMainLooper(1999, MILLISECONDS);
        assertFalse(interstitial.isReady());
        ShadowLooper.idleMainLooper(1, MILLISECONDS);
        assertTrue(interstitial.isReady());
    }

    @Test
    public void oneBannerUntilAdFree() {
        ViewGroup layout = fleet.findViewById(R.id.mainLayout);
        // A second pause and resume must not add a banner: two children, the second 50 dp tall,
        // e.g. 100 px at density 2.
        controller.pause().resume();
        assertEquals(2, layout.getChildCount());
        assertEquals((int) (50 * fleet.getResources().getDisplayMetrics().density), layout.getChildAt(1).getLayoutParams().height);
        paid = true;
        // Once paid, the next resume hides the banner, leaving one child.
        controller.pause().resume();
        assertEquals(1, layout.getChildCount());
    }

    @Test
    public void reminderIsScheduledOnceAndCancelledOnlyInTheForeground() {
        NotificationBridge bridge = (NotificationBridge) page.getJavascriptInterface("notificationBridge");
        // The second call replaces the first, leaving one alarm due about 3606000 ms ahead for the
        // 3600 requested, within 1000 ms.
        bridge.scheduleNotification(60);
        bridge.scheduleNotification(3600);
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(System.currentTimeMillis() + 3606000, alarms.peekNextScheduledAlarm().getTriggerAtMs(), 1000);
        bridge.cancelNotification();
        assertNull(alarms.peekNextScheduledAlarm());
        bridge.scheduleNotification(60);
        // An empty process list makes the app look backgrounded, so cancelNotification leaves the
        // alarm.
        shadowOf(fleet.getSystemService(ActivityManager.class)).setProcesses(Collections.emptyList());
        bridge.cancelNotification();
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    @Test
    public void firedAlarmPostsReadyToPlayThatOpensTheGame() {
        ((NotificationBridge) page.getJavascriptInterface("notificationBridge")).scheduleNotification(60);
        // Idling the main looper lets the receiver post its notification.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = shadowOf(fleet.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Fleet", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Ready to play", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(Fleet.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void statsScreenShowsTheStats() {
        fleet.showStats("Crew: 40\nShips: 3");
        assertEquals("Crew: 40\nShips: 3", content(opened(StatsActivity.class)).getText().toString());
    }

    @Test
    public void achievementsScreenListsOneALine() {
        fleet.showAchievements("Set sail\nFirst victory");
        // Two lines make two rows; index 1 is the second.
        assertEquals("First victory", opened(AchievementsActivity.class).getListAdapter().getItem(1));
    }

    @Test
    public void upgradeStaysOpenUnlessPaid() {
        fleet.showUpgrade();
        UpgradeActivity upgrade = opened(UpgradeActivity.class);
        // Unpaid, the purchase fails and the screen stays; after paid is set, the same tap
        // finishes it.
        content(upgrade).performClick();
        assertEquals("The purchase was not completed", ShadowToast.getTextOfLatestToast());
        assertFalse(upgrade.isFinishing());
        paid = true;
        content(upgrade).performClick();
        assertTrue(upgrade.isFinishing());
    }
}
