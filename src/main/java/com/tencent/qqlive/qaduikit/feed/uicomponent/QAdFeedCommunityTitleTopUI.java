/*
 * Feed top bar that reuses the parent title-top layout, then applies the params' four padding
 * values to the whole bar and resets the title text to the default, non-bold typeface.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedTopUiParams;

public class QAdFeedCommunityTitleTopUI extends QAdInsFeedTitleTopUI {

    public QAdFeedCommunityTitleTopUI(Context context) {
        this(context, null);
    }

    public QAdFeedCommunityTitleTopUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QAdFeedCommunityTitleTopUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initLayoutType(QAdFeedTopUiParams uiParams) {
        // Parent setup runs first, so the padding and typeface set below replace whatever it
        // applied.
        super.initLayoutType(uiParams);
        // 按参数设置topUI的padding
        setPadding(uiParams.getPaddingLeft(), uiParams.getPaddingTop(), uiParams.getPaddingRight(),
                uiParams.getPaddingBottom());
        // 标题字体设置为普通样式
        mAdTopTitleView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
    }

}
