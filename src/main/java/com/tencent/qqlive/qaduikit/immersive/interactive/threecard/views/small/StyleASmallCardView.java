/*
 * Shows a small ad float card with a rounded head image, a title, a subtitle and an action button,
 * and drives the button's delayed highlight. initViews inflates the layout returned by getLayoutID
 * and looks up the child views by id. Subclasses swap that layout, so their layouts must provide
 * the same ids. initFeedClickListener wires clicks and reports on those views, so it relies on
 * initViews having already run. setData fills the views and creates or refreshes the highlight
 * controller, showWithAnimation schedules the highlight through a shared runnable, and onPopReset
 * cancels it and parks the card invisible.
 */
package com.tencent.qqlive.qaduikit.immersive.interactive.threecard.views.small;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.qqlive.bridge.adapter.QADExtraServiceAdapter;
import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.immersivead.QAdImmersiveHighLightBtnController;
import com.tencent.qqlive.protocol.pb.AdActionButton;
import com.tencent.qqlive.protocol.pb.AdFloatCardEntity;
import com.tencent.qqlive.qadcommon.actionbutton.HighLightBtnListenerHelper;
import com.tencent.qqlive.qadcommon.actionbutton.IQAdHighLightBtnListener;
import com.tencent.qqlive.qadcommon.actionbutton.QAdHighLightBtnController;
import com.tencent.qqlive.qadconfig.adinfo.QAdFeedAdConfig;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.curvature.CurvatureImageManager;
import com.tencent.qqlive.qaduikit.feed.model.QAdImmersiveItem;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdActionButtonProgressView;
import com.tencent.qqlive.qaduikit.immersive.interactive.threecard.AbstractQAdImmersiveEntityPopView;
import com.tencent.qqlive.qaduikit.immersive.interactive.threecard.IQAdImmersiveThreeCardEntityPopView;
import com.tencent.qqlive.qaduikit.immersive.interactive.threecard.views.animation.StyleASmallCardViewPopAnimator;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;
import com.tencent.qqlive.qadutils.QAdImmersiveElementClickChecker;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.HandlerUtils;

/**
 * 样式A，小卡 A 样式的view
 */
public class StyleASmallCardView extends AbstractQAdImmersiveEntityPopView implements IQAdHighLightBtnListener {
    public static final int IMMERSIVE_ACT_BTN_BG_RADIUS = 4;
    //按钮相关尺寸
    public static final int IMMERSIVE_ACT_BTN_TEXT_SIZE = AppUIUtils.dip2px(14);
    public static final int IMMERSIVE_ACT_BTN_ICON_WIDTH = AppUIUtils.dip2px(20);
    public static final int IMMERSIVE_ACT_BTN_ICON_HEIGHT = AppUIUtils.dip2px(20);

    public static final int IMMERSIVE_ACT_BTN_TEXT_MARGIN_LEFT = AppUIUtils.dip2px(4);
    //头像半径
    public static final int IMAGE_RADIUS = AppUIUtils.dip2px(10);
    //头像大小
    public static final int IMAGE_SIZE = AppUIUtils.dip2px(52);

    public StyleASmallCardView(Context context) {
        super(context);
    }

    /**
     * Inflated by initViews; subclasses override this to swap layouts, which must contain every id
     * that initViews looks up.
     */
    public int getLayoutID() {
        return R.layout.qad_interactive_immersive_style_a_small_card_view;
    }

    /**
     * Filled by initViews from the inflated layout and null until it runs; subclasses read and
     * restyle them directly.
     */
    public TXImageView mADHead;
    public TextView mTVTitle;
    public TextView mTVSubTitle;
    public QAdActionButtonProgressView mAdActionBtn;
    public View mHeadStroke;
    public View mLayoutActionNormal;

    /**
     * Created on the first updateActionButtonData and reused after that; it stays null until
     * setData sees an action button, so the highlight paths check for null.
     */
    private QAdHighLightBtnController mQAdHighLightBtnController;
    private CurvatureImageManager mCurvatureImageManager;

    @Override
    public void initFeedClickListener(OnFeedClickListener onFeedClickListener) {
        // Super runs first, then the card's own views are registered with the same listener.
        super.initFeedClickListener(onFeedClickListener);
        // Taps on the head, the title, the subtitle and the button all go to the shared click
        // listener, and each view is also bound for reporting.
        setViewOnClickListener(mADHead, mTVTitle, mTVSubTitle, mAdActionBtn);
        if (onFeedClickListener != null) {
            onFeedClickListener.onBindReport(mADHead);
            onFeedClickListener.onBindReport(mTVTitle);
            onFeedClickListener.onBindReport(mTVSubTitle);
            onFeedClickListener.onBindReport(mAdActionBtn);
        }
        // The checker then decides per view whether its click is blocked.
        QAdImmersiveElementClickChecker.disallowViewClickIfNeed(mADHead, mTVTitle, mTVSubTitle, mAdActionBtn);

        // The blank area around the elements only becomes clickable and reported when this config
        // flag is on; otherwise taps there do nothing.
        if (QAdFeedAdConfig.enableImmersiveThreeCardBlankAreaClick.get()) {
            setViewOnClickListener(mLayoutActionNormal);
            if (onFeedClickListener != null) {
                onFeedClickListener.onBindReport(mLayoutActionNormal);
            }
            QAdImmersiveElementClickChecker.disallowViewClickIfNeed(mLayoutActionNormal);
        }
    }

