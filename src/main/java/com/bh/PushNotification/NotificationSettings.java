package com.bh.PushNotification;

public class NotificationSettings {
    public static String HubName = "";

    public static String HubListenConnectionString = "";

    public static String SenderId = "<fcm-sender-id>";
}
