/*
 * Builds the ad tag overlay for every non-linkage splash style: a horizontal row with an ad tag
 * and a DSP tag, anchored to the parent's top-left corner. The text views are created lazily once
 * and then shared between the getters and createAdTagLayout, and every view starts GONE until a
 * caller shows it.
 */
package com.tencent.qqlive.qadsplash.view.adtag;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadsplash.view.QADStrokeTextView;

public class NormalAdTagLayoutGenerator implements AdTagLayoutGenerator {

    /**
     * Cached per instance, so calling createAdTagLayout twice on one generator would add views
     * that already have a parent.
     */
    private QADStrokeTextView adTag;
    private QADStrokeTextView dspTag;

    @Override
    public ViewGroup createAdTagLayout(final Context context) {
        LinearLayout adTagLayout = new LinearLayout(context);
        adTagLayout.setOrientation(LinearLayout.HORIZONTAL);
        adTagLayout.setVisibility(View.GONE);
        adTagLayout.addView(getAdTag(context));
        adTagLayout.addView(getDspTag(context));
        return adTagLayout;
    }

    @Override
    public QADStrokeTextView getAdTag(final Context context) {
        if (adTag == null) {
            adTag = new QADStrokeTextView(context);
            adTag.setTextSize(10);
            adTag.setTextColor(Color.WHITE);
            adTag.setVisibility(View.GONE);
            // The 2 dp right padding spaces the ad tag from the DSP tag added after it in the row.
            adTag.setPadding(0, 0, AdCoreUtils.dip2px(2), 0);
        }

        return adTag;
    }

    @Override
    public QADStrokeTextView getDspTag(final Context context) {
        if (dspTag == null) {
            dspTag = new QADStrokeTextView(context);
            dspTag.setTextSize(10);
            dspTag.setTextColor(Color.parseColor("#7fffffff"));
            dspTag.setVisibility(View.GONE);
        }
        return dspTag;
    }

    @Override
    public FrameLayout.LayoutParams newAdTagLayoutParams(final Context context) {
        FrameLayout.LayoutParams adTagLayerParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        adTagLayerParams.gravity = Gravity.TOP | Gravity.LEFT;
        final int sp10 = AdCoreUtils.dip2px(10);
        // Unlike the linkage layout, all four sides get the same 10 dp margin.
        adTagLayerParams.setMargins(sp10, sp10, sp10, sp10);
        return adTagLayerParams;
    }
}
