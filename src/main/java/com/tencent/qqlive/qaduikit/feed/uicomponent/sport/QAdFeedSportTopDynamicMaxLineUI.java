/*
 * Sport top title whose line limit can come from the bound QAdTitleItem instead of the two-line
 * default that QAdFeedSportTopNormalUI.initLayoutType sets.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent.sport;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.tencent.qqlive.qaduikit.feed.model.QAdTitleItem;

/**
 *  支持动态配置最大行数
 */

public class QAdFeedSportTopDynamicMaxLineUI extends QAdFeedSportTopNormalUI {

    public QAdFeedSportTopDynamicMaxLineUI(Context context) {
        super(context);
    }

    public QAdFeedSportTopDynamicMaxLineUI(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdFeedSportTopDynamicMaxLineUI(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setData(QAdTitleItem info) {
        super.setData(info);
        if (info == null || mAdTopTitleView == null) {
            return;
        }
        // Invalid settings leave the current limit, which may be the two-line default or a value
        // from an earlier bind.
        if (info.isValidOfTitleMaxLines()) {
            mAdTopTitleView.setSingleLine(info.isSingleLine());
            // setMaxLines is only needed in multi-line mode, since single-line mode already limits
            // the text to one line.
            if (!info.isSingleLine()) {
                mAdTopTitleView.setMaxLines(info.titleMaxLines);
            }
        }
    }

}
