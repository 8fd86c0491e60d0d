/*
 * Reply model for a custom category's offers: an envelope whose ResponseData holds a list of
 * OffersBean entries with title, description, value, image, coupon, program, category text, dates,
 * flags, scores and position. Several fields, including the reply message, end date, coordinates
 * and formatted cashback, are typed Object and so accept any JSON shape. Fields carry no
 * annotations, so a default Gson mapping fills them from JSON keys spelled exactly as these names;
 * absent keys leave null, false or 0.
 */
package com.bh.model;

import java.util.List;

public class GetCustomCategory {

    private ResponseDataBean ResponseData;
    /**
     * Object rather than String, so the message may be null, text or any other JSON value; callers
     * must check before casting.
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
         * Null, not empty, when the reply has no Offers key; callers need a null check before
         * iterating.
         */
        private List<OffersBean> Offers;

        public List<OffersBean> getOffers() {
            return Offers;
        }

        public void setOffers(List<OffersBean> Offers) {
            this.Offers = Offers;
        }

        public static class OffersBean {

            /**
             * Id and _id are separate fields filled independently; nothing here keeps them equal.
             */
            private String Id;
            private String OfferTitle;
            private String LongDescription;
            private String OfferValue;
            private String ImageUrl;
            private String CouponCode;
            private String ProgramId;
            private String ProgramName;
            /**
             * A single String, not a list; any splitting into several categories is left to
             * callers.
             */
            private String ETL_BhCategories;
            /**
             * The start date is a String while the end date below is an Object, so the two must be
             * read differently: the end date may arrive as text, null or another JSON value.
             */
            private String StartDate;
            private Object EndDate;
            /**
             * These primitives read 0 or false when their keys are missing, which looks the same
             * as a real zero or false.
             */
            private int Source;
            private boolean FreeShipping;
            private int OfferQualityScore;
            /**
             * Untyped; with Gson a JSON number here becomes a Double, an object a Map and an array
             * a List, so check the runtime type before casting.
             */
            private Object ImpressionPixel;
            private Object RichTextHTML;
            /**
             * Coordinates are untyped too: a numeric JSON value arrives as a Double and a quoted
             * one as a String, so reading them as numbers needs both cases handled.
             */
            private Object Latitude;
            private Object Longitude;
            private String _id;
            /**
             * Typed Object here, where BrandsList and DealDetails type their formatted cashback as
             * String, so code shared between these models can't assume one type.
             */
            private Object CashbackFormatted;

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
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

            public String getOfferValue() {
                return OfferValue;
            }

            public void setOfferValue(String OfferValue) {
                this.OfferValue = OfferValue;
            }

            public String getImageUrl() {
                return ImageUrl;
            }

            public void setImageUrl(String ImageUrl) {
                this.ImageUrl = ImageUrl;
            }

            public String getCouponCode() {
                return CouponCode;
            }

            public void setCouponCode(String CouponCode) {
                this.CouponCode = CouponCode;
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

            public String getETL_BhCategories() {
                return ETL_BhCategories;
            }

            public void setETL_BhCategories(String ETL_BhCategories) {
                this.ETL_BhCategories = ETL_BhCategories;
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

            public int getSource() {
                return Source;
            }

            public void setSource(int Source) {
                this.Source = Source;
            }

            public boolean isFreeShipping() {
                return FreeShipping;
            }

            public void setFreeShipping(boolean FreeShipping) {
                this.FreeShipping = FreeShipping;
            }

            public int getOfferQualityScore() {
                return OfferQualityScore;
            }

            public void setOfferQualityScore(int OfferQualityScore) {
                this.OfferQualityScore = OfferQualityScore;
            }

            public Object getImpressionPixel() {
                return ImpressionPixel;
            }

            public void setImpressionPixel(Object ImpressionPixel) {
                this.ImpressionPixel = ImpressionPixel;
            }

            public Object getRichTextHTML() {
                return RichTextHTML;
            }

            public void setRichTextHTML(Object RichTextHTML) {
                this.RichTextHTML = RichTextHTML;
            }

            public Object getLatitude() {
                return Latitude;
            }

            public void setLatitude(Object Latitude) {
                this.Latitude = Latitude;
            }

            public Object getLongitude() {
                return Longitude;
            }

            public void setLongitude(Object Longitude) {
                this.Longitude = Longitude;
            }

            public String get_id() {
                return _id;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public Object getCashbackFormatted() {
                return CashbackFormatted;
            }

            public void setCashbackFormatted(Object CashbackFormatted) {
                this.CashbackFormatted = CashbackFormatted;
            }
        }
    }
}
