package com.bh.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bh.AppPreferences;
import com.bh.R;
import com.bh.homepage.HomeActivity;
import com.bh.tools.Screens;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class UserRegistrationActivityTest {
    private static PortalServer portal;

    @BeforeClass
    public static void startPortal() throws Exception {
        portal = Screens.startPortal();
    }

    @AfterClass
    public static void stopPortal() {
        portal.stop();
    }

    /** The screen as the code page opens it for a member not yet registered: the session is in the header only. */
    private static UserRegistrationActivity open() throws Exception {
        Screens.signIn(portal, "3125550102");
        // Only the stored token is cleared; the header that signIn set with Constant.setHeader
        // still carries the session to the portal.
        AppPreferences.getInstance().setLoggedInToken(null);
        return Robolectric.buildActivity(UserRegistrationActivity.class).setup().get();
    }

    private static void fill(UserRegistrationActivity a, String first, String last, String email, String zip) {
        ((EditText) a.findViewById(R.id.firstName)).setText(first);
        ((EditText) a.findViewById(R.id.lastName)).setText(last);
        ((EditText) a.findViewById(R.id.email)).setText(email);
        ((EditText) a.findViewById(R.id.zipCode)).setText(zip);
        // Screens.tap idles the main looper after the click, so field errors and dialogs raised by
        // the click are in place when the caller checks.
        Screens.tap(a.findViewById(R.id.btnRegister));
    }

    private static CharSequence error(UserRegistrationActivity a, int id) {
        return ((EditText) a.findViewById(id)).getError();
    }

    @Test
    public void validFormRegistersStoresTokenAndOpensHome() throws Exception {
        UserRegistrationActivity a = open();
        ((CheckBox) a.findViewById(R.id.checkSubs)).setChecked(true);
        fill(a, "Uma", "Reyes", "uma.reyes@mail.example", "60601");

        assertEquals(HomeActivity.class.getName(), Screens.started(a).getComponent().getClassName());
        assertNotNull(AppPreferences.getInstance().getLoggedInToken());
        // The push tag is "member" followed by the signed-in phone number, here 3125550102 giving
        // member3125550102.
        assertEquals("member3125550102", AppPreferences.getInstance().getPushTag());
        assertTrue(AppPreferences.getInstance().getRegistration());

        // the portal now holds the registration: a second one is refused and help opens
        Screens.tap(a.findViewById(R.id.btnRegister));
        // The refusal arrives as a portal reply, so the looper is run for up to 5 s until the help
        // text dialog shows.
        assertTrue(Screens.idleUntil(() -> Screens.dialogShows(a.getString(R.string.help_text)), 5000));
    }

    @Test
    public void emptyFormAlertsAndBadFieldsShowTheirErrorsTogether() throws Exception {
        UserRegistrationActivity a = open();
        // With every field empty a single alert dialog is expected rather than per-field errors.
        fill(a, "", "", "", "");
        assertTrue(Screens.dialogShows("Please fill out all the fields"));

        // Empty first name, an email with nothing after the @ and a four-digit zip each get their
        // own error, while the filled last name gets none and no activity starts.
        fill(a, "", "Reyes", "uma@", "1234");
        assertEquals("Please enter a valid first name", error(a, R.id.firstName).toString());
        assertNull(error(a, R.id.lastName));
        assertEquals("Please enter a valid email", error(a, R.id.email).toString());
        assertEquals("Please enter a valid Zip", error(a, R.id.zipCode).toString());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void termsAndPrivacyWordsOpenTheirPages() throws Exception {
        UserRegistrationActivity a = open();
        TextView terms = a.findViewById(R.id.textTnc);
        ClickableSpan[] links = ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class);

        // The spans come back in text order: the first opens the terms page, the second the
        // privacy page.
        links[0].onClick(terms);
        assertEquals("https://www.carrier.example/en/legal/rewards-terms.html", page(a));
        // Back removes the terms page before the second link is tried, so page() reads the privacy
        // page's web view.
        a.onBackPressed();
        links[1].onClick(terms);
        assertEquals("https://www.carrier.example/en/legal/privacy-policy.html", page(a));
    }

    private static String page(UserRegistrationActivity a) throws Exception {
        // The condition never holds, so this just runs the looper for about 100 ms to let the
        // fragment commit and the load request land.
        Screens.idleUntil(() -> false, 100);
        Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.fragmentHolder);
        return shadowOf((WebView) f.getView().findViewById(R.id.parentWebView)).getLastLoadedUrl();
    }
}
