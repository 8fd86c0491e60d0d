/*
 * Holds a notification list reply as plain mutable objects: an envelope with a String message, a
 * numeric status and its text, whose ResponseData carries a list of notifications. Each
 * notification keeps its id, timestamp, expiry and description as Strings, with no parsing or
 * validation. Getters return stored references, so the list a caller receives is the same list
 * this object holds, and anything unset is null, or 0 for the status.
 */
package com.bh.model;

import java.util.List;

public class NotificationData {

    private ResponseDataBean ResponseData;
    private String ResponseMessage;
    private int ResponseType;
    private String ResponseTypeString;

    public ResponseDataBean getResponseData() {
        return ResponseData;
    }

    public void setResponseData(ResponseDataBean ResponseData) {
        this.ResponseData = ResponseData;
    }

    public String getResponseMessage() {
        return ResponseMessage;
    }

    public void setResponseMessage(String ResponseMessage) {
        this.ResponseMessage = ResponseMessage;
    }

    public int getResponseType() {
        return ResponseType;
    }

    public void setResponseType(int ResponseType) {
        this.ResponseType = ResponseType;
    }

    public String getResponseTypeString() {
        return ResponseTypeString;
    }

    public void setResponseTypeString(String ResponseTypeString) {
        this.ResponseTypeString = ResponseTypeString;
    }

    public static class ResponseDataBean {
        /**
         * Stored by reference and null until setNotifications is called, so callers must guard
         * before iterating.
         */
        private List<NotificationsBean> Notifications;

        public List<NotificationsBean> getNotifications() {
            return Notifications;
        }

        public void setNotifications(List<NotificationsBean> Notifications) {
            this.Notifications = Notifications;
        }

        /**
         * One notification; every field is a String, so time values need parsing by the reader.
         */
        public static class NotificationsBean {

            private String Id;
            private String TimeStamp;
            /**
             * TimeStamp and ExpiresOn are plain Strings with no format enforced, so any expiry
             * comparison must parse both first and handle null or malformed text.
             */
            private String ExpiresOn;
            private String Description;

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public String getTimeStamp() {
                return TimeStamp;
            }

            public void setTimeStamp(String TimeStamp) {
                this.TimeStamp = TimeStamp;
            }

            public String getExpiresOn() {
                return ExpiresOn;
            }

            public void setExpiresOn(String ExpiresOn) {
                this.ExpiresOn = ExpiresOn;
            }

            public String getDescription() {
                return Description;
            }

            public void setDescription(String Description) {
                this.Description = Description;
            }
        }
    }
}
