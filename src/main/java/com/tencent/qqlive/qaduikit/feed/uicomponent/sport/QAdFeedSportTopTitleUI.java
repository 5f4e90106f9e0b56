/*
 * Builds the title bar shown at the top of a sport-channel feed ad. initView inflates the layout
 * into this view and binds its four child views. The two listener hooks add the circular icon and
 * the feedback icon to the views that receive clicks and touches. setData fills the title, the
 * icon and the icon label from a single QAdTitleItem.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent.sport;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.model.QAdTitleItem;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedTitleTopUI;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedUIUtils;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedTopUiParams;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;

/**
 * 体育频道信息流顶部公用Title组件
 */
public class QAdFeedSportTopTitleUI extends QAdFeedTitleTopUI {

    /**
     * Filled from the title through subString(data.title, 1, false), not from a field of its own.
     */
    private TextView mIconNameTv;
    private TXImageView mAdTopIconIv;
    private ImageView mFeedBackIcon;
    /**
     * Length limit passed to QAdFeedUIUtils.subString for the main title text.
     */
    private static final int TITLE_MAX_LEN = 12;

    public QAdFeedSportTopTitleUI(Context context) {
        super(context);
    }

    public QAdFeedSportTopTitleUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdFeedSportTopTitleUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initFeedClickListener(OnFeedClickListener onFeedClickListener) {
        super.initFeedClickListener(onFeedClickListener);
        // mAdTopIconIv and mFeedBackIcon are only assigned in initView, so this hook must run
        // after it to pass the real views.
        setViewOnClickListener(mAdTopIconIv, mFeedBackIcon);
    }

    @Override
    public void initOnTouchListener(View.OnTouchListener onTouchListener) {
        super.initOnTouchListener(onTouchListener);
        setViewOnTouchListener(mAdTopIconIv, mFeedBackIcon);
    }

    @Override
    public void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.qad_feed_sport_top_title_view, this);
        // inflate with this as root attaches the layout and returns this view, so the id is set on
        // the component itself, not on the inflated child.
        rootView.setId(R.id.ad_top_title_root);

        mAdTopTitleView = findViewById(R.id.ad_sport_top_title);
        mAdTopIconIv = findViewById(R.id.ad_top_icon);
        mAdTopIconIv.setImageShape(TXImageView.TXImageShape.Circle);
        mFeedBackIcon = findViewById(R.id.feed_icon);
        mIconNameTv = findViewById(R.id.icon_name_tv);
    }

    @Override
    public void initLayoutType(QAdFeedTopUiParams titleUiParams) {
        // 该组件只有一种样式，不需要根据layoutType调整title的UI位置
    }

    @Override
    public void setData(QAdTitleItem data) {
        // A null item returns at once and leaves the text and icon from the previous bind on
        // screen.
        if (data == null) {
            return;
        }

        mAdTopTitleView.setText(QAdFeedUIUtils.subString(data.title, TITLE_MAX_LEN));
        // The transparent placeholder keeps the circle empty until the icon URL has loaded.
        mAdTopIconIv.updateImageView(data.iconUrl, R.drawable.transparent);
        mIconNameTv.setText(QAdFeedUIUtils.subString(data.title, 1, false));
    }
}
