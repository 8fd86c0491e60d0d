package com.bh.PushNotification;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.bh.AppPreferences;
import com.bh.homepage.HomeActivity;
import com.google.firebase.iid.FirebaseInstanceId;
import com.microsoft.windowsazure.messaging.NotificationHub;
import com.microsoft.windowsazure.messaging.Registration;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RegistrationIntentService extends IntentService {

    private static final String TAG = "RegIntentService";

    private NotificationHub hub;

    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String connectionString = "";
        String hubName = "";
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        Log.e(TAG, "onHandleIntent: started");
        if ("northstar".equalsIgnoreCase("Northstar")) {
            if (!"release".equalsIgnoreCase("debug")) {
                hubName = "sprintnotificationhub";
                connectionString = "Endpoint=sb://push-hub-prod.example/;SharedAccessKeyName=DefaultListenSharedAccessSignature;SharedAccessKey=<northstar-hub-listen-key>";
            } else {
                hubName = "benefithub";
                connectionString = "Endpoint=sb://push-hub-dev.example/;SharedAccessKeyName=POC;SharedAccessKey=<dev-hub-key>";
            }
        } else if ("northstar".equalsIgnoreCase("Upland")) {
            if (!"release".equalsIgnoreCase("debug")) {
                hubName = "boostnotificationhub";
                connectionString = "Endpoint=sb://push-hub-prod.example/;SharedAccessKeyName=DefaultListenSharedAccessSignature;SharedAccessKey=<upland-hub-listen-key>";
            } else {
                hubName = "benefithub";
                connectionString = "Endpoint=sb://push-hub-dev.example/;SharedAccessKeyName=POC;SharedAccessKey=<dev-hub-key>";
            }
        }

        try {
            String FCM_token = FirebaseInstanceId.getInstance().getToken();
            Log.d(TAG, "FCM Registration Token obtained");

            // Both a new registration and a refresh carry the member, date and brand tags.
            String pushTag = AppPreferences.getInstance().getPushTag();
            if (AppPreferences.getInstance().getRegistration()) {
                pushTag += "," + new SimpleDateFormat("MMddyyyy", Locale.getDefault()).format(new Date());
            }
            if ("northstar".equalsIgnoreCase("Northstar")) {
                pushTag += ",sprintrewards";
            } else if ("northstar".equalsIgnoreCase("Upland")) {
                pushTag += ",boostperks";
            }
            // A stored registration ID means the device is already registered with the hub.
            if (((sharedPreferences.getString("registrationID", null)) == null)) {
                NotificationHub hub = new NotificationHub(hubName,
                        connectionString, getApplicationContext());
                Log.d(TAG, "Attempting a new registration with NH using FCM token");
                Registration registration = hub.register(FCM_token, pushTag);
                String regID = registration.getRegistrationId();
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.remove("registrationID");
                editor.apply();
                Log.d(TAG, "New NH Registration Successfully - RegId : " + regID);
                sharedPreferences.edit().putString("registrationID", regID).apply();
                sharedPreferences.edit().putString("FCMtoken", FCM_token).apply();
                HomeActivity.mainActivity.savePushNotificationToken(regID);
            } else if (!sharedPreferences.getString("FCMtoken", "").equals(FCM_token)) {
                NotificationHub hub = new NotificationHub(hubName,
                        connectionString, this);
                Log.d(TAG, "NH Registration refreshing with new FCM token");
                String regID;
                Registration hubRegistration = hub.register(FCM_token, pushTag);
                regID = hubRegistration.getRegistrationId();
                String message = "New NH Registration Successfully - RegId : " + regID;
                HomeActivity.mainActivity.savePushNotificationToken(regID);
                Log.d(TAG, message);
                sharedPreferences.edit().putString("registrationID", regID).apply();
                sharedPreferences.edit().putString("FCMtoken", FCM_token).apply();
            } else {
                HomeActivity.mainActivity.savePushNotificationToken(sharedPreferences.getString("registrationID", null));
            }
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

}
