/*
 * Shared base for screens that offer login help, password checks and customer-care contact. It
 * queues Volley requests through RestEngine for password verification and password reset, turns
 * their outcomes into calls on an IServiceResponseListener, and shows dialogs and toasts for the
 * results. A single progressDialog is created lazily and reused, and the reset and alert paths
 * call hideProgressDialog so the spinner ends when a dialog takes over. Contacting customer care
 * goes through a CALL_PHONE permission check before placeCall, and onRequestPermissionsResult
 * retries placeCall after a grant. rawCookies carries the Set-Cookie header from the password
 * check to the listener's success callback.
 */
package com.bh.utility;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.bh.AppPreferences;
import com.bh.Constant;
import com.bh.IServiceResponseListener;
import com.bh.R;
import com.bh.controller.AppController;
import com.bh.homepage.HomePageImplementor;
import com.bh.model.resetResponse;
import com.bh.numberVerification.NumberVerificationActivity;
import com.bh.webservice.GsonRequest;
import com.bh.webservice.RestEngine;

import java.io.UnsupportedEncodingException;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends AppCompatActivity {

    /**
     * Request code passed to requestPermissions in dialCustomerCare and matched in
     * onRequestPermissionsResult; both must use the same value.
     */
    private static final int CALL_PERMISSION_CONSTANT = 100;
    /**
     * Request code for the app-details settings screen, opened when the call permission has to be
     * granted by hand.
     */
    public static final int REQUEST_PERMISSION_SETTING = 101;
    /**
     * Created on the first showProgressDialog call and kept afterwards, so later show and hide
     * calls act on the same instance.
     */
    private MyCustomProgressDialog progressDialog;
    public String tag = "BaseActivity";
    /**
     * Set-Cookie header of the latest password-check response; written in parseNetworkResponse
     * before the success branch reads it.
     */
    private String rawCookies;

    /**
     * Posts the JSON body to url and reads the reply as a String; only the exact text "true"
     * counts as success, and then the listener gets the captured cookie header rather than the
     * body. Any other text, such as "false", reports the incorrect-password message through
     * onFailureResponse.
     */
    private void pwdVerificationRequest(String url, String body, final IServiceResponseListener<String> listener) {
        GsonRequest<String> request = new GsonRequest<String>(Request.Method.POST, url, String.class, Constant.getHeader(), body,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response.equals("true")) {
                            listener.onSuccessResponse(rawCookies, null);
                        } else {
                            listener.onFailureResponse(getResources().getString(R.string.password_incorrect));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                volleyError(error, listener);
            }
        }) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // Volley parses the response before delivering it to onResponse, so the cookie is
                // already stored when the success branch runs; if the header is absent, null is
                // passed on.
                rawCookies = response.headers.get("Set-Cookie");
                return super.parseNetworkResponse(response);
            }

        };
        RestEngine.getInstance().addToRequestQueue(request);

    }

    /**
     * Shown after a successful reset; it hides any progress spinner first and can only be closed
     * with its OK button because it is not cancelable.
     */
    private void showConfirmationDialog(final Context context, String userId) {
        final AlertDialog login_alertDialog = new AlertDialog.Builder(context).create();
        @SuppressLint("InflateParams") View dialogLayout = LayoutInflater.from(context).inflate(R.layout.pass_reset_prompt, null);
        Button ok = dialogLayout.findViewById(R.id.btnOk);
        TextView userid = dialogLayout.findViewById(R.id.userId);
        userid.setText(userId);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login_alertDialog.dismiss();
            }
        });
        login_alertDialog.setView(dialogLayout);
        login_alertDialog.setCancelable(false);
        hideProgressDialog();
        login_alertDialog.show();
    }

    public static void showToast(Context context, String msg) {
        try {
            Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void showVolleyError(Context context, String TAG, VolleyError error) {
        String errorString = Utility.handleVolleyError(error, context);
        if (errorString != null && !TextUtils.isEmpty(errorString)) {
        }
    }

    /**
     * Routes a Volley error to the listener. A ServerError's body is read as UTF-8 JSON and its
     * "Message" field goes to onErr; if the body can't be decoded or has no Message, the generic
     * text from Utility.handleVolleyError is used instead. For other errors, a text containing the
     * unknown-error string is reported as an incorrect password through onFailureResponse, any
     * other non-empty text goes to onErr, and an empty text calls neither.
     */
    private void volleyError(VolleyError error, final IServiceResponseListener<String> listener) {
        Log.d("volley", "onErrorResponse: " + error.toString());
        if (error instanceof ServerError) {
            try {
                String responseBody = new String(error.networkResponse.data, "UTF-8");
                JSONObject msg = new JSONObject(responseBody);
                listener.onErr(msg.getString("Message"));
            } catch (UnsupportedEncodingException | JSONException e) {
                Log.e(tag, Log.getStackTraceString(e));
                listener.onErr(Utility.handleVolleyError(error, AppController.getmContext()));
            }
        } else {
            String errorMsg = Utility.handleVolleyError(error, AppController.getmContext());
            if (!errorMsg.isEmpty()) {
                if (errorMsg.contains(AppController.getmContext().getString(R.string.unknown_error))) {
                    listener.onFailureResponse(getResources().getString(R.string.password_incorrect));
                } else {
                    listener.onErr(errorMsg);
                }
            }
        }
    }

    /**
     * With the permission already granted it dials at once. Otherwise it asks the system when a
     * rationale is due or the stored flag says no request was made yet; when neither holds, it
     * offers a dialog that opens this app's settings page. The flag is set to true after either
     * branch, so later refusals lead to the settings dialog.
     */
    public void dialCustomerCare(final Context context) {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.CALL_PHONE)
                    || !AppPreferences.getInstance().getCallPermission()) {
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, CALL_PERMISSION_CONSTANT);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(R.string.need_call_perm_header);
                builder.setMessage(R.string.need_call_perm);
                builder.setPositiveButton(R.string.grant, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        settingsIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
                        // Opens the app-details screen for this package; its result comes back
                        // under REQUEST_PERMISSION_SETTING.
                        startActivityForResult(settingsIntent, REQUEST_PERMISSION_SETTING);
                        Toast.makeText(context, R.string.manual_call_permission, Toast.LENGTH_LONG).show();
                    }
                });
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();
            }
            AppPreferences.getInstance().setCallPermission(true);
        } else {
            placeCall();
        }
    }

    public void goToSignUp(Context context, String url) {
    }

    /**
     * Does nothing when no spinner was created or it is already hidden; exceptions from dismiss
     * are logged and not rethrown.
     */
    public void hideProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            Log.e(tag, Log.getStackTraceString(e));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only a granted result for this activity's call request code triggers the call; every
        // result still reaches the superclass.
        if (requestCode == CALL_PERMISSION_CONSTANT && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            placeCall();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onhideKeyboard()
    {
        // Uses the decor view's window token, so the keyboard is hidden whichever view holds
        // focus.
        InputMethodManager inputMethodManager=(InputMethodManager)getApplicationContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Focuses the field first so the keyboard that toggleSoftInput forces open types into it.
     */
    public void onshowKeyboard(EditText editText){
        editText.requestFocus();
        InputMethodManager inputMethodManager=(InputMethodManager)
                getApplicationContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Opens the dialer with the customer-care number filled in rather than calling directly; if no
     * dialer app exists it shows a short toast.
     */
    public void placeCall() {
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:" + getResources().getString(R.string.cc_phone_number)));
        try {
            startActivity(callIntent);
        } catch (ActivityNotFoundException ex) {
            Log.e(tag, Log.getStackTraceString(ex));
            Toast.makeText(this, R.string.no_dialer, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the reset URL as RESET_PASSWORD_1 + encoded user id + RESET_PASSWORD_2 + subdomain;
     * for user id "a b" the id part becomes "a%20b", while the subdomain is appended as is.
     * Success needs the response flag set and its type text equal to "Success" in any letter case;
     * otherwise that type text goes to onFailureResponse. With no network the spinner is hidden,
     * an alert is shown and the listener is not called.
     */
    public void resetPassword(final IServiceResponseListener listener, String etUserId, String subdomain) {
        if (AppController.getInstance().hasNetwork()) {
            String URL_1 = Constant.getValue("RESET_PASSWORD_1");
            String URL_2 = Constant.getValue("RESET_PASSWORD_2");
            String getPasswordResetUrl = URL_1 + Uri.encode(etUserId) + URL_2 + subdomain;

            GsonRequest<resetResponse> gsonRequest = new GsonRequest<>(Request.Method.GET, getPasswordResetUrl,
                    resetResponse.class, Constant.getHeader(), null,
                    new Response.Listener<resetResponse>() {

                        @Override
                        public void onResponse(resetResponse response) {
                            if (response.isResponseData() && response.getResponseTypeString().equalsIgnoreCase("Success")) {
                                listener.onSuccessResponse("Success", null);
                            } else {
                                listener.onFailureResponse(response.getResponseTypeString());
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("VTAG", "onErrorResponse: " + error);
                    // The status code is only logged; every transport error reaches the listener
                    // as onErr with the Volley message.
                    NetworkResponse networkResponse = error.networkResponse;
                    if (networkResponse != null) {
                        Log.e("Status code", String.valueOf(networkResponse.statusCode));
                    }
                    listener.onErr(error.getMessage());
                }
            });
            RestEngine.getInstance().addToRequestQueue(gsonRequest);
        } else {
            hideProgressDialog();
            showAlertDialog(getResources().getString(R.string.no_connection_error), BaseActivity.this);
        }
    }

    /**
     * Opens a chooser over apps that handle mailto: with the customer-care address; if none exists
     * a short toast is shown.
     */
    public void sendEmail(Context context) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:" + getResources().getString(R.string.cc_email)));
        try {
            context.startActivity(Intent.createChooser(emailIntent, AppController.getmContext().getString(R.string.send_email)));
        } catch (ActivityNotFoundException ex) {
            Log.e(tag, Log.getStackTraceString(ex));
            Toast.makeText(context, R.string.no_email_client, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * One-button message dialog; OK also hides the progress spinner, so callers can leave the
     * spinner running until the user acknowledges the message. The dialog takes its theme from
     * context but inflates its layout with this activity.
     */
    public void showAlertDialog(final String msg, final Context context) {
        final AlertDialog login_alertDialog = new AlertDialog.Builder(context).create();
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        @SuppressLint("InflateParams") View dialogLayout = layoutInflater.inflate(R.layout.alert_prompt, null);
        Button ok = dialogLayout.findViewById(R.id.btnOk);
        TextView txView = dialogLayout.findViewById(R.id.serverMsg);
        txView.setText(msg);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideProgressDialog();
                login_alertDialog.dismiss();
            }
        });
        login_alertDialog.setView(dialogLayout);
        login_alertDialog.setCancelable(false);
        login_alertDialog.show();
    }

    /**
     * Empty user id and subdomain together hide the reset link and its separator and switch to
     * validation wording; otherwise login wording is used. The reset link runs resetPassword with
     * the given ids: an error hides the spinner, shows the message and closes this dialog; a
     * failure shows the reset-failed alert on top, leaving the spinner until that alert's OK;
     * success replaces this dialog with the confirmation dialog.
     */
    public void showHelpDialog(final Context context, final String userId, final String subdomain) {
        final AlertDialog helpDialog = new AlertDialog.Builder(context).create();
        @SuppressLint("InflateParams")
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.login_help_dialog, null);
        TextView help_title = dialogLayout.findViewById(R.id.help_title);
        TextView preReset = dialogLayout.findViewById(R.id.preReset);
        TextView reset = dialogLayout.findViewById(R.id.reset);
        TextView dot = dialogLayout.findViewById(R.id.dot);
        TextView email = dialogLayout.findViewById(R.id.email);
        TextView ccEmailText = dialogLayout.findViewById(R.id.cc_email_text);
        TextView ccCall = dialogLayout.findViewById(R.id.ccCall);
        Button ok = dialogLayout.findViewById(R.id.btnOk);
        // The hyperlink colour is passed as a format argument to the cc_phone string, which is
        // then rendered as HTML.
        final int linkColor = AppController.getmContext().getResources().getColor(R.color.hyperlink);
        if (userId.equals("") && subdomain.equals("")) {
            preReset.setVisibility(View.GONE);
            reset.setVisibility(View.GONE);
            dot.setVisibility(View.GONE);
            help_title.setText(R.string.having_trouble);
            ccEmailText.setText(R.string.ccEmailText_validation);
        } else {
            help_title.setText(R.string.log_in_help);
            ccEmailText.setText(R.string.ccEmailText_login);
        }
        ccCall.setText(Html.fromHtml(AppController.getmContext().getString(R.string.cc_phone, linkColor)));
        ccCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //redirect to customer care
                placeCall();
            }
        });
        // LinkMovementMethod lets links inside the HTML text respond to taps; the transparent
        // highlight avoids a coloured flash on press.
        ccCall.setMovementMethod(LinkMovementMethod.getInstance());
        ccCall.setHighlightColor(Color.TRANSPARENT);
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgressDialog(context);
                resetPassword(new IServiceResponseListener<String>() {
                    @Override
                    public void onErr(String err) {
                        hideProgressDialog();
                        showAlertDialog(err, context);
                        helpDialog.dismiss();
                    }

                    @Override
                    public void onFailureResponse(String f_Response) {
                        showAlertDialog(context.getResources().getString(R.string.reset_failed), context);
                    }

                    @Override
                    public void onSuccessResponse(String s_Response, JSONObject jsonResponse) {
                        helpDialog.dismiss();
                        showConfirmationDialog(context, userId);
                    }
                }, userId, subdomain);
            }
        });

        email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendEmail(context);
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                helpDialog.dismiss();
            }
        });
        helpDialog.setView(dialogLayout);
        helpDialog.setCancelable(false);
        helpDialog.show();
    }

    /**
     * Creates the spinner once from the first context given and reuses it, so a later call with a
     * different context still shows that first instance; it is shown only when not already
     * visible.
     */
    public void showProgressDialog(final Context context) {
        try {
            if (progressDialog == null) {
                progressDialog = MyCustomProgressDialog.newInstance(context);
                Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            if ((!progressDialog.isShowing())) {
                progressDialog.show();
            }
        } catch (Exception e) {
        }

    }

    /**
     * On YES the stored login token is cleared, cached saved offers are emptied and headers are
     * rebuilt before number verification starts in a new task that replaces the current back
     * stack.
     */
    public void showlogoutAlertDialog(final Context context) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Confirm");
        alertDialog.setMessage("Are you sure you want to logout?");

        alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                AppPreferences.getInstance().setLoggedInToken(null);
                HomePageImplementor.savedOffers.clear();
                Constant.initHeaders();
                Intent i = new Intent(context, NumberVerificationActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(i);
            }
        });

        alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alertDialog.create().show();
    }

    /**
     * Sends username, password and subdomain as a JSON POST to LOGIN_LINK_1 + subdomain +
     * LOGIN_LINK_2; with no network an alert is shown and the listener is not called. If building
     * the JSON throws, the exception is logged and the object, as filled so far, is still sent.
     */
    public void verifyPassword(String userId, String subdomain, String password, IServiceResponseListener<String> listener) {
        if (AppController.getInstance().hasNetwork()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Username", userId);
                jsonObject.put("Password", password);
                jsonObject.put("Subdomain", subdomain);

            } catch (JSONException e) {
                Log.e(tag, Log.getStackTraceString(e));
            }
            String postData = jsonObject.toString();
            String getLoginUrl = Constant.getValue("LOGIN_LINK_1") + subdomain + Constant.getValue("LOGIN_LINK_2");
            Log.d("tag", "body: " + getLoginUrl);
            pwdVerificationRequest(getLoginUrl, postData, listener);
        } else {
            showAlertDialog(getResources().getString(R.string.no_connection_error), this);
        }
    }
}
