/*
 * Checks that CustomProgress shows a dialog with an indeterminate progress bar tinted button blue
 * using SRC_IN. hideProgress must close that dialog and accept a second call. Both calls go
 * through getInstance, so show and hide act on the same shared object.
 */
package com.bh.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v4.app.FragmentActivity;
import android.widget.ProgressBar;

import com.bh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CustomProgressTest {

    @Test
    public void showsTintedSpinnerAndHideDismissesOnce() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // An empty message is enough here; the test checks only the spinner and its tint.
        CustomProgress.getInstance().showProgress(activity, "", false);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ProgressBar bar = dialog.findViewById(R.id.progress_bar);
        assertTrue(bar.isIndeterminate());
        int blue = activity.getResources().getColor(R.color.buttonBlue);
        // getCurrent() returns the drawable actually on screen inside the indeterminate drawable,
        // and the filters are compared with equals.
        assertEquals(new PorterDuffColorFilter(blue, PorterDuff.Mode.SRC_IN),
                bar.getIndeterminateDrawable().getCurrent().getColorFilter());

        CustomProgress.getInstance().hideProgress();
        assertFalse(dialog.isShowing());
        // A second hide, with nothing showing, must not throw or reopen the dialog.
        CustomProgress.getInstance().hideProgress();
        assertFalse(dialog.isShowing());
    }
}
