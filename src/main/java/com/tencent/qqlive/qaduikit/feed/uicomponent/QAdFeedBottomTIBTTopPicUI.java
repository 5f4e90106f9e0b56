/*
 * Restyles the shared bottom bar for the top-picture layout. After the parent setup and
 * resetLayout, it hides the action button. The title is shown in the default typeface, with no
 * bottom margin, d03 extra line spacing and d15 text. The subtitle gets d04 line spacing and d13
 * text. Sizes come from dimension resources already in pixels, so every call uses COMPLEX_UNIT_PX.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBottomUiParams;

/**
 * TIBT样式底部UI
 */
public class QAdFeedBottomTIBTTopPicUI extends QAdFeedBottomUI {

    public QAdFeedBottomTIBTTopPicUI(Context context) {
        super(context);
    }

    public QAdFeedBottomTIBTTopPicUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdFeedBottomTIBTTopPicUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.qad_feed_bottom_view_tibttoppic;
    }

    @Override
    public void initLayoutType(QAdFeedBottomUiParams params) {
        super.initLayoutType(params);

        // Called before any edit here, so the styling below is applied on top of its result.
        resetLayout();

        //隐藏点击按钮
        if (getActionButton() != null) {
            getActionButton().setVisibility(View.GONE);
        }
        //增大标题字号
        if (mAdTitle != null) {
            // Typeface.DEFAULT is normal weight, replacing any bold or custom face the layout set.
            mAdTitle.setTypeface(Typeface.DEFAULT);
            ((RelativeLayout.LayoutParams) mAdTitle.getLayoutParams()).bottomMargin = 0;
            // A multiplier of 1 keeps the font's natural line height and adds exactly d03 pixels
            // between lines.
            mAdTitle.setLineSpacing(
                    getResources().getDimensionPixelSize(R.dimen.d03),
                    1
            );
            mAdTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.d15));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mAdTitle.getLayoutParams();
            // The margin was changed on the existing params object. Setting the same params again
            // makes the view request layout, so the zero bottom margin takes effect.
            mAdTitle.setLayoutParams(layoutParams);
        }
        //增大副标题字号
        if (mAdSubTitle != null) {
            // The subtitle gets the same rule with d04: its natural line height plus d04 pixels.
            mAdSubTitle.setLineSpacing(
                    getResources().getDimensionPixelSize(R.dimen.d04),
                    1
            );
            mAdSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.d13));
        }
    }

}
