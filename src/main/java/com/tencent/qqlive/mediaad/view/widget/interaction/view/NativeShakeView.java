/*
 * Supplies the "native" variant of the shake widget to BaseShakeView by overriding the same hooks
 * as the combine variant. The differences are a smaller 40dp icon, a 42dp content height and
 * end-bottom anchoring. Both content strings go into one text view. In portrait the right margin
 * grows to 108dp; in landscape it is 61dp.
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
 * 原生版 摇一摇整体视图
 */
public class NativeShakeView extends BaseShakeView {

    private TextView mTvAppendDesc;

    public NativeShakeView(Context context) {
        super(context);
    }

    public NativeShakeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeShakeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        // Found after the base initView; if the id is absent, this stays null and setContent
        // throws.
        mTvAppendDesc = findViewById(R.id.tv_append_desc);
    }

    @Override
    public int getViewId() {
        return R.layout.layout_shake_widget_native;
    }

    @Override
    public float[] getIconLocation() {
        return new float[] {AdCoreUtils.dip2px(10), AdCoreUtils.dip2px(2)};
    }

    @Override
    public float[] getIconSize() {
        return new float[]{AdCoreUtils.dip2px(40), AdCoreUtils.dip2px(40)};
    }

    @Override
    public void setContent(String content, String separated) {
        // Joins the two strings with a full-width comma, so ("A", "B") shows "A，B"; a null
        // argument is rendered as the text "null" by string concatenation.
        mTvAppendDesc.setText(content + "，" + separated);
    }

    @Override
    public FrameLayout.LayoutParams changeContentParams(FrameLayout.LayoutParams lp) {
        if (lp == null) {
            // Only a null argument gets new params, with wrap width and 42dp height; otherwise the
            // caller's object is mutated and returned.
            lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, AdCoreUtils.dip2px(42));
        }
        lp.gravity = Gravity.END | Gravity.BOTTOM;
        // The right margin depends on orientation: 108dp in portrait and 61dp in landscape.
        lp.rightMargin = AdCoreUtils.dip2px(Utils.isPortrait(getContext()) ? 108 : 61);
        lp.bottomMargin = AdCoreUtils.dip2px(Utils.isPortrait(getContext()) ? 8 : 12);
        return lp;
    }
}
