package com.bh.tools;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ListPopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import portal.PortalServer;

/**
 * "Starts the app" under Robolectric, its host: starts the portal stand-in on a free loopback port and sets
 * bh.api, gives the phone a device id, a location and the permissions a user would allow, launches the
 * manifest's launcher activity and follows the activities it starts. Each step (from -Dapp.clicks, then one
 * per line from standard input) is a view id to tap, id=text to type (or pick in a spinner), text:Label to
 * tap a shown text (scrolling the shown lists to it), nav (the toolbar's navigation button, which opens the drawer) or back; after each step it writes a PNG to target/screenshots and prints the view tree.
 * Not named *Test, so surefire skips it; {@link RunApp} runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppSession {
    private final File outDir = new File(System.getProperty("app.screenshots", "target/screenshots"));
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    private int step;
    private Dialog lastDialog;
    private ShadowActivity.PermissionsRequest answered;
    private AutoCompleteTextView typed;

    @Test
    public void run() throws Exception {
        PortalServer portal = Screens.startPortal();
        System.out.println(">>> portal stand-in on port " + portal.getPort());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setDeviceId(System.getProperty("app.device", "358240051111110"));
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(38.8977);
        here.setLongitude(-77.0365);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(here);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity current = follow(start(launch));
        snap(current, "launch");

        List<String> steps = new ArrayList<>(Arrays.asList(System.getProperty("app.clicks", "").split(",")));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (int i = 0; ; i++) {
            String s;
            if (i < steps.size()) {
                s = steps.get(i).trim();
            } else {
                System.out.println(">>> step (id, id=text, text:Label, nav, back; end with an empty line or EOF)?");
                s = in.readLine();
                if (s == null || s.trim().isEmpty()) {
                    break;
                }
                s = s.trim();
            }
            if (s.isEmpty()) {
                continue;
            }
            System.out.println(">>> " + s);
            if (s.equals("back")) {
                current.onBackPressed();
                current = comeBack(current);
            } else if (s.equals("nav")) {
                Screens.tap(navigationButton(current.getWindow().getDecorView()));
            } else if (s.contains("=")) {
                View v = find(current, s.substring(0, s.indexOf('=')));
                if (v instanceof Spinner) {
                    Screens.choose((Spinner) v, s.substring(s.indexOf('=') + 1));
                } else {
                    ((TextView) v).setText(s.substring(s.indexOf('=') + 1));
                }
                if (v instanceof AutoCompleteTextView) {
                    typed = (AutoCompleteTextView) v;
                }
            } else {
                View v = find(current, s);
                v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true); // scrolled into sight
                if (v.getRootView() == current.getWindow().getDecorView()) {
                    Screens.tapLater(v);
                } else {
                    Screens.tap(v); // a dialog's or a drop-down's
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the user's pause
            Screens.idleUntil(() -> false, 1500);
            current = follow(current);
            snap(current, s.replaceAll("[^A-Za-z0-9_]", "_"));
        }
        for (int i = controllers.size() - 1; i >= 0; i--) {
            controllers.get(i).pause().stop().destroy();
        }
        portal.stop();
    }

    /** The toolbar's navigation button (the drawer's or Up). */
    private static View navigationButton(View v) {
        if (v instanceof ImageButton && v.getParent() instanceof Toolbar
                && ((ImageButton) v).getDrawable() == ((Toolbar) v.getParent()).getNavigationIcon()) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = navigationButton(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown view with this text:Label or id that is drawn on top (later children are drawn over earlier ones). */
    private static View topmost(View v, String what, int id) {
        for (int i = v instanceof ViewGroup ? ((ViewGroup) v).getChildCount() - 1 : -1; i >= 0; i--) {
            View found = topmost(((ViewGroup) v).getChildAt(i), what, id);
            if (found != null) {
                return found;
            }
        }
        boolean match = what.startsWith("text:")
                ? v instanceof TextView && what.substring(5).contentEquals(((TextView) v).getText()) : id != 0 && v.getId() == id;
        return v.isShown() && match ? v : null;
    }

    /** A view of the shown dialog or the activity, by id or by text:Label. */
    private View find(Activity activity, String what) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> roots = new ArrayList<>();
        if (typed != null && typed.isShown() && typed.getAdapter().getCount() > 0) {
            typed.showDropDown(); // its suggestions, as a focused window shows them
            shadowOf(Looper.getMainLooper()).idle();
            roots.add(((ListPopupWindow) ReflectionHelpers.getField(typed, "mPopup")).getListView());
        }
        if (dialog != null && dialog.isShowing()) {
            roots.add(dialog.getWindow().getDecorView());
        }
        roots.add(activity.getWindow().getDecorView());
        int id = activity.getResources().getIdentifier(what, "id", activity.getPackageName());
        for (View root : roots) {
            View v = topmost(root, what, id);
            if (v != null) {
                return v;
            }
        }
        for (int i = 0; what.startsWith("text:") && i < roots.size(); i++) {
            View v = Screens.scrollTo(roots.get(i), what.substring(5)); // a row further down a list, as a user scrolls to it
            if (v != null) {
                return v;
            }
        }
        throw new IllegalArgumentException("no view '" + what + "' in " + activity);
    }

    /** A finished activity goes; the one under it restarts with its result, as the system does. */
    private Activity comeBack(Activity finished) {
        int last = controllers.size() - 1;
        if (!finished.isFinishing() || last == 0 || controllers.get(last - 1).get().isFinishing()) {
            return finished;
        }
        controllers.remove(last).pause().stop().destroy();
        ActivityController<? extends Activity> under = controllers.get(last - 1).restart();
        try {
            shadowOf(under.get()).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        } catch (RuntimeException notStartedForResult) {
            // started with startActivity: no result to give
        }
        under.resume();
        return under.get();
    }

    /**
     * Answers the current activity's permission request as the system does for permissions the user has
     * allowed, then follows the activities that it (or the application) starts.
     */
    private Activity follow(Activity current) throws Exception {
        while (true) {
            ShadowActivity.PermissionsRequest asked = shadowOf(current).getLastRequestedPermission();
            if (asked != null && asked != answered) {
                answered = asked;
                int[] results = new int[asked.requestedPermissions.length];
                for (int i = 0; i < results.length; i++) {
                    results[i] = current.checkSelfPermission(asked.requestedPermissions[i]);
                }
                current.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
                Screens.idleUntil(() -> false, 1500);
            }
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next == null || next.getComponent() == null) {
                return current;
            }
            controllers.get(controllers.size() - 1).pause().stop(); // the old activity goes to the back
            current = start(next);
        }
    }

    private Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println(">>> start " + cls.getName());
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(c);
        Screens.idleUntil(() -> false, 2000); // let async work (images, requests) settle
        return c.get();
    }

    private void snap(Activity activity, String name) throws Exception {
        String prefix = String.format("%02d-%s", step++, name);
        File png = Screens.screenshot(activity, new File(outDir, prefix + ".png"));
        System.out.println(">>> " + activity.getClass().getSimpleName() + " -> " + png.getPath());
        System.out.print(Screens.dump(activity.getWindow().getDecorView()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog != lastDialog && dialog.isShowing()) {
            lastDialog = dialog;
            View decor = dialog.getWindow().getDecorView();
            File dpng = new File(outDir, prefix + "-dialog.png");
            Screens.screenshotView(decor, dpng);
            System.out.println(">>> dialog -> " + dpng.getPath());
            System.out.print(Screens.dump(decor));
        }
    }
}
