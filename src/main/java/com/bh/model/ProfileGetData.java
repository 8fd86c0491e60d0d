/*
 * Models a response that carries one user profile. The top level holds the status fields and a
 * ResponseDataBean, which holds a single ProfileBean with names, email, an email-valid flag and a
 * zip code. Every accessor just reads or writes one private field, with no checks. A caller must
 * null-check getResponseData and getProfile before reading profile fields.
 */
package com.bh.model;

public class ProfileGetData
{


    private ResponseDataBean ResponseData;
    /**
     * Typed Object rather than String, so reading it as text needs a cast or toString. A cast to
     * String throws ClassCastException if something else was stored.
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
        private ProfileBean Profile;

        public ProfileBean getProfile() {
            return Profile;
        }

        public void setProfile(ProfileBean Profile) {
            this.Profile = Profile;
        }

        public static class ProfileBean {
            private String Email;
            private String FirstName;
            /**
             * The bean getter for a boolean named IsEmailValid becomes isIsEmailValid; it reads
             * false when unset.
             */
            private boolean IsEmailValid;
            private String LastName;
            /**
             * Kept as a String, so text such as leading zeros is stored exactly as set.
             */
            private String ZipCode;

            public String getEmail() {
                return Email;
            }

            public void setEmail(String Email) {
                this.Email = Email;
            }

            public String getFirstName() {
                return FirstName;
            }

            public void setFirstName(String FirstName) {
                this.FirstName = FirstName;
            }

            public boolean isIsEmailValid() {
                return IsEmailValid;
            }

            public void setIsEmailValid(boolean IsEmailValid) {
                this.IsEmailValid = IsEmailValid;
            }

            public String getLastName() {
                return LastName;
            }

            public void setLastName(String LastName) {
                this.LastName = LastName;
            }

            public String getZipCode() {
                return ZipCode;
            }

            public void setZipCode(String ZipCode) {
                this.ZipCode = ZipCode;
            }
        }
    }
}
