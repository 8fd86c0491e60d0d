/*
 * Runs the network checks behind SplashScreen and chooses its next screen. appLockstatus asks
 * whether this device's UUID is locked and either shows AppLockedFragment or returns to the
 * splash's checkUpdate. checkToken and getToken refresh a stored login token and open
 * HomeActivity, forwarding a push offerId, or send the user to number verification when no token
 * is stored. Each request shows the splash's progress dialog and hides it again in both listeners;
 * an offline device only gets a toast and the flow stops there.
 */
package com.bh.splash;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bh.AppPreferences;
import com.bh.Constant;
import com.bh.R;
import com.bh.fragment.AppLockedFragment;
import com.bh.homepage.HomeActivity;
import com.bh.model.Applocked;
import com.bh.model.RefreshToken;
import com.bh.numberVerification.NumberVerificationActivity;
import com.bh.utility.Utility;
import com.bh.webservice.GsonRequest;
import com.bh.webservice.RestEngine;

public class TokenPresenterImpl implements Tokenpresenter {
    private final String TAG = getClass().getSimpleName();
    private SplashScreen splashScreen;

    public TokenPresenterImpl(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    /**
     * The fragment replaces the applock container and goes on the back stack under the APPLOCK
     * name, leaving the splash stopped behind it.
     */
    private void goToApplock() {
        AppLockedFragment appLockedFragment = new AppLockedFragment();
        FragmentTransaction ft = splashScreen.getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.applock, appLockedFragment, "APPLOCK");
        ft.addToBackStack("APPLOCK");
        ft.commit();

    }

    @Override
    public void appLockstatus() {
        String url = "https://api.rewards-portal.example/api/Partner/GetAppLockStatus?uuid=" + AppPreferences.getInstance().getUuid();
        // Offline, only a toast is shown and no later step runs.
        if (Utility.checkInternet(splashScreen.getApplicationContext())) {
            splashScreen.showProgress();
            GsonRequest<Applocked> lockStatusRequest = new GsonRequest<Applocked>(Request.Method.GET, url, Applocked.class, Constant.getHeader(), null, new Response.Listener<Applocked>() {
                @Override
                public void onResponse(Applocked response) {
                    splashScreen.stopProgress();
                    // The type string is compared ignoring case here; a non-success reply or
                    // missing data only hides the progress dialog and the splash stays as it is.
                    if (response.getResponseTypeString().equalsIgnoreCase("Success")) {
                        if (null != response.getResponseData()) {
                            if (response.getResponseData().isIsLocked()) {
                                goToApplock();

                            } else {
                                splashScreen.checkUpdate();
                            }
                        }
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network error ends the flow on the splash screen after the error is shown.
                    Utility.showVolleyError(splashScreen.getApplicationContext(), TAG, error);
                    splashScreen.stopProgress();
                }
            });
            RestEngine.getInstance().addToRequestQueue(lockStatusRequest);
        } else {
            Utility.showInternetToastError(splashScreen);
        }

    }

    /**
     * Entry point after the update check; a stored token is installed as the header first because
     * getToken sends whatever header Constant currently holds.
     */
    @Override
    public void checkToken() {
        String key = AppPreferences.getInstance().getLoggedInToken();
        if (null != key && !key.isEmpty()) {
            Constant.setHeader(key);
            getToken();
        } else {

            // With no stored token the splash is finished after opening verification, so back does
            // not return to it.
            splashScreen.startActivity(new Intent(splashScreen.getApplicationContext(), NumberVerificationActivity.class));
            splashScreen.finish();
        }
    }

    @Override
    public void getToken() {
        if (Utility.checkInternet(splashScreen.getApplicationContext())) {
            splashScreen.showProgress();
            GsonRequest<RefreshToken> refreshToken = new GsonRequest<RefreshToken>(Request.Method.GET, "https://api.rewards-portal.example/api/Partner/RefreshToken", RefreshToken.class, Constant.getHeader(), null, new Response.Listener<RefreshToken>() {
                @Override
                public void onResponse(RefreshToken response) {
                    splashScreen.stopProgress();
                    Log.d("refreshToken", "onResponse: " + response.toString());
                    // Unlike appLockstatus, the type string must match "Success" exactly, and an
                    // empty returned token counts as failure.
                    if (response.getResponseTypeString().equals("Success") && !response.getResponseData().getToken().isEmpty()) {
                            String token = response.getResponseData().getToken();
                            Constant.setHeader(token);
                            AppPreferences.getInstance().setLoggedInToken(token);
                            Intent intent = new Intent(splashScreen.getApplicationContext(), HomeActivity.class);
                            // The offer travels only when the splash was opened from a push and
                            // its id is non-empty, so a normal launch opens HomeActivity with no
                            // extra.
                            if (splashScreen.isPush()) {
                                String offerId = splashScreen.getId();
                                if (null != offerId && !offerId.isEmpty())
                                    intent.putExtra("offerId", offerId);
                            }
                            splashScreen.startActivity(intent);


                            splashScreen.finish();
                    } else {
                        // On failure the splash stays open behind the alert carrying the server's
                        // message.
                        Utility.showAlertDialog(response.getResponseMessage(),splashScreen);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("TAG" + "error", "onErrorResponse:" + error.toString());
                    Utility.showVolleyError(splashScreen.getApplicationContext(), TAG, error);
                    splashScreen.stopProgress();
                }
            });
            RestEngine.getInstance().addToRequestQueue(refreshToken);
        } else {
            Utility.showInternetToastError(splashScreen);
        }

    }


}
