/*
 * A small pop card showing one action button whose colours and delayed highlight come from the
 * card entity's action_button. initViews inflates and styles the button, and initFeedClickListener
 * binds its click and report. setData then creates the highlight controller on first use, or
 * updates it on later calls. showWithAnimation starts the highlight, either at once or after the
 * entity's delay. onPopReset cancels any pending highlight, clears it, and parks the card below
 * its parent's bottom edge with the idle card stacked above it. showWithAnimation and onPopReset
 * skip their highlight steps until setData has built the controller.
 */
package com.tencent.qqlive.qaduikit.immersive.interactive.threecard.views.small;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.tencent.qqlive.bridge.adapter.QADExtraServiceAdapter;
import com.tencent.qqlive.immersivead.QAdImmersiveHighLightBtnController;
import com.tencent.qqlive.protocol.pb.AdActionButton;
import com.tencent.qqlive.protocol.pb.AdFloatCardEntity;
import com.tencent.qqlive.qadcommon.actionbutton.IQAdHighLightBtnListener;
import com.tencent.qqlive.qadcommon.actionbutton.QAdHighLightBtnController;
import com.tencent.qqlive.qadcommon.actionbutton.HighLightBtnListenerHelper;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.model.QAdImmersiveItem;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdActionButtonProgressView;
import com.tencent.qqlive.qaduikit.immersive.interactive.threecard.AbstractQAdImmersiveEntityPopView;
import com.tencent.qqlive.qaduikit.immersive.interactive.threecard.IQAdImmersiveThreeCardEntityPopView;
import com.tencent.qqlive.qaduikit.immersive.interactive.threecard.views.animation.SmallCardViewPopAnimator;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;
import com.tencent.qqlive.qadutils.QAdImmersiveElementClickChecker;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.ColorUtils;

/**
 * setData registers this view with the highlight controller as its listener, so the highlight
 * callbacks below arrive from that controller.
 */
public class SmallCardView extends AbstractQAdImmersiveEntityPopView implements IQAdHighLightBtnListener {

    /**
     * Public and non-final so that subclasses can assign both views from their own layouts in
     * initViews.
     */
    public LinearLayout mLayoutActionNormal;
    public QAdActionButtonProgressView mAdActionBtn;
    /**
     * Built lazily by the first setData call that has a usable action button, then reused and
     * updated on every later call.
     */
    private QAdHighLightBtnController mQAdHighLightBtnController;


    /**
     * Converted from dp to pixels once, when the class loads, and shared with subclasses.
     */
    public static final int IMMERSIVE_ACT_BTN_TEXT_SIZE = AppUIUtils.dip2px(15);//沉浸式广告动作按钮文字尺寸, 图标尺寸, 按钮背景圆角
    public static final int IMMERSIVE_ACT_BTN_ICON_WIDTH = AppUIUtils.dip2px(24);
    public static final int IMMERSIVE_ACT_BTN_ICON_HEIGHT = AppUIUtils.dip2px(24);
    public static final int IMMERSIVE_ACT_BTN_BG_RADIUS = AppUIUtils.dip2px(20);
    public static final int IMMERSIVE_ACT_BTN_TEXT_MARGIN_LEFT = AppUIUtils.dip2px(8);

    public SmallCardView(Context context) {
        super(context);
    }
    @Override
    public void initFeedClickListener(OnFeedClickListener feedClickListener) {
        super.initFeedClickListener(feedClickListener);
        // Expects initViews to have assigned mAdActionBtn already, since the click, report and
        // click-check bindings all target that view.
        setViewOnClickListener(mAdActionBtn);
        if (feedClickListener != null) {
            feedClickListener.onBindReport(mAdActionBtn);
        }
        QAdImmersiveElementClickChecker.disallowViewClickIfNeed(mAdActionBtn);
    }

    @Override
    public void initViews(Context context) {
        super.initViews(context);
        LayoutInflater.from(context).inflate(R.layout.qad_interactive_immersive_small_card_view, this);
        mLayoutActionNormal = findViewById(R.id.mLayoutActionNormal);
        mAdActionBtn = findViewById(R.id.ad_action_btn);
        mAdActionBtn.updateTextSizeAndIconSize(IMMERSIVE_ACT_BTN_TEXT_SIZE,
                IMMERSIVE_ACT_BTN_ICON_WIDTH, IMMERSIVE_ACT_BTN_ICON_HEIGHT, IMMERSIVE_ACT_BTN_BG_RADIUS);
        mAdActionBtn.updateActionBgColor(ColorUtils.getColor(R.color.skin_button_bgc1));
        mAdActionBtn.updateBtnHighLightColor(ColorUtils.getColor(R.color.skin_cb));
        mAdActionBtn.updateBtnProgress(0);
        mAdActionBtn.setTextMarginLeft(IMMERSIVE_ACT_BTN_TEXT_MARGIN_LEFT);
        // Starts fully transparent, so the card stays hidden until the pop animation or onPopReset
        // makes it visible.
        setAlpha(0f);
        mMainCardViewPopAnimator = new SmallCardViewPopAnimator(this);
    }

