/*
 * Envelope read by NumberPresenterImpl.checkOTP after the code is submitted. On a Success result
 * with data, IsRegistered decides between the home screen and registration, and Token becomes the
 * shared request header either way. The push identifier is saved only for registered users, and
 * only when it is non-empty.
 */
package com.bh.model;

public class verifySms {

    private String ResponseMessage;
    private int ResponseType;
    private String ResponseTypeString;
    private ResponseDataBean ResponseData;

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

    public ResponseDataBean getResponseData() {
        return ResponseData;
    }

    public void setResponseData(ResponseDataBean ResponseData) {
        this.ResponseData = ResponseData;
    }

    public static class ResponseDataBean {

        private boolean IsValid;
        /**
         * True sends the user to HomeActivity and stores Token as the logged-in token; false leads
         * to registration without storing it.
         */
        private boolean IsRegistered;
        private String Token;
        /**
         * A null or empty value leaves the saved push tag untouched.
         */
        private String PushNotificationIdentifier;

        public String getPushNotificationIdentifier() {
            return PushNotificationIdentifier;
        }

        /**
         * The parameter differs from the field only in case, so the bare name on the left is the
         * field.
         */
        public void setPushNotificationIdentifier(String pushNotificationIdentifier) {
            PushNotificationIdentifier = pushNotificationIdentifier;
        }

        public boolean isIsValid() {
            return IsValid;
        }

        public void setIsValid(boolean IsValid) {
            this.IsValid = IsValid;
        }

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
    }
}
