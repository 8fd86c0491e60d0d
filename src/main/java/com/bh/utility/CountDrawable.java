/*
 * Draws a filled circle near the top-right corner of its bounds with a centered count, or 99+ when
 * the count text is longer than two characters. The constructor prepares both paints, setCount
 * stores the text, decides visibility and requests a redraw, and draw reads those fields. Nothing
 * is drawn until setCount is called with a value other than 0.
 */
package com.bh.utility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.bh.R;

/**
 * {@link Drawable} that displays a count badge, e.g. on an action bar icon.
 */
public class CountDrawable extends Drawable {

    private Paint mBadgePaint;
    private Paint mTextPaint;
    private Rect mTxtRect = new Rect();

    private String mCount = "";
    private Context context;
    private boolean mWillDraw;

    public CountDrawable(Context context) {

        this.context = context;
        float textSize = context.getResources().getDimension(R.dimen.badge_count_textsize);
        mBadgePaint = new Paint();
        // Must run after context is assigned and mBadgePaint is created, since it reads the one
        // and colors the other; with the literals as written, only the yellow branch applies.
        onBuildchange();

        mBadgePaint.setAntiAlias(true);
        mBadgePaint.setStyle(Paint.Style.FILL);


        mTextPaint = new Paint();
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTypeface(Typeface.DEFAULT);
        mTextPaint.setTextSize(textSize);


        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    // Badge color depends on the build's brand
    private void onBuildchange() {
        if ("sprint".equalsIgnoreCase("sprint")) {
            mBadgePaint.setColor(ContextCompat.getColor(context.getApplicationContext(), R.color.yellow));
        }
        if ("sprint".equalsIgnoreCase("boost"))
        {
            mBadgePaint.setColor(ContextCompat.getColor(context.getApplicationContext(), R.color.boost_orange));
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (!mWillDraw) {
            return;
        }

        Rect bounds = getBounds();
        float width = bounds.right - bounds.left;
        float height = bounds.bottom - bounds.top;

        // The radius is a quarter of the larger side. For 48×48 bounds this gives radius 12,
        // centerX (48-12-1)+5=40 and centerY 7, so the drawn circle of radius 17 (18 for three or
        // more characters) extends past the top and right edges.
        float radius = Math.max(width, height) / 2 / 2;
        float centerX = (width - radius - 1) + 5;

        float centerY = radius - 5;
        if (mCount.length() > 2) {
            canvas.drawCircle(centerX, centerY, (int) (radius + 6.5), mBadgePaint);
        } else {
            canvas.drawCircle(centerX, centerY, (int) (radius + 5.5), mBadgePaint);
        }

        mTextPaint.getTextBounds(mCount, 0, mCount.length(), mTxtRect);

        float textHeight = mTxtRect.bottom - mTxtRect.top;
        // Text is center-aligned horizontally, and moving the baseline down by half the measured
        // text height centers the glyphs vertically on centerY.
        float textY = centerY + (textHeight / 2f);

        if (mCount.length() > 2)
            canvas.drawText("99+", centerX, textY, mTextPaint);
        else
            canvas.drawText(mCount, centerX, textY, mTextPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Do nothing
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // Do nothing
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    /**
     * Sets the count (i.e notifications) to display.
     */
    public void setCount(String count) {

        // Any string other than 0, including an empty one, turns the badge on, and a null count
        // throws on equalsIgnoreCase; invalidateSelf then asks the host to redraw.
        mCount = count;
        // Only draw a badge if there are notifications.
        mWillDraw = !count.equalsIgnoreCase("0");
        invalidateSelf();
    }
}
