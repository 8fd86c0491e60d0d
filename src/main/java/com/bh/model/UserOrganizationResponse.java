/*
 * Models a response whose data is a list of portal entries, each a top-level ResponseDataBean,
 * with the status code, status string and message.
 */
package com.bh.model;

import java.util.List;

public class UserOrganizationResponse {


    /**
     * Resolves to the top-level com.bh.model.ResponseDataBean, since this class declares no nested
     * one. The list is stored and returned by reference and is null until set.
     */
    private List<ResponseDataBean> ResponseData;
    private String ResponseMessage;
    private int ResponseType;
    private String ResponseTypeString;

    public List<ResponseDataBean> getResponseData() {
        return ResponseData;
    }

    public void setResponseData(List<ResponseDataBean> ResponseData) {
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
