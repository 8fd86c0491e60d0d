/*
 * Contract NumberVerificationActivity calls for its four server requests.
 */
package com.bh.numberVerification;

public interface Numberpresenter {


    void validateNumber(String data,String uuid);

    void checkOTP(String text, String uuid);
    void guestUser(String team);

    void appLockstatus();
}