    @Override
    public void setData(@Nullable QAdImmersiveItem immersiveItem, @Nullable AdFloatCardEntity cardEntity) {
        // If the item, entity, action button or view is missing, nothing is updated and any
        // earlier colours and controller stay as they were.
        if (immersiveItem != null && cardEntity != null && cardEntity.action_button != null && mAdActionBtn != null) {
            AdActionButton actionButton = cardEntity.action_button;
            if (mQAdHighLightBtnController == null) {
                mQAdHighLightBtnController = new QAdImmersiveHighLightBtnController(actionButton, mAdActionBtn,
                        QAdPBParseUtils.toInt(actionButton.delay_highlight_interval), actionButton.bg_color, actionButton.highlight_color, actionButton.highlight_bg_color);
                mQAdHighLightBtnController.initHighLightBtnListener(this);
            } else {
                // On later calls the same controller gets the new delay. New colours are applied
                // only when the controller is the immersive subtype that supports updateColors.
                mQAdHighLightBtnController.setHighLightDelayTime(QAdPBParseUtils.toInt(actionButton.delay_highlight_interval));
                if (mQAdHighLightBtnController instanceof QAdImmersiveHighLightBtnController) {
                    ((QAdImmersiveHighLightBtnController) mQAdHighLightBtnController).updateColors(actionButton.bg_color, actionButton.highlight_color, actionButton.highlight_bg_color);
                }
            }
            // A null mapping leaves the background at whatever it was last set to, which at first
            // is the skin colour from initViews.
            Integer bgColorInt = QADExtraServiceAdapter.getMappingColorValueInt(actionButton.bg_color);
            if (bgColorInt != null) {
                mAdActionBtn.updateActionBgColor(bgColorInt);
            }
            // Text colour always follows the controller's normal colour, which was just refreshed
            // from this entity.
            mAdActionBtn.updateActionColor(mQAdHighLightBtnController.getColorNormal());
            updateAnimation(immersiveItem.getSmallFloatCardEntity());
        }
    }

    @Override
    public void onPopReset() {
        // Cancels a highlight still waiting from showWithAnimation, so it cannot fire on a card
        // that has been reset.
        HandlerUtils.removeCallbacks(mQAdHighLightRunnable);
        if (mQAdHighLightBtnController != null) {
            mQAdHighLightBtnController.removeHighLightState();
            // Pushes the state just cleared back onto the button with the flag false, the same
            // call the runnable makes with a delay-based flag.
            mQAdHighLightBtnController.setActionButtonHighLight(mQAdHighLightBtnController.getHighlightState(), false);
        }
        if (getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            if (getParent() != null && ((View) getParent()).findViewById(R.id.mIdleCardView) != null) {
                addIdleCardToTop(((View) getParent()).findViewById(R.id.mIdleCardView));
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // A negative margin equal to the card's measured height puts it just below the
            // parent's bottom edge. For example, a card 120 px tall gets bottomMargin -120, so it
            // is fully out of view.
            layoutParams.bottomMargin = -getMeasuredHeight();
        }
        // Visible and opaque again after the reset, so only the layout offset keeps it hidden
        // until the next pop animation.
        setVisibility(View.VISIBLE);
        setAlpha(1f);
    }

    /**
     * Anchors the idle card above the view with id mSmallCardView and frees it from the parent's
     * bottom. Idle cards whose params are not RelativeLayout ones are left unchanged.
     */
    public void addIdleCardToTop(View idleCardView) {
        if (idleCardView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams idleLayoutParams = (RelativeLayout.LayoutParams) idleCardView.getLayoutParams();
            idleLayoutParams.addRule(RelativeLayout.ABOVE, R.id.mSmallCardView);
            idleLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }

    }

    /**
     * Turns the highlight on and applies it to the button. The flag it passes is true only when
     * the controller has a positive delay.
     */
    private Runnable mQAdHighLightRunnable = new Runnable() {
        @Override
        public void run() {
            if (mQAdHighLightBtnController != null) {
                mQAdHighLightBtnController.putHighLightState();
                mQAdHighLightBtnController.setActionButtonHighLight(mQAdHighLightBtnController.getHighlightState(), mQAdHighLightBtnController.getHighLightDelayTime() > 0);
            }
        }
    };

    @Override
    public void showWithAnimation(IQAdImmersiveThreeCardEntityPopView.CardEntityPopViewAnimator<?> animator) {
        super.showWithAnimation(animator);
        if (mQAdHighLightBtnController != null) {
            // With a positive delay, for example 3000 ms, the highlight is posted to fire that
            // much later; otherwise the runnable runs right away on this call.
            if (mQAdHighLightBtnController.getHighLightDelayTime() > 0) {
                HandlerUtils.postDelayed(mQAdHighLightRunnable, mQAdHighLightBtnController.getHighLightDelayTime());
            } else {
                mQAdHighLightRunnable.run();
            }
        }
    }

    @Override
    public void updateActBtnIcon(String url, int defaultResId) {
        if (mAdActionBtn != null) {
            mAdActionBtn.updateActionIcon(url, defaultResId);
        }
    }

    @Override
    public void updateActBtnText(String text) {
        if (mAdActionBtn != null) {
            mAdActionBtn.updateActionTv(text);
        }
    }

    @Override
    public void updateBtnProgress(float progress) {

    }

    @Override
    public void updateActBtnColor(String colorBit) {
        if (mAdActionBtn != null) {
            mAdActionBtn.updateActionColor(colorBit);
        }
    }

    @Override
    public void updateActBtnBgColor(int colorBit, float progress) {
        if (mAdActionBtn != null) {
            // Highlighted draws the button at full progress in the given colour; not highlighted
            // resets progress to 0. This reads the controller without a null check, so setData
            // must have created it first.
            if (mQAdHighLightBtnController.getHighlightState()) {
                mAdActionBtn.updateBtnProgress(100);
                mAdActionBtn.updateBtnHighLightColor(colorBit);
            } else {
                mAdActionBtn.updateBtnProgress(0);
            }
        }
    }

    @Override
    public void updateActBtnSeparateBgColor(int i, float v) {

    }

    @Override
    public void updateBannerColor(boolean b) {

    }

    @Override
    public void updateHighlightState(boolean isHighlight) {
        // Delegates the highlight change to the shared helper, with this view as the target.
        HighLightBtnListenerHelper.applyHighLightState(this, isHighlight);
    }

}
