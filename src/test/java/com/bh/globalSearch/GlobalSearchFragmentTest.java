/*
 * Drives the global search page from a member's home screen under Robolectric, against a local
 * portal server that each test starts in setUp and stops in tearDown. Tests type into the
 * autocomplete field, wait for its suggestions and tap one in the popup list. They then read the
 * result rows, the details page a row opens, the wishlist label and the logged-out redirect. The
 * search helper keeps the order a query needs: settle, set the text, run delayed main-looper work,
 * wait for the expected first suggestion, show and tap the drop-down, then wait for a new results
 * adapter.
 */
package com.bh.globalSearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.bh.AppPreferences;
import com.bh.R;
import com.bh.homepage.HomeActivity;
import com.bh.numberVerification.NumberVerificationActivity;
import com.bh.tools.Screens;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class GlobalSearchFragmentTest {
    private PortalServer portal;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        portal = Screens.startPortal();
        // Every test starts from a home screen signed in as this member number, so wishlist taps
        // are accepted until the token is cleared.
        home = Screens.home(portal, "2125550101");
    }

    @After
    public void tearDown() {
        portal.stop();
    }

    /**
     * Reads a view's text inside a laid-out row; the row index counts visible children, not
     * adapter positions, so it only works for rows currently on screen.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Types text, picks the first suggestion, which must be this one, and returns the results once they show. */
    private static RecyclerView search(View page, String text, String suggestion) throws Exception {
        Screens.settle(); // an earlier text's suggestions land first
        AutoCompleteTextView field = page.findViewById(R.id.auto_complete_edit_text);
        field.setText(text);
        // Runs main-looper work posted up to 300 ms after the text change, so a delayed lookup has
        // fired before polling starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Requiring the expected text at position 0, not just any suggestion, stops suggestions
        // left from an earlier query from passing.
        assertTrue(Screens.idleUntil(() -> field.getAdapter().getCount() > 0 && suggestion.equals(field.getAdapter().getItem(0)), 5000));
        field.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView results = page.findViewById(R.id.rLocaldeals);
        // The adapter shown before the tap lets the wait below tell new results from a previous
        // search's rows; without it a second search would return the old list at once.
        RecyclerView.Adapter<?> before = results.getAdapter();
        // The popup is a private field of AutoCompleteTextView, read by reflection; the first
        // child of its list is the suggestion checked above.
        Screens.tap(((ListPopupWindow) ReflectionHelpers.getField(field, "mPopup")).getListView().getChildAt(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(Screens.idleUntil(() -> results.getAdapter() != before && results.getChildCount() > 0, 5000));
        return results;
    }

    @Test
    public void textWithSignsIsSearchedAsTypedAndARowOpensOnlyTheLatestResult() throws Exception {
        Screens.tap(home.findViewById(R.id.search));
        View page = home.getSupportFragmentManager().findFragmentByTag("GlobalSearch").getView();
        // The query keeps its percent sign, and the first row must carry the full offer text.
        assertEquals("20% off tablets and laptops", text(search(page, "20% off", "20% off tablets and laptops"), 0, R.id.offer));
        // The second query's results replace the first's; tapping their top row must open details
        // for that latest list alone, which the back stack count and the id argument check.
        Screens.tapLater(search(page, "shoe", "Free shipping on all shoes").getChildAt(0));
        assertEquals(2, home.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals("1002", home.getSupportFragmentManager().findFragmentByTag("DealDetails").getArguments().getString("id"));
    }

    @Test
    public void typingSuggestsAndAPickShowsTheOffersFound() throws Exception {
        Screens.tap(home.findViewById(R.id.search));
        View page = home.getSupportFragmentManager().findFragmentByTag("GlobalSearch").getView();
        AutoCompleteTextView search = page.findViewById(R.id.auto_complete_edit_text);
        search.setText("gad");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The partial text gad yields exactly two suggestions, a store name before an offer title.
        assertTrue(Screens.idleUntil(() -> search.getAdapter().getCount() == 2, 5000));
        assertEquals("360 Gadget Hub", search.getAdapter().getItem(0));
        assertEquals("Smart home gadgets from $19", search.getAdapter().getItem(1));

        // The list drops down by itself on a focused window; the first suggestion is tapped in it.
        search.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        Screens.tap(((ListPopupWindow) ReflectionHelpers.getField(search, "mPopup")).getListView().getChildAt(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView results = page.findViewById(R.id.rLocaldeals);
        assertTrue(Screens.idleUntil(() -> results.getChildCount() > 0, 5000));
        assertEquals("$50 off gaming consoles", text(results, 0, R.id.offer));
        // getItemCount counts all six offers in the adapter, whereas getChildCount would count
        // only laid-out rows.
        assertEquals(6, results.getAdapter().getItemCount());

        // Opens the top offer's details, then goes back to the same list for the wishlist checks.
        Screens.tapLater(results.getChildAt(0));
        assertEquals("1003", home.getSupportFragmentManager().findFragmentByTag("DealDetails").getArguments().getString("id"));
        home.onBackPressed();
        // Each tap toggles the label, which may change only after queued work runs, so each check
        // polls instead of reading at once.
        Screens.tapLater(results.getChildAt(0).findViewById(R.id.wishlist));
        assertTrue(Screens.idleUntil(() -> "Saved".equals(text(results, 0, R.id.wishlist)), 5000));
        Screens.tapLater(results.getChildAt(0).findViewById(R.id.wishlist));
        assertTrue(Screens.idleUntil(() -> "Save for later".equals(text(results, 0, R.id.wishlist)), 5000));

        // Clearing the logged-in token makes the next wishlist tap refuse with a toast and start
        // the number verification screen.
        AppPreferences.getInstance().setLoggedInToken(null);
        Screens.tapLater(results.getChildAt(1).findViewById(R.id.wishlist));
        assertEquals("Please login to continue", ShadowToast.getTextOfLatestToast());
        assertEquals(NumberVerificationActivity.class.getName(), Screens.started(home).getComponent().getClassName());

        // A recycled row that showed a cashback, bound to an offer without a formatted one, hides it.
        assertEquals(View.INVISIBLE, Screens.rebind(results, 0, 1, "offers").findViewById(R.id.cashback).getVisibility());
        // The toolbar image empties the back stack, returning to home.
        Screens.tap(page.findViewById(R.id.toolbar_image));
        assertEquals(0, home.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void hidingTheKeyboardKeepsItHidden() {
        Screens.tap(home.findViewById(R.id.search));
        GlobalSearchFragment search = (GlobalSearchFragment) home.getSupportFragmentManager().findFragmentByTag("GlobalSearch");
        InputMethodManager keyboard = (InputMethodManager) home.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Opening the search page shows the keyboard; a second hide call below must leave it
        // hidden rather than toggle it back on.
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        search.onhideKeyboard();
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        search.onhideKeyboard();
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }
}
