/*
 * Models a status-only response: a numeric type, a status string and an Object message, with no
 * data field. Accessors pass values through unchanged.
 */
package com.bh.model;

public class SaveForLater
{


    /**
     * Object-typed, so reading it as text needs a cast or toString.
     */
    private Object ResponseMessage;
    private int ResponseType;
    private String ResponseTypeString;

    public Object getResponseMessage() {
        return ResponseMessage;
    }

    public void setResponseMessage(Object ResponseMessage) {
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
