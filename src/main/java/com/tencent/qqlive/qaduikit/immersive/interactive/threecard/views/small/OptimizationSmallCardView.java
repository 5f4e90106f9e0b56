/*
 * A cut-down variant of the small action-button pop card that inflates its own layout instead of
 * the base one. It styles the button with a small fixed corner radius and starts the fade via
 * initAlphaAnimation. When the blank-area config flag is on, it also makes the whole action row
 * clickable and reported. Highlight and data handling come unchanged from SmallCardView.
 */
package com.tencent.qqlive.qaduikit.immersive.interactive.threecard.views.small;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.tencent.qqlive.qadconfig.adinfo.QAdFeedAdConfig;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdActionButtonProgressView;
import com.tencent.qqlive.qaduikit.immersive.interactive.threecard.views.animation.SmallCardViewPopAnimator;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;
import com.tencent.qqlive.qadutils.QAdImmersiveElementClickChecker;
import com.tencent.qqlive.utils.ColorUtils;

/**
 * <p>沉浸式互动广告卡片样式小卡</p>
 */
public class OptimizationSmallCardView extends SmallCardView {

    /**
     * Passed to updateTextSizeAndIconSize as is, without the dip2px conversion that the base class
     * applies to its own radius.
     */
    public static final int ACT_BTN_OPTIMIZATION_BG_RADIUS = 4;

    public OptimizationSmallCardView(Context context) {
        super(context);
    }

    @Override
    public void initFeedClickListener(OnFeedClickListener feedClickListener) {
        super.initFeedClickListener(feedClickListener);
        // The action row gets the same click binding, report binding and click check as the
        // button, so taps on the blank space around the button count too.
        if (QAdFeedAdConfig.enableImmersiveThreeCardBlankAreaClick.get()) {
            setViewOnClickListener(mLayoutActionNormal);
            if (feedClickListener != null) {
                feedClickListener.onBindReport(mLayoutActionNormal);
            }
            QAdImmersiveElementClickChecker.disallowViewClickIfNeed(mLayoutActionNormal);
        }
    }

    @Override
    public void initViews(Context context) {
        // Does not call super.initViews, so only this layout is inflated, and the base
        // setAlpha(0f) step is replaced by initAlphaAnimation below.
        LayoutInflater.from(context).inflate(R.layout.qad_interactive_immersive_optimization_small_card_view, this);
        mLayoutActionNormal = findViewById(R.id.mLayoutActionNormal);
        mAdActionBtn = findViewById(R.id.ad_action_btn);
        mAdActionBtn.updateActionBgColor(ColorUtils.getColor(R.color.skin_button_bgc1));
        mAdActionBtn.updateBtnHighLightColor(ColorUtils.getColor(R.color.skin_cb));
        mAdActionBtn.updateBtnProgress(0);
        mAdActionBtn.setTextMarginLeft(IMMERSIVE_ACT_BTN_TEXT_MARGIN_LEFT);
        mAdActionBtn.updateTextSizeAndIconSize(IMMERSIVE_ACT_BTN_TEXT_SIZE,
                IMMERSIVE_ACT_BTN_ICON_WIDTH, IMMERSIVE_ACT_BTN_ICON_HEIGHT, ACT_BTN_OPTIMIZATION_BG_RADIUS);
        mMainCardViewPopAnimator = new SmallCardViewPopAnimator(this);
        initAlphaAnimation();
    }
}
