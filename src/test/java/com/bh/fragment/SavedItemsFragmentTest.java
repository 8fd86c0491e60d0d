/*
 * Robolectric tests for the saved offers page against a local portal server started per test, with
 * each test opening its own home screen. The first test saves an offer from home and then checks
 * the saved list's order and row rebinding, opening a row, and removing both rows down to the
 * empty view. The second test unpins an offer on its details page first, so that removing it from
 * the list fails. The last test leaves the page before its list arrives.
 */
package com.bh.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bh.R;
import com.bh.homepage.HomeActivity;
import com.bh.homepage.HomePageImplementor;
import com.bh.tools.Screens;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class SavedItemsFragmentTest {
    /**
     * Only the server is shared; each test opens its own home so it can reach the page in its own
     * way.
     */
    private PortalServer portal;

    @Before
    public void setUp() throws Exception {
        portal = Screens.startPortal();
    }

    @After
    public void tearDown() {
        portal.stop();
    }

    private static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.offer)).getText().toString();
    }

    /** A tap on a row a while after the last one, as a finger would (no double tap). */
    private static void tapLater(View v) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.tap(v);
        Screens.settle();
    }

    @Test
    public void savedOffersListOpenAndRemove() throws Exception {
        HomeActivity home = Screens.home(portal, "2125550101");
        // Saves home's first recommended offer, so the saved list holds it together with the one
        // already saved.
        tapLater(((RecyclerView) home.findViewById(R.id.recommended)).getChildAt(0).findViewById(R.id.wishlist));
        Screens.drawer(home, "My Saved Offers");
        Screens.settle();
        View page = home.getSupportFragmentManager().findFragmentByTag("SavedOffers").getView();
        RecyclerView list = page.findViewById(R.id.savedList);
        assertEquals(2, list.getChildCount());
        assertEquals("Fitness trackers buy one get one half off", title(list, 0));
        // The offer just saved (1001) is listed second, below the one that was already saved.
        assertEquals("20% off tablets and laptops", title(list, 1));
        // A recycled row that showed a cashback, bound to an offer without a formatted one, hides it.
        assertEquals(View.INVISIBLE, Screens.rebind(list, 1, 0, "savedOffers").findViewById(R.id.cashback).getVisibility());
        Screens.rebind(list, 1, 1, null);

        tapLater(list.getChildAt(1));
        assertEquals("1001", home.getSupportFragmentManager().findFragmentByTag("DealDetails").getArguments().getString("id"));
        home.onBackPressed();

        tapLater(list.getChildAt(0).findViewById(R.id.remove));
        assertEquals(1, list.getChildCount());
        assertEquals("20% off tablets and laptops", title(list, 0));
        // The shared savedOffers set drops the removed offer 1004 as soon as its row goes.
        assertFalse(HomePageImplementor.savedOffers.contains("1004"));
        tapLater(list.getChildAt(0).findViewById(R.id.remove));
        assertTrue(HomePageImplementor.savedOffers.isEmpty());
        assertFalse(list.isShown());
        // Removing the last row hides the list and shows the empty view in its place.
        assertTrue(page.findViewById(R.id.empty_view).isShown());
    }

    @Test
    public void removingAnOfferNoLongerSavedStopsTheSpinnerAndSaysSo() throws Exception {
        HomeActivity home = Screens.home(portal, "2125550101");
        Screens.drawer(home, "My Saved Offers");
        Screens.settle();
        RecyclerView list = home.getSupportFragmentManager().findFragmentByTag("SavedOffers").getView().findViewById(R.id.savedList);
        tapLater(list.getChildAt(0));
        // The details page's pin unsaves the offer, so the later remove asks for an offer that is
        // no longer saved.
        tapLater(home.getSupportFragmentManager().findFragmentByTag("DealDetails").getView().findViewById(R.id.pin));
        home.onBackPressed();
        tapLater(list.getChildAt(0).findViewById(R.id.remove));
        // No dialog is left showing, so the progress spinner was closed once the failed reply
        // arrived.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing));
        assertEquals("An error has occured", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingTheListBeforeItArrives() throws Exception {
        HomeActivity home = Screens.home(portal, "2125550101");
        // Opens the page directly so its request is sent before any reply can arrive.
        new HomePageImplementor(home).openToolbarFragment(new SavedItemsFragment(), "SavedOffers");
        home.getSupportFragmentManager().executePendingTransactions(); // its request goes out; no reply yet
        home.onBackPressed();
        Screens.settle();
        // Once the late reply has settled, no fragment with the tag remains.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("SavedOffers"));
    }
}
