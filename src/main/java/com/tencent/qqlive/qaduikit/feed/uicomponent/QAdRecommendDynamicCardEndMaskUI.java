/*
 * Dynamic-style end mask that changes only how the label text is chosen; setCommonLabelData in the
 * parent calls this overridden getCommonLabelInfo.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.tencent.qqlive.qaduikit.feed.model.QAdMaskEndItem;

/**
 * 该类主要用于播放器结束页动态样式差异化处理
 */
public class QAdRecommendDynamicCardEndMaskUI extends QAdRecommendCardEndMaskUI {

    private static final String TAG = "QAdRecommendDynamicCardEndMaskUI";

    public QAdRecommendDynamicCardEndMaskUI(Context context) {
        super(context);
    }

    public QAdRecommendDynamicCardEndMaskUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdRecommendDynamicCardEndMaskUI(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public String getCommonLabelInfo(QAdMaskEndItem adMaskEndItem) {
        String labelStr = super.getCommonLabelInfo(adMaskEndItem);
        // When neither conversion text nor common labels give text, falls back to the item's
        // default ext info, or to an empty string for a null item.
        if (TextUtils.isEmpty(labelStr)) {
            //动效默认展示该乎文案
            labelStr = adMaskEndItem != null ? adMaskEndItem.getAdDefaultExtInfo() : "";
        }
        return labelStr;
    }
}
