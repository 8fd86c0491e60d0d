/*
 * Models a status-only response with a numeric type, a status string and a String message, and no
 * data field; accessors read and write each field directly.
 */
package com.bh.model;

public class UpdateRating
{


    private String ResponseMessage;
    /**
     * Unset reads as 0, as with the int status fields in the other response models.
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
