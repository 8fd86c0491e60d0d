/*
 * Models a response holding a list of saved offers, with the same layout as OffersBy. Status code,
 * status text and message sit at the top, and a ResponseDataBean wraps a list of OffersBean
 * entries. Accessors only read and write their private field, with no validation, copying or
 * derivation. Reference fields therefore start as null and primitive ones as 0 or false. Reading
 * an offer means going through getResponseData and getOffers and checking each for null along the
 * way.
 */
package com.bh.model;

import java.util.List;

public class SavedOffers
{


    /**
     * Refers to the nested SavedOffers.ResponseDataBean declared below. The top-level
     * com.bh.model.ResponseDataBean is a different class with portal fields and cannot be reached
     * by its simple name here.
     */
    private ResponseDataBean ResponseData;
    /**
     * Declared String here, while ProfileGetData, SavedOfferIds and SearchResults declare their
     * message as Object. Code that handles messages across these types cannot treat them all the
     * same without a cast or toString.
     */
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
         * There is no null check or empty default. If no list was set, getOffers returns null
         * rather than an empty list, so loops over it need a guard.
         */
        private List<OffersBean> Offers;

        public List<OffersBean> getOffers() {
            return Offers;
        }

        public void setOffers(List<OffersBean> Offers) {
            this.Offers = Offers;
        }

        /**
         * Its own type, distinct from the OffersBean in OffersBy and SearchResults despite
         * identical members; converting between them needs a field-by-field copy.
         */
        public static class OffersBean {
            /**
             * Accessed as get_id and set_id, so the bean property name keeps the underscore.
             */
            private String _id;
            private String OfferValue;
            private String OfferTitle;
            /**
             * Source and OfferQualityScore are ints with no range checks; missing values read as
             * 0.
             */
            private int Source;
            private String ProgramId;
            private String ProgramName;
            private String CouponCode;
            /**
             * Latitude and Longitude are Object rather than double. Reading a coordinate needs an
             * instanceof test and a cast, and null here means none was set.
             */
            private Object Longitude;
            private Object Latitude;
            private String ImageUrl;
            private Object ImpressionPixel;
            private String StartDate;
            /**
             * Unlike the String StartDate, EndDate accepts any object, including null, so date
             * logic must check its runtime type first.
             */
            private Object EndDate;
            private String ETL_BhCategories;
            private Object RichTextHTML;
            private int OfferQualityScore;
            /**
             * Boolean getter is isFreeShipping; default false.
             */
            private boolean FreeShipping;
            private String LongDescription;
            private String CashbackFormatted;

            /**
             * Returns the stored String as is; nothing here makes it non-empty or unique within
             * the list.
             */
            public String get_id() {
                return _id;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public String getOfferValue() {
                return OfferValue;
            }

            public void setOfferValue(String OfferValue) {
                this.OfferValue = OfferValue;
            }

            public String getOfferTitle() {
                return OfferTitle;
            }

            public void setOfferTitle(String OfferTitle) {
                this.OfferTitle = OfferTitle;
            }

            public int getSource() {
                return Source;
            }

            public void setSource(int Source) {
                this.Source = Source;
            }

            public String getProgramId() {
                return ProgramId;
            }

            public void setProgramId(String ProgramId) {
                this.ProgramId = ProgramId;
            }

            public String getProgramName() {
                return ProgramName;
            }

            public void setProgramName(String ProgramName) {
                this.ProgramName = ProgramName;
            }

            public String getCouponCode() {
                return CouponCode;
            }

            public void setCouponCode(String CouponCode) {
                this.CouponCode = CouponCode;
            }

            public Object getLongitude() {
                return Longitude;
            }

            public void setLongitude(Object Longitude) {
                this.Longitude = Longitude;
            }

            public Object getLatitude() {
                return Latitude;
            }

            public void setLatitude(Object Latitude) {
                this.Latitude = Latitude;
            }

            public String getImageUrl() {
                return ImageUrl;
            }

            public void setImageUrl(String ImageUrl) {
                this.ImageUrl = ImageUrl;
            }

            public Object getImpressionPixel() {
                return ImpressionPixel;
            }

            public void setImpressionPixel(Object ImpressionPixel) {
                this.ImpressionPixel = ImpressionPixel;
            }

            public String getStartDate() {
                return StartDate;
            }

            public void setStartDate(String StartDate) {
                this.StartDate = StartDate;
            }

            public Object getEndDate() {
                return EndDate;
            }

            public void setEndDate(Object EndDate) {
                this.EndDate = EndDate;
            }

            public String getETL_BhCategories() {
                return ETL_BhCategories;
            }

            public void setETL_BhCategories(String ETL_BhCategories) {
                this.ETL_BhCategories = ETL_BhCategories;
            }

            public Object getRichTextHTML() {
                return RichTextHTML;
            }

            public void setRichTextHTML(Object RichTextHTML) {
                this.RichTextHTML = RichTextHTML;
            }

            public int getOfferQualityScore() {
                return OfferQualityScore;
            }

            public void setOfferQualityScore(int OfferQualityScore) {
                this.OfferQualityScore = OfferQualityScore;
            }

            public boolean isFreeShipping() {
                return FreeShipping;
            }

            public void setFreeShipping(boolean FreeShipping) {
                this.FreeShipping = FreeShipping;
            }

            public String getLongDescription() {
                return LongDescription;
            }

            public void setLongDescription(String LongDescription) {
                this.LongDescription = LongDescription;
            }

            public String getCashbackFormatted() {
                return CashbackFormatted;
            }

            public void setCashbackFormatted(String CashbackFormatted) {
                this.CashbackFormatted = CashbackFormatted;
            }
        }
    }
}