    @Override
    public void initViews(Context context) {
        // Inflates with this view as the parent, so the layout's views become children of the
        // card.
        LayoutInflater.from(context).inflate(getLayoutID(), this);
        mLayoutActionNormal = findViewById(R.id.mLayoutActionNormal);
        mADHead = findViewById(R.id.immersive_float_card_icon);
        mTVTitle = findViewById(R.id.immersive_float_card_title);
        mTVSubTitle = findViewById(R.id.immersive_float_card_subtitle);
        mAdActionBtn = findViewById(R.id.ad_action_btn);
        mHeadStroke = findViewById(R.id.creator_avatar_stroke);
        // Style A shows the avatar stroke; style D hides it again after this runs.
        mHeadStroke.setVisibility(VISIBLE);

        mADHead.setImageShape(TXImageView.TXImageShape.ROUND_CORNER);
        mADHead.setCornersRadius(IMAGE_RADIUS);
        // Button text is 14dp, the icon is 20x20dp and the background radius is passed as the raw
        // value 4.
        mAdActionBtn.updateTextSizeAndIconSize(IMMERSIVE_ACT_BTN_TEXT_SIZE, IMMERSIVE_ACT_BTN_ICON_WIDTH, IMMERSIVE_ACT_BTN_ICON_HEIGHT, IMMERSIVE_ACT_BTN_BG_RADIUS);
        mAdActionBtn.setTextMarginLeft(IMMERSIVE_ACT_BTN_TEXT_MARGIN_LEFT);
        mCurvatureImageManager = new CurvatureImageManager();
        // The mask bitmap is decoded once here and reused by every updateHead call.
        mCurvatureImageManager.setCurvatureBp(BitmapFactory.decodeResource(getResources(), R.drawable.creator_head_filter_mask));

        mMainCardViewPopAnimator = new StyleASmallCardViewPopAnimator(this);
        initAlphaAnimation();
        // Starts fully transparent so the card cannot flash before the pop animation fades it in.
        setAlpha(0f);
    }


    @Override
    public void onPopReset() {
        super.onPopReset();
        // Cancels a delayed highlight left by the last show, so it cannot light the button after
        // the reset.
        HandlerUtils.removeCallbacks(mQAdHighLightRunnable);
        if (mQAdHighLightBtnController != null) {
            // Clears the stored highlight state and reapplies it without animation, so the button
            // drops back to normal at once.
            mQAdHighLightBtnController.removeHighLightState();
            mQAdHighLightBtnController.setActionButtonHighLight(mQAdHighLightBtnController.getHighlightState(), false);
        }
        if (getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
            // Looks for an idle card among the parent's children to decide where this card
            // anchors.
            if (getParent() != null && ((View) getParent()).findViewById(R.id.mIdleCardView) != null) {
                // 存在闲时卡时，小卡默认要在闲时卡上方
                layoutParams.addRule(RelativeLayout.ABOVE, R.id.mIdleCardView);
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            } else {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.removeRule(RelativeLayout.ABOVE);
            }
            // Pushes the card down by the animator's MARGIN_BUTTON; for example, a value of 20 px
            // gives a bottomMargin of -20.
            layoutParams.bottomMargin = -StyleASmallCardViewPopAnimator.MARGIN_BUTTON;
        }
        setVisibility(INVISIBLE);
        setAlpha(0f);
    }

    @Override
    public void setData(@Nullable QAdImmersiveItem itemData, @Nullable AdFloatCardEntity entity) {
        // Both arguments are needed; on either null the views keep whatever they showed before.
        if (itemData == null || entity == null) {
            return;
        }
        updateHead(entity.card_image_url);
        setString2View(entity.card_title, mTVTitle);
        setString2View(entity.card_subTitle, mTVSubTitle);

        // Without an action button, no controller is created and any existing one keeps its
        // earlier delay and colors.
        if (entity.action_button != null) {
            updateActionButtonData(entity.action_button);
        }
        // The animation is driven by the item's small float card entity, not by the entity passed
        // in.
        updateAnimation(itemData.getSmallFloatCardEntity());
    }

