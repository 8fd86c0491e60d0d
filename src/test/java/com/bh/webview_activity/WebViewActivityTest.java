/*
 * Drives WebViewActivity, which loads the URL passed in its "url" extra, against a local portal.
 * The progress dialog stays up until the page reports it has finished. The WebViewClient sends
 * links on other hosts to a tab fragment tagged "web_frag". PDFs open in an external viewer, or in
 * a viewer URL in the tab when no viewer app exists. A PDF request on the content library host
 * asks for storage permission, and the logout URL signs out and opens number verification.
 */
package com.bh.webview_activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bh.AppPreferences;
import com.bh.R;
import com.bh.numberVerification.NumberVerificationActivity;
import com.bh.tools.Screens;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private static PortalServer portal;
    /**
     * Taken per test instance and used to switch Robolectric's activity checking on and off.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startPortal() throws Exception {
        portal = Screens.startPortal();
    }

    @AfterClass
    public static void stopPortal() {
        portal.stop();
    }

    @Test
    public void dealPageShowsProgressUntilItHasLoaded() {
        String deal = "https://northwind.offersportal.example/northwind/click?offerId=1001&programId=b01&source=3";
        WebViewActivity page = open(deal);
        WebView web = page.findViewById(R.id.webView);
        // The URL from the extra is loaded exactly as given.
        assertEquals(deal, shadowOf(web).getLastLoadedUrl());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Calling onPageFinished by hand stands in for the page finishing its load.
        shadowOf(web).getWebViewClient().onPageFinished(web, deal);
        assertFalse(progress.isShowing());
    }

    @Test
    public void otherHostsOpenInATabLogoutSignsOutPdfsGoToAViewer() throws Exception {
        // Signing in gives the logout check below a token to clear.
        Screens.signIn(portal, "2125550101");
        WebViewActivity page = open("https://app.perksportal.example/");
        WebView web = page.findViewById(R.id.webView);
        WebViewClient client = shadowOf(web).getWebViewClient();

        // true means the client handled the link itself; a link to another host goes to the tab,
        // not the main WebView.
        assertTrue(client.shouldOverrideUrlLoading(web, Screens.request("https://www.brand.example/shop")));
        assertEquals("https://www.brand.example/shop", tabUrl(page));

        String pdf = "https://app.perksportal.example/guides/benefits.pdf";
        assertTrue(client.shouldOverrideUrlLoading(web, Screens.request(pdf)));
        // While a handler exists, a same-host PDF is opened as ACTION_VIEW with type
        // application/pdf.
        Intent viewer = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        assertEquals(pdf, viewer.getDataString());
        // With no handler for the PDF intent, the client falls back to loading the viewer URL in
        // the tab, with the PDF address appended as it is.
        shadowOf(app).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(web, Screens.request(pdf)));
        assertEquals("https://docs.google.com/viewer?url=" + pdf, tabUrl(page));
        // Turns activity checking off again so the logout step can start
        // NumberVerificationActivity.
        shadowOf(app).checkActivities(false);

        // shouldInterceptRequest is called off the main thread, as a WebView does; the permission
        // request it posts runs when the main looper is idled.
        Thread loader = new Thread(() -> client.shouldInterceptRequest(web, Screens.request("https://contentlibrary.perksportal.example/files/guide.pdf")));
        loader.start();
        loader.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(page).getLastRequestedPermission().requestedPermissions);

        // false lets the WebView load the logout page itself, while the client clears the token
        // and starts number verification.
        assertFalse(client.shouldOverrideUrlLoading(web, Screens.request("https://app.perksportal.example/Account/Logout")));
        assertNull(AppPreferences.getInstance().getLoggedInToken());
        assertEquals(NumberVerificationActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    private WebViewActivity open(String url) {
        Intent start = new Intent(app, WebViewActivity.class).putExtra("url", url);
        return Robolectric.buildActivity(WebViewActivity.class, start).setup().get();
    }

    private static String tabUrl(WebViewActivity page) {
        // Idling runs the pending fragment transaction, so the tab can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        WebView tab = page.getSupportFragmentManager().findFragmentByTag("web_frag").getView().findViewById(R.id.parentWebView);
        return shadowOf(tab).getLastLoadedUrl();
    }
}
