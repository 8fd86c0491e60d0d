/*
 * Models a response whose data holds a registration flag, a token and a push-notification
 * identifier, alongside the status code, status string and message. Each accessor reads or writes
 * one private field with no checks or copying.
 */
package com.bh.model;

public class ProfilePostData
{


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
         * The boolean getter is named isIsRegistered, following the is-prefix rule applied to the
         * field IsRegistered; unset reads false.
         */
        private boolean IsRegistered;
        /**
         * Null until set; nothing here checks its form.
         */
        private String Token;
        private String PushNotificationIdentifier;

        public boolean isIsRegistered() {
            return IsRegistered;
        }

        public void setIsRegistered(boolean IsRegistered) {
            this.IsRegistered = IsRegistered;
        }

        public String getToken() {
            return Token;
        }

        public void setToken(String Token) {
            this.Token = Token;
        }

        public String getPushNotificationIdentifier() {
            return PushNotificationIdentifier;
        }

        public void setPushNotificationIdentifier(String PushNotificationIdentifier) {
            this.PushNotificationIdentifier = PushNotificationIdentifier;
        }
    }
}
