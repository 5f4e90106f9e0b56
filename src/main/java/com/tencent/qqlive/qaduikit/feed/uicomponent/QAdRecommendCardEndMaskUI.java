/*
 * Renders the end-of-playback mask for a recommend-card ad, with a subtitle, a label, a styled
 * action button and a bottom area. setData lets the superclass bind the item first. It then paints
 * a gradient background from the item's color unless the nine-version palette applies, and sets
 * the subtitle and the label. The label text comes from getCommonLabelInfo, which subclasses
 * override. initViews must run before initFeedClickListener and setData, because both use the view
 * fields it assigns.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.tencent.qqlive.protocol.pb.AdFeedImageStyleInfo;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.model.QAdMaskEndItem;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdMaskEndUiParams;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.ColorUtils;

public class QAdRecommendCardEndMaskUI extends QAdFeedPlayerEndMaskUI {

    private static final String TAG = "QAdRecommendCardEndMaskUI";

    private TextView mTextViewSubtitle;
    private TextView mTextViewLabel;
    private QAdActionButtonView mQAdActionButtonView;
    private View mBottomView;

    /**
     * Corner radius in dp, converted with dip2px; the top-style subclass uses it too.
     */
    public static final int BG_RADIUS = 8;

    private static final int ACTION_BUTTON_TEXT_SIZE = 14;
    private static final int ACTION_BUTTON_ICON_SIZE = 20;
    private static final int ACTION_BUTTON_TEXT_MARGIN_LEFT = 7;

    private static final String ACTION_BUTTON_ICON_COLOR = "#FFFFFF";
    private static final int ACTION_BUTTON_RADIUS_SIZE = 18;

    public QAdRecommendCardEndMaskUI(Context context) {
        super(context);
    }

    public QAdRecommendCardEndMaskUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdRecommendCardEndMaskUI(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.qad_recommend_card_mask_end_view;
    }

    @Override
    public void initLayoutType(QAdMaskEndUiParams maskEndUiParams) {
        // Stores the params without calling the superclass; useNineVersionColor reads them later.
        mMaskEndUiParams = maskEndUiParams;
    }

    @Override
    public void initFeedClickListener(OnFeedClickListener onFeedClickListener) {
        super.initFeedClickListener(onFeedClickListener);
        // These fields stay null until initViews has run, so this must be called after it.
        setViewOnClickListener(mTextViewSubtitle, mTextViewLabel, mQAdActionButtonView, mBottomView);
    }

    @Override
    public void initViews(Context context) {
        super.initViews(context);
        mTextViewSubtitle = findViewById(R.id.ad_feed_mask_subtitle);
        mTextViewLabel = findViewById(R.id.feed_ad_bottom_common_label_layout);
        mQAdActionButtonView = findViewById(R.id.ad_feed_mask_action_btn);
        mBottomView = findViewById(R.id.ad_feed_mask_bottom_empty_layout);
        mQAdActionButtonView.updateTextSizeAndIconSize(QAdUIUtils.dip2px(ACTION_BUTTON_TEXT_SIZE),
                QAdUIUtils.dip2px(ACTION_BUTTON_ICON_SIZE),
                QAdUIUtils.dip2px(ACTION_BUTTON_ICON_SIZE),
                QAdUIUtils.dip2px(ACTION_BUTTON_RADIUS_SIZE));
        mQAdActionButtonView.setTextMarginLeft(QAdUIUtils.dip2px(ACTION_BUTTON_TEXT_MARGIN_LEFT));
        // The text color and the icon color string are both white, so the button shows as plain
        // white text and icon.
        mQAdActionButtonView.updateActionTvColor(Color.WHITE);
        mQAdActionButtonView.updateActionIconColor(ACTION_BUTTON_ICON_COLOR);
    }

    @Override
    public void updateActionText(String text) {
        // Hides the superclass's action text view and shows the text on the action button instead.
        mActionText.setVisibility(GONE);
        mQAdActionButtonView.updateActionTv(text);
    }

    public void setBGDrawable(String colorStr) {
        // A parsed value of 0 counts as a failure: the background is left as it was and a warning
        // is logged.
        int color = ColorUtils.parseColor(colorStr);
        if (color == 0) {
            QAdLog.w(TAG, "setBGDrawable err:" + colorStr);
            return;
        }
        // Four evenly spaced stops from top to bottom: the color after getColorWithAlpha with 0.6
        // and then 0.9, then the plain color twice. From two thirds of the height down, the
        // background stays the plain color; on a 300 px view, for example, the stops sit at 0,
        // 100, 200 and 300 px.
        int[] colors = new int[]{ColorUtils.getColorWithAlpha(0.6f, color), ColorUtils.getColorWithAlpha(0.9f, color), color, color};
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColors(colors);
        drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        drawable.setCornerRadius(QAdUIUtils.dip2px(BG_RADIUS));
        setBackground(drawable);
    }

    public void setCommonLabelData(QAdMaskEndItem adMaskEndItem) {
        String labelStr = getCommonLabelInfo(adMaskEndItem);
        // An empty result hides the label with GONE, so it takes no space.
        if (!TextUtils.isEmpty(labelStr)) {
            mTextViewLabel.setVisibility(VISIBLE);
            mTextViewLabel.setText(labelStr);
        } else {
            mTextViewLabel.setVisibility(GONE);
        }
    }

    /**
     * Returns the conversion text if it is non-empty, else the joined common labels if the list
     * has items, else an empty string; a null item also gives an empty string.
     */
    public String getCommonLabelInfo(QAdMaskEndItem adMaskEndItem) {
        if (adMaskEndItem == null) {
            return "";
        }
        if (!TextUtils.isEmpty(adMaskEndItem.getConversionTxt())) {
            return adMaskEndItem.getConversionTxt();
        }
        if (adMaskEndItem.getCommonLabels() != null && adMaskEndItem.getCommonLabels().size() > 0) {
            return getRecommendCardCommonLabelStr(adMaskEndItem.getCommonLabels());
        }
        return "";
    }

    @Override
    public void setReplayLayoutPosition(int position) {
    }

    /**
     * 修改actionText背景色，在推荐卡片场景样式没有背景色，只显示文字
     */
    @Override
    public void updateActionBgColor(String color) {
    }

    @Override
    public void setData(QAdMaskEndItem adMaskEndItem) {
        super.setData(adMaskEndItem);
        // The null check comes after super.setData, so the superclass still receives a null item.
        if (adMaskEndItem == null) {
            return;
        }
        // When the nine-version palette applies, the gradient is skipped and the background is
        // left untouched here.
        if (!useNineVersionColor()) {
            setBGDrawable(adMaskEndItem.getBGColor());//设置背景色
        }
        mTextViewSubtitle.setText(adMaskEndItem.getActionSubTitle());
        setCommonLabelData(adMaskEndItem);
    }

    @Override
    public void updateActionIcon(String url, @DrawableRes int drawableRes) {
        if (mQAdActionButtonView == null) {
            return;
        }
        mQAdActionButtonView.updateActionIcon(url, drawableRes);
    }

    public boolean useNineVersionColor() {
        // True only when the params report nine-version and the style info carries a palette; a
        // null at any step gives false.
        return mMaskEndUiParams != null && mMaskEndUiParams.isNineVersion() && mStyleInfo != null && mStyleInfo.palette != null;
    }
}
