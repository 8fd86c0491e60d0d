/*
 * Models a response whose data is a single int, along with the status code, status string and
 * message. Getters and setters are direct field access.
 */
package com.bh.model;

public class SsoModel
{


    /**
     * A primitive int, so an unset value reads as 0 and cannot be told apart from a real 0;
     * nothing here limits its range.
     */
    private int ResponseData;
    private String ResponseMessage;
    private int ResponseType;
    private String ResponseTypeString;

    public int getResponseData() {
        return ResponseData;
    }

    public void setResponseData(int ResponseData) {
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
