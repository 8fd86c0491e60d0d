/*
 * Reply model for one offer's details: an envelope whose ResponseData holds a single OfferBean
 * with the offer's text, value, coupon, cashback, program, dates, scores, sweepstakes terms,
 * position, flags and category ids. Reaching the offer takes getResponseData().getOffer(), and
 * either step can return null. Fields carry no annotations, so a default Gson mapping fills them
 * from JSON keys spelled exactly as these names, leaving absent ones at null, false or 0. Nothing
 * is checked or converted here; dates and coordinates stay as the text received.
 */
package com.bh.model;

import java.util.List;

public class DealDetails {

    private ResponseDataBean ResponseData;
    private String ResponseMessage;
    /**
     * Primitive int, so a reply without a type reads as 0.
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
         * Null when the payload carries no Offer, which callers need to check before reading any
         * offer field.
         */
        private OfferBean Offer;

        public OfferBean getOffer() {
            return Offer;
        }

        public void setOffer(OfferBean Offer) {
            this.Offer = Offer;
        }

        public static class OfferBean {

            /**
             * Id and _id below are two separate fields, filled and read independently; nothing
             * here keeps them equal.
             */
            private String Id;
            private String OfferTitle;
            private String LongDescription;
            /**
             * Value and cashback are plain strings; nothing here parses a number from them.
             */
            private String OfferValue;
            private String ImageUrl;
            private String CouponCode;
            private String CashbackFormatted;
            private String NBAOfferId;
            /**
             * Start and end dates stay as strings; any comparison or formatting has to parse them
             * first, in whatever format the server sends.
             */
            private String EndDate;
            private String StartDate;
            private String ProgramName;
            private String ProgramId;
            /**
             * Primitive, so it reads 0 when the reply omits it.
             */
            private int Source;
            private boolean FreeShipping;
            /**
             * Both scores are primitives and read 0 when absent, which looks the same as a real
             * zero score.
             */
            private int OfferQualityScore;
            private double PopularityScore;
            /**
             * Typed Object, so it holds whatever JSON value arrives; with Gson that is a String, a
             * Double for any number, a List or a Map, and callers must check the runtime type
             * before casting.
             */
            private Object ImpressionPixel;
            private String _id;
            private String CreatedOn;
            /**
             * The entry limit and age requirement are also untyped, so a number here arrives as a
             * Double even when it looks whole, e.g. 18 becomes 18.0.
             */
            private Object SweepstakesEntryLimit;
            private Object SweepstakesAgeRequirement;
            /**
             * Unlike its neighbours, the terms link is a String, and it is kept without any URL
             * check.
             */
            private String SweepstakesTCLink;
            /**
             * Untyped as well; HTML sent as text arrives as a String, but nothing here enforces
             * that.
             */
            private Object RichTextHTML;
            /**
             * Coordinates are strings, so they must be parsed, for example with
             * Double.parseDouble, before any distance or map use; a null or non-numeric value
             * would make that parse throw.
             */
            private String Latitude;
            private String Longitude;
            /**
             * These booleans are primitives, so each reads false when its key is missing from the
             * reply.
             */
            private boolean IsNBA;
            private boolean IsSweepstakes;
            private boolean IsActive;
            private String ButtonText;
            /**
             * Category ids arrive as Integer objects; the list is null, not empty, when the key is
             * absent.
             */
            private List<Integer> Categories;
            /**
             * Wildcard element type: callers can only read entries as Object and can add nothing
             * except null.
             */
            private List<?> SubCategories;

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

            public String getCashbackFormatted() {
                return CashbackFormatted;
            }

            public void setCashbackFormatted(String CashbackFormatted) {
                this.CashbackFormatted = CashbackFormatted;
            }

            public String getNBAOfferId() {
                return NBAOfferId;
            }

            public void setNBAOfferId(String NBAOfferId) {
                this.NBAOfferId = NBAOfferId;
            }

            public String getEndDate() {
                return EndDate;
            }

            public void setEndDate(String EndDate) {
                this.EndDate = EndDate;
            }

            public String getStartDate() {
                return StartDate;
            }

            public void setStartDate(String StartDate) {
                this.StartDate = StartDate;
            }

            public String getProgramName() {
                return ProgramName;
            }

            public void setProgramName(String ProgramName) {
                this.ProgramName = ProgramName;
            }

            public String getProgramId() {
                return ProgramId;
            }

            public void setProgramId(String ProgramId) {
                this.ProgramId = ProgramId;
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

            public double getPopularityScore() {
                return PopularityScore;
            }

            public void setPopularityScore(double PopularityScore) {
                this.PopularityScore = PopularityScore;
            }

            public Object getImpressionPixel() {
                return ImpressionPixel;
            }

            public void setImpressionPixel(Object ImpressionPixel) {
                this.ImpressionPixel = ImpressionPixel;
            }

            public String get_id() {
                return _id;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public String getCreatedOn() {
                return CreatedOn;
            }

            public void setCreatedOn(String CreatedOn) {
                this.CreatedOn = CreatedOn;
            }

            public Object getSweepstakesEntryLimit() {
                return SweepstakesEntryLimit;
            }

            public void setSweepstakesEntryLimit(Object SweepstakesEntryLimit) {
                this.SweepstakesEntryLimit = SweepstakesEntryLimit;
            }

            public Object getSweepstakesAgeRequirement() {
                return SweepstakesAgeRequirement;
            }

            public void setSweepstakesAgeRequirement(Object SweepstakesAgeRequirement) {
                this.SweepstakesAgeRequirement = SweepstakesAgeRequirement;
            }

            public String getSweepstakesTCLink() {
                return SweepstakesTCLink;
            }

            public void setSweepstakesTCLink(String SweepstakesTCLink) {
                this.SweepstakesTCLink = SweepstakesTCLink;
            }

            public Object getRichTextHTML() {
                return RichTextHTML;
            }

            public void setRichTextHTML(Object RichTextHTML) {
                this.RichTextHTML = RichTextHTML;
            }

            public String getLatitude() {
                return Latitude;
            }

            public void setLatitude(String Latitude) {
                this.Latitude = Latitude;
            }

            public String getLongitude() {
                return Longitude;
            }

            public void setLongitude(String Longitude) {
                this.Longitude = Longitude;
            }

            /**
             * A default Gson mapping works on fields, so this accessor's spelling plays no part in
             * parsing.
             */
            public boolean getIsNBA() {
                return IsNBA;
            }

            public void setIsNBA(boolean IsNBA) {
                this.IsNBA = IsNBA;
            }

            public boolean getIsSweepstakes() {
                return IsSweepstakes;
            }

            public void setIsSweepstakes(boolean IsSweepstakes) {
                this.IsSweepstakes = IsSweepstakes;
            }

            public boolean isIsActive() {
                return IsActive;
            }

            public void setIsActive(boolean IsActive) {
                this.IsActive = IsActive;
            }

            public String getButtonText() {
                return ButtonText;
            }

            public void setButtonText(String ButtonText) {
                this.ButtonText = ButtonText;
            }

            /**
             * Returns the list held by the field, so changes made through it alter this offer.
             */
            public List<Integer> getCategories() {
                return Categories;
            }

            public void setCategories(List<Integer> Categories) {
                this.Categories = Categories;
            }

            public List<?> getSubCategories() {
                return SubCategories;
            }

            public void setSubCategories(List<?> SubCategories) {
                this.SubCategories = SubCategories;
            }
        }
    }
}
