/*
 * Styles a feed ad's bottom bar, which holds a title, a subtitle and an action button, on top of
 * the base bottom UI. Binding goes through setData, which calls resetStyle to restore default
 * colors, visibility and a single-line title, then resetStyleInfo to apply the ad's action-bar
 * theme style (B, C or D) and any colors from its theme config. The order of these steps and
 * super.setData depends on isNineVersion. Skin changes outside that version reapply the colors
 * kept in mStyleInfo. Each bind ends by queuing a one-time pre-draw pass that tightens the title's
 * line spacing once it has been measured.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqlive.protocol.pb.AdActionBarThemeStyle;
import com.tencent.qqlive.protocol.pb.AdFeedImageStyleInfo;
import com.tencent.qqlive.protocol.pb.AdThemeUIConfig;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.model.QAdBottomItem;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBottomUiParams;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qaduikit.feed.view.FeedViewSkinType;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.ColorUtils;

/**
 * 底部模块UI(文本描述 + 行动号召区域 )
 */
public class QAdFeedBottomRecommendCardUI extends QAdFeedBottomUI {

    /**
     * Line cap for the title, used only under theme style D, where the action button is hidden and
     * the title may wrap.
     */
    public static final int TITLE_MAX_LINES = 2;

    public QAdFeedBottomRecommendCardUI(Context context) {
        super(context);
    }

