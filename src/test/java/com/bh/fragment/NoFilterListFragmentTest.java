/*
 * Robolectric tests for the three unfiltered offer lists (popular, cashback, newest), each opened
 * from the drawer and found by its fragment tag. A helper returns a list's heading and first offer
 * as one string, which lets the three lists be compared in a single assertion each. The newest
 * list is scrolled until a scroll adds no more rows, and its rows are then opened, saved and
 * unsaved, including once signed out. A second test leaves the list before its first page arrives,
 * and the list's fragment must be gone afterwards.
 */
package com.bh.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bh.AppPreferences;
import com.bh.R;
import com.bh.homepage.HomeActivity;
import com.bh.homepage.HomePageImplementor;
import com.bh.numberVerification.NumberVerificationActivity;
import com.bh.tools.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class NoFilterListFragmentTest {
    private PortalServer portal;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        portal = Screens.startPortal();
        home = Screens.home(portal, "2125550101");
    }

    @After
    public void tearDown() {
        portal.stop();
    }

    /** Opens the list from the drawer; its heading and first offer once it shows. */
    private String open(String entry, String tag) throws InterruptedException {
        home.logo();
        Screens.drawer(home, entry);
        View page = home.getSupportFragmentManager().findFragmentByTag(tag).getView();
        // The boolean result is ignored, so when no row shows within 5000 ms the failure comes
        // from text() on a missing row.
        Screens.idleUntil(() -> list(tag).getChildCount() > 0, 5000);
        // For example, a heading "Popular Deals" and first offer "$50 off gaming consoles" give
        // "Popular Deals: $50 off gaming consoles".
        return ((TextView) page.findViewById(R.id.label)).getText() + ": " + text(list(tag), 0, R.id.offer);
    }

    private RecyclerView list(String tag) {
        // Each list keeps its rows under the savedList id inside its own fragment view, which is
        // why the tag is needed to tell them apart.
        return home.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.savedList);
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void newestPopularAndCashbackListsPageAndSave() throws Exception {
        assertEquals("Popular Deals: $50 off gaming consoles", open("Popular Deals", "popular"));
        assertEquals("Cash Back Deals: 30% off cruises this weekend", open("Cashback Deals", "cashback"));
        assertEquals("Newest Deals: 30% off cruises this weekend", open("Newest Deals", "newest"));
        RecyclerView list = list("newest");
        assertEquals("New trail running shoes $20 off", text(list, 1, R.id.offer));
        // Each pass records the count, scrolls far down to ask for the next page, and settles; the
        // loop ends on the first pass that adds no rows.
        for (int shown = 0; shown != list.getAdapter().getItemCount(); Screens.settle()) {
            shown = list.getAdapter().getItemCount();
            list.scrollBy(0, 10000);
        }
        // Paging ends with 26 rows.
        assertEquals(26, list.getAdapter().getItemCount());
        assertEquals("TV wall mounts 30% off", text(list, list.getChildCount() - 1, R.id.offer));
        list.scrollToPosition(0);
        // A condition that is never true just idles for 100 ms so the scroll back to the top is
        // laid out, making child 0 the first offer again.
        Screens.idleUntil(() -> false, 100);

        Screens.tapLater(list.getChildAt(0));
        // The top row of the newest list is offer 1019.
        assertEquals("1019", home.getSupportFragmentManager().findFragmentByTag("DealDetails").getArguments().getString("id"));
        home.onBackPressed();
        Screens.tapLater(list.getChildAt(0).findViewById(R.id.wishlist));
        assertTrue(Screens.idleUntil(() -> "Saved".equals(text(list, 0, R.id.wishlist)), 5000));
        Screens.tapLater(list.getChildAt(0).findViewById(R.id.wishlist));
        assertTrue(Screens.idleUntil(() -> "Save for later".equals(text(list, 0, R.id.wishlist)), 5000));

        AppPreferences.getInstance().setLoggedInToken(null);
        Screens.tapLater(list.getChildAt(1).findViewById(R.id.wishlist));
        assertEquals("Please login to continue", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        Screens.tapLater(list.getChildAt(1));
        assertEquals(NumberVerificationActivity.class.getName(), Screens.started(home).getComponent().getClassName());
        // A recycled row that showed a cashback, bound to an offer without a formatted one, hides it.
        assertEquals(View.INVISIBLE, Screens.rebind(list, 0, 1, "offers").findViewById(R.id.cashback).getVisibility());
    }

    @Test
    public void leavingTheListBeforeItsFirstPageArrives() throws Exception {
        // Opens the newest list directly rather than from the drawer, so the request can be caught
        // before any reply.
        new HomePageImplementor(home).openNoFilterListPage("newest");
        home.getSupportFragmentManager().executePendingTransactions(); // its request goes out; no reply yet
        home.onBackPressed();
        Screens.settle();
        // After back and a settle, which lets the late reply arrive, no fragment with the tag
        // remains.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("newest"));
    }
}
