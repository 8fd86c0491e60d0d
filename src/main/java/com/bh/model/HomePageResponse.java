/*
 * Holds the home page reply as a tree of plain mutable objects. The outer envelope carries a
 * numeric status, its text and a message. Its ResponseData holds two single custom categories, a
 * list of further custom categories with a flag for more, top categories, carousel offers and
 * recommended offers. Nothing here fetches, checks or transforms data: each getter returns the
 * stored reference and each setter replaces it, so callers fill the tree from the top down and
 * read it back. Unset reference fields stay null, ints 0 and booleans false, so readers must check
 * for null at every level, including each list.
 */
package com.bh.model;

import java.util.List;

/**
 * Envelope for the home page reply; ResponseData is the payload, and ResponseType and
 * ResponseTypeString are stored side by side with no check that they agree.
 */
public class HomePageResponse {

    private ResponseDataBean ResponseData;
    /**
     * Typed as Object, so the stored value keeps whatever runtime type it was given and a caller
     * must test it with instanceof before casting.
     */
    private Object ResponseMessage;
    /**
     * Primitive int, so a status that was never set reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    private int ResponseType;
    private String ResponseTypeString;

    /**
     * Returns the stored payload itself, not a copy, and null until setResponseData has been
     * called.
     */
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
     * Payload of the home page reply; every section is independent, so any of them may be null
     * while the others are filled.
     */
    public static class ResponseDataBean {

        /**
         * CustomCategory1 and CustomCategory2 use separate nested classes with identical fields,
         * so one cannot be assigned to the other without copying field by field.
         */
        private CustomCategory1Bean CustomCategory1;
        private CustomCategory2Bean CustomCategory2;
        /**
         * Stored apart from CustomCategories; nothing here compares the flag with the size or
         * presence of that list.
         */
        private boolean HasAdditionalCustomCategories;
        /**
         * Lists are kept by reference: a getter hands back the same list, so adding to it changes
         * this object, and a null list stays null rather than becoming empty.
         */
        private List<CustomCategoriesBean> CustomCategories;
        private List<TopCategoriesBean> TopCategories;
        private List<CarouselOffersBean> CarouselOffers;
        private List<RecommendedForYouBean> RecommendedForYou;

        public CustomCategory1Bean getCustomCategory1() {
            return CustomCategory1;
        }

        public void setCustomCategory1(CustomCategory1Bean CustomCategory1) {
            this.CustomCategory1 = CustomCategory1;
        }

        public CustomCategory2Bean getCustomCategory2() {
            return CustomCategory2;
        }

        public void setCustomCategory2(CustomCategory2Bean CustomCategory2) {
            this.CustomCategory2 = CustomCategory2;
        }

        /**
         * The accessor name is "is" plus the field name, giving isHasAdditionalCustomCategories;
         * code that finds properties by the JavaBeans naming pattern expects this exact form.
         */
        public boolean isHasAdditionalCustomCategories() {
            return HasAdditionalCustomCategories;
        }

        public void setHasAdditionalCustomCategories(boolean HasAdditionalCustomCategories) {
            this.HasAdditionalCustomCategories = HasAdditionalCustomCategories;
        }

        /**
         * Returns the live list, or null if none was set; callers should guard before iterating.
         */
        public List<CustomCategoriesBean> getCustomCategories() {
            return CustomCategories;
        }

        public void setCustomCategories(List<CustomCategoriesBean> CustomCategories) {
            this.CustomCategories = CustomCategories;
        }

        public List<TopCategoriesBean> getTopCategories() {
            return TopCategories;
        }

        public void setTopCategories(List<TopCategoriesBean> TopCategories) {
            this.TopCategories = TopCategories;
        }

        public List<CarouselOffersBean> getCarouselOffers() {
            return CarouselOffers;
        }

        public void setCarouselOffers(List<CarouselOffersBean> CarouselOffers) {
            this.CarouselOffers = CarouselOffers;
        }

        public List<RecommendedForYouBean> getRecommendedForYou() {
            return RecommendedForYou;
        }

        public void setRecommendedForYou(List<RecommendedForYouBean> RecommendedForYou) {
            this.RecommendedForYou = RecommendedForYou;
        }

        /**
         * One named category: an id, a display name and an image reference, all stored without
         * checks.
         */
        public static class CustomCategory1Bean {

            private String Id;
            private String Name;
            /**
             * ImageUrl is Object here but String in CarouselOffersBean, so a caller must check its
             * runtime type before treating it as text.
             */
            private Object ImageUrl;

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

            public Object getImageUrl() {
                return ImageUrl;
            }

            public void setImageUrl(Object ImageUrl) {
                this.ImageUrl = ImageUrl;
            }
        }

        public static class CustomCategory2Bean {

            private String Id;
            private String Name;
            private Object ImageUrl;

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

