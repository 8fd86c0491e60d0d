/*
 * Exercises the home screen under Robolectric against a local portal server started before and
 * stopped after each test, with fine location granted up front. Tests build home as a member, or
 * as a guest using a token fetched straight from the portal. They then tap carousel pages,
 * recommended rows, category entries, drawer entries and wishlist marks. Helpers read the
 * full-page fragment's id argument, return home through the logo while letting three seconds of
 * main-looper time pass, and rasterize the notification badge to tell whether it draws anything.
 */
package com.bh.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.bh.AppPreferences;
import com.bh.Constant;
import com.bh.R;
import com.bh.Notification.NotificationFragment;
import com.bh.numberVerification.NumberVerificationActivity;
import com.bh.tools.Screens;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URL;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import portal.PortalServer;

/**
 * Native graphics mode makes drawing onto a Bitmap write real pixels, which badgeShown relies on
 * when comparing against an empty bitmap.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeActivityTest {
    private PortalServer portal;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        portal = Screens.startPortal();
        // Granted before any test builds home, so home starts with location access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        portal.stop();
    }

    private Fragment page(String tag) {
        return home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Returns the id argument of the fragment in the full-page holder, or null when no page fills
     * it; a page there without arguments would throw.
     */
    private String top() {
        Fragment f = home.getSupportFragmentManager().findFragmentById(R.id.fullPageHolder);
        return f == null ? null : f.getArguments().getString("id");
    }

    private void back() {
        // Returns to home through the logo, then lets three seconds of queued main-looper work run
        // so the next tap sees home.
        home.logo();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * The index counts laid-out children only.
     */
    private View row(int list, int i) {
        return ((RecyclerView) home.findViewById(list)).getChildAt(i);
    }

    private String wishlist(int i) {
        return ((TextView) row(R.id.recommended, i).findViewById(R.id.wishlist)).getText().toString();
    }

    /**
     * Draws the badge layer into a 64 by 32 bitmap and compares it with a fresh empty bitmap of
     * the same size, so any painted pixel means the badge shows. Bounds of 48 by 48 reach past the
     * bitmap's 32-pixel height, so only the top part lands in it, which is enough to detect paint.
     */
    private boolean badgeShown() {
        Drawable badge = ((LayerDrawable) ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.notification).getIcon())
                .findDrawableByLayerId(R.id.badge);
        badge.setBounds(0, 0, 48, 48);
        Bitmap b = Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888);
        badge.draw(new Canvas(b));
        return !b.sameAs(Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888));
    }

    @Test
    public void homeSectionsBadgeAndTheirTaps() throws Exception {
        home = Screens.home(portal, "2125550101");
        ViewPager carousel = home.findViewById(R.id.carousel);
        assertEquals("Bluewater Getaways", ((TextView) carousel.getChildAt(0).findViewById(R.id.header)).getText().toString());

        // Each tap opens a page whose id or label is checked, then back() returns home before the
        // next tap.
        Screens.tap(carousel.getChildAt(0));
        assertEquals("1019", top());
        back();
        Screens.scrollTap(row(R.id.recommended, 1));
        assertEquals("1005", top());
        back();
        Screens.scrollTap(Screens.withText(home.findViewById(R.id.topCategories), "Electronics"));
        assertEquals("Electronics", page("ListingPage").getArguments().getString("label"));
        back();
        Screens.scrollTap(Screens.withText(home.findViewById(R.id.customCategories), "Just For You"));
        assertEquals("cc2", page("ListingPage").getArguments().getString("id"));
        assertTrue(page("ListingPage").getArguments().getBoolean("isCustomCategory"));
        back();

        // Save and remove from home's own list; the saved offers page reads what the portal holds.
        for (int i : new int[]{0, 1, 1}) {
            String before = wishlist(i);
            Screens.scrollTap(row(R.id.recommended, i).findViewById(R.id.wishlist));
            assertTrue(Screens.idleUntil(() -> !before.equals(wishlist(i)), 5000));
        }
        assertEquals("Saved", wishlist(0));
        assertEquals("Save for later", wishlist(1));
        home.saveForLater("9999"); // an offer the portal no longer has: a failure reply
        // settle must report that work drained, and the last dialog must be closed after the
        // failure reply instead of staying up.
        assertTrue(Screens.settle());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Screens.drawer(home, "My Saved Offers");
        View saved = page("SavedOffers").getView();
        // The saved page must list one offer and leave out the other, as the portal reports them.
        assertTrue(Screens.idleUntil(() -> Screens.withText(saved, "20% off tablets and laptops") != null, 5000));
        assertNull(Screens.withText(saved, "Smart home gadgets from $19"));
        back();

        // The badge paints before notifications open and is gone once the notification page fills
        // the holder.
        assertTrue(badgeShown());
        Screens.tap(home.findViewById(R.id.notification));
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fullPageHolder) instanceof NotificationFragment);
        assertFalse(badgeShown());
        // A recycled row that showed a cashback, bound to an offer without a formatted one, hides it.
        RecyclerView recommended = home.findViewById(R.id.recommended);
        assertEquals(View.INVISIBLE, Screens.rebind(recommended, 0, 1, "recommendations").findViewById(R.id.cashback).getVisibility());
    }

    @Test
    public void drawerShowsTheMemberAndEachEntryOpensItsPage() throws Exception {
        home = Screens.home(portal, "2125550101");
        Screens.drawer(home, null);
        assertNotNull(Screens.withText(home.findViewById(R.id.drawer_layout), "Dana Whitfield"));
        assertNotNull(Screens.withText(home.findViewById(R.id.drawer_layout), "$12.50"));
        // Pairs each drawer label with the fragment tag it should add; both legal pages share one
        // tag.
        String[][] entries = {{"My Profile", "profile"}, {"My Saved Offers", "SavedOffers"}, {"Categories", "CategoryPage"},
                {"My Rewards", "ListingPage"}, {"Newest Deals", "newest"}, {"Popular Deals", "popular"},
                {"Cashback Deals", "cashback"}, {"Brands", "BrandPage"}, {"Local Deals", "LocalDeals"}, {"Privacy Policy", "web_frag"},
                {"Terms of Service", "web_frag"}};
        for (String[] e : entries) {
            Screens.drawer(home, e[0]);
            Screens.settle();
            assertNotNull(e[0], page(e[1]));
            // Choosing Home must empty the back stack after each entry, so every entry starts from
            // the same state; the label passed as message names any failing entry.
            Screens.drawer(home, "Home");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(e[0], 0, home.getSupportFragmentManager().getBackStackEntryCount());
        }
        Screens.drawer(home, "Help");
        // Help opens a dialog that holds a phone view.
        assertNotNull(ShadowAlertDialog.getLatestDialog().findViewById(R.id.phone));
        ShadowAlertDialog.getLatestDialog().dismiss();

        // Confirming logout starts number verification and clears the stored token.
        Screens.drawer(home, "Logout");
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(NumberVerificationActivity.class.getName(), Screens.started(home).getComponent().getClassName());
        assertNull(AppPreferences.getInstance().getLoggedInToken());
    }

    @Test
    public void aGuestIsSentToLogIn() throws Exception {
        // The guest token is fetched from the portal over HTTP and read from ResponseData.Token,
        // then set as the request header and stored with guest mode on before home is built, so
        // home loads as a guest from the start.
        String token;
        try (InputStreamReader in = new InputStreamReader(new URL("http://127.0.0.1:" + portal.getPort()
                + "/api/Sprint/GetGuestToken?company=Sprint").openStream(), "UTF-8")) {
            token = new JsonParser().parse(in).getAsJsonObject().getAsJsonObject("ResponseData").get("Token").getAsString();
        }
        Constant.setHeader(token);
        AppPreferences.getInstance().setIsGuestMode(true);
        AppPreferences.getInstance().setLoggedInToken(null);
        AppPreferences.getInstance().setGuestToken(token);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(Screens.idleUntil(() -> ((RecyclerView) home.findViewById(R.id.recommended)).getChildCount() > 0, 5000));

        Screens.tap(row(R.id.recommended, 0).findViewById(R.id.wishlist));
        assertEquals("Please login to continue", ShadowToast.getTextOfLatestToast());
        // A null next activity shows the refused wishlist tap started nothing; the carousel tap
        // after it opens no full page and starts number verification instead.
        assertNull(shadowOf(home).getNextStartedActivity());
        Screens.tap(((ViewPager) home.findViewById(R.id.carousel)).getChildAt(0));
        assertNull(top());
        assertEquals(NumberVerificationActivity.class.getName(), Screens.started(home).getComponent().getClassName());
    }
}
