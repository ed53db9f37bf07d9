/*
 * Checks the static bridge the game calls, under Robolectric: each test builds a fresh
 * AppActivity, calls DkUtils, GoogleUitils or GooglePay, idles the main looper so posted work
 * runs, then reads shadows of started intents, alarms, notifications, toasts, dialogs, views and
 * preferences.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.*;
import android.widget.RelativeLayout;

import com.example.android.trivialdrivesample.util.*;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.plus.PlusShare;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    /**
     * setup() runs create, start and resume, so AppActivity.onCreate has handed this activity to
     * the bridge classes before each test body runs.
     */
    @Before
    public void start() {
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Bridge calls that post to the main thread show no effect until this has run the queued
     * tasks.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SharedPreferences prefs(String name) {
        return activity.getSharedPreferences(name, 0);
    }

    private void assertDialog(String title, String message) {
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title + ": " + message, shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage());
    }

    @Test
    public void versionIsTheManifests() {
        assertEquals("1.0", DkUtils.getVersion());
    }

    @Test
    public void appShareStartsAChooserAroundTheText() {
        // The text sits inside the chooser's EXTRA_INTENT, so it is unwrapped before checking
        // action, type and text.
        DkUtils.appShare("hi");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + " text/plain hi",
                send.getAction() + " " + send.getType() + " " + send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void bestScoreIsTheSavedOne() {
        // Fresh preferences give 0; after saving 120 both the getter and the long under score in
        // the Score preferences read 120.
        assertEquals(0, DkUtils.getBestScore());
        DkUtils.saveAndReportScore(120);
        assertEquals(120, DkUtils.getBestScore());
        assertEquals(120, prefs("Score").getLong("score", 0));
    }

    @Test
    public void scheduledNotificationComesADayLater() throws Exception {
        DkUtils.scheduleLocalNotification("first");
        // Only one alarm remains after two schedules, and the notification shows the second text,
        // so each schedule replaces the last.
        DkUtils.scheduleLocalNotification("Play!");
        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The trigger is the saved lastLoginTime plus one day: a login at time t fires at t +
        // 86,400,000 ms.
        assertEquals(prefs("Score").getLong("lastLoginTime", 0) + AlarmManager.INTERVAL_DAY, alarm.getTriggerAtMs());

        // Sending the alarm's pending intent delivers the broadcast; idling lets
        // NotificationReceiver post before the notification is read.
        alarm.operation.send();
        idle();
        Notification notification = shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Play!", shadowOf(notification).getContentText());
        assertEquals(AppActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void mobileIdIsTheDevices() {
        // getDeviceId needs READ_PHONE_STATE on the platform, so the permission is granted before
        // the fake id is set.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(activity.getSystemService(TelephonyManager.class)).setDeviceId("12345");
        assertEquals("12345", DkUtils.getMobileId());
    }

    @Test
    public void skipMarketOpensTheGamesPage() {
        GoogleUitils.skipMarket();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " market://details?id=com.tm.sokoban", intent.getAction() + " " + intent.getData());
    }

    @Test
    public void shareToGooglePlusNeedsPlayServices() {
        // Without the Play services package installed, sharing only toasts; once installPackage
        // adds it, a share is started for a result with text and link.
        GoogleUitils.shareToGooglePlus("hi", "http://a.b");
        idle();
        assertEquals("Please install Google Service!", ShadowToast.getTextOfLatestToast());

        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        shadowOf(activity.getPackageManager()).installPackage(gms);
        GoogleUitils.shareToGooglePlus("hi", "http://a.b");
        idle();
        Intent share = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("hi http://a.b",
                share.getStringExtra(Intent.EXTRA_TEXT) + " " + share.getParcelableExtra(PlusShare.EXTRA_CONTENT_URL));
    }

    @Test
    public void bannerSitsAtTheBottomOrTopAndHidesShowsAndGoes() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        GoogleUitils.loadBanner(true, 20);
        GoogleUitils.loadBanner(true, 20);
        idle();
        assertEquals(1, content.getChildCount());
        RelativeLayout banner = (RelativeLayout) content.getChildAt(0);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // The mask drops horizontal gravity bits; true puts the bar at the bottom with 20 as
        // bottom padding.
        assertEquals(Gravity.BOTTOM, banner.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
        assertEquals(20, banner.getPaddingBottom());

        GoogleUitils.hideBanner();
        idle();
        assertEquals(View.INVISIBLE, banner.getVisibility());
        GoogleUitils.showBanner();
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        GoogleUitils.removeBanner();
        idle();
        assertEquals(0, content.getChildCount());

        // After removal the content view is empty, so this load builds a new container, at the top
        // with top padding 30 for false.
        GoogleUitils.loadBanner(false, 30);
        idle();
        banner = (RelativeLayout) content.getChildAt(0);
        assertEquals(Gravity.TOP, banner.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
        assertEquals(30, banner.getPaddingTop());
    }

    @Test
    public void interstitialShowsOnceInTenMinutesAndReloadsWhenClosed() {
        GoogleUitils.loadInterstitialAd();
        // Loading is reported on a later looper pass, so idle before showing; dismissing the ad
        // leaves the bridge with an ad marked loaded again.
        idle();
        GoogleUitils.showInterstitialAd();
        idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ad.dismiss();
        idle();
        assertTrue(GoogleUitils.isInterstitialLoaded);

        // A show right after the first opens no new dialog, so the latest one is still the
        // dismissed ad.
        GoogleUitils.showInterstitialAd();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void unpaidPurchaseIsCancelledAndPayFailsWhileBusyOrWithoutSetup() {
        // The default helper answers every purchase as cancelled, which the bridge turns into the
        // toast Cancel.
        GooglePay.pay("Coins");
        idle();
        assertEquals("Cancel", ShadowToast.getTextOfLatestToast());

        GooglePay.getHelper().mAsyncInProgress = true;
        GooglePay.pay("coins");
        assertDialog("Failed", "Can't purchase, because another purchase is in progress.");

        GooglePay.iap_is_ok = false;
        GooglePay.pay("coins");
        assertDialog("Failed", "Failed to initialize, please make sure your area supports Google Play.");
    }

    @Test
    public void paidPurchaseReachesTheGame() {
        // This helper answers OK with a Purchase of the requested sku, with no store involved.
        GooglePay.mHelper = new IabHelper(activity, "") { // the test's own helper, which answers paid
            @Override
            public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
                listener.onIabPurchaseFinished(new IabResult(IabResult.OK, "Paid."), new Purchase(sku));
            }
        };
        GooglePay.pay("Coins");
        assertDialog("Success", "Purchase succeeded!");
        // Paid as Coins, the flag lands under coins in the engine's preferences, so the sku is
        // lower-cased on its way to the game.
        assertTrue(prefs(Cocos2dxHelper.PREFS_NAME).getBoolean("coins", false));
    }

    @Test
    public void destroyDisposesTheHelper() {
        controller.destroy();
        assertNull(GooglePay.getHelper());
    }
}
