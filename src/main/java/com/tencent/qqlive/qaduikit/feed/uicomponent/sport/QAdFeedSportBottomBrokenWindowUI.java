/*
 * Bottom bar for sport feed ads that adds a short title and an IP image to the base title and ad
 * image. initComponent looks up the two extra views, and the touch and click setup hooks register
 * them along with the ad image. initLayoutType sizes the IP image from the UI params, and
 * onDataSet fills in the short title. Each skin change recolors the bar and loads the IP icon URL
 * that matches the skin, using colors from the style info's theme_ui_config and fixed defaults
 * where values are missing.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent.sport;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.model.QAdBottomItem;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedBottomUI;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBottomUiParams;
import com.tencent.qqlive.qaduikit.feed.view.FeedViewSkinType;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;
import com.tencent.qqlive.utils.ColorUtils;

public class QAdFeedSportBottomBrokenWindowUI extends QAdFeedBottomUI {

    // 小标题，ip图标
    private TXImageView mIPImageView;
    private TextView mAdShortTitleTv;
    // 默认底色：#ffeee6，透明度80%
    private static final int DF_BG_COLOR = Color.parseColor("#CCFFEEE6");
    // 暗黑皮肤模式底色：#2c2c2c
    private static final int DARK_BG_COLOR = Color.parseColor("#2C2C2C");
    /**
     * Fallback passed to ColorUtils.parseColor for the title and short title colors in non-dark
     * mode.
     */
    private static final int DF_TEXT_COLOR = Color.parseColor("#0B1526");

    public QAdFeedSportBottomBrokenWindowUI(Context context) {
        super(context);
    }

    public QAdFeedSportBottomBrokenWindowUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdFeedSportBottomBrokenWindowUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.qad_feed_sport_bottom_view_broken_window;
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // If the layout lacks these ids, the fields stay null. setShortTitleTv, setIPImageViewData
        // and updateIPImageViewParams then return early.
        mAdShortTitleTv = (TextView) findViewById(R.id.feed_ad_short_title);
        mIPImageView = (TXImageView) findViewById(R.id.ad_ip_image_icon);
    }

    @Override
    public void initOnTouchListener(View.OnTouchListener onTouchListener) {
        super.initOnTouchListener(onTouchListener);
        // Relies on initComponent having filled these fields first.
        setViewOnTouchListener(mAdShortTitleTv, mIPImageView, mAdImageIcon);
    }

    @Override
    public void initFeedClickListener(final OnFeedClickListener onFeedClickListener) {
        super.initFeedClickListener(onFeedClickListener);
        setViewOnClickListener(mAdShortTitleTv, mIPImageView, mAdImageIcon);
    }

    @Override
    public void initLayoutType(QAdFeedBottomUiParams feedBottomUiParams) {
        super.initLayoutType(feedBottomUiParams);
        updateIPImageViewParams(feedBottomUiParams);
    }

    @Override
    public void onDataSet(QAdBottomItem qadBottomItem) {
        super.onDataSet(qadBottomItem);
        setShortTitleTv(qadBottomItem);
    }

    @Override
    public void onSkinChange(FeedViewSkinType feedViewSkinType) {
        // The new skin type is not passed on. Both helpers read getSkinType, so it must already
        // hold the new skin when this runs.
        setThemeColor();
        setIPImageViewData();
    }

    @Override
    public void initTitleAndSubtitle(QAdFeedBottomUiParams params) {
        // 此样式不在这里初始化标题和副标题
    }

    private void setShortTitleTv(QAdBottomItem qadBottomItem) {
        if (mAdShortTitleTv == null) {
            return;
        }
        // qadBottomItem is used without a check, so callers must pass a non-null item.
        mAdShortTitleTv.setText(qadBottomItem.getShortTitle());
    }

    private void setIPImageViewData() {
        if (mIPImageView == null) {
            return;
        }
        if(getQAdItem() == null) {
            return;
        }
        // A dark skin loads the dark icon URL, and every other skin loads the normal one. Both are
        // drawn with CENTER_INSIDE, which fits the image inside the view without enlarging it.
        if (getSkinType() == FeedViewSkinType.DARK) {
            mIPImageView.updateImageView(getQAdItem().getIpIconUrlDark(), ScalingUtils.ScaleType.CENTER_INSIDE, 0);
        } else {
            mIPImageView.updateImageView(getQAdItem().getIpIconUrl(), ScalingUtils.ScaleType.CENTER_INSIDE, 0);
        }
    }

    private void updateIPImageViewParams(QAdFeedBottomUiParams uiParams) {
        if (mIPImageView == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = mIPImageView.getLayoutParams();
        if(layoutParams == null) {
            return;
        }
        // Only positive sizes override the layout. With height 0 and width 120, only the width
        // changes, to 120.
        if(uiParams.getIpImageHeight() > 0) {
            layoutParams.height = uiParams.getIpImageHeight();
        }
        if(uiParams.getIpImageWidth() > 0) {
            layoutParams.width = uiParams.getIpImageWidth();
        }
        mIPImageView.setLayoutParams(layoutParams);
    }

    private int getBackgroundColor() {
        String bgColor = getStyleInfo().theme_ui_config.action_bar_background_color;
        int ndColor = ColorUtils.parseColor(bgColor);
        // A parse result of 0 falls back to DF_BG_COLOR and ignores the configured alpha.
        if (ndColor == 0) {
            return DF_BG_COLOR;
        }
        Float alpha = getStyleInfo().theme_ui_config.action_bar_background_alpha;
        if (alpha == null) {
            alpha = 1.0f;
        }
        // Only the RGB of the theme color is kept. Alpha is treated as a fraction, scaled and
        // truncated: 0.5 gives 127, and a missing alpha gives 255.
        return Color.argb((int) (alpha * 0xff), Color.red(ndColor), Color.green(ndColor), Color.blue(ndColor));
    }

    /**
     * Dark mode uses fixed colors and ignores the theme's title colors.
     */
    private void setDarkMode() {
        setBackgroundColor(DARK_BG_COLOR);
        mAdTitle.setTextColor(Color.WHITE);
        mAdShortTitleTv.setTextColor(Color.WHITE);
    }

    private void setDefaultMode() {
        setBackgroundColor(getBackgroundColor());
        mAdTitle.setTextColor(ColorUtils.parseColor(getStyleInfo().theme_ui_config.action_bar_title_color, DF_TEXT_COLOR));
        mAdShortTitleTv.setTextColor(ColorUtils.parseColor(getStyleInfo().theme_ui_config.action_bar_short_title_color, DF_TEXT_COLOR));
    }

    private void setThemeColor() {
        // Without a theme config, only the background is reset and the text colors keep their
        // previous values. The dark branch is skipped even under a dark skin.
        if (getStyleInfo() == null || getStyleInfo().theme_ui_config == null) {
            // 没有主题配置时使用默认底色兜底
            setBackgroundColor(DF_BG_COLOR);
            return;
        }
        if (getSkinType() == FeedViewSkinType.DARK) {
            setDarkMode();
        } else {
            setDefaultMode();
        }
    }
}
