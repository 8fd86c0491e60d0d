/*
 * Sends a new user's registration to the partner CreateUser endpoint and acts on the reply for
 * UserRegistrationActivity. The activity calls register only after its own checks pass, and it has
 * already shown a progress dialog that every callback here hides. A registered reply installs the
 * returned token as the shared request header and in preferences, then opens HomeActivity. A
 * non-success reply or a network error opens the activity's help dialog instead.
 */
package com.bh.registration;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bh.AppPreferences;
import com.bh.Constant;
import com.bh.homepage.HomeActivity;
import com.bh.model.ProfilePostData;
import com.bh.webservice.GsonRequest;
import com.bh.webservice.RestEngine;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the activity twice, as a plain Context for starting activities and as the concrete type
 * for its dialog and checkbox methods.
 */
public class RegistraionPresenterImpl implements registrationpresenter {
    private final String TAG = getClass().getSimpleName();
    private Map<String, String> header = new HashMap<>();
    Context context;
    private UserRegistrationActivity userRegistrationActivity;

    public RegistraionPresenterImpl(UserRegistrationActivity userRegistrationActivity) {
        context=userRegistrationActivity;
       this.userRegistrationActivity=userRegistrationActivity;
    }

    @Override
    public void register(String fName,String lName, final String email, String zip) {
        // A failing put is only logged, so the request still goes out with whatever fields were
        // added before the failure.
        JSONObject json = new JSONObject();
        try {
            json.put("FirstName", fName);
            json.put("LastName", lName);
            json.put("Zipcode", zip);
            // The subscription checkbox is read when register runs, so a later toggle does not
            // change a request already queued.
            json.put("GetEmailNotifications", userRegistrationActivity.CheckSubsStatus());
            json.put("Email", email);
        } catch (JSONException e) {
            e.printStackTrace();
        }


            // The POST sends the JSON string as the body with the shared headers from Constant,
            // and the reply is parsed into ProfilePostData before either listener runs.
            GsonRequest<ProfilePostData> gsonRequest = new GsonRequest<ProfilePostData>(Request.Method.POST, "https://api.rewards-portal.example/api/Partner/CreateUser", ProfilePostData.class, Constant.getHeader(), json.toString(), new Response.Listener<ProfilePostData>() {
                @Override
                public void onResponse(ProfilePostData response) {
                    Log.e("TAG" + "Success", "onSuccessResponse:" + response.getResponseTypeString());
                    if (response.getResponseTypeString().equalsIgnoreCase("success")) {
                        // A success reply with missing data or IsRegistered false matches neither
                        // this branch nor the check below, so the user only sees the progress
                        // dialog close.
                        if(response.getResponseData()!=null&&response.getResponseData().isIsRegistered()){
                            String token = response.getResponseData().getToken();
                            String pushTag = response.getResponseData().getPushNotificationIdentifier();
                            // The push tag and the registration flag are saved together and only
                            // when a non-empty tag came back, so a reply with no tag leaves both
                            // preferences untouched.
                            if(null!=pushTag&&!pushTag.isEmpty()){
                                AppPreferences.getInstance().setPushTag(pushTag);
                                AppPreferences.getInstance().setRegistration(true);
                            }
                            // The header is updated before HomeActivity starts, so requests made
                            // from that screen already carry the new token.
                            Constant.setHeader(token);
                            AppPreferences.getInstance().setLoggedInToken(token);
                            context.startActivity(new Intent(context, HomeActivity.class));

                        }

                    }

                    if (!response.getResponseTypeString().equalsIgnoreCase("success")) {
                        userRegistrationActivity.openHelpDialogView();
                    }

                    // The dialog is hidden on every reply, whichever of the branches above ran.
                    userRegistrationActivity.hideProgressDialog();

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("TAG" + "error", "onErrorResponse:" + error.toString());
                    UserRegistrationActivity.showVolleyError(userRegistrationActivity.getApplicationContext(), TAG, error);
                    userRegistrationActivity.openHelpDialogView();
                    userRegistrationActivity.hideProgressDialog();
                }
            });

            // Enqueueing returns at once, and the listeners above run later when Volley delivers
            // the reply.
            RestEngine.getInstance().addToRequestQueue(gsonRequest);

    }
}
