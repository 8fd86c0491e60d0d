/*
 * Sends the verification screen's network requests and turns each reply into a screen change. Each
 * of the four Numberpresenter methods checks connectivity (appLockstatus only once a uuid is
 * saved), shows a progress dialog and queues a GsonRequest on RestEngine's shared queue. Its
 * listener hides the dialog and either saves tokens in AppPreferences and Constant or calls back
 * into NumberVerificationActivity. The number check must come before the code check, because
 * validateNumber's reply fills the Authorization header that checkOTP sends.
 */
package com.bh.numberVerification;

import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bh.AppPreferences;
import com.bh.Constant;
import com.bh.homepage.HomeActivity;
import com.bh.model.Applocked;
import com.bh.model.GuestUserToken;
import com.bh.model.VerifyPTN;
import com.bh.model.verifySms;
import com.bh.registration.UserRegistrationActivity;
import com.bh.utility.Utility;
import com.bh.webservice.GsonRequest;
import com.bh.webservice.RestEngine;

import java.util.HashMap;
import java.util.Map;

public class NumberPresenterImpl implements Numberpresenter {
    /**
     * Class simple name, passed to Utility.showVolleyError with each failure.
     */
    private final String TAG = getClass().getSimpleName();
    /**
     * Headers for the code check only: setHeader fills it from the VerifyPTN token, while the
     * other three requests send Constant.getHeader() instead. It stays empty until a number has
     * been validated through this presenter instance.
     */
    private Map<String, String> header = new HashMap<>();

    /**
     * Scratch field reused by checkOTP and guestUser; each call overwrites it before building its
     * request.
     */
    private String url;
    private NumberVerificationActivity numberVerificationActivity;

    public NumberPresenterImpl(NumberVerificationActivity numberVerificationActivity) {
        this.numberVerificationActivity = numberVerificationActivity;
    }

    /**
     * Hides the dialog before starting registration. Unlike the registered path in checkOTP, the
     * activity is not finished, so back returns here.
     */
    private void goToRegistration() {
        Intent n = new Intent(numberVerificationActivity, UserRegistrationActivity.class);
        numberVerificationActivity.stopprogres();
        numberVerificationActivity.startActivity(n);
    }

    /**
     * put replaces any earlier value, so validating a second number swaps in the newer token.
     */
    private void setHeader(String token) {
        header.put("Authorization", "token " + token);
    }

