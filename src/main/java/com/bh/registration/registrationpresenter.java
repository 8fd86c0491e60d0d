/*
 * Contract through which the registration screen hands off collected fields.
 */
package com.bh.registration;

public interface registrationpresenter {
    void register(String fname , String lname ,String email , String zip);
}
