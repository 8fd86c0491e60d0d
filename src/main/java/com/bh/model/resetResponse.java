/*
 * Response envelope whose payload is a single boolean flag beside the usual message and result
 * type fields; the accessors store and return values unchanged.
 */
package com.bh.model;

public class resetResponse {

    private String ResponseMessage;
    private int ResponseType;
    private String ResponseTypeString;
    /**
     * Primitive, so it reads as false when never set and cannot be null.
     */
    private boolean ResponseData;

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

    public boolean isResponseData() {
        return ResponseData;
    }

    public void setResponseData(boolean ResponseData) {
        this.ResponseData = ResponseData;
    }
}
