package com.bh.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.bh.AppPreferences;
import com.bh.R;
import com.bh.fragment.AppLockedFragment;
import com.bh.homepage.HomeActivity;
import com.bh.numberVerification.NumberVerificationActivity;
import com.bh.tools.Screens;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    private static PortalServer portal;

    @BeforeClass
    public static void startPortal() throws Exception {
        portal = Screens.startPortal();
    }

    @AfterClass
    public static void stopPortal() {
        portal.stop();
    }

    @After
    public void noStoreVersion() {
        System.clearProperty("appupdater.latest");
    }

    private static AlertDialog updateDialog() throws Exception {
        // Waits up to 5 s for an AlertDialog to be the latest dialog, then returns that dialog.
        Screens.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 5000);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void freshLaunchEndsOnNumberVerification() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Nothing is prepared here, and the launch is expected to end on number verification,
        // reached asynchronously.
        Screens.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 5000);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(NumberVerificationActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void pushLaunchPastLockAndUpdateCancelRefreshesTokenAndOpensTheOffer() throws Exception {
        // The uuid is the device id this test uses to get past the lock check, unlike the one in
        // lockedDeviceStopsAtLockedPage.
        AppPreferences.getInstance().setUuid("358240051111110");
        String old = Screens.signIn(portal, "2125550101");
        // The tests use 1.1 and 2.0 to bring up the update dialog and 1.0 to get none.
        System.setProperty("appupdater.latest", "1.1");
        // The offerId extra stands for a launch from a push notification and must be carried
        // through to home.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, new Intent().putExtra("offerId", "1004")).setup().get();

        AlertDialog update = updateDialog();
        assertTrue(Screens.withText(update.getWindow().getDecorView(), splash.getString(R.string.forced_update)) != null);
        // Cancelling the update continues the launch: the token is refreshed, so it differs from
        // the one signIn stored, and home opens with the same offerId.
        update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent home = Screens.started(splash);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("1004", home.getStringExtra("offerId"));
        assertNotEquals(old, AppPreferences.getInstance().getLoggedInToken());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void lockedDeviceStopsAtLockedPage() throws Exception {
        // This device id locks the app; the splash shows AppLockedFragment in R.id.applock and
        // starts nothing.
        AppPreferences.getInstance().setUuid("990000862471854");
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();

        assertTrue(Screens.idleUntil(() -> splash.getSupportFragmentManager().findFragmentById(R.id.applock) instanceof AppLockedFragment, 5000));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void updateOpensStorePage() throws Exception {
        System.setProperty("appupdater.latest", "2.0");
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();

        updateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent store = Screens.started(splash);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The positive button opens the store page built from the package name and finishes the
        // splash.
        assertEquals("market://details?id=" + splash.getPackageName(), store.getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void noUpdateThenRefusedTokenShowsServerMessageAndStays() throws Exception {
        System.setProperty("appupdater.latest", "1.0");
        // A token the portal refuses; its message is shown in a dialog and the splash neither
        // starts an activity nor finishes.
        AppPreferences.getInstance().setLoggedInToken("stale");
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();

        assertTrue(Screens.idleUntil(() -> Screens.dialogShows("Your session has expired. Please sign in again."), 5000));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void pushWhileSplashIsOpenKeepsSignedInMember() throws Exception {
        Screens.signIn(portal, "2125550101");
        System.setProperty("appupdater.latest", "2.0");
        ActivityController<SplashScreen> c = Robolectric.buildActivity(SplashScreen.class).setup();
        updateDialog();

        // The push arrives as a new intent while the splash is still showing the update dialog;
        // home must still open with the offerId it carries.
        c.newIntent(new Intent().putExtra("offerId", "1004"));
        Intent home = Screens.started(c.get());
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("1004", home.getStringExtra("offerId"));
    }
}