            public Object getImageUrl() {
                return ImageUrl;
            }

            public void setImageUrl(Object ImageUrl) {
                this.ImageUrl = ImageUrl;
            }
        }

        /**
         * Element type of CustomCategories; it has the same three fields as the two
         * single-category classes yet is a distinct type, so it cannot be mixed with them.
         */
        public static class CustomCategoriesBean {

            private String Id;
            private String Name;
            private Object ImageUrl;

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

            public Object getImageUrl() {
                return ImageUrl;
            }

            public void setImageUrl(Object ImageUrl) {
                this.ImageUrl = ImageUrl;
            }
        }

        /**
         * Pairs a display name with a category id; the id is a String while
         * CarouselOffersBean.Categories holds Integers, so matching the two needs a conversion
         * such as Integer.parseInt, which throws NumberFormatException on non-numeric text.
         */
        public static class TopCategoriesBean {

            private String DisplayName;
            private String CategoryId;

            public String getDisplayName() {
                return DisplayName;
            }

            public void setDisplayName(String DisplayName) {
                this.DisplayName = DisplayName;
            }

            public String getCategoryId() {
                return CategoryId;
            }

            public void setCategoryId(String CategoryId) {
                this.CategoryId = CategoryId;
            }
        }

        /**
         * One carousel offer. StartDate, EndDate, FreeShipping and RichTextHTML are Object here
         * but concrete types in RecommendedForYouBean, so the two offer classes are not
         * interchangeable and code reading both must handle each one separately.
         */
        public static class CarouselOffersBean {

            /**
             * _id and Id are separate fields with no link between them; setting one leaves the
             * other unchanged.
             */
            private String _id;
            private String OfferTitle;
            private String LongDescription;
            private String ImpressionPixel;
            private String ProgramName;
            /**
             * StartDate and EndDate are Object while CreatedOn is a String, so the dates need a
             * runtime type check before any parsing.
             */
            private Object StartDate;
            private Object EndDate;
            private String CreatedOn;
            private String OfferValue;
            private String CouponCode;
            private String ImageUrl;
            private String CashbackFormatted;
            /**
             * Primitive int, so an unset score reads as 0, the same as a real score of 0.
             */
            private int OfferQualityScore;
            /**
             * A boolean field named IsActive gets the accessor isIsActive, following the "is" plus
             * field name pattern used throughout.
             */
            private boolean IsActive;
            private String Id;
            private Object FreeShipping;
            /**
             * Coordinates are held as text, so numeric use needs parsing:
             * Double.parseDouble("40.7") gives 40.7, but it throws NumberFormatException on
             * non-numeric text and NullPointerException on null.
             */
            private String Longitude;
            private String Latitude;
            private Object IsNBA;
            private String ButtonText;
            /**
             * Plain int with no range enforced; any value, including negatives, is stored as
             * given.
             */
            private int Source;
            /**
             * Defaults to 0.0; no ordering or ranking of offers happens in this class, so any sort
             * by this score is left to callers.
             */
            private double PopularityScore;
            private Object RichTextHTML;
            /**
             * The sweepstakes fields, IsNBA and NBAOfferId are all Object, so each needs an
             * instanceof check before it is cast to a boolean, number or text.
             */
            private Object SweepstakesEntryLimit;
            private Object SweepstakesTCLink;
            private Object NBAOfferId;
            private Object SweepstakesAgeRequirement;
            private Object IsSweepstakes;
            private String ProgramId;
            /**
             * List<Integer> allows null elements, so unboxing an element straight into an int can
             * throw NullPointerException.
             */
            private List<Integer> Categories;
            /**
             * Wildcard list: its elements can only be read as Object, and nothing but null can be
             * added through this reference.
             */
            private List<?> SubCategories;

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

            public String getImpressionPixel() {
                return ImpressionPixel;
            }

            public void setImpressionPixel(String ImpressionPixel) {
                this.ImpressionPixel = ImpressionPixel;
            }

            public String getProgramName() {
                return ProgramName;
            }

            public void setProgramName(String ProgramName) {
                this.ProgramName = ProgramName;
            }

            public Object getStartDate() {
                return StartDate;
            }

            public void setStartDate(Object StartDate) {
                this.StartDate = StartDate;
            }

            public Object getEndDate() {
                return EndDate;
            }

            public void setEndDate(Object EndDate) {
                this.EndDate = EndDate;
            }

            public String getCreatedOn() {
                return CreatedOn;
            }

