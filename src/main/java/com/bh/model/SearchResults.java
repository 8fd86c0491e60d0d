/*
 * Models a response whose data is a list of OffersBean entries. It sits beside a numeric status
 * code, a status string and an Object-typed message. Each accessor only moves a value in or out of
 * its private field; no sorting, filtering or checking happens. Unset references are null, ints
 * are 0 and booleans are false. A caller reaches entries through getResponseData and then
 * getOffers, guarding both against null.
 */
package com.bh.model;

import java.util.List;

public class SearchResults
{


    private ResponseDataBean ResponseData;
    /**
     * Unlike OffersBy and SavedOffers, the message here is Object, so it needs a cast or toString
     * before being used as text.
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
         * Kept as a List, so entries stay in the order they were set and duplicates are allowed.
         * The getter shares the stored reference instead of copying it.
         */
        private List<OffersBean> Offers;

        public List<OffersBean> getOffers() {
            return Offers;
        }

        public void setOffers(List<OffersBean> Offers) {
            this.Offers = Offers;
        }

        /**
         * Although its members match the OffersBean in OffersBy and SavedOffers, it is a separate
         * nested type, so results cannot be placed in those lists without copying fields.
         */
        public static class OffersBean {
            /**
             * Leading underscore yields get_id and set_id, and bean tooling sees the property as
             * _id.
             */
            private String _id;
            private String OfferValue;
            private String OfferTitle;
            /**
             * Primitive int; an absent value reads as 0, with no check on its range.
             */
            private int Source;
            private String ProgramId;
            private String ProgramName;
            private String CouponCode;
            /**
             * Longitude, Latitude, ImpressionPixel, EndDate and RichTextHTML accept any Object. A
             * wrong cast on read throws ClassCastException, so test the runtime type first.
             */
            private Object Longitude;
            private Object Latitude;
            private String ImageUrl;
            private Object ImpressionPixel;
            /**
             * The start date is text while EndDate is Object, so the two need different handling
             * before any comparison.
             */
            private String StartDate;
            private Object EndDate;
            private String ETL_BhCategories;
            private Object RichTextHTML;
            private int OfferQualityScore;
            private boolean FreeShipping;
            private String LongDescription;
            /**
             * Stored exactly as set; no number formatting is applied here.
             */
            private String CashbackFormatted;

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

            /**
             * The URL is plain text with no parsing or validation; it may be null.
             */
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
