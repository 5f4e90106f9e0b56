/*
 * Adapts the shared bottom bar for the corner variant of the top-picture style. After the parent
 * setup, it hides the action button and sets the title and subtitle to the d14 and d12 dimension
 * sizes. Unlike the plain top-picture variant, it does not call resetLayout. A view that is
 * missing is simply skipped.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBottomUiParams;

/**
 * TIBT样式底部UI
 */
public class QAdFeedBottomTIBTTopPicCornerUI extends QAdFeedBottomUI {

    public QAdFeedBottomTIBTTopPicCornerUI(Context context) {
        super(context);
    }

    public QAdFeedBottomTIBTTopPicCornerUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdFeedBottomTIBTTopPicCornerUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.qad_feed_bottom_view_tibttoppic_corner;
    }

    @Override
    public void initLayoutType(QAdFeedBottomUiParams params) {
        super.initLayoutType(params);
        //隐藏点击按钮
        if (getActionButton() != null) {
            getActionButton().setVisibility(View.GONE);
        }
        //增大标题字号
        if (mAdTitle != null) {
            // getDimension already returns pixels, so the unit must be COMPLEX_UNIT_PX; passing
            // the value as sp would scale it a second time.
            mAdTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.d14));
        }
        //增大副标题字号
        if (mAdSubTitle != null) {
            // The subtitle is set to d12 pixels in the same way, only when the view exists.
            mAdSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.d12));
        }
    }

}
