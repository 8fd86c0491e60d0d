/*
 * Models a response whose data is portal information, plus the status code, status string and
 * message; accessors are plain pass-throughs.
 */
package com.bh.model;

public class SignUpReqResponse
{


    /**
     * This class declares no nested type, so ResponseDataBean resolves to the top-level
     * com.bh.model.ResponseDataBean with AppFlow, PortalName, SiteUrl, Subdomain and LogoUrl.
     */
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
}
