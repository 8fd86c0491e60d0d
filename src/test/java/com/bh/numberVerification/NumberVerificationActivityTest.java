/*
 * Tests the number verification screen under Robolectric against one portal server shared by the
 * whole class, started once before and stopped once after all tests, so codes it sends and saves
 * it records carry over between tests. open builds the screen with a simulated device id, grants
 * the phone-state permission it asks for, waits for the dialog to close and clears the activities
 * started so far. Tests then log in with a number, fill the four code boxes with the portal's last
 * sent code, and check which page or activity follows. Cases cover numbers that reach home,
 * registration or the switch page, guests, and a locked device.
 */
package com.bh.numberVerification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.bh.AppPreferences;
import com.bh.R;
import com.bh.fragment.AppLockedFragment;
import com.bh.fragment.DealDetailsFragment;
import com.bh.fragment.OTPFragment;
import com.bh.fragment.SwitchToSprintFragment;
import com.bh.homepage.HomeActivity;
import com.bh.registration.UserRegistrationActivity;
import com.bh.tools.Screens;
import com.bh.webview_fragment.NewTabFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class NumberVerificationActivityTest {
    /**
     * Device id used by every test but the locked-device one, which passes its own id.
     */
    private static final String DEVICE = "358240051111110";
    private static PortalServer portal;

    @BeforeClass
    public static void startPortal() throws Exception {
        portal = Screens.startPortal();
    }

    @AfterClass
    public static void stopPortal() {
        portal.stop();
    }

    /** Opens the screen on a phone with this device id and grants the phone-state permission it asks for. */
    private static NumberVerificationActivity open(String device) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(device);
        NumberVerificationActivity a = Robolectric.buildActivity(NumberVerificationActivity.class).setup().get();
        // The screen must ask for phone state first; the result is then delivered by hand with
        // request code 200.
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        a.onRequestPermissionsResult(200, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The wait's outcome is not asserted; it only gives the opening dialog time to close.
        Screens.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000);
        // Clearing here means started() later sees only activities the test itself triggered.
        shadowOf(a).clearNextStartedActivities();
        return a;
    }

    private static Fragment shown(NumberVerificationActivity a) {
        // A fragment still found by id but no longer added counts as none, so a removed page reads
        // as null.
        Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
        return f != null && f.isAdded() ? f : null;
    }

    private static void logIn(NumberVerificationActivity a, String number) {
        ((EditText) a.findViewById(R.id.inputPhoneNumber)).setText(number);
        Screens.tap(a.findViewById(R.id.btnLogin));
    }

    /** Logs in with the number and returns the code page once it shows. */
    private static View codePage(NumberVerificationActivity a, String number) throws Exception {
        logIn(a, number);
        assertTrue(Screens.idleUntil(() -> shown(a) instanceof OTPFragment, 5000));
        return shown(a).getView();
    }

    private static void confirm(View page, String code) {
        int[] ids = {R.id.et1, R.id.et2, R.id.et3, R.id.et4};
        // Puts one character in each of the four boxes; a shorter code leaves the rest empty, and
        // extra characters are dropped.
        for (int i = 0; i < ids.length; i++) {
            ((EditText) page.findViewById(ids[i])).setText(i < code.length() ? code.substring(i, i + 1) : "");
        }
        Screens.tap(page.findViewById(R.id.confirm));
    }

    @Test
    public void memberNumberOpensCodePage() throws Exception {
        NumberVerificationActivity a = open(DEVICE);
        // The simulated device id is stored as the uuid.
        assertEquals(DEVICE, AppPreferences.getInstance().getUuid());
        // An empty number must be refused with the enter-number dialog before any code page shows.
        logIn(a, "");
        assertTrue(Screens.dialogShows(a.getString(R.string.enter_phone_number)));

        View page = codePage(a, "(212) 555-0101");
        // A formatted number is accepted and shown as typed in the code page's hint.
        assertEquals("(212) 555-0101", ((TextView) page.findViewById(R.id.inputPhoneNumber)).getHint().toString());
    }

    @Test
    public void rightCodeSignsMemberIn() throws Exception {
        NumberVerificationActivity a = open(DEVICE);
        // getLastCode reads the code the portal sent, so the right code is entered.
        confirm(codePage(a, "2125550101"), portal.getLastCode());

        assertEquals(HomeActivity.class.getName(), Screens.started(a).getComponent().getClassName());
        assertNotNull(AppPreferences.getInstance().getLoggedInToken());
        // The push tag is the literal member followed by the digits logged in with, and the screen
        // finishes after starting home.
        assertEquals("member2125550101", AppPreferences.getInstance().getPushTag());
        assertTrue(a.isFinishing());
    }

    @Test
    public void codePageRefusesShortAndWrongCodesResendsAndEdits() throws Exception {
        NumberVerificationActivity a = open(DEVICE);
        View page = codePage(a, "4155550103");
        // Two digits fail the local length check.
        confirm(page, "12");
        assertTrue(Screens.dialogShows("Enter valid 4 digit PIN"));
        String sent = portal.getLastCode();
        // Any four digits other than the sent code: 0000, or 1111 when 0000 is the sent code.
        confirm(page, sent.equals("0000") ? "1111" : "0000");
        assertTrue(Screens.idleUntil(() -> Screens.dialogShows("The code you entered is not correct. Please try again."), 5000));

        // The action button resends, and the boxes must then be cleared.
        Screens.tap(page.findViewById(R.id.action));
        // a new code is a new string, even when its digits repeat the old one
        assertTrue(Screens.idleUntil(() -> portal.getLastCode() != sent, 5000));
        assertEquals("", ((TextView) page.findViewById(R.id.et1)).getText().toString());

        // Waits, without asserting, for the code page to be replaced; the new page's edit toggle
        // must then remove it.
        Screens.idleUntil(() -> shown(a) != null && shown(a).getView() != page, 5000);
        Screens.tap(shown(a).getView().findViewById(R.id.toggle_edit));
        assertNull(shown(a));
        // This number verifies but leads to registration, with no login token stored.
        confirm(codePage(a, "3125550102"), portal.getLastCode());
        assertEquals(UserRegistrationActivity.class.getName(), Screens.started(a).getComponent().getClassName());
        assertNull(AppPreferences.getInstance().getLoggedInToken());
    }

    @Test
    public void guestOpensHomeAndAnOfferSendsThemToLogIn() throws Exception {
        NumberVerificationActivity a = open(DEVICE);
        // Guest mode starts home at once and stores the guest flag.
        Screens.tap(a.findViewById(R.id.guestMode));
        Intent home = Screens.started(a);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(AppPreferences.getInstance().isGuestMode());

        // As a guest, tapping an offer shows a toast and sends the user back to number
        // verification.
        Intent login = Screens.started(openOffer(home));
        assertEquals("Please login to continue", ShadowToast.getTextOfLatestToast());
        assertEquals(NumberVerificationActivity.class.getName(), login.getComponent().getClassName());

        // After a member logs in on a new screen, the same tap on the home it starts opens the
        // offer details in the full-page holder.
        NumberVerificationActivity b = open(DEVICE);
        confirm(codePage(b, "2125550101"), portal.getLastCode());
        HomeActivity member = openOffer(Screens.started(b));
        assertTrue(member.getSupportFragmentManager().findFragmentById(R.id.fullPageHolder) instanceof DealDetailsFragment);
    }

    /** Starts home with the intent and taps the first carousel offer. */
    private static HomeActivity openOffer(Intent intent) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        ViewPager carousel = home.findViewById(R.id.carousel);
        assertTrue(Screens.idleUntil(() -> carousel.getChildCount() > 0, 5000));
        Screens.tap(carousel.getChildAt(0));
        return home;
    }

    @Test
    public void switchScreenTriesAgainAndLearnsMore() throws Exception {
        NumberVerificationActivity a = open(DEVICE);
        // This number shows the switch page; Try again removes it, leaving the number field.
        logIn(a, "3105550199");
        assertTrue(Screens.idleUntil(() -> shown(a) instanceof SwitchToSprintFragment, 5000));
        Screens.tap(shown(a).getView().findViewById(R.id.tryAgain));
        assertNull(shown(a));

        logIn(a, "1-212-555-0101");
        // The page this number opens has a Learn more button that replaces it with a web tab
        // loading a fixed link.
        Screens.tap(shown(a).getView().findViewById(R.id.learnMore));
        assertTrue(shown(a) instanceof NewTabFragment);
        WebView web = shown(a).getView().findViewById(R.id.parentWebView);
        assertEquals("https://www.carrier.example/", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void lockedDeviceShowsLockedPageThatMailsAndDials() throws Exception {
        // This device id leads to the locked page instead of login.
        NumberVerificationActivity a = open("990000862471854");
        Screens.idleUntil(() -> shown(a) instanceof AppLockedFragment, 5000);
        View page = shown(a).getView();
        TextView message = page.findViewById(R.id.text);
        // The clickable span is found at the offset where the email string starts in the message;
        // clicking it must start a chooser wrapping a mailto intent for that address.
        int at = message.getText().toString().indexOf(a.getString(R.string.cc_email));
        ((Spanned) message.getText()).getSpans(at, at + 1, ClickableSpan.class)[0].onClick(message);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("mailto:" + a.getString(R.string.cc_email), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());

        // Customer care dials the configured number.
        Screens.tap(page.findViewById(R.id.customercare));
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + a.getString(R.string.cc_phone_number), dial.getDataString());

        // After back, both login and guest mode return to the locked page, and no dialog is left
        // showing.
        a.onBackPressed();
        logIn(a, "2125550101");
        assertTrue(shown(a) instanceof AppLockedFragment);
        a.onBackPressed();
        Screens.tap(a.findViewById(R.id.guestMode));
        assertTrue(shown(a) instanceof AppLockedFragment);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        shadowOf(a.getApplication()).checkActivities(true); // no phone app, as on a tablet
        // With activity checks on and nothing to dial, the tap falls back to the no-dialer toast.
        Screens.tap(shown(a).getView().findViewById(R.id.customercare));
        assertEquals(a.getString(R.string.no_dialer), ShadowToast.getTextOfLatestToast());
    }
}
