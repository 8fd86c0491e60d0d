package com.bh.utility;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.bh.R;

/**
 * A small indeterminate progress dialog on the app's progress layout. A touch outside does not
 * close it.
 */
public class MyCustomProgressDialog extends Dialog {

    private MyCustomProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.prograss_bar_dialog);
        setCanceledOnTouchOutside(false);
    }

    public static MyCustomProgressDialog newInstance(Context context) {
        return new MyCustomProgressDialog(context);
    }

    public static MyCustomProgressDialog newInstance_fragment(FragmentActivity activity) {
        return new MyCustomProgressDialog(activity);
    }
}
