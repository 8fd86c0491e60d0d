/*
 * Reply model for a brand list: an envelope whose ResponseData wraps a list of brands, each with
 * an id, display name, numeric and formatted cashback, a lower-cased name and a logo address.
 * Fields carry no annotations, so a default Gson mapping fills them only from JSON keys spelled
 * exactly like these capitalised names.
 */
package com.bh.model;

import java.util.List;

public class BrandsList {

    private ResponseDataBean ResponseData;
    private String ResponseMessage;
    /**
     * Primitive int, so a missing type reads as 0.
     */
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
         * Stays null, not empty, when the reply has no Brands key, so callers need a null check
         * before iterating.
         */
        private List<BrandsBean> Brands;

        public List<BrandsBean> getBrands() {
            return Brands;
        }

        public void setBrands(List<BrandsBean> Brands) {
            this.Brands = Brands;
        }

        public static class BrandsBean {

            private String Id;
            private String Name;
            /**
             * The numeric and formatted cashback are set independently; nothing here keeps them in
             * step.
             */
            private int Cashback;
            private String CashbackFormatted;
            /**
             * Stored as received; it is not derived from Name in this class.
             */
            private String LoweredName;
            /**
             * Kept as a plain string; no URL checking is done here.
             */
            private String LogoUrl;

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public int getCashback() {
                return Cashback;
            }

            public void setCashback(int Cashback) {
                this.Cashback = Cashback;
            }

            public String getCashbackFormatted() {
                return CashbackFormatted;
            }

            public void setCashbackFormatted(String CashbackFormatted) {
                this.CashbackFormatted = CashbackFormatted;
            }

            public String getLoweredName() {
                return LoweredName;
            }

            public void setLoweredName(String LoweredName) {
                this.LoweredName = LoweredName;
            }

            public String getLogoUrl() {
                return LogoUrl;
            }

            public void setLogoUrl(String LogoUrl) {
                this.LogoUrl = LogoUrl;
            }
        }
    }
}
