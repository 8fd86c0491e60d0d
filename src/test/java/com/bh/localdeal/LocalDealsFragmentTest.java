/*
 * Tests the local deals page reached from the home drawer, under Robolectric with a simulated GPS
 * fix and a local portal server. A listener on the app's Volley queue keeps a count of queued
 * minus finished requests, and settle waits for it to reach zero, which is how tests know the
 * list, map and wishlist marks have loaded. freshHome builds a new home for the same member, so
 * saved marks are read from the portal again. Tests cover the permission prompt, distance order
 * and map markers, the wishlist mark, category filters and saving from the details page.
 */
package com.bh.localdeal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.bh.R;
import com.bh.controller.AppController;
import com.bh.homepage.HomeActivity;
import com.bh.tools.Screens;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import portal.PortalServer;

/**
 * A 1600 dp tall screen lets more rows be laid out, so checks that read several rows as children
 * can see them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class LocalDealsFragmentTest {
    /**
     * Every home in this class is built for this member, so marks saved in one home show in the
     * next.
     */
    private static final String MEMBER = "4155550103";
    private PortalServer portal;
    /**
     * Requests queued minus requests finished on the app's Volley queue; zero means nothing is in
     * flight. It is shared by every home a test builds.
     */
    private final AtomicInteger pending = new AtomicInteger();
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        portal = Screens.startPortal();
        // The simulated fix at 39.10, -94.58 is where the map camera is later expected to centre.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.10);
        here.setLongitude(-94.58);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        // Registered before the first home is built, so that home's own requests are counted too.
        AppController.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) pending.incrementAndGet();
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) pending.decrementAndGet();
        });
        freshHome();
    }

    /** A new home as after a restart: the saved marks come from the portal again. */
    private void freshHome() throws Exception {
        home = Screens.home(portal, MEMBER);
        settle();
    }

    private void settle() throws InterruptedException {
        // Fails the test if requests are still pending when the 5000 limit passes.
        assertTrue(Screens.idleUntil(() -> pending.get() == 0, 5000));
    }

    @After
    public void tearDown() {
        portal.stop();
    }

    /**
     * Without this grant, opening the page asks for location permission instead of loading deals.
     */
    private void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Taps the toolbar's drawer button, then "Local Deals" in the drawer. */
    private LocalDealsFragment openFromDrawer() throws Exception {
        ViewGroup toolbar = home.findViewById(R.id.toolbar);
        // The drawer button is found by type, so any other ImageButton child would be tapped too.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) Screens.tap(toolbar.getChildAt(i));
        }
        RecyclerView menu = home.findViewById(R.id.menuList);
        // Rows off screen are not children, so each poll scrolls the menu 100 pixels further until
        // the Local Deals row is laid out.
        assertTrue(Screens.idleUntil(() -> {
            menu.scrollBy(0, 100);
            return Screens.withText(menu, "Local Deals") != null;
        }, 5000));
        // A user's pause between taps; back-to-back taps on the row would read as a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.tap(Screens.withText(menu, "Local Deals"));
        // Null if the tap added no page under the LocalDeals tag.
        return (LocalDealsFragment) home.getSupportFragmentManager().findFragmentByTag("LocalDeals");
    }

    private LocalDealsFragment openWithDeals() throws Exception {
        // Granting before opening lets the page load deals without a prompt; settle then waits for
        // that load.
        grant();
        LocalDealsFragment page = openFromDrawer();
        settle();
        assertTrue(list(page).getChildCount() > 0);
        return page;
    }

    private static RecyclerView list(LocalDealsFragment page) {
        return page.getView().findViewById(R.id.localList);
    }

    /** The program names of the listed rows, top to bottom. */
    private static List<String> names(LocalDealsFragment page) {
        List<String> names = new ArrayList<>();
        RecyclerView list = list(page);
        // Only laid-out rows are read, so the list holds at most what fits on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.brand)).getText().toString());
        }
        return names;
    }

    private static String wish(LocalDealsFragment page, int row) {
        return ((TextView) list(page).getChildAt(row).findViewById(R.id.wishlist)).getText().toString();
    }

    private static GoogleMap map(LocalDealsFragment page) {
        // getMapAsync answers through a callback; the one-element array carries the map out, and
        // the method returns null if the callback has not run by the time the call returns.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) page.getChildFragmentManager().findFragmentById(R.id.mapHolder)).getMapAsync(m -> map[0] = m);
        return map[0];
    }

    /** Picks a category on the filter page and taps Apply or Cancel. */
    private void filter(LocalDealsFragment page, String category, int button) {
        Screens.tap(page.getView().findViewById(R.id.refineButton));
        View filters = home.getSupportFragmentManager().findFragmentByTag("LocalDealsRefinements").getView();
        Spinner spinner = filters.findViewById(R.id.selectorLocCat);
        // Selects the last item whose text equals the category; if none matches, the spinner keeps
        // its selection.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (category.equals(spinner.getItemAtPosition(i))) spinner.setSelection(i);
        }
        // Lets the selection's queued main-looper work run before the button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        Screens.tap(filters.findViewById(button));
    }

    @Test
    public void drawerEntryOpensThePage() throws Exception {
        LocalDealsFragment page = openFromDrawer();
        FragmentManager fm = home.getSupportFragmentManager();
        assertTrue(page.isVisible());
        // The page fills the main fragment holder and is the newest back stack entry.
        assertEquals(R.id.fragmentHolder, page.getId());
        assertEquals("LocalDeals", fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName());
    }

    @Test
    public void askedPermissionRefusedAlertsAndGoesBackGrantedLoadsAroundThePoint() throws Exception {
        LocalDealsFragment page = openFromDrawer();
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        // The refusal is passed straight to the activity with the request code it used; the
        // alert's OK button must then remove the page.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(Screens.dialogShows("Go to settings enable location permission."));
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
        assertNull(home.getSupportFragmentManager().findFragmentByTag("LocalDeals"));

        // A new home starts clean after the removed page; this time the shadow grant comes before
        // the granted result, so permission checks agree with it.
        freshHome();
        page = openFromDrawer();
        asked = shadowOf(home).getLastRequestedPermission();
        grant();
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // A final copy for the lambda, since page was reassigned.
        LocalDealsFragment shown = page;
        assertTrue(Screens.idleUntil(() -> list(shown).getChildCount() > 0, 5000));
        assertEquals("Crossroads Taqueria", names(page).get(0));
    }

    @Test
    public void dealsListedByDistanceAndMarkedOnTheMap() throws Exception {
        LocalDealsFragment page = openWithDeals();
        List<String> names = names(page);
        // The first four rows are ordered by distance from the simulated fix.
        assertEquals(Arrays.asList("Crossroads Taqueria", "River Market Books", "Union Station Cinema",
                "Crown Center Hotel"), names.subList(0, 4));
        GoogleMap map = map(page);
        // Eight markers, the first titled with the nearest deal and placed at its latitude, with
        // the camera centred on the device location rather than on a deal.
        assertEquals(8, map.getMarkers().size());
        Marker first = map.getMarkers().get(0);
        assertEquals("Crossroads Taqueria", first.getTitle());
        assertEquals(39.0903, first.getPosition().latitude, 1e-9);
        assertEquals(39.10, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(-94.58, map.getCameraPosition().target.longitude, 1e-9);

        // A recycled row that showed a cashback, bound to a deal without a formatted one, hides it.
        assertEquals(View.INVISIBLE, Screens.rebind(list(page), 0, 1, "offers").findViewById(R.id.cashback).getVisibility());
        // The detail button opens DealDetails, whose view must show the deal's offer text; the
        // wait covers the fragment or its view not existing yet.
        Screens.tap(list(page).getChildAt(0).findViewById(R.id.detail));
        assertTrue(Screens.idleUntil(() -> {
            Fragment details = home.getSupportFragmentManager().findFragmentByTag("DealDetails");
            return details != null && details.getView() != null
                    && Screens.withText(details.getView(), "Free appetizer with two entrees") != null;
        }, 5000));
    }

    @Test
    public void wishlistMarkSavesAndRemovesAtThePortal() throws Exception {
        LocalDealsFragment page = openWithDeals();
        // Tapping row 1's mark saves it and must not open details.
        Screens.tap(list(page).getChildAt(1).findViewById(R.id.wishlist));
        assertTrue(Screens.idleUntil(() -> "Saved".equals(wish(page, 1)), 5000));
        assertNull(home.getSupportFragmentManager().findFragmentByTag("DealDetails"));

        // A new home reads marks from the portal, so Saved here shows the portal kept the save;
        // the same tap then removes it, and a third home shows the removal stayed.
        freshHome();
        LocalDealsFragment again = openWithDeals();
        assertEquals("Saved", wish(again, 1));
        Screens.tap(list(again).getChildAt(1).findViewById(R.id.wishlist));
        assertTrue(Screens.idleUntil(() -> "Save for later".equals(wish(again, 1)), 5000));

        freshHome();
        LocalDealsFragment third = openWithDeals();
        assertEquals("Save for later", wish(third, 1));
    }

    @Test
    public void filterAppliesACategoryAndCancelKeepsIt() throws Exception {
        LocalDealsFragment page = openWithDeals();
        // Food keeps two deals, in distance order.
        filter(page, "Food", R.id.refineApply);
        assertTrue(Screens.idleUntil(() -> list(page).getChildCount() == 2, 5000));
        assertEquals(Arrays.asList("Crossroads Taqueria", "Westport Pizza Co."), names(page));

        filter(page, "Spas & Salons", R.id.refineApply);
        assertTrue(Screens.idleUntil(() -> list(page).getChildCount() == 1, 5000));
        assertEquals("Brookside Day Spa", names(page).get(0));
        // The map follows the filter, showing one marker for the one deal.
        assertEquals(1, map(page).getMarkers().size());

        // Cancel closes the filter page without applying Travel, so the Spas & Salons result
        // remains.
        filter(page, "Travel", R.id.cancel);
        settle();
        assertNull(home.getSupportFragmentManager().findFragmentByTag("LocalDealsRefinements"));
        assertEquals(Arrays.asList("Brookside Day Spa"), names(page));
    }

    @Test
    public void savingInDetailsRefreshesThePageUnderneath() throws Exception {
        LocalDealsFragment page = openWithDeals();
        // Opens details for row 0 and waits for its load before using its pin.
        Screens.tap(list(page).getChildAt(0).findViewById(R.id.detail));
        settle();
        View pin = home.getSupportFragmentManager().findFragmentByTag("DealDetails").getView().findViewById(R.id.pin);
        Screens.tap(pin);
        // The pin in details toggles the save, and the list page under it must update row 0's
        // label each time.
        assertTrue(Screens.idleUntil(() -> "Saved".equals(wish(page, 0)), 5000));
        Screens.tap(pin);
        assertTrue(Screens.idleUntil(() -> "Save for later".equals(wish(page, 0)), 5000));
    }
}
