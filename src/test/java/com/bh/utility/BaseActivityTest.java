/*
 * Exercises BaseActivity's public calls through a LoginActivity, against one local portal server
 * started for the whole class. It covers the help dialog's password reset, the callbacks from
 * password verification, a gateway error page that has no JSON, dialing customer care behind the
 * call permission, and logout. The gateway test points the app at a stub server through the
 * "bh.api" system property and then sets it back to the portal's port, so later tests in the run
 * reach the portal again.
 */
package com.bh.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;

import com.bh.AppPreferences;
import com.bh.Constant;
import com.bh.IServiceResponseListener;
import com.bh.R;
import com.bh.homepage.HomePageImplementor;
import com.bh.login.LoginActivity;
import com.bh.numberVerification.NumberVerificationActivity;
import com.bh.tools.Screens;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import portal.PortalServer;

/** BaseActivity's public calls, on LoginActivity (a BaseActivity with no caller of its own). */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    /**
     * Shared by every test in the class; it starts before the first test and stops after the last.
     */
    private static PortalServer portal;

    @BeforeClass
    public static void startPortal() throws Exception {
        portal = Screens.startPortal();
    }

    @AfterClass
    public static void stopPortal() {
        portal.stop();
    }

    private static LoginActivity open() {
        // setup() takes the activity through create, start and resume, so its layout is inflated
        // and on screen before any test touches it.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void loginActivityOpensWithItsLayout() {
        LoginActivity a = open();
        assertNotNull(Screens.withText(a.getWindow().getDecorView(), a.getString(R.string.app_name)));
    }

    @Test
    public void helpDialogResetsPasswordOrShowsFailure() throws Exception {
        LoginActivity a = open();
        a.showHelpDialog(a, "dwhitfield", "members");
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(Screens.dialogShows(a.getString(R.string.log_in_help)));
        // Tapping reset makes a network call, so the check polls for up to 5000 ms for both the
        // result dialog naming the user and the help dialog closing.
        Screens.tap(help.findViewById(R.id.reset));
        assertTrue(Screens.idleUntil(() -> Screens.dialogShows("dwhitfield") && !help.isShowing(), 5000));

        // A user name the portal doesn't know makes the reset fail, and the failure message is
        // shown instead.
        a.showHelpDialog(a, "nobody", "members");
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.reset));
        assertTrue(Screens.idleUntil(() -> Screens.dialogShows(a.getString(R.string.reset_failed)), 5000));
    }

    /**
     * Records each callback as one string tagged with the method that fired, so a single list can
     * collect the outcomes of several requests in any order.
     */
    private static IServiceResponseListener<String> into(List<String> got) {
        return new IServiceResponseListener<String>() {
            public void onSuccessResponse(String cookie, JSONObject json) {
                got.add(cookie);
            }

            public void onFailureResponse(String message) {
                got.add("failure: " + message);
            }

            public void onErr(String message) {
                got.add("error: " + message);
            }
        };
    }

    @Test
    public void verifyPasswordHandsBackCookieOrReportsWrongPassword() throws Exception {
        LoginActivity a = open();
        List<String> got = new ArrayList<>();
        IServiceResponseListener<String> listener = into(got);
        a.verifyPassword("dwhitfield", "members", "Rewards2024!", listener);
        a.verifyPassword("dwhitfield", "members", "guess", listener);
        a.verifyPassword("nobody", "members", "guess", listener);
        // All three requests run at once and may finish in any order, so the checks below use
        // contains and not list positions.
        Screens.idleUntil(() -> got.size() == 3, 5000);

        // A wrong password reaches onFailureResponse with the app's own message, while an unknown
        // user reaches onErr with the server's text.
        assertTrue(got.toString(), got.contains("failure: " + a.getString(R.string.password_incorrect)));
        assertTrue(got.toString(), got.contains("error: The user name nobody was not found."));
        // Only the correct password calls onSuccessResponse, with a cookie that starts "session=".
        assertTrue(got.toString(), got.stream().anyMatch(s -> s.startsWith("session=")));
    }

    @Test
    public void gatewayErrorPageWithoutJsonIsReportedAsServerError() throws Exception {
        HttpServer gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path answers 502 with an HTML page, so there is no JSON body to parse.
        gateway.createContext("/", ex -> {
            byte[] page = "<html><body>502 Bad Gateway</body></html>".getBytes("UTF-8");
            ex.sendResponseHeaders(502, page.length);
            ex.getResponseBody().write(page);
            ex.close();
        });
        gateway.start();
        // Sends the app's API calls to this stub for the length of the test.
        System.setProperty("bh.api", "http://127.0.0.1:" + gateway.getAddress().getPort());
        try {
            LoginActivity a = open();
            List<String> got = new ArrayList<>();
            a.verifyPassword("dwhitfield", "members", "Rewards2024!", into(got));
            assertTrue(Screens.idleUntil(() -> got.size() == 1, 5000));
            // The HTML page reaches onErr as the generic server error string, not as the page
            // text.
            assertEquals("error: " + a.getString(R.string.server_error), got.get(0));
        } finally {
            gateway.stop(0);
            // Points the API back at the shared portal for the tests that follow.
            System.setProperty("bh.api", "http://127.0.0.1:" + portal.getPort());
        }
    }

    @Test
    public void dialCustomerCareAsksForCallPermissionThenDials() {
        LoginActivity a = open();
        a.dialCustomerCare(a);
        // Without the permission, the first call only asks for CALL_PHONE and doesn't dial.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        // Clears earlier intents so the next getNextStartedActivity returns the dial intent.
        shadowOf(a).clearNextStartedActivities();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Simulates the user granting the permission; the result callback then starts the dial
        // intent.
        a.onRequestPermissionsResult(100, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + a.getString(R.string.cc_phone_number), dial.getDataString());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no phone app, as on a tablet
        // The permission is already granted, so this call tries to dial at once, and the missing
        // handler shows up as a toast.
        a.dialCustomerCare(a);
        assertEquals(a.getString(R.string.no_dialer), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutClearsSessionAndSavedOffersAndOpensNumberVerification() throws Exception {
        LoginActivity a = open();
        // Signing in first gives logout a stored token and an Authorization header to clear.
        Screens.signIn(portal, "2125550101");
        HomePageImplementor.savedOffers.add("1004");
        a.showlogoutAlertDialog(a);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent login = Screens.started(a);
        assertEquals(NumberVerificationActivity.class.getName(), login.getComponent().getClassName());
        // The flags must be exactly new task plus clear task, so the signed-in screens are taken
        // off the back stack.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertNull(AppPreferences.getInstance().getLoggedInToken());
        assertTrue(HomePageImplementor.savedOffers.isEmpty());
        assertNull(Constant.getHeader().get("Authorization"));
    }
}
