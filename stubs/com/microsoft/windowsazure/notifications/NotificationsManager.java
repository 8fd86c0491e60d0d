// Stand-in for the Azure notifications manager, whose push service can't be had here: it records
// the app's handler class, and deliver() hands a message bundle to it as the push service would.
package com.microsoft.windowsazure.notifications;

import android.content.Context;
import android.os.Bundle;

public class NotificationsManager {
    private static final String PREFS = "NotificationsManager";
    private static final String HANDLER_CLASS = "handlerClass";

    public static void handleNotifications(Context context, String senderId,
                                           Class<? extends NotificationsHandler> notificationsHandlerClass) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(HANDLER_CLASS, notificationsHandlerClass.getName()).apply();
    }

    public static void deliver(Context context, Bundle bundle) {
        String name = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(HANDLER_CLASS, null);
        if (name == null) {
            return;
        }
        try {
            ((NotificationsHandler) Class.forName(name).newInstance()).onReceive(context, bundle);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
