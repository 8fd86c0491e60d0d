/*
 * Response envelope with a message, a numeric result type, its text form and a payload that is
 * plain text rather than a nested object; all members are bare accessors with no checks.
 */
package com.bh.model;

public class outOfCoupons {

    private String ResponseMessage;
    private int ResponseType;
    private String ResponseTypeString;
    /**
     * Holds the payload as a String, so any structure inside it is left for the caller to parse.
     */
    private String ResponseData;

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

    public String getResponseData() {
        return ResponseData;
    }

    public void setResponseData(String ResponseData) {
        this.ResponseData = ResponseData;
    }
}
