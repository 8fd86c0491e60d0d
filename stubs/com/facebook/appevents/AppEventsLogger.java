// Stand-in for the Facebook app events logger (ad and analytics service), which can't be had here:
// nothing is sent.
package com.facebook.appevents;

import android.app.Application;

public class AppEventsLogger {

    public static void activateApp(Application application) {
    }
}
