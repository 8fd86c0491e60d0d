// Stand-in for the Azure Notification Hubs client, whose push hub can't be had here: each
// registration gets a new id made on this device.
package com.microsoft.windowsazure.messaging;

import android.content.Context;

import java.util.UUID;

public class NotificationHub {

    public NotificationHub(String notificationHubPath, String connectionString, Context context) {
    }

    public Registration register(String pnsHandle, String... tags) throws Exception {
        return new Registration(UUID.randomUUID().toString());
    }
}
