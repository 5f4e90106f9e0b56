/*
 * Sport top title view. It inflates its own title layout into itself, gives the root a fixed id
 * and makes the title and root click targets. After the base layout setup, it lets the title wrap
 * to at most two lines.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent.sport;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedTitleTopUI;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedTopUiParams;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;

public class QAdFeedSportTopNormalUI extends QAdFeedTitleTopUI {

    /**
     * Default line limit, which QAdFeedSportTopDynamicMaxLineUI can replace for each item.
     */
    private static final int TITLE_MAX_LINES = 2;

    public QAdFeedSportTopNormalUI(Context context) {
        super(context);
    }

    public QAdFeedSportTopNormalUI(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdFeedSportTopNormalUI(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initFeedClickListener(OnFeedClickListener feedClickListener) {
        super.initFeedClickListener(feedClickListener);
        setViewOnClickListener(mAdTopTitleView, this);
    }

    @Override
    public void initView(Context context) {
        // Inflated with this view as root so the title is attached directly; mAdTopTitleView must
        // be found here before the listeners or line limits use it.
        LayoutInflater.from(context).inflate(R.layout.qad_feed_sport_top_normal_title_view, this);
        setId(R.id.ad_top_title_root);
        mAdTopTitleView = findViewById(R.id.ad_top_title);
    }

    @Override
    public void initLayoutType(QAdFeedTopUiParams uiParams) {
        // Runs after super, so the two-line limit is the one left in effect.
        super.initLayoutType(uiParams);
        // 设置最大行数
        mAdTopTitleView.setSingleLine(false);
        mAdTopTitleView.setMaxLines(TITLE_MAX_LINES);
    }
}
