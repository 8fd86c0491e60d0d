/*
 * Robolectric tests for the profile page, which setUp opens from the drawer and keeps as the page
 * field. The values helper renders the four fields in one string, with a "+" after each enabled
 * field, so read mode and edit mode can be told apart in one assertion. The type helper fills the
 * fields in the same fixed order. btnToggle switches to editing and then saves. The tests cover a
 * good save, field errors, cancel, the terms and privacy pages, and cancelling after the profile
 * failed to load.
 */
package com.bh.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bh.AppPreferences;
import com.bh.Constant;
import com.bh.R;
import com.bh.homepage.HomeActivity;
import com.bh.tools.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class ProfilePageFragmentTest {
    /**
     * This order fixes both the order of the values string and the order of type's arguments.
     */
    private static final int[] FIELDS = {R.id.firstName, R.id.lastName, R.id.email, R.id.zipCode};
    private PortalServer portal;
    private HomeActivity home;
    private View page;

    @Before
    public void setUp() throws Exception {
        portal = Screens.startPortal();
        home = Screens.home(portal, "2125550101");
        Screens.drawer(home, "My Profile");
        Screens.settle();
        page = home.getSupportFragmentManager().findFragmentByTag("profile").getView();
    }

    @After
    public void tearDown() {
        portal.stop();
    }

    private EditText field(int id) {
        return page.findViewById(id);
    }

    private String values() {
        StringBuilder s = new StringBuilder();
        for (int id : FIELDS) s.append(field(id).getText()).append(field(id).isEnabled() ? "+" : "").append(' ');
        // Disabled empty fields add nothing but their space, so four of them trim to "", and an
        // enabled one reads as, for example, "1234+".
        return s.toString().trim();
    }

    private void type(String... values) {
        // At least four values are needed; fewer throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < FIELDS.length; i++) field(FIELDS[i]).setText(values[i]);
    }

    private void tap(int id) throws InterruptedException {
        Screens.tap(page.findViewById(id));
        Screens.settle();
    }

    @Test
    public void editAndSaveTheProfileThenOpenTermsAndPrivacy() throws Exception {
        assertEquals("Dana Whitfield dana.whitfield@mail.example 10001", values());
        tap(R.id.btnToggle);
        assertEquals("Dana+ Whitfield+ dana.whitfield@mail.example+ 10001+", values());
        // The token is read before saving, because a successful save leaves a different token in
        // preferences.
        String token = AppPreferences.getInstance().getLoggedInToken();
        type("Dani", "Whitfield-Ray", "dani@mail.example", "10002-1234");
        tap(R.id.btnToggle);
        assertEquals("Profile information saved successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Dani Whitfield-Ray dani@mail.example 10002-1234", values());
        assertEquals("Edit", ((TextView) page.findViewById(R.id.btnToggle)).getText().toString());
        assertNotEquals(token, AppPreferences.getInstance().getLoggedInToken());
        // The saved names also replace the user name shown outside the profile page.
        assertEquals("Dani Whitfield-Ray", ((TextView) home.findViewById(R.id.userName)).getText().toString());

        tap(R.id.terms);
        // Terms open the web fragment, which gets its address as the "url" argument; back then
        // returns to the profile for the policy link.
        assertEquals("https://www.carrier.example/legal/rewards-terms.html",
                home.getSupportFragmentManager().findFragmentByTag("web_frag").getArguments().getString("url"));
        home.onBackPressed();
        tap(R.id.policy);
        assertEquals("https://www.carrier.example/legal/privacy-policy.html",
                home.getSupportFragmentManager().findFragmentByTag("web_frag").getArguments().getString("url"));
    }

    @Test
    public void invalidFieldsShowTheirErrorsAndCancelRestores() throws Exception {
        tap(R.id.btnToggle);
        type("", "", "dana@", "1234");
        tap(R.id.btnToggle);
        assertEquals("Please enter a valid first name", field(R.id.firstName).getError().toString());
        assertEquals("Please enter a valid last name", field(R.id.lastName).getError().toString());
        assertEquals("Please enter a valid email", field(R.id.email).getError().toString());
        assertEquals("Please enter a valid Zip", field(R.id.zipCode).getError().toString());
        // After a failed save, the invalid values stay in the fields and every field remains
        // editable.
        assertEquals("+ + dana@+ 1234+", values());

        tap(R.id.btnCancel);
        assertEquals("Dana Whitfield dana.whitfield@mail.example 10001", values());
        assertFalse(page.findViewById(R.id.btnCancel).isShown());
        // Cancel restores the loaded values and returns to read mode, with only the Edit button
        // shown.
        assertTrue(page.findViewById(R.id.btnToggle).isShown());
    }

    @Test
    public void cancelAfterTheProfileFailedToLoad() throws Exception {
        // Leaves the page that setUp opened, so the drawer builds a new one whose load carries the
        // "expired" header.
        home.onBackPressed();
        Constant.setHeader("expired");
        Screens.drawer(home, "My Profile");
        Screens.settle();
        page = home.getSupportFragmentManager().findFragmentByTag("profile").getView();
        tap(R.id.btnToggle);
        type("Dana", "", "", "");
        tap(R.id.btnCancel);
        // With nothing loaded, cancel returns every field to empty and disabled, and the values
        // string trims to "".
        assertEquals("", values());
    }
}
