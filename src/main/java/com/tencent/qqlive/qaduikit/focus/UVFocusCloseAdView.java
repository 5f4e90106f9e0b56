/*
 * A focus-ad card with a close button. It swaps in its own layout, adds the close view to the
 * inherited click path and keeps the ad tag unclickable.
 */
package com.tencent.qqlive.qaduikit.focus;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qqlive.qadfeedui.R;

public class UVFocusCloseAdView extends UVFocusAdView  {
    public UVFocusCloseAdView(Context context) {
        super(context);
    }

    public UVFocusCloseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UVFocusCloseAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.qad_uv_focus_close_ad_view;
    }
    @Override
    public void init(Context context) {
        super.init(context);
        // 关闭按钮
        mAdCloseView = findViewById(R.id.focus_close_style_close_ad);

        // Close clicks reach the registered listener through the inherited onClick, like the other
        // views.
        mAdCloseView.setOnClickListener(this);
    }


    /**
     * Ignores isExempt and leaves visibility unchanged; it only removes the tag click listener
     * that the base init set.
     */
    @Override
    public void updateAdTagView(boolean isExempt) {
        // UV 小视频角标无点击事件
        mAdTagView.setOnClickListener(null);
    }



}
