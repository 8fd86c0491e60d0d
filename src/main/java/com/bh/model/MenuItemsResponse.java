/*
 * Holds the menu reply as plain mutable objects: an envelope with a numeric status, its text and a
 * String message, whose ResponseData carries a cashback balance both as a number and as
 * preformatted text, a user display name and two custom categories with a flag for more. Nothing
 * is derived or checked; each setter stores its argument and each getter returns it, so unset text
 * fields stay null, ints 0 and booleans false.
 */
package com.bh.model;

public class MenuItemsResponse {

    private ResponseDataBean ResponseData;
    /**
     * Here the message is a String, while HomePageResponse and Localdeal type it as Object, so
     * code shared across these replies cannot read it the same way.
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

    /**
     * Menu payload; its custom category fields repeat those of HomePageResponse.ResponseDataBean
     * but use this class's own nested types.
     */
    public static class ResponseDataBean {

        /**
         * The formatted text and the numeric CashbackBalance are set separately; nothing here
         * derives one from the other, so they can disagree.
         */
        private String CashbackBalanceFormatted;
        private CustomCategory1Bean CustomCategory1;
        private CustomCategory2Bean CustomCategory2;
        private boolean HasAdditionalCustomCategories;
        /**
         * Plain int with no range or sign check; an unset balance reads as 0.
         */
        private int CashbackBalance;
        private String UserDisplayName;

        public String getCashbackBalanceFormatted() {
            return CashbackBalanceFormatted;
        }

        public void setCashbackBalanceFormatted(String CashbackBalanceFormatted) {
            this.CashbackBalanceFormatted = CashbackBalanceFormatted;
        }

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
         * Accessor in the "is" form, so the name doubles the word to
         * isHasAdditionalCustomCategories.
         */
        public boolean isHasAdditionalCustomCategories() {
            return HasAdditionalCustomCategories;
        }

        public void setHasAdditionalCustomCategories(boolean HasAdditionalCustomCategories) {
            this.HasAdditionalCustomCategories = HasAdditionalCustomCategories;
        }

        public int getCashbackBalance() {
            return CashbackBalance;
        }

        public void setCashbackBalance(int CashbackBalance) {
            this.CashbackBalance = CashbackBalance;
        }

        public String getUserDisplayName() {
            return UserDisplayName;
        }

        public void setUserDisplayName(String UserDisplayName) {
            this.UserDisplayName = UserDisplayName;
        }

        /**
         * Same three fields as HomePageResponse's CustomCategory1Bean but a distinct type, so
         * instances must be copied field by field to move between the two replies.
         */
        public static class CustomCategory1Bean {

            private String Id;
            private String Name;
            /**
             * Typed as Object, so a caller must check the runtime type of the image reference
             * before using it as text.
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
    }
}
