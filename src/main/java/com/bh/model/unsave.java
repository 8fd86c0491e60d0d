/*
 * Response envelope carrying only a status message, a numeric result type and its text form, with
 * no payload; the accessors hold values without checks.
 */
package com.bh.model;

public class unsave {

    private String ResponseMessage;
    /**
     * Primitive int, so an unset type reads as 0.
     */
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