            public void setCreatedOn(String CreatedOn) {
                this.CreatedOn = CreatedOn;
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

            public String getImageUrl() {
                return ImageUrl;
            }

            public void setImageUrl(String ImageUrl) {
                this.ImageUrl = ImageUrl;
            }

            public String getCashbackFormatted() {
                return CashbackFormatted;
            }

            public void setCashbackFormatted(String CashbackFormatted) {
                this.CashbackFormatted = CashbackFormatted;
            }

            public int getOfferQualityScore() {
                return OfferQualityScore;
            }

            public void setOfferQualityScore(int OfferQualityScore) {
                this.OfferQualityScore = OfferQualityScore;
            }

            /**
             * Accessor for IsActive; the doubled "Is" comes from adding "is" to the field name.
             */
            public boolean isIsActive() {
                return IsActive;
            }

            public void setIsActive(boolean IsActive) {
                this.IsActive = IsActive;
            }

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public Object getFreeShipping() {
                return FreeShipping;
            }

            public void setFreeShipping(Object FreeShipping) {
                this.FreeShipping = FreeShipping;
            }

            public String getLongitude() {
                return Longitude;
            }

            public void setLongitude(String Longitude) {
                this.Longitude = Longitude;
            }

            public String getLatitude() {
                return Latitude;
            }

            public void setLatitude(String Latitude) {
                this.Latitude = Latitude;
            }

            public Object getIsNBA() {
                return IsNBA;
            }

            public void setIsNBA(Object IsNBA) {
                this.IsNBA = IsNBA;
            }

            public String getButtonText() {
                return ButtonText;
            }

            public void setButtonText(String ButtonText) {
                this.ButtonText = ButtonText;
            }

            public int getSource() {
                return Source;
            }

            public void setSource(int Source) {
                this.Source = Source;
            }

            public double getPopularityScore() {
                return PopularityScore;
            }

            public void setPopularityScore(double PopularityScore) {
                this.PopularityScore = PopularityScore;
            }

            public Object getRichTextHTML() {
                return RichTextHTML;
            }

            public void setRichTextHTML(Object RichTextHTML) {
                this.RichTextHTML = RichTextHTML;
            }

            public Object getSweepstakesEntryLimit() {
                return SweepstakesEntryLimit;
            }

            public void setSweepstakesEntryLimit(Object SweepstakesEntryLimit) {
                this.SweepstakesEntryLimit = SweepstakesEntryLimit;
            }

            public Object getSweepstakesTCLink() {
                return SweepstakesTCLink;
            }

            public void setSweepstakesTCLink(Object SweepstakesTCLink) {
                this.SweepstakesTCLink = SweepstakesTCLink;
            }

            public Object getNBAOfferId() {
                return NBAOfferId;
            }

            public void setNBAOfferId(Object NBAOfferId) {
                this.NBAOfferId = NBAOfferId;
            }

            public Object getSweepstakesAgeRequirement() {
                return SweepstakesAgeRequirement;
            }

            public void setSweepstakesAgeRequirement(Object SweepstakesAgeRequirement) {
                this.SweepstakesAgeRequirement = SweepstakesAgeRequirement;
            }

            public Object getIsSweepstakes() {
                return IsSweepstakes;
            }

            public void setIsSweepstakes(Object IsSweepstakes) {
                this.IsSweepstakes = IsSweepstakes;
            }

            public String getProgramId() {
                return ProgramId;
            }

            public void setProgramId(String ProgramId) {
                this.ProgramId = ProgramId;
            }

            public List<Integer> getCategories() {
                return Categories;
            }

            public void setCategories(List<Integer> Categories) {
                this.Categories = Categories;
            }

            /**
             * Returns the stored wildcard list unchanged; callers see its elements only as Object.
             */
            public List<?> getSubCategories() {
                return SubCategories;
            }

            public void setSubCategories(List<?> SubCategories) {
                this.SubCategories = SubCategories;
            }
        }

        /**
         * One recommended offer; its fields match Localdeal's OffersBean in names and types, but
         * the two are distinct classes, so moving data between them needs a field-by-field copy.
         */
        public static class RecommendedForYouBean {

            private String ImageUrl;
            private String Longitude;
            private String ImpressionPixel;
            private String CashbackFormatted;
            private String Latitude;
            /**
             * _id is the only identifier here; unlike CarouselOffersBean there is no separate Id
             * field.
             */
            private String _id;
            private String OfferTitle;
            private String LongDescription;
            private String ProgramName;
            /**
             * The dates here are Strings, unlike the Object-typed dates of CarouselOffersBean, so
             * they can be parsed directly once checked for null.
             */
            private String EndDate;
            private String OfferValue;
            private String CouponCode;
            private String StartDate;
            private int OfferQualityScore;
            /**
             * Categories come as a single String rather than a list, so any splitting into
             * separate values is left to the reader.
             */
            private String ETL_BhCategories;
            private String RichTextHTML;
            /**
             * Primitive boolean, so an unset value reads as false; CarouselOffersBean keeps
             * FreeShipping as Object, which can also hold null.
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

            /**
             * Boolean accessor in the "is" form; it returns false until setFreeShipping(true) is
             * called.
             */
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
