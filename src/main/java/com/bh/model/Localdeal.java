/*
 * Holds a local deals reply as plain mutable objects: an envelope with a numeric status, its text
 * and a message, whose ResponseData carries one list of offers. Each offer class field is set and
 * read only through its own getter and setter, with no checks or conversions, and getters return
 * stored references rather than copies. Unset reference fields are null, ints 0 and booleans
 * false, so a reader must guard the payload, the list and each offer before use.
 */
package com.bh.model;

import java.util.List;

/**
 * Same envelope fields and types as HomePageResponse, yet a separate class, so the two cannot be
 * passed in place of each other.
 */
public class Localdeal {

    private ResponseDataBean ResponseData;
    /**
     * Typed as Object, so a caller must test the runtime type of the message before casting it.
     */
    private Object ResponseMessage;
    /**
     * Primitive int, so a missing status reads as 0.
     */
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

    /**
     * Payload holding only the offers list; it is null until setOffers is called.
     */
    public static class ResponseDataBean {
        /**
         * Stored by reference, so changes a caller makes to the returned list show up in this
         * object.
         */
        private List<OffersBean> Offers;

        public List<OffersBean> getOffers() {
            return Offers;
        }

        public void setOffers(List<OffersBean> Offers) {
            this.Offers = Offers;
        }

        /**
         * One local offer; its fields mirror HomePageResponse's RecommendedForYouBean in name and
         * type, but it is a distinct class, so data moves between them only by copying each field.
         */
        public static class OffersBean {

            private String ImageUrl;
            /**
             * Latitude and Longitude are text, so numeric use needs parsing, e.g.
             * Double.parseDouble("-73.9") gives -73.9, and that call throws on null or non-numeric
             * input.
             */
            private String Longitude;
            private String ImpressionPixel;
            private String CashbackFormatted;
            private String Latitude;
            /**
             * _id is the only identifier of an offer in this class.
             */
            private String _id;
            private String OfferTitle;
            private String LongDescription;
            private String ProgramName;
            /**
             * StartDate and EndDate are plain Strings with no format enforced here, so parsing and
             * any comparison of the two are left to callers.
             */
            private String EndDate;
            private String OfferValue;
            private String CouponCode;
            private String StartDate;
            /**
             * Primitive int, so an unset score reads as 0, the same as a real score of 0.
             */
            private int OfferQualityScore;
            /**
             * Categories come as a single String rather than a list; any splitting is up to the
             * reader.
             */
            private String ETL_BhCategories;
            private String RichTextHTML;
            /**
             * Primitive boolean, so an absent value reads as false; isFreeShipping is its
             * accessor.
             */
            private boolean FreeShipping;
            private int Source;

            public String getImageUrl() {
                return ImageUrl;
            }

            public void setImageUrl(String ImageUrl) {
                this.ImageUrl = ImageUrl;
            }

            public String getLongitude() {
                return Longitude;
            }

            public void setLongitude(String Longitude) {
                this.Longitude = Longitude;
            }

            public String getImpressionPixel() {
                return ImpressionPixel;
            }

            public void setImpressionPixel(String ImpressionPixel) {
                this.ImpressionPixel = ImpressionPixel;
            }

            public String getCashbackFormatted() {
                return CashbackFormatted;
            }

            public void setCashbackFormatted(String CashbackFormatted) {
                this.CashbackFormatted = CashbackFormatted;
            }

            public String getLatitude() {
                return Latitude;
            }

            public void setLatitude(String Latitude) {
                this.Latitude = Latitude;
            }

            public String get_id() {
                return _id;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public String getOfferTitle() {
                return OfferTitle;
            }

            public void setOfferTitle(String OfferTitle) {
                this.OfferTitle = OfferTitle;
            }

            public String getLongDescription() {
                return LongDescription;
            }

            public void setLongDescription(String LongDescription) {
                this.LongDescription = LongDescription;
            }

            public String getProgramName() {
                return ProgramName;
            }

            public void setProgramName(String ProgramName) {
                this.ProgramName = ProgramName;
            }

            public String getEndDate() {
                return EndDate;
            }

            public void setEndDate(String EndDate) {
                this.EndDate = EndDate;
            }

            public String getOfferValue() {
                return OfferValue;
            }

            public void setOfferValue(String OfferValue) {
                this.OfferValue = OfferValue;
            }

            public String getCouponCode() {
                return CouponCode;
            }

            public void setCouponCode(String CouponCode) {
                this.CouponCode = CouponCode;
            }

            public String getStartDate() {
                return StartDate;
            }

            public void setStartDate(String StartDate) {
                this.StartDate = StartDate;
            }

            public int getOfferQualityScore() {
                return OfferQualityScore;
            }

            public void setOfferQualityScore(int OfferQualityScore) {
                this.OfferQualityScore = OfferQualityScore;
            }

            public String getETL_BhCategories() {
                return ETL_BhCategories;
            }

            public void setETL_BhCategories(String ETL_BhCategories) {
                this.ETL_BhCategories = ETL_BhCategories;
            }

            public String getRichTextHTML() {
                return RichTextHTML;
            }

            public void setRichTextHTML(String RichTextHTML) {
                this.RichTextHTML = RichTextHTML;
            }

            public boolean isFreeShipping() {
                return FreeShipping;
            }

            public void setFreeShipping(boolean FreeShipping) {
                this.FreeShipping = FreeShipping;
            }

            public int getSource() {
                return Source;
            }

            public void setSource(int Source) {
                this.Source = Source;
            }
        }
    }
}