    @Override
    public void initLayoutType(QAdFeedBottomUiParams uiParams) {
        super.initLayoutType(uiParams);
        // Centers the button text and pins the button to the parent's right edge instead of to the
        // left of a sibling, by editing its existing layout params in place before restyling it.
        getActionButton().setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) getActionButton().getLayoutParams();
        rl.removeRule(RelativeLayout.LEFT_OF);
        rl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        if (getActionButton() != null) {
            initActionBtnAndBg();
        }
    }

    private void initActionBtnAndBg(){
        // Gives the button a rounded background in skin_c8 and 12dp of horizontal padding with
        // none vertically. Style code 4 is passed to updateStyle as given.
        mActionButtonView.setBackground(
                QAdUIUtils.getRoundCornerRectDrawable(100, 100, 100, 100, getResources().getColor(R.color.skin_c8)));
        mActionButtonView.setPadding(QAdUIUtils.dpToPx(getContext(), 12), 0, QAdUIUtils.dpToPx(getContext(), 12), 0);
        mActionButtonView.updateStyle(4);
    }

    public QAdFeedBottomRecommendCardUI(Context context, AttributeSet attrs) {
        super (context, attrs);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.qad_feed_bottom_view_recommend_card;
    }

    public QAdFeedBottomRecommendCardUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super (context, attrs, defStyleAttr);
    }

    @Override
    public void setSkinType(FeedViewSkinType skinType) {
        // Outside the nine version the base skin handling is skipped and only the picked theme
        // colors from the last setData are reapplied.
        if (isNineVersion()) {
            super.setSkinType(skinType);
        } else {
            setThemeColor();
        }
    }

    @Override
    public void setData(QAdBottomItem adBottomItem, AdFeedImageStyleInfo styler) {
        // In the nine version the reset and the theme style run before super.setData. Otherwise
        // the style info is stored for later skin changes, and the reset and style run after
        // super.setData, so they overwrite any colors or visibility it set.
        if (isNineVersion()) {
            resetStyle();
            resetStyleInfo(styler);
            super.setData(adBottomItem, styler);
        } else {
            mStyleInfo = styler;
            super.setData(adBottomItem, styler);
            resetStyle();
            resetStyleInfo(styler);
        }
    }

    public void resetStyle() {
        // The card background is taken from the grandparent view. Without a parent, the background
        // step is skipped.
        View feedBackgroundView = null;
        if (getParent() != null) {
            feedBackgroundView = (View) getParent().getParent();
        }
        if (feedBackgroundView != null) {
            Drawable drawable = feedBackgroundView.getBackground();
            // Only a GradientDrawable background is reset to white. Other drawables are left
            // unchanged.
            if (drawable instanceof GradientDrawable) {
                ((GradientDrawable) drawable).setColor(Color.parseColor("#FFFFFF"));
            }
        }
        if (getAdTitle() != null) {
            getAdTitle().setTextColor(ColorUtils.getColor(R.color.skin_c1));
            // Forces a single-line title. Style D in resetStyleInfo lifts this back to
            // TITLE_MAX_LINES.
            getAdTitle().setMaxLines(1);
            getAdTitle().setSingleLine(true);
        }

        if (getAdSubTitle() != null) {
            getAdSubTitle().setTextColor(ColorUtils.getColor(R.color.skin_c2));
        }
        if (getActionButton() != null) {
            // Styles C and D hide the button. Making it visible again here stops a reused view,
            // bound once with style C, from keeping the button hidden when it is later bound with
            // style A.
            getActionButton().setVisibility(View.VISIBLE);
        }
    }

    public void setPickedBackgroundColor(AdFeedImageStyleInfo styleInfo) {
        View feedBackgroundView = null;
        if (getParent() != null) {
            feedBackgroundView = (View) getParent().getParent();
        }
        if (feedBackgroundView != null) {
            // styleInfo must not be null, and the color must be a string that Color.parseColor
            // accepts, such as "#RRGGBB". An empty color leaves the background unchanged.
            if (null != styleInfo.theme_ui_config && !TextUtils.isEmpty(styleInfo.theme_ui_config.action_bar_background_color)) {
                Drawable backgroundDrawable = feedBackgroundView.getBackground();
                if (backgroundDrawable instanceof GradientDrawable) {
                    ((GradientDrawable) backgroundDrawable)
                            .setColor(Color.parseColor(styleInfo.theme_ui_config.action_bar_background_color));
                } else {
                    // A background that is not a GradientDrawable is replaced by a plain color.
                    feedBackgroundView.setBackgroundColor(Color.parseColor(styleInfo.theme_ui_config.action_bar_background_color));
                }
            }
        }
    }

    private void resetStyleInfo(AdFeedImageStyleInfo styleInfo) {
        // Style B keeps the button and sets its background color. Style C caps the title at one
        // line and hides the button. Style D hides the button and lets the title wrap to two
        // lines. Style A and unspecified change nothing here.
        if (styleInfo.action_bar_theme_style == AdActionBarThemeStyle.AD_ACTION_BAR_THEME_STYLE_B) {
            if (getActionButton() != null) {
                updateActionBgColor(0xFFFFFFFF, 0.12f);
            }
        } else if (styleInfo.action_bar_theme_style == AdActionBarThemeStyle.AD_ACTION_BAR_THEME_STYLE_C) {
            if (getAdTitle() != null) {
                getAdTitle().setMaxLines(1);
            }
            if (getActionButton() != null) {
                getActionButton().setVisibility(GONE);
            }
        } else if (styleInfo.action_bar_theme_style == AdActionBarThemeStyle.AD_ACTION_BAR_THEME_STYLE_D) {
            if (getActionButton() != null) {
                getActionButton().setVisibility(GONE);
            }
            if (getAdTitle() != null) {
                getAdTitle().setSingleLine(false);
                getAdTitle().setMaxLines(TITLE_MAX_LINES);
            }
        }

        // Picked background and text colors apply to every style except A and unspecified.
        if (shouldSetPickedColor(styleInfo)) {
            setPickedBackgroundColor(styleInfo);
            setTitleSubtitleColor(styleInfo);
        }

        // Runs on every bind so the title spacing is recalculated for the new text and line
        // limits.
        requestLineSpacing();
    }

    private void setThemeColor() {
        // Does nothing before the first non-nine setData, because mStyleInfo is still null.
        if (mStyleInfo == null || !shouldSetPickedColor(mStyleInfo)) {
            return;
        }
        setPickedBackgroundColor(mStyleInfo);
        setTitleSubtitleColor(mStyleInfo);
    }

    private boolean shouldSetPickedColor(AdFeedImageStyleInfo styler) {
        return styler.action_bar_theme_style != AdActionBarThemeStyle.AD_ACTION_BAR_THEME_STYLE_A
                && styler.action_bar_theme_style != AdActionBarThemeStyle.AD_ACTION_BAR_THEME_STYLE_UNSPECIFIED;
    }

    public void setTitleSubtitleColor(AdFeedImageStyleInfo styleInfo) {
        // Each text color is applied only when its own config string is non-empty, so the title
        // and subtitle can be themed independently.
        if (styleInfo.theme_ui_config == null) {
            return;
        }
        if (getAdTitle() != null && !TextUtils.isEmpty(styleInfo.theme_ui_config.action_bar_title_color)) {
            getAdTitle().setTextColor(Color.parseColor(styleInfo.theme_ui_config.action_bar_title_color));
        }
        if (getAdSubTitle() != null
                && !TextUtils.isEmpty(styleInfo.theme_ui_config.action_bar_subTitle_color)) {
            getAdSubTitle().setTextColor(
                    Color.parseColor(styleInfo.theme_ui_config.action_bar_subTitle_color));
        }
    }

    private void requestLineSpacing() {
        final TextView tTextview = getAdTitle();
        // An empty or missing title has nothing to measure, so no listener is registered.
        if(tTextview == null || tTextview.length() == 0){
            QAdLog.i("QAdFeedBottomUI", "requestLineSpacing err, return");
            return;
        }

        // Clears any earlier negative spacing, so repeated binds start from plain spacing and do
        // not stack reductions.
        tTextview.setLineSpacing(0, 1);
        ViewTreeObserver tTreeobserver = tTextview.getViewTreeObserver();
        ViewTreeObserver.OnPreDrawListener listener = new ViewTreeObserver.OnPreDrawListener(){
            @Override
            public boolean onPreDraw() {
                try{
                    // Removes itself first, so the adjustment runs once per request even if the
                    // code below throws.
                    tTextview.getViewTreeObserver().removeOnPreDrawListener(this);
                    TextPaint tpaint = tTextview.getPaint();
                    StaticLayout layout = new StaticLayout(tTextview.getText(), tpaint,
                            tTextview.getMeasuredWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
                    if(layout.getLineCount() > 0){
                        int tViewHeight = tTextview.getMeasuredHeight();
                        // Average line height times two, with integer division first. For example,
                        // a 90px layout over 2 lines gives 45 × 2 = 90.
                        int tLayoutHeight = layout.getHeight() / layout.getLineCount() * 2;
                        QAdLog.i("QAdFeedBottomUI", "requestLineSpacing,tViewWidth:" + tTextview.getMeasuredWidth()
                                + ",tViewHeight:" + tViewHeight + ",tLayoutHeight:" + tLayoutHeight);

                        if(tViewHeight > tLayoutHeight){
                            // Removes 70% of the excess height. For example, a view height of 110
                            // against a layout height of 90 gives 20 × 0.7 = 14, so the spacing
                            // becomes -14. The cast truncates before negation.
                            double di = (tViewHeight - tLayoutHeight) * 0.7;
                            tTextview.setLineSpacing(-(int) di, 1);
                        }
                    }
                }catch(Exception e){
                    QAdLog.e("QAdFeedBottomUI", "requestLineSpacing err");
                }
                // Returning true lets the current frame draw. The new spacing takes effect on a
                // later layout.
                return true;
            }
        };
        tTreeobserver.addOnPreDrawListener(listener);
    }
}
