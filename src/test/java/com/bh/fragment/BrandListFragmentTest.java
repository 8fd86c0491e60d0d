/*
 * Robolectric tests of the Brands page and a brand's offers against a fresh local portal, signed
 * in as the same number in every test. Helpers find pages by fragment tag, read a row's text, wait
 * for a list to show a given count and first name, and drive the refinement page by choosing a
 * letter and then applying or cancelling. The first test pages through all brands, filters by
 * letter, opens a brand's offers and one offer, toggles the offer's saved state, and checks what
 * happens when signed out. The second checks that cancelling a filter pages the full list exactly
 * once and that failed loads leave no dialog showing.
 */
package com.bh.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bh.AppPreferences;
import com.bh.Constant;
import com.bh.R;
import com.bh.homepage.HomeActivity;
import com.bh.numberVerification.NumberVerificationActivity;
import com.bh.tools.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class BrandListFragmentTest {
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

    private Fragment page(String tag) {
        return home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private RecyclerView list(String tag) {
        return page(tag).getView().findViewById(R.id.brandsList);
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * Polls until the adapter holds exactly count items, at least one row is laid out, and the
     * first row has the expected name.
     */
    private boolean shows(RecyclerView list, int count, String first) throws InterruptedException {
        return Screens.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && list.getChildCount() > 0 && first.equals(text(list, 0, R.id.name)), 5000);
    }

    private void refine(String letter, int button) {
        Screens.tap(page("BrandPage").getView().findViewById(R.id.refineButton));
        // The refinement page is placed in fullPageHolder. A null letter leaves the selector as it
        // is, as a cancel needs no choice.
        View refinement = home.getSupportFragmentManager().findFragmentById(R.id.fullPageHolder).getView();
        if (letter != null) Screens.choose(refinement.findViewById(R.id.selectorCat), letter);
        Screens.tap(refinement.findViewById(button));
    }

    @Test
    public void brandsPageFilterByLetterAndOpenABrandsOffers() throws Exception {
        Screens.drawer(home, "Brands");
        RecyclerView brands = list("BrandPage");
        assertTrue(Screens.idleUntil(() -> brands.getChildCount() > 0, 5000));
        // A recycled row that showed a cashback, bound to a brand without one, hides the label.
        assertEquals(View.GONE, Screens.rebind(brands, 0, 2, null).findViewById(R.id.cashback).getVisibility());
        // Scrolls to the end and settles until the adapter's count stops changing, so every page
        // the scroll listener asked for has loaded.
        for (int shown = 0; shown != brands.getAdapter().getItemCount(); Screens.settle()) {
            shown = brands.getAdapter().getItemCount();
            brands.scrollBy(0, 10000);
        }
        assertEquals(10, brands.getAdapter().getItemCount());
        assertEquals("Silverline Spa", text(brands, brands.getChildCount() - 1, R.id.name));

        // The "#" filter must leave exactly one brand.
        refine("#", R.id.refineApply);
        assertTrue(shows(list("BrandPage"), 1, "360 Gadget Hub"));
        // Cancelling goes back to the unfiltered list, whose first brand is the same one the "#"
        // filter showed.
        refine(null, R.id.cancel);
        Screens.settle();
        assertTrue(list("BrandPage").getAdapter().getItemCount() >= 4);
        assertEquals("360 Gadget Hub", text(list("BrandPage"), 0, R.id.name));
        refine("B", R.id.refineApply);
        assertTrue(shows(list("BrandPage"), 2, "Bluewater Getaways"));

        // Opening a brand shows BrandOffers, labelled with the brand name followed by "Deals",
        // listing three offers.
        Screens.tapLater(list("BrandPage").getChildAt(0));
        RecyclerView offers = list("BrandOffers");
        assertEquals("Bluewater Getaways Deals", ((TextView) page("BrandOffers").getView().findViewById(R.id.label)).getText().toString());
        assertTrue(Screens.idleUntil(() -> offers.getChildCount() == 3, 5000));
        assertEquals("30% off cruises this weekend", text(offers, 0, R.id.detail));

        Screens.tapLater(offers.getChildAt(1));
        Fragment details = page("DealDetails");
        // The details page gets the offer id and the isBrandOffers flag as arguments.
        assertEquals("1010", details.getArguments().getString("id"));
        assertTrue(details.getArguments().getBoolean("isBrandOffers"));
        home.onBackPressed();
        // Each wishlist tap flips the label once the portal answers, first to "Saved" and then
        // back to "Save for later".
        Screens.tapLater(offers.getChildAt(1).findViewById(R.id.wishlist));
        assertTrue(Screens.idleUntil(() -> "Saved".equals(text(offers, 1, R.id.wishlist)), 5000));
        Screens.tapLater(offers.getChildAt(1).findViewById(R.id.wishlist));
        assertTrue(Screens.idleUntil(() -> "Save for later".equals(text(offers, 1, R.id.wishlist)), 5000));

        // With no token, a wishlist tap shows a toast and starts nothing, while tapping the row
        // itself starts NumberVerificationActivity.
        AppPreferences.getInstance().setLoggedInToken(null);
        Screens.tapLater(offers.getChildAt(0).findViewById(R.id.wishlist));
        assertEquals("Please login to continue", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        Screens.tapLater(offers.getChildAt(0));
        assertEquals(NumberVerificationActivity.class.getName(), Screens.started(home).getComponent().getClassName());
    }

    @Test
    public void aCancelledFilterPagesOnceAndFailedLoadsStopTheSpinner() throws Exception {
        Screens.drawer(home, "Brands");
        Screens.settle(); // the first page is shown before the user filters
        refine("#", R.id.refineApply);
        assertTrue(shows(list("BrandPage"), 1, "360 Gadget Hub"));
        refine(null, R.id.cancel);
        RecyclerView brands = list("BrandPage");
        // After the cancel, paging to the end must reach exactly 10 brands, with no page loaded
        // twice.
        for (int shown = 0; shown != brands.getAdapter().getItemCount(); Screens.settle()) {
            shown = brands.getAdapter().getItemCount();
            brands.scrollBy(0, 10000);
        }
        assertEquals(10, brands.getAdapter().getItemCount());
        // Reloading the list must not add a second spacing decoration.
        assertEquals(1, brands.getItemDecorationCount());

        // With this header, the filtered load and the next page load are expected to fail, and
        // after each one no dialog may still be showing.
        Constant.setHeader("expired");
        refine("B", R.id.refineApply);
        Screens.settle();
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing));
        refine(null, R.id.cancel);
        brands.scrollBy(0, 10000);
        Screens.settle();
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing));
    }
}
