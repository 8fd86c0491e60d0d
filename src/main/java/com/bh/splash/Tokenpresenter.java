/*
 * Contract for the token and app-lock checks that SplashScreen drives.
 */
package com.bh.splash;

public interface Tokenpresenter {
        void checkToken();
        void getToken() ;
        void appLockstatus();

}
