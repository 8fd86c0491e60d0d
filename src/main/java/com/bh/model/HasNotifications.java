/*
 * Reply model for a notification check: an envelope whose ResponseData holds a has-notifications
 * flag and a count. Fields carry no annotations, so a default Gson mapping fills them from JSON
 * keys spelled exactly as these names.
 */
package com.bh.model;

public class HasNotifications {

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

    public static class ResponseDataBean {

        /**
         * Flag and count are set independently, so nothing here stops a true flag with a count of
         * 0, or the reverse.
         */
        private boolean HasNotifications;
        /**
         * Primitive, so a missing count reads 0, the same as a real zero.
         */
        private int Count;

        public boolean isHasNotifications() {
            return HasNotifications;
        }

        public void setHasNotifications(boolean HasNotifications) {
            this.HasNotifications = HasNotifications;
        }

        public int getCount() {
            return Count;
        }

        public void setCount(int Count) {
            this.Count = Count;
        }
    }
}
