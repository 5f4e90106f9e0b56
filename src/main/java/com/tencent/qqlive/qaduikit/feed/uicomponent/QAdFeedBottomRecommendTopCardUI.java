/*
 * Builds the top-position recommend card on top of the common-label card. It hides the inherited
 * bottom line and forces the common-label container visible. It finds an ad tag view and gives it
 * the same click handling as the rest of the card. It also replaces the label text rule so that
 * conversion text takes priority. initView must run before initFeedClickListener, because mAdTag
 * is only found in initView and is null until then.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.model.QAdBottomItem;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;

/**
 * 加载布局qad_feed_bottom_view_recommend_card_top.xml
 */
public class QAdFeedBottomRecommendTopCardUI extends QAdFeedBottomRecommendEmphasizeCommonLabelCardUI {

    /**
     * Ad tag inside the poster, looked up in initView; it is null until that call.
     */
    private View mAdTag;

    public QAdFeedBottomRecommendTopCardUI(Context context) {
        super(context);
    }

    public QAdFeedBottomRecommendTopCardUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdFeedBottomRecommendTopCardUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.qad_feed_bottom_view_recommend_card_top;
    }

    @Override
    public void initFeedClickListener(OnFeedClickListener onFeedClickListener) {
        super.initFeedClickListener(onFeedClickListener);
        // The parent wires its own views first; the card itself is passed as the click listener
        // for the tag.
        setViewOnClickListener(mAdTag, this);
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        mAdBottomLine.setVisibility(View.GONE);
        mCommonLabelLayout.setVisibility(View.VISIBLE);
        mAdTag = findViewById(R.id.ad_tag_in_poster);
    }

    /**
     * Conversion text wins over common labels. For example, with conversionTxt "X" and labels [a,
     * b], only "X" is shown. The labels are joined by the parent helper only when the conversion
     * text is null or empty. With neither present, the label view is hidden. bottomItem must not
     * be null.
     */
    @Override
    public void setCommonLabelData(QAdBottomItem bottomItem) {
        if (!TextUtils.isEmpty(bottomItem.getConversionTxt())) {
            mTextViewCommonLabel.setVisibility(View.VISIBLE);
            mTextViewCommonLabel.setText(bottomItem.getConversionTxt());
        } else if (bottomItem.commonLabels != null && bottomItem.commonLabels.size() > 0) {
            mTextViewCommonLabel.setVisibility(View.VISIBLE);
            mTextViewCommonLabel.setText(getRecommendCardCommonLabelStr(bottomItem.commonLabels));
        } else {
            mTextViewCommonLabel.setVisibility(View.GONE);
        }
    }
}