    @Override
    public void showWithAnimation(IQAdImmersiveThreeCardEntityPopView.CardEntityPopViewAnimator<?> animator) {
        super.showWithAnimation(animator);
        // With a positive delay the highlight is posted, for example 1500 ms after the show.
        // Otherwise it runs at once, and when there is no controller the runnable does nothing.
        if (mQAdHighLightBtnController != null && mQAdHighLightBtnController.getHighLightDelayTime() > 0) {
            HandlerUtils.postDelayed(mQAdHighLightRunnable, mQAdHighLightBtnController.getHighLightDelayTime());
        } else {
            mQAdHighLightRunnable.run();
        }
    }

    /**
     * A single instance is kept so that onPopReset can cancel exactly what showWithAnimation
     * posted.
     */
    private Runnable mQAdHighLightRunnable = new Runnable() {
        @Override
        public void run() {
            if (mQAdHighLightBtnController != null) {
                // The state is stored first, and the change is only animated when there was a
                // delay; a zero delay highlights instantly.
                mQAdHighLightBtnController.putHighLightState();
                mQAdHighLightBtnController.setActionButtonHighLight(mQAdHighLightBtnController.getHighlightState(),
                        mQAdHighLightBtnController.getHighLightDelayTime() > 0);
            }
        }
    };

    @Override
    public void updateBtnProgress(float maxProgress) {

    }

    @Override
    public void updateActBtnBgColor(int colorNormal, float transition) {
        // Dereferences the controller without a null check, so it may only be called once
        // updateActionButtonData has run. When highlighted, progress 100 fills the button with
        // colorNormal; otherwise progress 0 clears it, and transition is ignored.
        if (mQAdHighLightBtnController.getHighlightState()) {
            mAdActionBtn.updateBtnProgress(100);
            mAdActionBtn.updateBtnHighLightColor(colorNormal);
        } else {
            mAdActionBtn.updateBtnProgress(0);
        }
    }

    @Override
    public void updateActBtnSeparateBgColor(int color, float transitionColor) {

    }

    @Override
    public void updateActBtnColor(String color) {
        mAdActionBtn.updateActionColor(color);
    }

    @Override
    public void updateActBtnIcon(String icon, int gravity) {
        mAdActionBtn.updateActionIcon(icon, gravity);
    }

    @Override
    public void updateActBtnText(String text) {
        mAdActionBtn.updateActionTv(text);
    }

    @Override
    public void updateBannerColor(boolean isDarkStyle) {

    }

    @Override
    public void updateHighlightState(boolean isHighlightStyle) {
        // Delegates to the shared helper, which drives this card's listener callbacks.
        HighLightBtnListenerHelper.applyHighLightState(this, isHighlightStyle);
    }

    public void updateActionButtonData(AdActionButton action_button) {
        if (mQAdHighLightBtnController == null) {
            // The first call builds the controller from the button's delay and its background,
            // highlight and highlight background colors, then registers this card as its listener.
            mQAdHighLightBtnController = new QAdImmersiveHighLightBtnController(action_button, mAdActionBtn, QAdPBParseUtils.toInt(action_button.delay_highlight_interval),
                    action_button.bg_color, action_button.highlight_color, action_button.highlight_bg_color);
            mQAdHighLightBtnController.initHighLightBtnListener(this);
        } else {
            // Later calls update the delay in place, and the colors are updated too when the
            // controller is the immersive kind.
            mQAdHighLightBtnController.setHighLightDelayTime(QAdPBParseUtils.toInt(action_button.delay_highlight_interval));
            if (mQAdHighLightBtnController instanceof QAdImmersiveHighLightBtnController) {
                ((QAdImmersiveHighLightBtnController) mQAdHighLightBtnController).updateColors(action_button.bg_color, action_button.highlight_color, action_button.highlight_bg_color);
            }
        }

        Integer backColor = QADExtraServiceAdapter.getMappingColorValueInt(action_button.bg_color);
        // An unmapped color comes back as null and leaves the current background unchanged.
        if (backColor != null) {
            mAdActionBtn.updateActionBgColor(backColor);
        }
        // The text color is reset to the controller's normal color on every data update.
        mAdActionBtn.updateActionColor(mQAdHighLightBtnController.getColorNormal());
    }

    /**
     * Loads the image through the curvature manager, which cuts it to a 52dp square with the mask
     * decoded in initViews before it goes into the head view.
     */
    public void updateHead(String headUrl) {
        mCurvatureImageManager.setImageUrl(headUrl);
        RectF rf = new RectF(0, 0, IMAGE_SIZE, IMAGE_SIZE);
        mCurvatureImageManager.setCurvatureRect(rf);
        mCurvatureImageManager.doCut(mADHead);
    }
}
