/*
 * Recommend-card variant of the top-level pendant: it uses its own layout and clears the
 * conversion item before the superclass binds the data.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.model.QAdPendantItem;

public class QAdRecommendCardTopLevelPendantUI extends QAdTopLevelPendantUI {

    public QAdRecommendCardTopLevelPendantUI(Context context) {
        super(context);
    }

    public QAdRecommendCardTopLevelPendantUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdRecommendCardTopLevelPendantUI(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public int getLayoutResourceId() {
        return R.layout.qad_feed_recommend_card_top_level_pendant_view;
    }

    @Override
    public void setData(QAdPendantItem adPendantItem) {
        if (adPendantItem != null) {
            // Because it is cleared here, super.setData never sees a conversion item, and the
            // caller's item object is changed as well.
            adPendantItem.setQADFeedConversionItem(null);
        }
        super.setData(adPendantItem);
    }

}
