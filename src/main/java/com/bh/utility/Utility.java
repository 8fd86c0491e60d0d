package com.bh.utility;

import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.bh.R;
import com.bh.controller.AppController;

/**
 * Static helpers for the presenters: network check, error messages and alerts, built on the
 * existing ones in AppController, BaseActivity and BaseFragment.
 */
public class Utility {

    public static boolean checkInternet(Context context) {
        return AppController.getInstance().hasNetwork();
    }

    public static void showInternetToastError(Context context) {
        BaseActivity.showToast(context, context.getString(R.string.no_connection_error));
    }

    public static String handleVolleyError(VolleyError error, Context context) {
        return BaseFragment.handleVolleyError(error, context);
    }

    public static void showVolleyError(Context context, String tag, VolleyError error) {
        Log.e(tag, handleVolleyError(error, context));
    }

    public static void showAlertDialog(String msg, Context context) {
        BaseFragment.showAlertDialog_response(msg, context);
    }
}
