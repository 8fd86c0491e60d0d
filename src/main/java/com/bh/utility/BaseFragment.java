/*
 * Shared base for fragments, providing text for Volley failures, spinner handling, alert dialogs,
 * keyboard control and customer-care contact. Two spinners exist: an instance Dialog driven by
 * showProgressDialog, hideProgressDialog and stopProgressDialog, and a static
 * MyCustomProgressDialog that only hideProgressDialog_response and showAlertDialog_response touch.
 * Instance helpers reach the host through getActivity or getResources, so they need the fragment
 * to be attached.
 */
package com.bh.utility;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.bh.R;
import com.bh.controller.AppController;

import java.util.Objects;

public abstract class BaseFragment extends Fragment {

    /**
     * Static, so every subclass shares one log tag; assigning it anywhere changes it for all.
     */
    public static String tag = "BaseFragment";
    /**
     * Request code compared in onRequestPermissionsResult before placing a call.
     */
    private static final int CALL_PERMISSION_CONSTANT = 100;
    private Dialog progressDialog;
    /**
     * Static, so it is shared by every fragment and outlives any one of them.
     */
    private static MyCustomProgressDialog progressDialog_response ;
    /**
     * Maps the error type to a string resource, checking timeout, no connection, auth failure,
     * server, network and parse in that order; the order matters because NoConnectionError extends
     * NetworkError and would otherwise get the network text. Anything else gets the unknown-error
     * text, and a null context gives an empty string.
     */
    public static String handleVolleyError(VolleyError error, Context mContext) {
        if (mContext == null) {
            return "";
        }
        return mContext.getString(error instanceof TimeoutError ? R.string.time_out_error
                : error instanceof NoConnectionError ? R.string.no_connection_error :
                error instanceof AuthFailureError ? R.string.auth_failure :
                        error instanceof ServerError ? R.string.server_error :
                                error instanceof NetworkError ? R.string.network_error :
                                        error instanceof ParseError ? R.string.parse_error : R.string.unknown_error);
    }
    public static void hideProgressDialog_response() {
        try {
            if (progressDialog_response != null && progressDialog_response.isShowing()) {
                progressDialog_response.dismiss();
            }
        } catch (Exception e) {
            Log.e(tag, Log.getStackTraceString(e));
        }
    }

    /**
     * Static variant of showAlertDialog whose OK hides the shared static spinner instead of a
     * fragment's own.
     */
    public static void showAlertDialog_response(final String msg, final Context context) {
        final AlertDialog login_alertDialog = new AlertDialog.Builder(context).create();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams") View dialogLayout = layoutInflater.inflate(R.layout.alert_prompt, null);
        Button ok = dialogLayout.findViewById(R.id.btnOk);
        TextView txView = dialogLayout.findViewById(R.id.serverMsg);
        txView.setText(msg);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideProgressDialog_response();
                login_alertDialog.dismiss();
            }
        });
        login_alertDialog.setView(dialogLayout);
        login_alertDialog.setCancelable(false);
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
     * Goes straight to the dialer; ACTION_DIAL needs no call permission, so no check is made here.
     */
    public void dialCustomerCare(final Context context) {
        placeCall();
    }

    public void hideProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            Log.e(tag, Log.getStackTraceString(e));
        }
    }

    public void onBuildChanges() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Places the call only for this class's request code when the first result is a grant.
        if (requestCode == CALL_PERMISSION_CONSTANT && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            placeCall();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onhideKeyboard()
    {
        // Relies on getActivity, so it must run while the fragment is attached.
        InputMethodManager inputMethodManager=(InputMethodManager)getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }

    public void onshowKeyboard(EditText editText){
        editText.requestFocus();
        InputMethodManager inputMethodManager=(InputMethodManager)
                getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.SHOW_IMPLICIT);
    }
    /**
     * Private here, so subclasses reach it only through dialCustomerCare or a permission grant.
     */
    private void placeCall() {
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:" + getResources().getString(R.string.cc_phone_number)));
        try {
            startActivity(callIntent);
        } catch (ActivityNotFoundException ex) {
            Log.e(tag, Log.getStackTraceString(ex));
            Toast.makeText(getContext(), R.string.no_dialer, Toast.LENGTH_SHORT).show();
        }
    }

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

    public void showAlertDialog(final String msg, final Context context) {
        final AlertDialog login_alertDialog = new AlertDialog.Builder(context).create();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams") View dialogLayout = layoutInflater.inflate(R.layout.alert_prompt, null);
        Button ok = dialogLayout.findViewById(R.id.btnOk);
        TextView txView = dialogLayout.findViewById(R.id.serverMsg);
        txView.setText(msg);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideProgressDialog();
                login_alertDialog.dismiss();
                // When the message is exactly the location-settings text, ignoring case, OK also
                // goes back from the screen; any other message only closes the dialog.
                if (msg.equalsIgnoreCase("Go to settings enable location permission.")) {
                    getActivity().onBackPressed();
                }
            }
        });
        login_alertDialog.setView(dialogLayout);
        login_alertDialog.setCancelable(false);
        login_alertDialog.show();
    }

    /**
     * Created once from the first activity given and reused; errors while showing are logged, not
     * thrown.
     */
    public void showProgressDialog(FragmentActivity fragmentActivity){
        try {
            if(progressDialog == null){
                progressDialog = MyCustomProgressDialog.newInstance_fragment(fragmentActivity);
                Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            if(!progressDialog.isShowing()){
                progressDialog.show();
            }
        } catch (Exception e) {
            Log.e(tag, Log.getStackTraceString(e));
        }
    }

    /**
     * Same effect as hideProgressDialog on the fragment's own spinner.
     */
    public void stopProgressDialog(){
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            Log.e(tag, Log.getStackTraceString(e));
        }
    }
}
