/*
 * Builds the mid-roll countdown badge in the top-right corner: a translucent black rounded pill
 * holding a tip icon and the countdown text. createUI creates the views and assigns
 * mCountTextView; getCountText formats the remaining seconds with COUNT_SUFFIX_TEXT for that text
 * view.
 */
package com.tencent.qqlive.mediaad.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qqlive.qadcore.utility.AdCoreUtils;

import java.util.Locale;

public class QAdCountView extends BaseMidCountView {

    public static final String COUNT_SUFFIX_TEXT = "s 后进入广告";

    public QAdCountView(Context context) {
        super(context);
    }

    /**
     * Loads the drawable from assets, scaled by half the screen density, and sets it as the view's
     * background.
     */
    private ImageView createImageView(String url) {
        ImageView imageView = new ImageView(mContext);
        imageView.setBackgroundDrawable(AdCoreUtils.drawableFromAssets(url, AdCoreUtils.sDensity / 2));
        return imageView;
    }

    @Override
    public void createUI() {
        // 4dp in px, used as the top and bottom margin of the icon and text and, through
        // Math.round, for the badge's outer margins.
        final int countLayoutTopMargin = (int) (AdCoreUtils.sDensity * 4);

        final int countLayoutHorizontalPadding = (int) (AdCoreUtils.sDensity * 8);
        final int countLayoutVerticalPadding = (int) (AdCoreUtils.sDensity * 0);

        LinearLayout countLayout = new LinearLayout(mContext);
        // Left padding is half the horizontal value (4dp) because the text already adds a 4dp left
        // margin; right padding is the full 8dp.
        countLayout.setPadding(countLayoutHorizontalPadding / 2, countLayoutVerticalPadding,
                countLayoutHorizontalPadding, countLayoutVerticalPadding);
        countLayout.setGravity(Gravity.RIGHT);
        countLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Eight values, an x and y radius per corner, given as raw px rather than dp.
        float[] r = { 5, 5, 5, 5, 5, 5, 5, 5 };
        RoundRectShape roundRect = new RoundRectShape(r, null, null);
        ShapeDrawable drawable = new ShapeDrawable(roundRect);

        if (drawable.getPaint() != null) {
            // ARGB 0x88000000: black with alpha 0x88 (about 53%).
            drawable.getPaint().setColor(0x88000000);
            drawable.getPaint().setStyle(Paint.Style.FILL);
        }
        countLayout.setBackgroundDrawable(drawable);
        LinearLayout.LayoutParams imageViewLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageViewLayoutParams.topMargin = countLayoutTopMargin;
        imageViewLayoutParams.bottomMargin = countLayoutTopMargin;

        // add tip ImageView
        ImageView countCrossImageView = createImageView("images/adsdk_midroll_tip.png");
        countLayout.addView(countCrossImageView, imageViewLayoutParams);

        LinearLayout.LayoutParams textViewLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textViewLayoutParams.topMargin = countLayoutTopMargin;
        textViewLayoutParams.bottomMargin = countLayoutTopMargin;
        textViewLayoutParams.leftMargin = countLayoutHorizontalPadding / 2;
        // add count down TextView
        mCountTextView = new TextView(mContext);
        mCountTextView.setTextColor(Color.WHITE);
        // Placeholder text with a blank count until the first countdown update.
        mCountTextView.setText("  s 后进入广告");
        countLayout.addView(mCountTextView, textViewLayoutParams);

        // add countLayout
        FrameLayout.LayoutParams mCountLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Pins the whole pill to the top-right of this frame, 4dp from each edge.
        mCountLayoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
        mCountLayoutParams.topMargin = Math.round(AdCoreUtils.sDensity * 4);
        mCountLayoutParams.rightMargin = Math.round(AdCoreUtils.sDensity * 4);
        addView(countLayout, mCountLayoutParams);
    }

    @Override
    public String getCountText(int playTimeSeconds) {
        // Zero-pads to at least two digits, so 5 gives "05" and 120 stays "120"; Locale.US keeps
        // the digits ASCII.
        return String.format(Locale.US, "%02d", playTimeSeconds) + COUNT_SUFFIX_TEXT;
    }
}
