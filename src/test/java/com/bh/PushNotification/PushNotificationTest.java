/*
 * Robolectric tests of push registration and push taps against one local portal shared by the
 * whole class. Starting HomeActivity is expected to start RegistrationIntentService, and
 * runStartedService runs that intent's work on the test thread before destroying the activity. The
 * registration tests check the body sent to save the token and the stored registration id, and
 * check that a changed push token registers again with the same tags. The tap tests deliver a push
 * through NotificationsManager and check the posted notification. They then follow its intent into
 * a running HomeActivity or through SplashScreen, ending on the offer's details page.
 */
package com.bh.PushNotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;

import com.android.volley.RequestQueue;
import com.bh.R;
import com.bh.controller.AppController;
import com.bh.homepage.HomeActivity;
import com.bh.splash.SplashScreen;
import com.bh.tools.Screens;
import com.bh.webservice.GsonRequest;
import com.microsoft.windowsazure.messaging.NotificationHub;
import com.microsoft.windowsazure.messaging.Registration;
import com.microsoft.windowsazure.notifications.NotificationsManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    private static PortalServer portal;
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
    public void homeRegistersOnceAndSendsTheHubIdToThePortal() throws Exception {
        Screens.signIn(portal, "2125550101");
        List<String> answered = new ArrayList<>();
        // Records the body of each token save that finished with a response delivered, so a
        // request that failed is not counted.
        AppController.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED && request.hasHadResponseDelivered()
                    && request.getUrl().endsWith("/SavePushNotificationToken")) {
                // The cast holds because the token save is sent as a GsonRequest, and getBody
                // gives its JSON as UTF-8 bytes.
                answered.add(new String(((GsonRequest<?>) request).getBody()));
            }
        });
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

        runStartedService(Robolectric.buildActivity(HomeActivity.class).setup());
        String id = prefs.getString("registrationID", null);
        assertNotNull(id);
        assertTrue(Screens.idleUntil(() -> answered.size() == 1, 5000));
        // The body carries the hub registration id that the service stored, not the push token.
        assertEquals("{\"Token\":\"" + id + "\"}", answered.get(0));

        // A second start runs registration again, and it must send the same body and keep the same
        // stored id.
        runStartedService(Robolectric.buildActivity(HomeActivity.class).setup());
        assertTrue(Screens.idleUntil(() -> answered.size() == 2, 5000));
        assertEquals(answered.get(0), answered.get(1));
        assertEquals(id, prefs.getString("registrationID", null));
    }

    /** The push hub, which keeps the tags of each registration. */
    @Implements(NotificationHub.class)
    public static class ShadowHub {
        /**
         * Records each register call's tags, joined by commas, in call order.
         */
        static final List<String> tags = new ArrayList<>();

        @Implementation
        protected Registration register(String handle, String[] with) {
            tags.add(String.join(",", with));
            // Gives each registration an id made of the handle and the number of calls so far. For
            // example, the second call with handle h gives h2.
            return ReflectionHelpers.callConstructor(Registration.class, ReflectionHelpers.ClassParameter.from(String.class, handle + tags.size()));
        }
    }

    @Test
    @Config(shadows = ShadowHub.class, instrumentedPackages = "com.microsoft.windowsazure.messaging")
    public void aNewPushTokenRegistersAgainWithTheSameTags() throws Exception {
        Screens.signIn(portal, "2125550101");
        runStartedService(Robolectric.buildActivity(HomeActivity.class).setup());
        // Changing the stored FCM token between starts makes the second start register again, and
        // both calls must use the same tags.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("FCMtoken", "an earlier token").apply();
        runStartedService(Robolectric.buildActivity(HomeActivity.class).setup());
        assertEquals(2, ShadowHub.tags.size());
        assertEquals(ShadowHub.tags.get(0), ShadowHub.tags.get(1));
    }

    @Test
    public void pushTapOpensTheOfferInTheRunningHome() throws Exception {
        Screens.signIn(portal, "2125550101");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // With HomeActivity running, the tap targets it directly, and newIntent hands the tap to
        // it.
        Intent tap = deliverPush("1002");
        assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());
        home.newIntent(tap);
        assertOfferShown(home.get(), "Free shipping on all shoes");
        home.pause().stop().destroy();
    }

    @Test
    public void pushTapWithoutHomeGoesThroughSplashToTheOffer() throws Exception {
        Screens.signIn(portal, "4155550103");
        // Home is created and destroyed, so none is running when the push arrives and the tap
        // targets SplashScreen.
        Robolectric.buildActivity(HomeActivity.class).setup().pause().stop().destroy();
        Intent tap = deliverPush("1003");
        assertEquals(SplashScreen.class.getName(), tap.getComponent().getClassName());
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, tap).setup().get();
        // The wait's result is not checked here; the next line fails if nothing was started.
        Screens.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 5000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertOfferShown(Robolectric.buildActivity(HomeActivity.class, next).setup().get(), "$50 off gaming consoles");
    }

    private void runStartedService(ActivityController<HomeActivity> home) {
        // Takes the service intent that HomeActivity's start queued and checks that it is the
        // registration service.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), service.getComponent().getClassName());
        // Calling onHandleIntent directly runs registration to completion before this method
        // returns.
        Robolectric.buildIntentService(RegistrationIntentService.class, service).create().get().onHandleIntent(service);
        home.pause().stop().destroy();
    }

    /** Delivers a push for the offer as the push service would; returns what tapping its notification starts. */
    private Intent deliverPush(String offerId) {
        Bundle message = new Bundle();
        message.putString("message", "A new offer for you");
        message.putString("offerId", offerId);
        // Hands the message to the app's push handler in the same way the push service would.
        NotificationsManager.deliver(app, message);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // The last notification posted is the one for this push.
        Notification n = posted.get(posted.size() - 1);
        assertEquals(app.getString(R.string.app_name), n.extras.getString(Notification.EXTRA_TITLE));
        // The notification's channel must exist, since a notification on a missing channel is not
        // shown on Android 8 and later.
        assertNotNull(manager.getNotificationChannel(n.getChannelId()));
        // The intent saved in the notification's PendingIntent is what a tap would start.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(offerId, tap.getStringExtra("offerId"));
        return tap;
    }

    private static void assertOfferShown(HomeActivity home, String title) throws InterruptedException {
        assertTrue(Screens.idleUntil(() -> {
            Fragment details = home.getSupportFragmentManager().findFragmentByTag("DealDetails");
            // Waits until the DealDetails page exists, has a view, and a view inside it shows the
            // given title.
            return details != null && details.getView() != null && Screens.withText(details.getView(), title) != null;
        }, 5000));
    }
}
