package com.bh.Notification;

public interface Notificationpresenter {

    public void getClearNotification();

}
