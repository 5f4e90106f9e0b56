/*
 * Float card in an immersive ad, showing an icon, a title, a subtitle and an action button. init
 * inflates the layout and binds the views, then reset restyles the button to a translucent white
 * rounded state. setData stores the action button data, whose colors and delay changeActionBgColor
 * and getDelayHighLightInterval read later. changeActionBgColor animates the button background
 * from its begin color to its highlight color. Several color setters are overridden to do nothing,
 * so the button's look comes only from reset and changeActionBgColor.
 */
package com.tencent.qqlive.qaduikit.immersive.submarine;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.tencent.qqlive.bridge.adapter.QADExtraServiceAdapter;
import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.protocol.pb.AdActionButton;
import com.tencent.qqlive.qadcommon.actionbutton.QAdHighLightBtnController;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.model.QAdImmersiveItem;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdActionButtonView;
import com.tencent.qqlive.qaduikit.immersive.interactive.QAdInteractiveImmersiveBaseFloatCardView;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.ColorUtils;

public class QAdSubmarineFloatCardView extends QAdInteractiveImmersiveBaseFloatCardView {

    private static final String WHITE_COLOR = "#ffffff";
    private static final String ACTION_BUTTON_BEGIN_COLOR = "#1FFFFFFF";
    private static final String ACTION_BUTTON_END_COLOR = "#FFEF3C1E";
    private static final int ANIMATION_DURATION = 500;
    /**
     * Milliseconds used when the button data is missing or gives no positive delay.
     */
    private static final long DEFAULT_DELAY_HIGHLIGHT_INTERVAL = 3000;
    private static final float ACTION_BUTTON_BEGIN_ALPHA = 0.12f;
    /**
     * Multiplier from the server delay, given in seconds, to milliseconds.
     */
    private static final long SECOND_TIME = 1000;
    private static final int ICON_RADIUS = AppUIUtils.dip2px(12);

    private TXImageView mFloatCardIcon;
    private TextView mFloatCardTitle;
    private TextView mFloatSubCardTitle;
    private QAdActionButtonView mActionButtonView;
    private QAdHighLightBtnController mQAdHighLightBtnController;
    private AdActionButton adActionButton;

    public QAdSubmarineFloatCardView(Context context) {
        super(context);
    }


    public QAdSubmarineFloatCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdSubmarineFloatCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Uses the mapped bg_color from the button data when it maps to a color, and falls back to the
     * constant otherwise; an unknown color string therefore still gives a valid color.
     */
    private int getActionButtonBeginColor() {
        if (adActionButton != null && !TextUtils.isEmpty(adActionButton.bg_color)) {
            Integer value = getMappingBgColorHighLight(adActionButton.bg_color);
            if (value != null) {
                return value;
            }
        }
        return ColorUtils.parseColor(ACTION_BUTTON_BEGIN_COLOR);
    }

    /**
     * Same lookup as the begin color but on highlight_bg_color, with its own fallback.
     */
    private int getActionButtonEndColor() {
        if (adActionButton != null && !TextUtils.isEmpty(adActionButton.highlight_bg_color)) {
            Integer value = getMappingBgColorHighLight(adActionButton.highlight_bg_color);
            if (value != null) {
                return value;
            }
        }
        return ColorUtils.parseColor(ACTION_BUTTON_END_COLOR);
    }

    private void initClickListener() {
        // The card itself and its four child views are registered on one call, so a tap anywhere
        // on the card goes to the same handling.
        setViewOnClickListener(this, mFloatCardIcon, mFloatCardTitle, mFloatSubCardTitle, mActionButtonView);
    }

    /**
     * Clears the controller's highlight state, then re-applies the state the controller reports
     * with false. It does nothing until a controller has been set.
     */
    private void resetController() {
        if (mQAdHighLightBtnController != null) {
            mQAdHighLightBtnController.removeHighLightState();
            mQAdHighLightBtnController.setActionButtonHighLight(mQAdHighLightBtnController.getHighlightState(), false);
        }
    }

