/*
 * Extends the sport poster component with a duration badge. It reports its own layout and binds
 * the badge views after the parent's initView. Each setData runs the parent binding first, then
 * shows or hides the badge based on the first poster label, and finally hides the parent's UV mark
 * label.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent.sport;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.model.QAdFeedDataInfo;

/**
 * 体育频道信息流海报UI
 */
public class QAdSportOutPasterPosterLIRTLeftUI extends QAdFeedSportPosterLIRTLeftUI{

    private TextView mDurationView;
    private View mDurationContainer;

    public QAdSportOutPasterPosterLIRTLeftUI(Context context) {
        super(context);
    }

    public QAdSportOutPasterPosterLIRTLeftUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdSportOutPasterPosterLIRTLeftUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public int getResourceID() {
        // Layout that holds the ad_out_paster views looked up in initView.
        return R.layout.qad_feed_sport_out_poster_view;
    }

    @Override
    public void initView(Context context) {
        super.initView(context);

        mDurationView = findViewById(R.id.ad_out_paster_duration);
        mDurationContainer = findViewById(R.id.ad_out_paster_layout);
    }

    @Override
    public void setData(QAdFeedDataInfo dataInfo) {
        super.setData(dataInfo);
        updateDuration(dataInfo);
        // Hidden after super.setData, so it overrides whatever visibility the parent binding gave
        // this label.
        if (mAdUVMarkLabelView != null) {
            mAdUVMarkLabelView.setVisibility(GONE);
        }
    }

    private void updateDuration(QAdFeedDataInfo data){
        // Hidden first so that a bind with no data, no labels or null HTML text leaves the badge
        // hidden instead of showing an old duration.
        mDurationContainer.setVisibility(GONE);
        if (data != null && data.mPosterItem != null
                && data.mPosterItem.mLabelInfos != null && data.mPosterItem.mLabelInfos.size() != 0) {
            // Only the first label is used, and its prime text is parsed as HTML, so markup in it
            // styles the duration text.
            CharSequence htmlStr = data.mPosterItem.mLabelInfos.get(0).getPrimeHtmlText();
            if (htmlStr == null) {
                return ;
            }
            mDurationContainer.setVisibility(VISIBLE);
            mDurationView.setText(Html.fromHtml(htmlStr.toString()));
        }
    }

}
