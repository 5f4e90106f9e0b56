/*
 * Supplies the "combine" variant of the shake widget to BaseShakeView by overriding its hooks: the
 * layout resource, the icon position and size, how the two content strings are shown, and where
 * the content block sits. The name and description go into two separate text views. All dimensions
 * are given in dp and converted to pixels with AdCoreUtils.dip2px.
 */
package com.tencent.qqlive.mediaad.view.widget.interaction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.Utils;

/**
 * 综合合力版 摇一摇整体视图
 */
public class CombineShakeView extends BaseShakeView {
    private TextView mTvName;
    private TextView mTvDesc;

    public CombineShakeView(Context context) {
        super(context);
    }

    public CombineShakeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombineShakeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context context) {
        // The base initView runs first, and the two lookups follow it; if either id is missing
        // from the inflated views, the field stays null and setContent will throw.
        super.initView(context);
        mTvName = findViewById(R.id.tv_name);
        mTvDesc = findViewById(R.id.tv_desc);
    }

    @Override
    public int getViewId() {
        return R.layout.layout_shake_widget_combine;
    }

    @Override
    public float[] getIconLocation() {
        // Two pixel values from 16dp and 6dp; a new array is built on each call.
        return new float[] {AdCoreUtils.dip2px(16), AdCoreUtils.dip2px(6)};
    }

    @Override
    public float[] getIconSize() {
        return new float[]{AdCoreUtils.dip2px(50), AdCoreUtils.dip2px(50)};
    }

    @Override
    public void setContent(String content, String separated) {
        mTvName.setText(content);
        mTvDesc.setText(separated);
    }

    @Override
    public FrameLayout.LayoutParams changeContentParams(FrameLayout.LayoutParams lp) {
        // Only a null argument gets a fresh 62dp-high, wrap-width params object; a passed-in
        // object keeps its own size and is changed in place.
        if (lp == null) {
            lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, AdCoreUtils.dip2px(62));
        }
        lp.gravity = Gravity.START | Gravity.BOTTOM;
        lp.leftMargin = AdCoreUtils.dip2px(12);
        // Bottom margin is 8dp in portrait and 12dp in landscape. The content is anchored
        // start-bottom with a fixed 12dp start-side margin.
        lp.bottomMargin = AdCoreUtils.dip2px(Utils.isPortrait(getContext()) ? 8 : 12);
        return lp;
    }
}