    public void changeActionBgColor() {
        // ArgbEvaluator blends the two colors channel by channel, so each frame of the 500 ms run
        // pushes an in-between color to the button. The animator is not kept and so cannot be
        // cancelled from here.
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), getActionButtonBeginColor(), getActionButtonEndColor());
        animator.addUpdateListener(animation ->
                mActionButtonView.updateActionBgColor((Integer) animation.getAnimatedValue()));
        animator.setDuration(ANIMATION_DURATION);
        animator.start();
    }

    /**
     * Example: delay_highlight_interval 2 gives 2000 ms. Zero or a negative value gives 3000 ms.
     */
    public long getDelayHighLightInterval() {
        if (adActionButton == null) {
            return DEFAULT_DELAY_HIGHLIGHT_INTERVAL;
        }
        return adActionButton.delay_highlight_interval > 0 ? adActionButton.delay_highlight_interval * SECOND_TIME : DEFAULT_DELAY_HIGHLIGHT_INTERVAL;
    }

    public Integer getMappingBgColorHighLight(String highLight) {
        return QADExtraServiceAdapter.getMappingColorValueInt(highLight);
    }

    @Override
    public void init(Context context) {
        // The layout is inflated into this view; every later method reads the views bound here.
        LayoutInflater.from(context).inflate(R.layout.qad_submarine_immersive_float_card, this);
        mFloatSubCardTitle = findViewById(R.id.submarine_float_card_sub_title);
        mFloatCardTitle = findViewById(R.id.submarine_float_card_title);
        mFloatCardIcon = findViewById(R.id.submarine_float_card_icon);
        mFloatCardIcon.setImageShape(TXImageView.TXImageShape.ROUND_CORNER);
        mFloatCardIcon.setCornersRadius(ICON_RADIUS);
        mActionButtonView = findViewById(R.id.submarine_float_card_action_btn);
        // reset runs before the listeners are set so the button starts in its plain,
        // non-highlighted style.
        reset();
        initClickListener();
    }

    public void reset() {
        // Returns while the views are not yet bound, so an early call cannot touch a null button.
        if (mActionButtonView == null) {
            return;
        }
        mActionButtonView.updateStyle(4); // 设置圆角背景
        mActionButtonView.updateActionBgColor(ColorUtils.parseColor(WHITE_COLOR), ACTION_BUTTON_BEGIN_ALPHA);
        mActionButtonView.updateActionTvColor(ColorUtils.parseColor(WHITE_COLOR));
        // The four sizes are converted from dp to pixels, so they scale with screen density.
        mActionButtonView.updateTextSizeAndIconSize(AppUIUtils.dip2px(14), AppUIUtils.dip2px(92), AppUIUtils.dip2px(33), AppUIUtils.dip2px(19));
        resetController();
    }

    public void setQAdHighLightBtnController(QAdHighLightBtnController qAdHighLightBtnController) {
        mQAdHighLightBtnController = qAdHighLightBtnController;
    }

    public void updateActionBgColor(@ColorInt int color) {
        // 屏蔽UI层的设定
    }

    public void updateActionColor(String iconHighLightUrl) {
        mActionButtonView.updateActionTvColor(ColorUtils.parseColor(WHITE_COLOR));
    }


    @Override
    public void updateActionTv(String actionText) {
        mActionButtonView.updateActionTv(actionText);
    }

    public void updateBtnHighLightColor(@ColorInt int highLightBgColor) {
        // 同上，屏蔽UI层的设定
    }

    public void updateActionIcon(String highLightIconUrl, int defaultRes) {
        mActionButtonView.updateActionIcon(highLightIconUrl, defaultRes);
    }

    public void setActionButtonBgHighLight(int highLightBgColor, boolean hasPlayProgress) {
        // 屏蔽UI层的设定
    }

    public void setBottomActionButtonBgProgress(float fromPlayProgress) {
        // 同上，屏蔽UI层的设定
    }

    @Override
    public void setData(QAdImmersiveItem data) {
        if (data == null) {
            return;
        }
        // adActionButton is stored first so that later color and delay lookups read this item's
        // values. A null item leaves the previous data in place.
        adActionButton = data.getAdActionButton();
        mFloatSubCardTitle.setText(data.getFloatCardSubTitle());
        mFloatCardTitle.setText(data.getFloatCardTitle());
        mFloatCardIcon.updateImageView(data.getFloatCardImageUrl(), 0);
    }

}
