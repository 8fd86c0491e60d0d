/*
 * Models a response whose data is a single boolean, with the status code, status string and
 * message. Accessors read and write fields directly.
 */
package com.bh.model;

public class ShowRating
{
    /**
     * A primitive boolean read through isResponseData, so an unset value reads as false and cannot
     * be told apart from an explicit false.
     */
    private boolean ResponseData;
    private String ResponseMessage;
    private int ResponseType;
    private String ResponseTypeString;

    public boolean isResponseData() {
        return ResponseData;
    }

    public void setResponseData(boolean ResponseData) {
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
}
