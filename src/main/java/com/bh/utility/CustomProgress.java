/*
 * Shows and hides one modal, title-less loading dialog with a tinted indeterminate spinner,
 * reached through a lazily created shared instance. showProgress builds and shows a new dialog,
 * and hideProgress dismisses the current one.
 */
package com.bh.utility;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.ProgressBar;

import com.bh.R;

import java.util.Objects;

public class CustomProgress {
    public static CustomProgress customProgress;
    private ProgressBar mProgressBar;
    private Dialog mDialog;

    public static CustomProgress getInstance() {
        if (customProgress == null) {
            customProgress = new CustomProgress();
        }
        return customProgress;
    }

    public void hideProgress() {
        if (mDialog != null) {
            mDialog.dismiss();
            // Setting the field to null makes a second hideProgress call do nothing.
            mDialog = null;
        }
    }

    public void showProgress(FragmentActivity context, String message, boolean cancelable) {
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.prograss_bar_dialog);
        mProgressBar = mDialog.findViewById(R.id.progress_bar);
        Drawable drawable = mProgressBar.getIndeterminateDrawable();
        // SRC_IN recolors the spinner to buttonBlue while keeping its shape, and the transparent
        // window background set below leaves only the spinner visible.
        drawable.setColorFilter(context.getResources().getColor(R.color.buttonBlue), PorterDuff.Mode.SRC_IN);
        Objects.requireNonNull(mDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mProgressBar.setIndeterminate(true);

        // One flag controls cancelling both by the back button and by a touch outside the dialog.
        mDialog.setCancelable(cancelable);
        mDialog.setCanceledOnTouchOutside(cancelable);
        mDialog.show();
    }

}
