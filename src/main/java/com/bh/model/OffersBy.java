/*
 * Models a response that carries a list of offers. The outer object holds a numeric ResponseType,
 * a ResponseTypeString, a message and a ResponseDataBean that wraps the OffersBean list. Every
 * member is a private field behind a plain getter and setter, so nothing is computed, validated or
 * copied. Unset fields keep Java defaults of null, 0 or false. A caller walks getResponseData,
 * then getOffers, then each entry's getters, and any reference step can return null if it was
 * never set.
 */
package com.bh.model;

import java.util.List;

public class OffersBy
{


    /**
     * Inside this class the simple name ResponseDataBean means the nested class declared below,
     * not the top-level com.bh.model.ResponseDataBean, because the member type shadows the
     * package-level one.
     */
    private ResponseDataBean ResponseData;
    private String ResponseMessage;
    /**
     * A primitive int, so a value that was never set reads as 0 and cannot be told apart from an
     * explicit 0.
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
         * The setter stores the caller's list reference and the getter hands back that same
         * reference. Adding or removing entries through either one changes what this object holds.
         */
        private List<OffersBean> Offers;

        public List<OffersBean> getOffers() {
            return Offers;
        }

        public void setOffers(List<OffersBean> Offers) {
            this.Offers = Offers;
        }

        /**
         * Has the same members as the OffersBean nested in SavedOffers and SearchResults, yet it
         * is a separate type. Entries from one cannot go into a list of another without copying
         * each field.
         */
        public static class OffersBean {
            /**
             * The leading underscore makes the accessors get_id and set_id instead of getId and
             * setId, so any bean-style lookup of this property must use the name _id.
             */
            private String _id;
            private String OfferValue;
            private String OfferTitle;
            /**
             * Unset reads as 0, like OfferQualityScore; neither int is range-checked.
             */
            private int Source;
            private String ProgramId;
            private String ProgramName;
            private String CouponCode;
            /**
             * Longitude, Latitude, ImpressionPixel, EndDate and RichTextHTML are typed Object, so
             * any value can be stored. Callers must test with instanceof before casting, or a
             * mismatched cast throws ClassCastException.
             */
            private Object Longitude;
            private Object Latitude;
            private String ImageUrl;
            private Object ImpressionPixel;
            /**
             * StartDate is a String while EndDate is an Object, so the two cannot be compared
             * directly without first converting EndDate.
             */
            private String StartDate;
            private Object EndDate;
            private String ETL_BhCategories;
            private Object RichTextHTML;
            private int OfferQualityScore;
            /**
             * Primitive boolean read through isFreeShipping rather than getFreeShipping; unset
             * reads as false.
             */
            private boolean FreeShipping;
            private String LongDescription;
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

            /**
             * Returns the stored Object unchanged; no conversion to a number happens here.
             */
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
