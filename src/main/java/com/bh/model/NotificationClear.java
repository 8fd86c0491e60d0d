/*
 * Holds the reply to a notification clear request: only a String message, a numeric status and its
 * text, with no payload. Fields are set and read directly with no checks, so an unset status reads
 * as 0.
 */
package com.bh.model;

public class NotificationClear {

    private String ResponseMessage;
    private int ResponseType;
    private String ResponseTypeString;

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
}
