package com.bh.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;

import com.android.volley.RequestQueue;
import com.bh.AppPreferences;
import com.bh.Constant;
import com.bh.R;
import com.bh.controller.AppController;
import com.bh.homepage.HomeActivity;
import com.bh.homepage.HomePageImplementor;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;

import portal.PortalServer;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** Helpers for driving the app under Robolectric: the portal stand-in, taps, screenshots and a text dump of the views. */
public final class Screens {
    private Screens() {
    }

    /** Starts the portal stand-in on a free loopback port and points the app's requests at it (bh.api). */
    public static PortalServer startPortal() throws IOException {
        PortalServer portal = PortalServer.start(0);
        System.setProperty("bh.api", "http://127.0.0.1:" + portal.getPort());
        return portal;
    }

    /**
     * Signs the member with this phone in at the portal stand-in as the code page would (VerifyPTN, then
     * VerifySms with the code it "texted") and stores the session token as the app does; returns it.
     */
    public static String signIn(PortalServer portal, String phone) throws IOException {
        String base = "http://127.0.0.1:" + portal.getPort() + "/api/Sprint/";
        String verification = get(base + "VerifyPTN?uuid=test-device&ptn=" + phone + "&company=Sprint", null);
        String token = get(base + "VerifySms?code=" + portal.getLastCode() + "&uuid=test-device", verification);
        AppPreferences.getInstance().setLoggedInToken(token);
        Constant.setHeader(token);
        return token;
    }

    private static RequestQueue watched;
    private static AtomicInteger pending;

    /** Idles until every request queued since home() has had its reply delivered. */
    public static boolean settle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle(); // posted work, such as a fragment's commit, queues its requests first
        return idleUntil(() -> pending.get() == 0, 5000);
    }

    /** Signs the member in, starts HomeActivity as a fresh process would and idles until its sections show. */
    public static HomeActivity home(PortalServer portal, String phone) throws Exception {
        HomePageImplementor.savedOffers.clear();
        signIn(portal, phone);
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        if (queue != watched) {
            AtomicInteger count = new AtomicInteger();
            queue.addRequestEventListener((request, event) -> {
                if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) count.incrementAndGet();
                if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) count.decrementAndGet();
            });
            watched = queue;
            pending = count;
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idleUntil(() -> ((RecyclerView) home.findViewById(R.id.recommended)).getChildCount() > 0, 5000);
        return home;
    }

    /** Opens the home drawer with the toolbar's menu button and taps the row with this label (null: none). */
    public static void drawer(HomeActivity home, String label) {
        android.view.ViewGroup bar = home.findViewById(R.id.toolbar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof android.widget.ImageButton) tap(bar.getChildAt(i));
        }
        if (label == null) return;
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)); // not a double tap on the menu
        tap(scrollTo(home.findViewById(R.id.menuList), label));
    }

    /** The shown view with this text under root, else the row with it that a shown list scrolls to, as a user scrolls; or null. */
    public static View scrollTo(View root, String text) {
        View found = withText(root, text);
        if (found != null || !root.isShown() || !(root instanceof ViewGroup)) return found;
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() != null) {
            RecyclerView list = (RecyclerView) root;
            for (int at = 0; at < list.getAdapter().getItemCount(); at++) {
                list.scrollToPosition(at);
                shadowOf(Looper.getMainLooper()).idle();
                if ((found = withText(list, text)) != null) return found;
            }
        }
        for (int i = 0; found == null && i < ((ViewGroup) root).getChildCount(); i++) {
            found = scrollTo(((ViewGroup) root).getChildAt(i), text);
        }
        return found;
    }

    /** Scrolls the view into sight, as a user would, and taps it. */
    public static void scrollTap(View v) {
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        tap(v);
    }

    /** A tap 2 s after the last one: not a double tap, nor a repeat the list pages ignore. */
    public static void tapLater(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        tap(v);
    }

    /**
     * Binds the row shown for item from to item to, as the list does with a recycled row; first, when the adapter's
     * list field is named, item to's formatted cashback is made null. Returns the row.
     */
    @SuppressWarnings("unchecked")
    public static View rebind(RecyclerView list, int from, int to, String nullCashbackIn) throws ReflectiveOperationException {
        RecyclerView.Adapter adapter = list.getAdapter();
        if (nullCashbackIn != null) {
            java.lang.reflect.Field items = adapter.getClass().getDeclaredField(nullCashbackIn);
            items.setAccessible(true);
            Object item = ((java.util.List<?>) items.get(adapter)).get(to);
            item.getClass().getMethod("setCashbackFormatted", String.class).invoke(item, (Object) null);
        }
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(from);
        adapter.onBindViewHolder(row, to);
        return row.itemView;
    }

    /** Picks the item shown as text in a spinner. */
    public static void choose(android.widget.Spinner spinner, String text) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (text.equals(String.valueOf(spinner.getItemAtPosition(i)))) spinner.setSelection(i);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String get(String url, String token) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (token != null) {
            c.setRequestProperty("Authorization", "token " + token);
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), "UTF-8")) {
            JsonObject reply = new JsonParser().parse(in).getAsJsonObject();
            return reply.getAsJsonObject("ResponseData").get("Token").getAsString();
        }
    }

    /** A finger tap: performClick on a clickable view, else a touch down and up at its centre (list rows). */
    public static void tap(View v) {
        if (v.isClickable()) {
            v.performClick();
        } else {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            float x = at[0] + v.getWidth() / 2f;
            float y = at[1] + v.getHeight() / 2f;
            long t = SystemClock.uptimeMillis();
            View root = v.getRootView();
            root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles until the activity has started another one and returns its intent, or null after 5 s. */
    public static android.content.Intent started(Activity activity) throws InterruptedException {
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 5000);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Whether the latest dialog is showing with this text in it. */
    public static boolean dialogShows(String text) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && withText(d.getWindow().getDecorView(), text) != null;
    }

    /** The first shown view under root whose text is exactly text, or null. */
    public static View withText(View root, String text) {
        if (root.isShown() && root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A main-frame GET of url, as a WebView hands it to its client for a tapped link or a resource. */
    public static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    /** Runs the main looper (PAUSED looper mode) until the condition holds or the timeout passes. */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /** Draws the activity's whole window (decor view) into a PNG file. Needs @GraphicsMode(NATIVE). */
    public static File screenshot(Activity activity, File png) throws IOException {
        return screenshotView(activity.getWindow().getDecorView(), png);
    }

    /** Draws a laid-out view (e.g. a dialog's decor view) into a PNG file. */
    public static File screenshotView(View root, File png) throws IOException {
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = png.getAbsoluteFile().getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    /** A readable dump of the view tree: class, id, bounds and text. */
    public static String dump(View view) {
        StringBuilder sb = new StringBuilder();
        dump(view, 0, sb);
        return sb.toString();
    }

    private static void dump(View v, int depth, StringBuilder sb) {
        for (int i = 0; i < depth; i++) {
            sb.append("  ");
        }
        sb.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException e) {
                sb.append(" #0x").append(Integer.toHexString(v.getId()));
            }
        }
        sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v.getVisibility() != View.VISIBLE) {
            sb.append(v.getVisibility() == View.GONE ? " GONE" : " INVISIBLE");
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(" \"").append(((TextView) v).getText()).append('"');
        }
        sb.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), depth + 1, sb);
            }
        }
    }
}
