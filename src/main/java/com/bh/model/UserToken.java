/*
 * Plain data holder for a response envelope whose payload is a single cookie-like record. The
 * envelope has a status message, a numeric result type and its text form, and a nested bean with
 * name, value, path, domain, expiry, flags and a list of values. Every member is a bare getter or
 * setter with no validation, so nulls and any value pass through unchanged.
 */
package com.bh.model;

import java.util.List;

public class UserToken {

    /**
     * Stays null until set, so callers reading the nested record must check it first, as the
     * presenter does for the other envelopes.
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

    /**
     * Nested payload, static so it can be created without an enclosing UserToken.
     */
    public static class ResponseDataBean {

        private String Name;
        private String Value;
        private String Path;
        /**
         * Typed as Object, so it holds whatever value it is given with no particular shape.
         */
        private Object Domain;
        /**
         * Expiry is kept as text and never parsed here.
         */
        private String Expires;
        private boolean Secure;
        private boolean HttpOnly;
        private boolean Shareable;
        private boolean HasKeys;
        private List<String> Values;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }

        public String getPath() {
            return Path;
        }

        public void setPath(String Path) {
            this.Path = Path;
        }

        public Object getDomain() {
            return Domain;
        }

        public void setDomain(Object Domain) {
            this.Domain = Domain;
        }

        public String getExpires() {
            return Expires;
        }

        public void setExpires(String Expires) {
            this.Expires = Expires;
        }

        public boolean isSecure() {
            return Secure;
        }

        public void setSecure(boolean Secure) {
            this.Secure = Secure;
        }

        public boolean isHttpOnly() {
            return HttpOnly;
        }

        public void setHttpOnly(boolean HttpOnly) {
            this.HttpOnly = HttpOnly;
        }

        public boolean isShareable() {
            return Shareable;
        }

        public void setShareable(boolean Shareable) {
            this.Shareable = Shareable;
        }

        public boolean isHasKeys() {
            return HasKeys;
        }

        public void setHasKeys(boolean HasKeys) {
            this.HasKeys = HasKeys;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it alter this bean.
         */
        public List<String> getValues() {
            return Values;
        }

        public void setValues(List<String> Values) {
            this.Values = Values;
        }
    }
}
