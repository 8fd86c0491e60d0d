/*
 * Robolectric tests for the category listing page and its refinement panel, run against a local
 * portal server started per test. Listings are reached from the drawer's category page or from
 * home's own category strip. Every lookup goes through fragment tags ("ListingPage",
 * "refinement"), so each helper reads whatever page is current at the time of the call. The tests
 * cover how many rows a listing has, the banner, applying and cancelling a refinement, saving and
 * unsaving, behaviour once signed out, rebinding a recycled row, company categories, and a
 * category with no offers.
 */
package com.bh.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bh.AppPreferences;
import com.bh.R;
import com.bh.homepage.HomeActivity;
import com.bh.numberVerification.NumberVerificationActivity;
import com.bh.tools.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the banner's image is decoded to its size
public class ListPageFragmentTest {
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

    private View page(String tag) {
        // Throws a NullPointerException when no fragment carries the tag, so each caller needs
        // that page to be open.
        return home.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    private RecyclerView list() {
        return page("ListingPage").findViewById(R.id.dealList);
    }

    private String text(int row, int id) {
        return ((TextView) list().getChildAt(row).findViewById(id)).getText().toString();
    }

    private boolean rows(int n) throws InterruptedException {
        Screens.settle();
        // The check is false while the adapter is still null, so a list that has not yet loaded
        // fails the assertTrue instead of throwing.
        return list().getAdapter() != null && list().getAdapter().getItemCount() == n;
    }

    /**
     * A null choice leaves the category selector untouched, which is how the cancel calls reset
     * the refinement without picking anything.
     */
    private void refine(String choice, int button) {
        Screens.tap(page("ListingPage").findViewById(R.id.refinement));
        View refinement = page("refinement");
        if (choice != null) Screens.choose(refinement.findViewById(R.id.selectorCat), choice);
        Screens.tap(refinement.findViewById(button));
    }

    @Test
    public void categoryListingPagesRefinesAndSaves() throws Exception {
        Screens.drawer(home, "Categories");
        Screens.scrollTap(Screens.withText(page("CategoryPage"), "Electronics"));
        // Electronics lists six offers; the banner and refinement checks below start from that
        // count.
        assertTrue(rows(6));
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.fullPageHolder)).getChildCount());
        assertEquals("$50 off gaming consoles", text(0, R.id.detail));

        View banner = page("ListingPage").findViewById(R.id.offer);
        assertTrue(Screens.idleUntil(() -> banner.getHeight() > 0, 5000)); // its image, served by the portal
        Screens.tap(banner);
        // The banner opens the details page for offer 1003, passed as the fragment's "id"
        // argument.
        assertEquals("1003", home.getSupportFragmentManager().findFragmentByTag("DealDetails").getArguments().getString("id"));
        home.onBackPressed();

        refine("Video Games", R.id.refineApply);
        assertTrue(rows(1));
        Screens.tapLater(list().getChildAt(0));
        // Tapping the only refined row pushes the details page, which gives two entries on the
        // back stack.
        assertEquals(2, home.getSupportFragmentManager().getBackStackEntryCount());
        home.onBackPressed();
        refine(null, R.id.cancel);
        // Cancelling goes back to the full six rows.
        assertTrue(rows(6));

        Screens.tapLater(list().getChildAt(1).findViewById(R.id.wishlist));
        // The save reply comes back asynchronously, so the label is polled for up to 5000 ms
        // rather than read once.
        assertTrue(Screens.idleUntil(() -> "Saved".equals(text(1, R.id.wishlist)), 5000));
        Screens.tapLater(list().getChildAt(1).findViewById(R.id.wishlist));
        assertTrue(Screens.idleUntil(() -> "Save for later".equals(text(1, R.id.wishlist)), 5000));

        // With the token gone, a wishlist tap only shows a toast and starts nothing, while a row
        // tap starts number verification.
        AppPreferences.getInstance().setLoggedInToken(null);
        Screens.tapLater(list().getChildAt(0).findViewById(R.id.wishlist));
        assertEquals("Please login to continue", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        Screens.tapLater(list().getChildAt(0));
        assertEquals(NumberVerificationActivity.class.getName(), Screens.started(home).getComponent().getClassName());
        // A recycled row that showed a cashback, bound to an offer without a formatted one, hides it.
        assertEquals(View.INVISIBLE, Screens.rebind(list(), 0, 1, "offers").findViewById(R.id.cashback).getVisibility());
    }

    @Test
    public void companyCategoryShowsItsOffersAndAnEmptyCategorySaysSo() throws Exception {
        Screens.scrollTap(Screens.withText(home.findViewById(R.id.customCategories), "My Rewards"));
        // The company category lists four offers.
        assertTrue(rows(4));
        View listing = page("ListingPage");
        // This kind of category hides both the refinement button and the banner, and shows its own
        // note in their place.
        assertEquals(View.GONE, listing.findViewById(R.id.refinement).getVisibility());
        assertEquals(View.GONE, listing.findViewById(R.id.offer).getVisibility());
        assertTrue(Screens.withText(listing, "Some coupons in this category have run out. New codes are added every Monday.").isShown());
        home.logo();

        Screens.drawer(home, "Categories");
        Screens.tap(Screens.withText(page("CategoryPage"), "Auto"));
        // A category with no offers produces only a toast; the toast is polled because it follows
        // the portal's reply.
        assertTrue(Screens.idleUntil(() -> "No Offers Found".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void cancellingAnEmptyRefinementShowsTheBannerAgainWithTheListBuiltOnce() throws Exception {
        Screens.drawer(home, "Categories");
        Screens.scrollTap(Screens.withText(page("CategoryPage"), "Electronics"));
        assertTrue(rows(6));
        refine("Car Electronics", R.id.refineApply);
        Screens.settle();
        // The Car Electronics refinement leaves no offers, and the banner is hidden along with
        // them.
        assertEquals(View.GONE, page("ListingPage").findViewById(R.id.offer).getVisibility());
        refine(null, R.id.cancel);
        assertTrue(rows(6));
        assertEquals(View.VISIBLE, page("ListingPage").findViewById(R.id.offer).getVisibility());
        // A single item decoration after the cancel shows the list was not decorated a second time
        // when it was rebuilt.
        assertEquals(1, list().getItemDecorationCount());
    }
}
