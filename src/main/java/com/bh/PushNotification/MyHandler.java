package com.bh.PushNotification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.bh.R;
import com.bh.homepage.HomeActivity;
import com.bh.splash.SplashScreen;
import com.microsoft.windowsazure.notifications.NotificationsHandler;

import java.util.Date;

public class MyHandler extends NotificationsHandler {
    private NotificationCompat.Builder builder;
    private Context ctx;
    Intent launchIntent;
    private NotificationManager mNotificationManager;

    @Override
    public void onReceive(Context context, Bundle bundle) {
        this.ctx = context;

        String full_Message = "";
        String offerId = "";
        try {
            full_Message = bundle.getString("message");
            offerId = bundle.getString("offerId");
            Log.e("noti", "onReceive: " + bundle.getString("message"));
            Log.e("noti", "onReceive: " + bundle.getString("offerId"));

        } catch (Exception e) {
            Log.i("noti", Log.getStackTraceString(e));
        }
        sendNotification(full_Message, offerId);
    }

    private void sendNotification(String full_Message, String offerId) {
        this.mNotificationManager = (NotificationManager) this.ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            if (HomeActivity.mainActivity != null) {
                this.launchIntent = new Intent(this.ctx, HomeActivity.class);
            } else {
                Log.e("push", "Splash Activity");
                this.launchIntent = new Intent(this.ctx, SplashScreen.class);
            }
            setIntent(full_Message, offerId);
        } catch (Exception e) {
            this.launchIntent = new Intent(this.ctx, SplashScreen.class);
            setIntent(full_Message, offerId);
            Log.e("pushHandler", "PushNotification" + Log.getStackTraceString(e));
        }
        this.launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(this.ctx, (int) ((new Date().getTime() / 1000) % Integer.MAX_VALUE), this.launchIntent, PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.mNotificationManager.createNotificationChannel(new NotificationChannel("sprintNotification channel id 1", this.ctx.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            this.builder = new NotificationCompat.Builder(this.ctx, "sprintNotification channel id 1").setSmallIcon(R.mipmap.ic_launcher).setContentTitle(this.ctx.getResources().getString(R.string.app_name)).setContentText(full_Message).setSound(defaultSound).setPriority(NotificationCompat.PRIORITY_DEFAULT);
        } else {
            this.builder = new NotificationCompat.Builder(this.ctx).setSmallIcon(R.mipmap.ic_launcher).setContentTitle(this.ctx.getResources().getString(R.string.app_name)).setStyle(new NotificationCompat.BigTextStyle()
                    .bigText(full_Message)).setSound(defaultSound).setContentText(full_Message);
        }
        this.builder.setAutoCancel(true);
        this.builder.setContentIntent(contentIntent);
        this.mNotificationManager.notify((int) ((new Date().getTime() / 1000) % Integer.MAX_VALUE), this.builder.build());
    }

    private void setIntent(String full_Message, String offerId) {
        this.launchIntent.putExtra("message", full_Message);
        this.launchIntent.putExtra("offerId", offerId);
    }
}