    @Override
    public void appLockstatus() {
        // Skips the request while the saved uuid is empty; NumberVerificationActivity saves one
        // when the phone permission is granted.
        if (!AppPreferences.getInstance().getUuid().isEmpty()) {
            String lockStatusUrl = "https://apiv2.company.example/api/Sprint/GetAppLockStatus?uuid="
                    + AppPreferences.getInstance().getUuid();
            if (Utility.checkInternet(numberVerificationActivity)) {
                numberVerificationActivity.showprogres();
                GsonRequest<Applocked> req = new GsonRequest<Applocked>(Request.Method.GET, lockStatusUrl, Applocked.class, Constant.getHeader(),
                        null, new Response.Listener<Applocked>() {
                    @Override
                    public void onResponse(Applocked response) {
                        numberVerificationActivity.stopprogres();
                        // Results other than Success, compared ignoring case, only hide the
                        // dialog.
                        if (response.getResponseTypeString().equalsIgnoreCase("Success")) {
                            if (response.getResponseData() != null) {
                                // Records the flag in the activity's static field, so the login
                                // and guest buttons can route to the locked page without asking
                                // the server again.
                                NumberVerificationActivity.appStatusCheck(response.getResponseData().isIsLocked());

                                if (response.getResponseData().isIsLocked()) {
                                    numberVerificationActivity.openApplockedPage();
                                }
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Failed requests are reported through Utility and the dialog hidden; no
                        // preferences change.
                        Utility.showVolleyError(numberVerificationActivity, TAG, error);
                        numberVerificationActivity.stopprogres();
                    }
                });
                RestEngine.getInstance().addToRequestQueue(req);
            } else {
                // Offline: a toast is shown and no request is queued.
                Utility.showInternetToastError(numberVerificationActivity);
                numberVerificationActivity.stopprogres();
            }
        }
    }

    /**
     * Sends the entered code with the uuid using this presenter's own header map, so it relies on
     * validateNumber having succeeded first to carry the token.
     */
    @Override
    public void checkOTP(String text, String uuid) {
        if (Utility.checkInternet(numberVerificationActivity)) {
            numberVerificationActivity.showprogres();
            url = "https://apiv2.company.example/api/Sprint/VerifySms?code=" + text + "&uuid=" + uuid;
            GsonRequest<verifySms> req = new GsonRequest<verifySms>(Request.Method.GET, url, verifySms.class, getHeader(),
                    null, new Response.Listener<verifySms>() {
                @Override
                public void onResponse(verifySms response) {
                    numberVerificationActivity.stopprogres();
                    if (response.getResponseTypeString().equalsIgnoreCase("success")) {
                        if (response.getResponseData() != null) {
                            String token = response.getResponseData().getToken();
                            String PushNotificationIdentifier = response.getResponseData().getPushNotificationIdentifier();
                            // Any successful verification leaves guest mode, whether or not the
                            // user is registered.
                            AppPreferences.getInstance().setIsGuestMode(false);

                            // Registered: the token is saved as the logged-in token and installed
                            // as the shared header. The activity is finished after HomeActivity
                            // starts, so back does not return to verification.
                            if (response.getResponseData().isIsRegistered()) {
                                AppPreferences.getInstance().setLoggedInToken(token);
                                if (PushNotificationIdentifier != null && !PushNotificationIdentifier.isEmpty()) {
                                    AppPreferences.getInstance().setPushTag(PushNotificationIdentifier);
                                }
                                Constant.setHeader(token);
                                Intent n = new Intent(numberVerificationActivity, HomeActivity.class);
                                numberVerificationActivity.startActivity(n);
                                numberVerificationActivity.finish();

                            } else {
                                // Unregistered: the token becomes the shared header for the
                                // registration screen, but nothing is saved in preferences.
                                Constant.setHeader(token);
                                goToRegistration();
                            }
                        }
                    } else {
                        // Failure codes: 5 opens the locked page and 4 shows the server message in
                        // an alert. Any other code, like a Success reply without data, leaves the
                        // screen as it is.
                        if (response.getResponseType() == 5) {
                            numberVerificationActivity.openApplockedPage();
                        } else if (response.getResponseType() == 4) {
                            numberVerificationActivity.showAlert(response.getResponseMessage());
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Utility.showVolleyError(numberVerificationActivity, TAG, error);
                    numberVerificationActivity.stopprogres();
                }
            });
            RestEngine.getInstance().addToRequestQueue(req);
        } else {
            Utility.showInternetToastError(numberVerificationActivity);
            numberVerificationActivity.stopprogres();
        }
    }

    /**
     * Returns the live map rather than a copy, so later setHeader calls change what it holds.
     */
    public Map<String, String> getHeader() {
        return header;
    }

    /**
     * Requests a guest token for the given name, which is sent unchanged as the company query
     * value.
     */
    @Override
    public void guestUser(String team) {
        if (Utility.checkInternet(numberVerificationActivity)) {
            numberVerificationActivity.showprogres();

            url = "https://apiv2.company.example/api/Sprint/GetGuestToken?company=" + team;

            GsonRequest<GuestUserToken> req = new GsonRequest<GuestUserToken>(Request.Method.GET, url, GuestUserToken.class, Constant.getHeader(),
                    null, new Response.Listener<GuestUserToken>() {
                @Override
                public void onResponse(GuestUserToken result) {
                    numberVerificationActivity.stopprogres();

                    if (result.getResponseTypeString().equalsIgnoreCase("success")) {
                        if (result.getResponseData() != null) {
                            String token = result.getResponseData().getToken();
                            // Guest setup: the token becomes both the shared header and the saved
                            // guest token, guest mode is switched on and the logged-in token is
                            // set to null. HomeActivity then starts without finishing this
                            // activity, so back returns here.
                            Constant.setHeader(token);
                            AppPreferences.getInstance().setIsGuestMode(true);
                            AppPreferences.getInstance().setLoggedInToken(null);
                            AppPreferences.getInstance().setGuestToken(token);
                            Intent n = new Intent(numberVerificationActivity, HomeActivity.class);
                            numberVerificationActivity.startActivity(n);
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Utility.showVolleyError(numberVerificationActivity, TAG, error);
                    numberVerificationActivity.stopprogres();
                }
            });
            RestEngine.getInstance().addToRequestQueue(req);
        } else {
            Utility.showInternetToastError(numberVerificationActivity);
            numberVerificationActivity.stopprogres();
        }
    }

    @Override
    public void validateNumber(String data, String uuid) {
        // With these literals the first comparison is false and the second true, so company ends
        // up as the second capitalised name.
        String company = "";

        if ("sprint".equalsIgnoreCase("boost"))
            company = "Boost";

        if ("sprint".equalsIgnoreCase("Sprint"))
            company = "Sprint";

        // Checks connectivity and shows the dialog with the application context, whereas the other
        // requests pass the activity.
        if (Utility.checkInternet(numberVerificationActivity.getApplicationContext())) {
            numberVerificationActivity.showProgressDialog(numberVerificationActivity.getApplicationContext());
            String verifyUrl = "https://apiv2.company.example/api/Sprint/VerifyPTN?uuid=" + uuid
                    + "&ptn=" + data + "&company=" + company;

            GsonRequest<VerifyPTN> req = new GsonRequest<VerifyPTN>(Request.Method.GET, verifyUrl, VerifyPTN.class, Constant.getHeader(),
                    null, new Response.Listener<VerifyPTN>() {
                @Override
                public void onResponse(VerifyPTN response) {
                    // Failure or missing data: code 5 opens the locked page and returns, and any
                    // other failure hides the dialog and falls through to switchDialog.
                    if (!response.getResponseTypeString().equalsIgnoreCase("Success")
                            || response.getResponseData() == null) {
                        if (response.getResponseType() == 5) {
                            numberVerificationActivity.stopprogres();
                            numberVerificationActivity.openApplockedPage();
                            return;
                        }
                        numberVerificationActivity.stopprogres();
                    } else {
                        numberVerificationActivity.stopprogres();
                        // Valid number: the returned token fills this presenter's header and the
                        // code page opens. An invalid number also falls through to switchDialog.
                        // For example, Success with IsValid false and a non-Success reply with
                        // code 4 both end at switchDialog.
                        if (response.getResponseData().isIsValid()) {
                            setHeader(response.getResponseData().getToken());
                            numberVerificationActivity.openOtpPage();
                            return;
                        }
                    }
                    numberVerificationActivity.switchDialog();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Utility.showVolleyError(numberVerificationActivity, TAG, error);
                    numberVerificationActivity.stopprogres();
                }
            });
            RestEngine.getInstance().addToRequestQueue(req);
        } else {
            Utility.showInternetToastError(numberVerificationActivity);
            numberVerificationActivity.stopprogres();
        }
    }
}
