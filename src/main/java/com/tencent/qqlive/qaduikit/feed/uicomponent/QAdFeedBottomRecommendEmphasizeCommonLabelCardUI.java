/*
 * Drives an ad feed bottom bar that highlights a common-label text next to an action button whose
 * size depends on isNineVersion. initLayoutType sizes the button and replaces its background.
 * setData then binds either through the nine-version base path or by storing the style, binding
 * and applying theme colours. In both cases the theme style then decides whether the action button
 * or the image icon is shown. The label row shows the conversion text first, falls back to the
 * joined common labels, and is hidden when neither exists.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qqlive.protocol.pb.AdActionBarThemeStyle;
import com.tencent.qqlive.protocol.pb.AdFeedImageStyleInfo;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.model.QAdBottomItem;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBottomUiParams;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qaduikit.feed.view.FeedViewSkinType;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;
import com.tencent.qqlive.utils.ColorUtils;

import java.util.List;

public class QAdFeedBottomRecommendEmphasizeCommonLabelCardUI extends QAdFeedBottomRecommendCardUI {

    public static final int ACTION_BUTTON_TEXT_SIZE    = 12;
    public static final int ACTION_BUTTON_RADIUS_SIZE  = 18;
    public static final String ACTION_BUTTON_ICON_COLOR = "#FFFFFF";
    /**
     * A 1dp stroke width converted to px, used when restyling the button border.
     */
    private static final int ACTION_BUTTON_STROKE_WIDTH  = QAdUIUtils.dip2px(1f);

    private int                 actionBtnIconSize    = 16;
    /**
     * This field is static, so every instance sees the value written by the most recent
     * initActionButtonView call.
     */
    public static int          actBtnTextMarginLeft = 7;

    public AdFeedImageStyleInfo mStyle;
    public TextView             mTextViewCommonLabel;

    public QAdFeedBottomRecommendEmphasizeCommonLabelCardUI(Context context) {
        super(context);
    }

    public QAdFeedBottomRecommendEmphasizeCommonLabelCardUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdFeedBottomRecommendEmphasizeCommonLabelCardUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.qad_feed_bottom_view_recommend_card_tag;
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        mTextViewCommonLabel = findViewById(R.id.mTextViewCommonLabel);
    }

    /**
     * In the nine version the icon size and text margin are 0, so only text shows. Otherwise the
     * icon is 16dp and the margin 7dp. Text size 12 and radius 18 apply in both cases.
     */
    public void initActionButtonView() {
        if (isNineVersion()) {
            this.actionBtnIconSize = 0;
            this.actBtnTextMarginLeft = 0;
        } else {
            this.actionBtnIconSize = 16;
            this.actBtnTextMarginLeft = 7;
        }
        mActionButtonView.updateTextSizeAndIconSize(QAdUIUtils.dip2px(ACTION_BUTTON_TEXT_SIZE),
                QAdUIUtils.dip2px(actionBtnIconSize),
                QAdUIUtils.dip2px(actionBtnIconSize),
                QAdUIUtils.dip2px(ACTION_BUTTON_RADIUS_SIZE));
        mActionButtonView.setBackgroundResource(R.drawable.qad_feed_recommend_card_action_button_default_bg);
        mActionButtonView.setTextMarginLeft(QAdUIUtils.dip2px(actBtnTextMarginLeft));
    }

    /**
     * The non-nine path stores the style first so that setThemeColor and updateActionBgColor can
     * read it.
     */
    @Override
    public void setData(QAdBottomItem mBottomItem, AdFeedImageStyleInfo styleInfo) {
        if (isNineVersion()) {
            super.setData(mBottomItem, styleInfo);
            changeAdFeedImageStyleInfo(styleInfo);
        } else {
            this.mStyleInfo = styleInfo;
            setData(mBottomItem);
            setThemeColor(); // 设置主题相关的颜色
            changeAdFeedImageStyleInfo(styleInfo);
        }
    }

    @Override
    public void setBottomViewData(QAdBottomItem bottomItem) {
        mActionButtonView.updateActionTv(bottomItem.actionTitle);
        if(!isNineVersion()) {
            mActionButtonView.updateActionTvColor(Color.WHITE);
        }
        mActionButtonView.updateActionIcon(bottomItem.actionIcon, bottomItem.defaultIcon);

        //更多icon的显示和隐藏判断
        resetMoreIconVisible(bottomItem);
    }

    @Override
    public void initLayoutType(QAdFeedBottomUiParams qadFeedBaseUiParams) {
        this.mQAdFeedBaseUiParams = qadFeedBaseUiParams;
        this.mCurrentUIStyle = QAdFeedUIHelper.getFeedAdBottomUIStyle(qadFeedBaseUiParams.getUiSizeType(), qadFeedBaseUiParams.getAdFeedStyle());
        initActionButtonView();
    }

    @Override
    public void initMargin(QAdFeedBottomUiParams qadFeedBaseUiParams) {
        if (mActionButtonView != null) {
            mActionButtonView.updateStyle(0);
        }
    }

    /**
     * When there is neither conversion text nor common labels, the row is hidden; the default ext
     * info is not used here.
     */
    @Override
    public void setCommonLabelData(QAdBottomItem bottomItem) {
        if (!TextUtils.isEmpty(bottomItem.getConversionTxt())) {
            mCommonLabelLayout.setVisibility(VISIBLE);
            mTextViewCommonLabel.setText(bottomItem.getConversionTxt());
        } else if (bottomItem.commonLabels != null && bottomItem.commonLabels.size() > 0) {
            mCommonLabelLayout.setVisibility(VISIBLE);
            mTextViewCommonLabel.setText(getRecommendCardCommonLabelStr(bottomItem.commonLabels));
        } else {
            mCommonLabelLayout.setVisibility(GONE);
        }
    }

    private void setThemeColor() {
        if (mStyleInfo == null) {
            return;
        }
        //主题色的设置
        setPickedBackgroundColor(mStyleInfo);
        setTitleSubtitleColor(mStyleInfo);
    }

    /**
     * The nine version uses the base skin handling. Otherwise theme colours are reapplied from the
     * stored style, which does nothing while that style is null.
     */
    @Override
    public void setSkinType(FeedViewSkinType feedViewSkinType) {
        if(isNineVersion()) {
            super.setSkinType(feedViewSkinType);
        } else {
            setThemeColor();
        }
    }

    private void setActionButtonStyle() {
        mActionButtonView.setVisibility(View.VISIBLE);
        mAdImageIcon.setVisibility(View.GONE);
    }

    private void setImageIconStyle () {
        mActionButtonView.setVisibility(View.GONE);
        mAdImageIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Only ever shows the more icon. For other styles it keeps the state that resetMoreIconVisible
     * gave it.
     */
    private void setFeedbackVisible() {
        if (mMoreIcon != null) {
            mMoreIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The stroke becomes white at the given alpha. It is skipped for style G and when the
     * background is not a GradientDrawable. mutate() keeps the change from reaching other views
     * that share the same drawable state.
     */
    @Override
    public void updateActionBgColor(int backgroundColor, float alpha) {
        if(isNineVersion()) {
            return;
        }
        if (mStyleInfo != null) {
            Drawable background = mActionButtonView.getBackground();
            if (mStyleInfo.action_bar_theme_style != AdActionBarThemeStyle.AD_ACTION_BAR_THEME_STYLE_G &&
                    background instanceof GradientDrawable) {
                GradientDrawable drawable = (GradientDrawable) background.mutate();
                drawable.setStroke(ACTION_BUTTON_STROKE_WIDTH, ColorUtils.getColorWithAlpha(alpha, Color.WHITE));
            }
        }
    }

    @Override
    public void updateActionColor(String leftFadeColor) {
        if(isNineVersion()) {
            return;
        }
        mActionButtonView.updateActionTvColor(Color.WHITE);
        mActionButtonView.updateActionIconColor(ACTION_BUTTON_ICON_COLOR);
    }

    /**
     * Styles P and Q show the button and the more icon, E, F and G show only the button, and any
     * other style shows the image icon instead. A null styleInfo leaves the views unchanged.
     */
    private void changeAdFeedImageStyleInfo(AdFeedImageStyleInfo styleInfo) {
        if (styleInfo == null) {
            return;
        }
        switch (styleInfo.action_bar_theme_style) {
            case AD_ACTION_BAR_THEME_STYLE_P:
            case AD_ACTION_BAR_THEME_STYLE_Q:
                setActionButtonStyle();
                setFeedbackVisible();
                break;
            case AD_ACTION_BAR_THEME_STYLE_E:
            case AD_ACTION_BAR_THEME_STYLE_F:
            case AD_ACTION_BAR_THEME_STYLE_G:
                setActionButtonStyle();
                break;
            default:
                setImageIconStyle();
                break;
        }
    }
}
