/*
 * Robolectric tests that drive the deal details page against a local portal server, which is
 * started fresh before each test and stopped after it. Most tests reach the page by tapping a row
 * of the home screen's recommended list. The sweepstakes test instead opens an offer id directly
 * through the activity. The tests then check what the page shows and what each control does:
 * copying the coupon, expanding the description, pinning, starting the deal, sweepstakes terms,
 * View more, running offline, handling an unauthorized reply, and the rating prompt that follows a
 * return from the deal. The two fields are rebuilt in setUp, so no test sees another's screen.
 */
package com.bh.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import at.blogc.android.views.ExpandableTextView;

import com.bh.AppPreferences;
import com.bh.Constant;
import com.bh.R;
import com.bh.homepage.HomeActivity;
import com.bh.numberVerification.NumberVerificationActivity;
import com.bh.tools.Screens;
import com.bh.webview_activity.WebViewActivity;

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
public class DealDetailsFragmentTest {
    /**
     * A new server per test, so saved offers and sign-in state on the server side start the same
     * in every test.
     */
    private PortalServer portal;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        portal = Screens.startPortal();
        // The home screen is opened against this portal with the given number, and every assertion
        // below relies on the offers that portal serves for it.
        home = Screens.home(portal, "2125550101");
    }

    @After
    public void tearDown() {
        // Stopped here so the next setUp can start its own server.
        portal.stop();
    }

    private RecyclerView recommended() {
        return home.findViewById(R.id.recommended);
    }

    /** The details page on top, after tapping the row a while after any earlier tap (no double tap). */
    private View open(RecyclerView list, int row) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.tap(list.getChildAt(row));
        Screens.settle();
        // findFragmentByTag returns null when the tap opened no page, and getView then throws, so
        // a missing page fails here rather than at a later assertion.
        return home.getSupportFragmentManager().findFragmentByTag("DealDetails").getView();
    }

    private static String text(View root, int id) {
        // The cast assumes the id is a TextView; an id absent from the root gives a null and a
        // NullPointerException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private String wishlist(int row) {
        // Reads the label of the same offer's row on home, which is the only place these tests see
        // the saved state that the page's pin changes.
        return text(recommended().getChildAt(row), R.id.wishlist);
    }

    private Intent nextStarted() {
        // Each call takes the next recorded started intent off Robolectric's queue, so two calls
        // never return the same intent, and the result is null once the queue is empty.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void detailsPageShowsTheOfferAndItsActionsWork() throws Exception {
        View page = open(recommended(), 0);
        assertEquals("20% off tablets and laptops", text(page, R.id.title));
        assertEquals("360 Gadget Hub", text(page, R.id.toolbar_title));
        assertEquals("20% Off", text(page, R.id.details));
        assertEquals("$4.00", text(page, R.id.CashBackDetail));
        assertEquals("HUB20", text(page, R.id.couponCode));

        Screens.tap(page.findViewById(R.id.copyButton));
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        // Checks the text of the first clip item, which is where the copy button put the code.
        assertEquals("HUB20", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Coupon code copied", ShadowToast.getTextOfLatestToast());

        ExpandableTextView description = page.findViewById(R.id.expand_text_view);
        View toggle = page.findViewById(R.id.button_toggle);
        Screens.tap(toggle);
        // Advances the main looper clock so the expand animation ends before isExpanded is read;
        // the same wait is needed after the second toggle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(description.isExpanded());
        Screens.tap(toggle);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(description.isExpanded());

        // Nothing underneath the page: home's own row shows the saved mark.
        Screens.tap(page.findViewById(R.id.pin));
        Screens.settle();
        // The row at index 0 on home is the offer shown here, so the first pin saves it and the
        // second one below restores the label.
        assertEquals("Saved", wishlist(0));
        Screens.tap(page.findViewById(R.id.pin));
        Screens.settle();
        assertEquals("Save for later", wishlist(0));

        Screens.tap(page.findViewById(R.id.getDeal));
        Intent deal = nextStarted();
        assertEquals(WebViewActivity.class.getName(), deal.getComponent().getClassName());
        // The deal's address reaches the web view activity as the "url" extra, not as the intent's
        // data.
        assertEquals("https://northwind.offersportal.example/northwind/click?offerId=1001&programId=b01&source=3", deal.getStringExtra("url"));
    }

    @Test
    public void sweepstakesOpenTheirTermsAndEntryPage() throws Exception {
        // Opens offer 1007 directly rather than through a list row.
        home.openDetailPage("1007", false);
        Screens.settle();
        View page = home.getSupportFragmentManager().findFragmentByTag("DealDetails").getView();
        assertEquals("Enter Now", text(page, R.id.getDeal));
        assertTrue(page.findViewById(R.id.sweep_agree).isShown());
        // No coupon row: the description still starts below the offer's fields.
        assertTrue(page.findViewById(R.id.DescriptionLbl).getTop() >= page.findViewById(R.id.details).getBottom());

        Screens.tap(page.findViewById(R.id.sweep_tnc));
        assertEquals("https://www.offers.example/sweepstakes/1007/terms.html",
                home.getSupportFragmentManager().findFragmentByTag("web_frag").getArguments().getString("url"));
        // Back pops the terms web page, which leaves the same details view in place for the Get
        // Deal tap that follows.
        home.onBackPressed();
        Screens.tap(page.findViewById(R.id.getDeal));
        assertEquals("https://northwind.offersportal.example/northwind/sweepstakes?offerId=1007&programId=b02&source=2",
                nextStarted().getStringExtra("url"));
    }

    @Test
    public void viewMoreShowsTheBrandsOffersAndGoesBackWhenOpenedFromThem() throws Exception {
        View page = open(recommended(), 0);
        Screens.tap(page.findViewById(R.id.viewmore));
        Screens.settle();
        // An empty full-page holder means the details page no longer occupies it once the brand's
        // offers are shown.
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.fullPageHolder)).getChildCount());
        RecyclerView brandOffers = home.getSupportFragmentManager().findFragmentByTag("BrandOffers").getView().findViewById(R.id.brandsList);
        assertEquals("$50 off gaming consoles", text(brandOffers.getChildAt(0), R.id.detail));

        // Opened from the brand's offers: the pin refreshes that list and View more goes back to it.
        page = open(brandOffers, 0);
        Screens.tap(page.findViewById(R.id.pin));
        Screens.settle();
        assertEquals("Saved", text(brandOffers.getChildAt(0), R.id.wishlist));
        Screens.tap(page.findViewById(R.id.viewmore));
        Screens.settle();
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.fullPageHolder)).getChildCount());
        // The bottom back stack entry is BrandOffers, so View more from this page returned to that
        // list instead of stacking another one.
        assertEquals("BrandOffers", home.getSupportFragmentManager().getBackStackEntryAt(0).getName());
    }

    @Test
    public void offlineTheClicksStayOffAndAnUnauthorizedReplySignsOut() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network the app treats itself as offline; the saved info is put back
        // before the second half of the test.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        View page = open(recommended(), 0);
        assertEquals(home.getString(R.string.no_connection_error), ShadowToast.getTextOfLatestToast());
        // All three actions are tapped while offline; the next three assertions show that none
        // started an activity, pushed a fragment or saved.
        for (int id : new int[]{R.id.getDeal, R.id.pin, R.id.viewmore}) Screens.tap(page.findViewById(id));
        assertNull(nextStarted());
        // Only the details page itself is on the back stack.
        assertEquals(1, home.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals("Save for later", wishlist(0));
        home.onBackPressed();

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Requests made after this carry the "expired" header, and the following assertions show
        // the portal's reply to it clears the token and sends the user to number verification.
        Constant.setHeader("expired");
        open(recommended(), 0);
        assertEquals(" Unauthorized.\n Please login to continue.", ShadowToast.getTextOfLatestToast());
        assertNull(AppPreferences.getInstance().getLoggedInToken());
        assertEquals(NumberVerificationActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Get Deal, then back from the deal's page as the system answers startActivityForResult; the prompt shown, or null. */
    private Dialog getDealAndComeBack(View page) {
        // Clears recorded dialogs so getLatestDialog can only return one raised by this Get Deal.
        ShadowDialog.reset();
        Screens.tap(page.findViewById(R.id.getDeal));
        // Hands RESULT_CANCELED for the started intent back to the activity, as the system does
        // when the user returns from the deal page without a result.
        shadowOf(home).receiveResult(nextStarted(), Activity.RESULT_CANCELED, null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        // Only a showing dialog that contains the yesrate button counts as the rating prompt, so
        // any other dialog yields null.
        return prompt != null && prompt.isShowing() && prompt.findViewById(R.id.yesrate) != null ? prompt : null;
    }

    private void answer(int button) throws InterruptedException {
        View page = open(recommended(), 0);
        Dialog prompt = getDealAndComeBack(page);
        assertNotNull("rating prompt", prompt);
        Screens.tap(prompt.findViewById(button));
        Screens.settle();
        assertFalse(prompt.isShowing());
        // Leaves the details page so the next call to answer opens a fresh one from home.
        home.onBackPressed();
    }

    @Test
    public void ratingPromptFollowsTheDealsPageUntilAnswered() throws Exception {
        // After Remind me, the next answer call still finds a prompt, so this choice keeps the
        // prompt coming; it starts no activity.
        answer(R.id.remindme);
        assertNull(nextStarted());
        answer(R.id.yesrate);
        // Yes opens the store page through a market link, and after that no prompt follows the
        // deal.
        assertEquals("market://details?id=com.bh", nextStarted().getDataString());
        assertNull(getDealAndComeBack(open(recommended(), 0)));

        // A new home opened with another number shows the prompt again, and No thanks stops it
        // just as Yes did.
        home = Screens.home(portal, "4155550103");
        answer(R.id.nothanks);
        assertNull(nextStarted());
        assertNull(getDealAndComeBack(open(recommended(), 0)));
    }
}
