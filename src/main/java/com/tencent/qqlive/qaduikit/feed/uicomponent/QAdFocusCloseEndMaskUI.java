/*
 * Variant of the player end mask with its own layout and a close control. initViews finds the
 * close view after the base views are set up, and click setup registers it next to the base
 * listeners, so initViews has to run before initFeedClickListener.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;

public class QAdFocusCloseEndMaskUI extends QAdFeedPlayerEndMaskUI {

    /**
     * Null until initViews runs.
     */
    private View mCloseAdView; //关闭按钮和关闭广告的提示

    public QAdFocusCloseEndMaskUI(Context context) {
        super(context);
    }

    public QAdFocusCloseEndMaskUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdFocusCloseEndMaskUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initFeedClickListener(OnFeedClickListener mFeedClickListener) {
        super.initFeedClickListener(mFeedClickListener);
        setViewOnClickListener(mCloseAdView);
    }

    @Override
    public void initViews(Context context) {
        super.initViews(context);
        mCloseAdView = findViewById(R.id.focus_close_end_mask_close_ad);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.qad_focus_close_mask_end_view;
    }

}
