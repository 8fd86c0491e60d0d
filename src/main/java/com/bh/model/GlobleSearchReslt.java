/*
 * Reply model for search autocomplete: an envelope whose ResponseData holds a list of suggestion
 * strings. Fields carry no annotations, so a default Gson mapping fills them from JSON keys
 * spelled exactly as these names.
 */
package com.bh.model;

import java.util.List;

public class GlobleSearchReslt  {

    private ResponseDataBean ResponseData;
    /**
     * Object rather than String, so callers must check its type before treating it as text.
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
         * Null, not empty, when the key is absent; entries keep the order in which they were
         * received.
         */
        private List<String> AutoCompleteResults;

        public List<String> getAutoCompleteResults() {
            return AutoCompleteResults;
        }

        public void setAutoCompleteResults(List<String> AutoCompleteResults) {
            this.AutoCompleteResults = AutoCompleteResults;
        }
    }
}
