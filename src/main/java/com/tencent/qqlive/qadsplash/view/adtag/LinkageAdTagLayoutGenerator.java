/*
 * Builds the ad tag overlay for the linkage splash style: a horizontal row with an ad tag and a
 * DSP tag, anchored to the parent's top-right corner. The two text views are created lazily and
 * then reused, and every view starts GONE, so callers must make them visible.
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

public class LinkageAdTagLayoutGenerator implements AdTagLayoutGenerator {

    /**
     * Cached per instance, so a second createAdTagLayout call would add views that already have a
     * parent, which Android rejects.
     */
    private QADStrokeTextView adTag;
    private QADStrokeTextView dspTag;

    @Override
    public ViewGroup createAdTagLayout(final Context context) {
        LinearLayout adTagLayout = new LinearLayout(context);
        adTagLayout.setOrientation(LinearLayout.HORIZONTAL);
        adTagLayout.setVisibility(View.GONE);
        // Right gravity keeps the tags flush right, matching the top-right placement set in
        // newAdTagLayoutParams.
        adTagLayout.setGravity(Gravity.RIGHT);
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
        adTagLayerParams.gravity = Gravity.TOP | Gravity.RIGHT;
        int space = AdCoreUtils.dip2px(10);
        // Left, top and bottom get 10 dp of margin but right gets none, so the row touches the
        // right edge.
        adTagLayerParams.setMargins(space, space, 0, space);
        return adTagLayerParams;
    }
}
