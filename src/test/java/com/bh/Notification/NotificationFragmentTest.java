/*
 * Robolectric tests of the notification page against a local portal server started fresh for each
 * test. openNotifications opens the home screen for a number, checks the bell's badge, taps the
 * bell and returns the page placed in fullPageHolder. rows flattens the visible rows into text so
 * that one comparison checks the whole list.
 */
package com.bh.Notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bh.R;
import com.bh.homepage.HomeActivity;
import com.bh.tools.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import portal.PortalServer;

/**
 * Native graphics mode makes drawing into a Bitmap produce real pixels, which badgeShown relies
 * on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotificationFragmentTest {
    private PortalServer portal;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        portal = Screens.startPortal();
    }

    @After
    public void tearDown() {
        portal.stop();
    }

    private View openNotifications(String phone) throws Exception {
        home = Screens.home(portal, phone);
        Screens.settle();
        // Expects the badge for the first test's number and no badge for any other number.
        assertEquals(phone.equals("2125550101"), badgeShown());
        Screens.tap(home.findViewById(R.id.notification));
        Screens.settle();
        return home.getSupportFragmentManager().findFragmentById(R.id.fullPageHolder).getView();
    }

    private boolean badgeShown() {
        // The bell's left compound drawable is a LayerDrawable, and only its badge layer is drawn
        // here.
        Drawable icon = ((TextView) home.findViewById(R.id.notification)).getCompoundDrawables()[0];
        Drawable badge = ((LayerDrawable) icon).findDrawableByLayerId(R.id.badge);
        badge.setBounds(0, 0, 48, 48);
        // The drawn bitmap is compared with a blank bitmap of the same size, so any drawn pixel
        // counts as the badge being shown.
        Bitmap b = Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888);
        badge.draw(new Canvas(b));
        return !b.sameAs(Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888));
    }

    private static String rows(RecyclerView list) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row becomes "offer | expiry | time" followed by a newline.
            for (int id : new int[]{R.id.lbloffer, R.id.expiryInfo, R.id.notificationInfo}) {
                s.append(((TextView) list.getChildAt(i).findViewById(id)).getText()).append(id == R.id.notificationInfo ? "\n" : " | ");
            }
        }
        return s.toString();
    }

    @Test
    public void notificationsClearTheCountListNewestFirstAndOpenTheirOffer() throws Exception {
        View page = openNotifications("2125550101");
        RecyclerView list = page.findViewById(R.id.notification_list);
        String shown = "Weekend only: 30% off cruises with Bluewater Getaways | Expires on May 31 | May 10 06:40 PM\n"
                + "Your saved brand Acorn Outfitters has a new offer: free shipping on shoes | Expires on Jun 30 | May 03 09:15 AM\n"
                + "Mother's Day bouquets from Fernhill Florists | Expires on May 12 | Apr 28 08:00 AM\n";
        assertEquals(shown, rows(list));
        // A row bound again (a refresh) keeps showing its own notification.
        list.getAdapter().notifyItemChanged(0, "refresh");
        Screens.settle();
        assertEquals(shown, rows(list));

        // Tapping the second row must open the details of that row's offer.
        Screens.tap(list.getChildAt(1));
        Screens.settle();
        View details = home.getSupportFragmentManager().findFragmentByTag("DealDetails").getView();
        assertEquals("Free shipping on all shoes", ((TextView) details.findViewById(R.id.title)).getText().toString());

        // The portal cleared the count: the next start shows no badge.
        home = Screens.home(portal, "2125550101");
        Screens.settle();
        assertFalse(badgeShown());
    }

    @Test
    public void leavingBeforeTheListArrives() throws Exception {
        // The page is opened without settling, so back removes it before its reply arrives.
        home = Screens.home(portal, "2125550101");
        home.findViewById(R.id.notification).performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        home.onBackPressed();
        // settle must return true once the late reply has run after the page has already gone.
        assertTrue(Screens.settle());
        assertEquals(0, home.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void noNotificationsShowTheNoDataText() throws Exception {
        // This number's list is empty, so the no-data view must be visible.
        View page = openNotifications("4155550103");
        assertTrue(page.findViewById(R.id.noData).isShown());
    }
}
