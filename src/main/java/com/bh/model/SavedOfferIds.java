/*
 * Models a response whose data is a list of saved offer id strings, next to the status code,
 * status string and an Object message. Accessors pass values through with no copying or checks.
 */
package com.bh.model;

import java.util.List;

public class SavedOfferIds
{


    private ResponseDataBean ResponseData;
    /**
     * Object-typed message; a cast or toString is needed to use it as text.
     */
    private Object ResponseMessage;
    private int ResponseType;
    private String ResponseTypeString;

    public ResponseDataBean getResponseData() {
        return ResponseData;
    }

    public void setResponseData(ResponseDataBean ResponseData) {
        this.ResponseData = ResponseData;
    }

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

    public static class ResponseDataBean {
        /**
         * A List keeps order and does not reject duplicate ids. The getter returns the stored
         * reference itself, so changes through it affect this object. It returns null rather than
         * an empty list when unset.
         */
        private List<String> SavedOfferIds;

        public List<String> getSavedOfferIds() {
            return SavedOfferIds;
        }

        public void setSavedOfferIds(List<String> SavedOfferIds) {
            this.SavedOfferIds = SavedOfferIds;
        }
    }
}
