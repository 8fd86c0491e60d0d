/*
 * Tests the tab fragment tagged "web_frag", which shows a page in the WebView parentWebView.
 * Opened from the home drawer, it loads a legal page with no extra headers. It hands tel: and
 * mailto: links to dial and mail-chooser intents and lets https links load in place. A PDF
 * download goes to an encoded viewer URL, and the cancel button closes the tab without finishing
 * the host. Opened from a portal link to the rewards host, the tab loads with the session token in
 * the Authorization header.
 */
package com.bh.webview_fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bh.R;
import com.bh.homepage.HomeActivity;
import com.bh.tools.Screens;
import com.bh.webview_activity.WebViewActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class NewTabFragmentTest {
    private static PortalServer portal;

    @BeforeClass
    public static void startPortal() throws Exception {
        portal = Screens.startPortal();
    }

    @AfterClass
    public static void stopPortal() {
        portal.stop();
    }

    @Test
    public void drawerPageLoadsRoutesItsLinksAndCloses() throws Exception {
        // Signs in against the portal and opens HomeActivity, so the drawer has its menu.
        HomeActivity home = Screens.home(portal, "2125550101");
        Screens.drawer(home, "Privacy Policy");
        WebView web = tabWebView(home);
        ShadowWebView shown = shadowOf(web);
        assertEquals("https://www.carrier.example/legal/privacy-policy.html", shown.getLastLoadedUrl());
        // Drawer pages get no extra headers, so the session token isn't sent to them.
        assertNull(shown.getLastAdditionalHttpHeaders());

        WebViewClient client = shown.getWebViewClient();
        // A tel: link returns true and becomes an ACTION_DIAL intent with the same URI.
        assertTrue(client.shouldOverrideUrlLoading(web, Screens.request("tel:5555550100")));
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5555550100", dial.getDataString());
        assertTrue(client.shouldOverrideUrlLoading(web, Screens.request("mailto:cc@rw.example")));
        // mailto: goes through a chooser that wraps an ACTION_SENDTO intent.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:cc@rw.example", mail.getDataString());
        // false lets an ordinary https link load inside the same WebView.
        assertFalse(client.shouldOverrideUrlLoading(web, Screens.request("https://www.carrier.example/legal/")));

        String doc = "https://www.carrier.example/legal/privacy.pdf?v=2&lang=en";
        // Only the URL and the MIME type count here; the user agent and content disposition are
        // empty.
        shown.getDownloadListener().onDownloadStart(doc, "", "", "application/pdf", 1024);
        // The whole PDF URL, with its own query, is percent-encoded as one parameter, so its "?",
        // "&" and "=" don't split the viewer's query.
        assertEquals("https://docs.google.com/viewer?url=https%3A%2F%2Fwww.carrier.example%2Flegal%2Fprivacy.pdf%3Fv%3D2%26lang%3Den",
                shown.getLastLoadedUrl());

        Screens.tap(home.getSupportFragmentManager().findFragmentByTag("web_frag").getView().findViewById(R.id.cancel));
        assertNull(home.getSupportFragmentManager().findFragmentByTag("web_frag"));
        // Closing removes the tab fragment but leaves HomeActivity running.
        assertFalse(home.isFinishing());
    }

    @Test
    public void rewardsLinkLoadsWithTheSessionHeaders() throws Exception {
        String token = Screens.signIn(portal, "2125550101");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", "https://app.perksportal.example/");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, start).setup().get();
        WebView portalPage = page.findViewById(R.id.webView);
        String rewards = "https://rewards.carrier.example/account";
        // The return value is ignored; the test checks only what the tab loads.
        shadowOf(portalPage).getWebViewClient().shouldOverrideUrlLoading(portalPage, Screens.request(rewards));
        ShadowWebView tab = shadowOf(tabWebView(page));
        assertEquals(rewards, tab.getLastLoadedUrl());
        // The header value is "token " followed by the token returned from signing in.
        assertEquals("token " + token, tab.getLastAdditionalHttpHeaders().get("Authorization"));
    }

    private static WebView tabWebView(FragmentActivity activity) {
        // Runs pending fragment transactions before the tab is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = activity.getSupportFragmentManager().findFragmentByTag("web_frag");
        return tab.getView().findViewById(R.id.parentWebView);
    }
}
