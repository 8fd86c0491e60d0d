/*
 * Envelope read by NumberPresenterImpl.validateNumber. A result that is not Success, or that has
 * no data, goes to the locked page when ResponseType is 5 and to switchDialog otherwise. A valid
 * number's Token becomes the Authorization header for the later code check.
 */
package com.bh.model;

public class VerifyPTN {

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

        /**
         * Only consulted once the result string is Success and data is present.
         */
        private boolean IsValid;
        /**
         * setHeader stores this as the word token, a space, then this value.
         */
        private String Token;

        public boolean isIsValid() {
            return IsValid;
        }

        public void setIsValid(boolean IsValid) {
            this.IsValid = IsValid;
        }

        public String getToken() {
            return Token;
        }

        public void setToken(String Token) {
            this.Token = Token;
        }
    }
}
