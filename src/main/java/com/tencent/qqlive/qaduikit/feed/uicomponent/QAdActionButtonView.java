/*
 * A LinearLayout that inflates an icon, a label and an arrow into a feed ad's action button, then
 * restyles those three children and its own background for one of nine style constants.
 * updateStyle records the style in mStyle before running the matching init method, and later calls
 * read mStyle to decide whether to tint, swap the icon or which corner radius to draw. Colors
 * arrive as hex strings, which are passed through getMappingColor, or as packed ints. Margins set
 * through the setters are remembered so that style changes reapply them.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.tencent.qqlive.bridge.adapter.QADExtraServiceAdapter;
import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.uicomponent.util.QAdFontStyleUtil;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qaduikit.feed.view.FeedViewSkinType;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.Utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 信息流行动按钮View，支持普通、INS、头条、YouTube、推荐卡片、运动卡片、图文、破窗等样式。
 */
public class QAdActionButtonView extends LinearLayout {
    public static final String TAG = "[QAd]QAdActionButtonView";

    /**
     * Corner radii in dp, converted with dip2px when a GradientDrawable background is built;
     * mActionBtnRadius covers every style without its own branch and is overwritten by
     * updateTextSizeAndIconSize.
     */
    public float mActionBtnRadius = 12.5f;
    public float mActionBtnRecommendRadius = 32.0f;
    public float mActionBtnSportsRadius = 13.0f;
    /**
     * Starts as NORMAL_STYLE, so the tint applied from initView is not skipped by
     * updateActionColor's style check.
     */
    private int mStyle = QAdActionButtonViewStyle.NORMAL_STYLE;
    private TXImageView mActionBtn;
    private TextView mActionTv;
    private TXImageView mActionArrow;
    /**
     * Kept in a field because the normal, INS, YouTube, recommend and bottom literature init
     * methods copy this value back into the label's left margin on each style change.
     */
    private int mTextMarginLeft = AppUtils.dpToPx(2.0f);
    /**
     * Only applied by setTextMarginRight; no style init method reads it.
     */
    private int mTextMarginRight = AppUtils.dpToPx(2.0f);

    /**
     * Fixed white tint given to the icon by the literature card styles.
     */
    private static final String ACTION_BUTTON_ICON_COLOR = "#FFFFFF";

    public QAdActionButtonView(Context context) {
        this(context, null);
    }

    public QAdActionButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QAdActionButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void clearColorFilter() {
        if (mActionBtn != null) {
            mActionBtn.clearColorFilter();
        }
    }

    /**
     * Asks the adapter for a mapped int for the hex string and falls back to the skin_c3 resource
     * color when the adapter returns null, so a missing mapping never yields null.
     */
    public Integer getMappingColor(String hexColor) {
        Integer mappingColor = QADExtraServiceAdapter.getMappingColorValueInt(hexColor);
        if (mappingColor != null) {
            return mappingColor;
        }
        return getResources().getColor(R.color.skin_c3);
    }

    public TXImageView getActionIcon() {
        return mActionBtn;
    }

    public TextView getActionTv() {
        return mActionTv;
    }

    /**
     * GONE rather than INVISIBLE, so a hidden icon gives its space back to the label in the row.
     */
    public void setActionIconVisibility(boolean visible) {
        if (mActionBtn != null) {
            mActionBtn.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * The size is taken as raw pixels, not sp.
     */
    public void setActionTvSize(float size) {
        if (mActionTv != null) {
            mActionTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    /**
     * The cast holds because the label is a direct child of this LinearLayout; the value is also
     * stored so later style inits reapply it.
     */
    public void setTextMarginLeft(int marginLeft) {
        mTextMarginLeft = marginLeft;
        if (mActionTv != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mActionTv.getLayoutParams();
            params.leftMargin = mTextMarginLeft;
            mActionTv.setLayoutParams(params);
        }
    }

    public void setTextMarginRight(int marginRight) {
        mTextMarginRight = marginRight;
        if (mActionTv != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mActionTv.getLayoutParams();
            params.rightMargin = mTextMarginRight;
            mActionTv.setLayoutParams(params);
        }
    }

    /**
     * Shortcut for full opacity; see the two-argument version for how the shape and alpha are
     * built.
     */
    public void updateActionBgColor(@ColorInt int actionBgColor) {
        updateActionBgColor(actionBgColor, 1.0f);
    }

    public void updateActionBtn(String actionIconUrl, @DrawableRes int defaultIconId, String text) {
        updateActionIcon(actionIconUrl, defaultIconId);
        updateActionTv(text);
    }

    /**
     * The string is resolved through getMappingColor first, so an unmapped value paints the
     * skin_c3 color.
     */
    public void updateActionBgColor(String hexColor) {
        updateActionBgColor(getMappingColor(hexColor), 1.0f);
    }

    /**
     * Headline and both literature styles return before any tinting. Otherwise icon, label and
     * arrow are tinted in that order, and an exception stops the remaining steps and is only
     * printed.
     */
    public void updateActionColor(String hexColor) {
        if (QAdActionButtonViewStyle.HEADLINE_STYLE == mStyle
                || QAdActionButtonViewStyle.LITERATURE_RIGHT_CARD_STYLE == mStyle
                || QAdActionButtonViewStyle.LITERATURE_BOTTOM_CARD_STYLE == mStyle) {
            // 头条、图文不用染色
            return;
        }
        try {
            updateActionIconColor(hexColor);
            updateActionTvColor(hexColor);
            updateActionArrowColor(hexColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Headline, right literature and recommend styles keep whatever icon state their init set.
     * With neither a URL nor a resource id the icon is hidden, and any later call with one of them
     * shows it again.
     */
    public void updateActionIcon(String actionIconUrl, @DrawableRes int defaultIconId) {
        if (QAdActionButtonViewStyle.HEADLINE_STYLE == mStyle
                || QAdActionButtonViewStyle.LITERATURE_RIGHT_CARD_STYLE == mStyle
                || QAdActionButtonViewStyle.RECOMMEND_CARD_STYLE == mStyle) {
            // 头条、图文、推荐不用更新Icon
            return;
        }
        if (mActionBtn == null) {
            return;
        }
        if (Utils.isEmpty(actionIconUrl) && defaultIconId == 0) {
            mActionBtn.setVisibility(View.GONE);
        } else {
            mActionBtn.setVisibility(View.VISIBLE);
            mActionBtn.updateImageView(actionIconUrl, defaultIconId);
        }
    }

    /**
     * Tints the image and also sets view alpha from the color's alpha channel via getAlpha.
     */
    public void updateActionIconColor(String hexColor) {
        if (mActionBtn != null) {
            Log.i("updateActionIconColor", "updateActionIconColor = " + hexColor);
            mActionBtn.setImageColor(hexColor);
            mActionBtn.setAlpha(getAlpha(hexColor));
            mActionBtn.invalidate();
        }
    }

    /**
     * Null or empty text is ignored, so the previous label stays visible.
     */
    public void updateActionTv(String text) {
        if (mActionTv == null) {
            return;
        }
        if (!TextUtils.isEmpty(text)) {
            Log.i("updateActionTv", "updateActionTv = " + text);
            mActionTv.setText(text);
        }
    }

    /**
     * Only the headline style accepts a label background; in any other style the drawable is
     * dropped.
     */
    public void updateActionTvBgColor(Drawable background) {
        if (mActionTv == null) {
            return;
        }
        if (background != null && QAdActionButtonViewStyle.HEADLINE_STYLE == mStyle) {
            mActionTv.setBackground(background);
        }
    }

    /**
     * The hex string goes through getMappingColor, and a failure there is logged and leaves the
     * old text color.
     */
    public void updateActionTvColor(String hexColor) {
        if (mActionTv == null) {
            return;
        }
        if (!TextUtils.isEmpty(hexColor)) {
            try {
                int fontColor = getMappingColor(hexColor);
                mActionTv.setTextColor(fontColor);
            } catch (Exception e) {
                Log.d("[QAd]QAdActionButtonView", e.getMessage());
            }
        }
    }

    /**
     * The style argument is a Typeface style flag such as Typeface.BOLD, not a
     * QAdActionButtonViewStyle value.
     */
    public void updateActionTvStyle(Typeface typeFace, int style) {
        if (mActionTv != null) {
            mActionTv.setTypeface(typeFace, style);
        }
    }

    /**
     * The skin type argument is not read; re-running the current style reloads every skin color
     * and dimension resource from scratch.
     */
    public void updateSkinType(FeedViewSkinType skinType) {
        updateStyle(mStyle);
    }

    /**
     * mStyle is assigned before dispatching because initLiteratureBottomCardStyle, and the
     * updateActionBgColor call inside it, branch on mStyle. Both literature styles share one init
     * method, and any unknown value falls through to the normal style.
     */
    public void updateStyle(int style) {
        mStyle = style;
        if (style == QAdActionButtonViewStyle.YOUTUBE_STYLE) {
            initYouTubeStyle();
        } else if (style == QAdActionButtonViewStyle.INS_STYLE) {
            initInsStyle();
        } else if (style == QAdActionButtonViewStyle.HEADLINE_STYLE) {
            initHeadlineStyle();
        } else if (style == QAdActionButtonViewStyle.RECOMMEND_CARD_STYLE) {
            initRecommendCardStyle();
        } else if (style == QAdActionButtonViewStyle.SPORTS_CARD_STYLE) {
            initSportCardStyle();
        } else if (style == QAdActionButtonViewStyle.LITERATURE_BOTTOM_CARD_STYLE
                || style == QAdActionButtonViewStyle.LITERATURE_RIGHT_CARD_STYLE) {
            initLiteratureBottomCardStyle();
        } else if (style == QAdActionButtonViewStyle.BROKEN_WINDOW_STYLE) {
            initBrokenWindowStyle();
        } else {
            initNormalStyle();
        }
    }

    /**
     * Text size and icon size are in pixels, while cornerRadius is taken as dp and stored in
     * mActionBtnRadius. The radius only reaches the screen when the current background is a
     * GradientDrawable, as built by updateActionBgColor; after initNormalStyle clears the
     * background, only the stored value changes.
     */
    public void updateTextSizeAndIconSize(int textSize, int width, int height, int cornerRadius) {
        mActionTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        ViewGroup.LayoutParams params = mActionBtn.getLayoutParams();
        if (params != null) {
            params.width = width;
            params.height = height;
        }
        mActionBtnRadius = cornerRadius;
        if (getBackground() instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) getBackground();
            gradientDrawable.setCornerRadius(QAdUIUtils.dip2px(mActionBtnRadius));
            invalidate();
        }
    }

    /**
     * Turns the color's alpha channel into a view alpha plus 0.1, so faint tints stay visible. For
     * example "#80FFFFFF" has alpha 128, giving 128/255 ≈ 0.502, then 0.602. A string that fails
     * to parse returns 1.0.
     */
    private float getAlpha(String hexColor) {
        int alpha = 255;
        try {
            alpha = Color.alpha(Color.parseColor(hexColor));
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
            return 1.0f;
        }
        float alphaFloat = alpha / 255.0f;
        return alphaFloat + 0.1f;
    }

    /**
     * A 20dp icon with the label 6dp to its right, sized to its text, no arrow, and a 36dp-tall
     * row.
     */
    private void initBrokenWindowStyle() {
        if (mActionBtn != null) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mActionBtn.getLayoutParams();
            lp.height = QAdUIUtils.dip2px(20.0f);
            lp.width = QAdUIUtils.dip2px(20.0f);
        }

        if (mActionTv != null) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mActionTv.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.weight = 0;
            lp.leftMargin = QAdUIUtils.dip2px(6.0f);
            mActionTv.setLayoutParams(lp);
            mActionTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(R.dimen.d14));
            mActionTv.setTextColor(
                    getResources().getColor(R.color.skin_cf1));
            mActionTv.setGravity(Gravity.CENTER_VERTICAL);
            mActionTv.setPadding(0, 0, 0, 0);
            mActionTv.setBackground(null);
        }
        if (mActionArrow != null) {
            mActionArrow.setVisibility(GONE);
        }
        // Needs this view to already hold layout params, e.g. after being added to a parent, since
        // getLayoutParams is dereferenced directly; the same holds for the other init methods that
        // set the row height.
        getLayoutParams().height = QAdUIUtils.dpToPx(getContext(), 36);
    }

    /**
     * The headline style is a bold, centered text-only pill. The icon and arrow are hidden, and
     * the label gets horizontal padding and its own drawable background, while the row height
     * comes from d30.
     */
    private void initHeadlineStyle() {
        if (mActionBtn != null) {
            mActionBtn.setVisibility(GONE);
        }
        if (mActionArrow != null) {
            mActionArrow.setVisibility(GONE);
        }
        if (mActionTv != null) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mActionTv.getLayoutParams();
            lp.leftMargin = 0;
            mActionTv.setTypeface(Typeface.DEFAULT_BOLD);
            mActionTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(R.dimen.d13));
            mActionTv.setTextColor(
                    getResources().getColor(R.color.skin_cf1));
            mActionTv.setGravity(Gravity.CENTER);
            int padding = getResources().getDimensionPixelOffset(R.dimen.d12);
            mActionTv.setPadding(padding, 0, padding, 0);
            mActionTv.setBackgroundResource(R.drawable.qad_mask_end_action_btn_bg);
        }
        getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.d30);
    }

    /**
     * The label gets width 0 and weight 1, so it fills the space between icon and arrow. The
     * container gets a flat skin_c8 color instead of a rounded shape, matching
     * updateActionBgColor's INS branch, which sets no radius.
     */
    private void initInsStyle() {
        if (mActionBtn != null) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mActionBtn.getLayoutParams();
            lp.leftMargin = (int) getResources().getDimension(R.dimen.WF_R);
            mActionBtn.setLayoutParams(lp);
        }
        if (mActionTv != null) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mActionTv.getLayoutParams();
            lp.width = 0;
            lp.weight = 1;
            lp.leftMargin = mTextMarginLeft;
            mActionTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(R.dimen.d13));
            mActionTv.setTextColor(
                    getResources().getColor(R.color.skin_c2));
            mActionTv.setLayoutParams(lp);
            mActionTv.setTypeface(Typeface.DEFAULT);
            mActionTv.setGravity(Gravity.CENTER_VERTICAL);
            mActionTv.setPadding(0, 0, 0, 0);
        }
        if (mActionArrow != null) {
            mActionArrow.setVisibility(VISIBLE);
        }
        setBackgroundColor(getResources().getColor(R.color.skin_c8));
    }

    /**
     * Serves both literature styles, telling them apart through mStyle. Bottom keeps the icon, a
     * 14 text size and a d44 row; right hides the icon and uses a 12 text size, zero margin and a
     * d24 row.
     */
    private void initLiteratureBottomCardStyle() {
        if (mActionBtn != null) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mActionBtn.getLayoutParams();
            lp.leftMargin = 0;
            mActionBtn.setLayoutParams(lp);
            // A white icon tint set here, because updateActionColor returns early for these styles
            // and would not tint it later.
            updateActionIconColor(ACTION_BUTTON_ICON_COLOR);
            if (mStyle == QAdActionButtonViewStyle.LITERATURE_BOTTOM_CARD_STYLE) {
                mActionBtn.setVisibility(VISIBLE);
            } else {
                mActionBtn.setVisibility(GONE);
            }
        }
        if (mActionTv != null) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mActionTv.getLayoutParams();
            lp.width = LayoutParams.WRAP_CONTENT;
            lp.weight = 0;
            mActionTv.setLayoutParams(lp);
            if (mStyle == QAdActionButtonViewStyle.LITERATURE_BOTTOM_CARD_STYLE) {
                lp.leftMargin = mTextMarginLeft;
                mActionTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimension(R.dimen.d14));
            } else {
                lp.leftMargin = 0;
                mActionTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimension(R.dimen.d12));
            }
            mActionTv.setTextColor(
                    getResources().getColor(R.color.white));
            mActionTv.setTypeface(Typeface.DEFAULT);
            mActionTv.setGravity(Gravity.CENTER_VERTICAL);
            mActionTv.setPadding(0, 0, 0, 0);
            mActionTv.setBackground(null);
        }
        if (mActionArrow != null) {
            mActionArrow.setVisibility(GONE);
        }
        // Runs after mStyle is set, so the background gets an 8dp radius for bottom cards and 4dp
        // for right cards.
        updateActionBgColor(getResources().getColor(R.color.skin_cb));
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (mStyle == QAdActionButtonViewStyle.LITERATURE_BOTTOM_CARD_STYLE) {
            layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.d44);
        } else {
            layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.d24);
        }
    }

    /**
     * Resets what other styles may have changed: icon visible with no margin, label sized to its
     * text, arrow hidden, row height from d25.
     */
    private void initNormalStyle() {
        if (mActionBtn != null) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mActionBtn.getLayoutParams();
            lp.leftMargin = 0;
            mActionBtn.setLayoutParams(lp);
            mActionBtn.setVisibility(VISIBLE);
        }
        if (mActionTv != null) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mActionTv.getLayoutParams();
            lp.width = LayoutParams.WRAP_CONTENT;
            lp.weight = 0;
            lp.leftMargin = mTextMarginLeft;
            mActionTv.setLayoutParams(lp);
            mActionTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(R.dimen.d12));
            mActionTv.setTextColor(
                    getResources().getColor(R.color.skin_c3));
            mActionTv.setTypeface(Typeface.DEFAULT);
            mActionTv.setGravity(Gravity.CENTER_VERTICAL);
            mActionTv.setPadding(0, 0, 0, 0);
            mActionTv.setBackground(null);
        }
        if (mActionArrow != null) {
            mActionArrow.setVisibility(GONE);
        }
        getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.d25);
        // Dropping the background means a previously built rounded shape is gone until
        // updateActionBgColor is called again.
        setBackground(null);
    }

    /**
     * 推荐卡片：初始化
     */
    private void initRecommendCardStyle() {
        // The icon is hidden here and updateActionIcon returns early for this style, so it stays
        // hidden while this style is active.
        if (mActionBtn != null) {
            mActionBtn.setVisibility(View.GONE);
        }
        if (mActionTv != null) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mActionTv.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.weight = 0;
            lp.leftMargin = mTextMarginLeft;
            mActionTv.setLayoutParams(lp);
            mActionTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.d12));
            mActionTv.setTextColor(getResources().getColor(R.color.skin_cf1));
            QAdFontStyleUtil.setMediumFontStyle(mActionTv);
            mActionTv.setGravity(Gravity.CENTER_VERTICAL);
            mActionTv.setPadding(0, 0, 0, 0);
            mActionTv.setBackground(null);
        }
        if (mActionArrow != null) {
            mActionArrow.setVisibility(GONE);
        }
        // Height is 32dp, which together with the 32dp recommend radius in updateActionBgColor
        // rounds the ends fully.
        getLayoutParams().height = QAdUIUtils.dpToPx(getContext(), 32);
    }

    /**
     * 运动卡片：初始化
     */
    private void initSportCardStyle() {
        // Only the label's size, line spacing and color change; icon, arrow, margins and row
        // height keep whatever the previous style left.
        if (mActionTv != null) {
            mActionTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.d10));
            // Adds 4dp of extra line spacing, with a multiplier of 0.
            mActionTv.setLineSpacing(QAdUIUtils.dip2px(4f), 0);
            mActionTv.setTextColor(getResources().getColor(R.color.skin_cbg8));
        }
    }

    /**
     * The three children are looked up by id after inflating into this view. The initial tint hex
     * is built from the packed ARGB int, e.g. 0xFF333333 becomes "#ff333333", which
     * Color.parseColor reads as an AARRGGBB string.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.qad_feed_action_button_view, this);
        mActionBtn = findViewById(R.id.action_icon);
        mActionTv = (TextView) findViewById(R.id.action_text);
        mActionArrow = findViewById(R.id.action_arrow);
        updateActionColor("#" + Integer.toHexString(getResources().getColor(R.color.skin_c3)));
    }

    /**
     * Arrow and icon are shown, the icon inset 12dp, and the label stretches with weight 1 between
     * them. The row height and background are left untouched.
     */
    private void initYouTubeStyle() {
        if (mActionArrow != null) {
            mActionArrow.setVisibility(VISIBLE);
        }
        if (mActionBtn != null) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mActionBtn.getLayoutParams();
            lp.leftMargin = QAdUIUtils.dip2px(12.0f);
            mActionBtn.setLayoutParams(lp);
            mActionBtn.setVisibility(VISIBLE);
        }
        if (mActionTv != null) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mActionTv.getLayoutParams();
            lp.width = 0;
            lp.weight = 1;
            lp.leftMargin = mTextMarginLeft;
            mActionTv.setLayoutParams(lp);
            mActionTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(R.dimen.d12));
            mActionTv.setTextColor(
                    getResources().getColor(R.color.skin_c3));
            mActionTv.setTypeface(Typeface.DEFAULT);
            mActionTv.setGravity(Gravity.CENTER_VERTICAL);
            mActionTv.setPadding(0, 0, 0, 0);
            mActionTv.setBackground(null);
        }
    }

    /**
     * Same tinting as the icon, including getAlpha's 0.1 boost.
     */
    private void updateActionArrowColor(String hexCol) {
        if (mActionArrow != null) {
            Log.i("updateActionArrowColor", "updateActionArrowColor = " + hexCol);
            mActionArrow.setImageColor(hexCol);
            // 箭头额外设置透明度，透明度低了再加高点。
            mActionArrow.setAlpha(getAlpha(hexCol));
            mActionArrow.invalidate();
        }
    }

    /**
     * A new GradientDrawable is built on each call and replaces the background. Its corner radius
     * depends on mStyle: for YouTube the eight values are x/y pairs for top-left, top-right,
     * bottom-right and bottom-left, so only the bottom corners are rounded, and INS gets square
     * corners. Opacity is clamped to 0..1 and truncated to an alpha: 0.5 gives 127, and 1.5 gives
     * 255.
     */
    public void updateActionBgColor(@ColorInt int actionBgColor, float opacity) {
        try {
            GradientDrawable btnBg = new GradientDrawable();
            if (mStyle == QAdActionButtonViewStyle.YOUTUBE_STYLE) {
                btnBg.setCornerRadii(new float[]{0, 0, 0, 0, QAdFeedBottomYTBUI.PX_CORNER,
                        QAdFeedBottomYTBUI.PX_CORNER, QAdFeedBottomYTBUI.PX_CORNER,
                        QAdFeedBottomYTBUI.PX_CORNER});
            } else if (mStyle == QAdActionButtonViewStyle.RECOMMEND_CARD_STYLE) {
                btnBg.setCornerRadius(QAdUIUtils.dip2px(mActionBtnRecommendRadius));
            } else if (mStyle == QAdActionButtonViewStyle.SPORTS_CARD_STYLE) {
                btnBg.setCornerRadius(QAdUIUtils.dip2px(mActionBtnSportsRadius));
            } else if (mStyle == QAdActionButtonViewStyle.LITERATURE_BOTTOM_CARD_STYLE) {
                btnBg.setCornerRadius(QAdUIUtils.dip2px(8f));
            } else if (mStyle == QAdActionButtonViewStyle.LITERATURE_RIGHT_CARD_STYLE) {
                btnBg.setCornerRadius(QAdUIUtils.dip2px(4f));
            } else if (mStyle != QAdActionButtonViewStyle.INS_STYLE) {
                btnBg.setCornerRadius(QAdUIUtils.dip2px(mActionBtnRadius));
            }
            btnBg.setColor(actionBgColor);
            float realOpacity = Math.max(Math.min(opacity, 1), 0);
            int realAlpha = (int) (255 * realOpacity);
            btnBg.setAlpha(realAlpha);
            setBackground(btnBg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes a packed color directly, skipping getMappingColor, unlike the String overload.
     */
    public void updateActionTvColor(@ColorInt int fontColor) {
        if (mActionTv != null) {
            mActionTv.setTextColor(fontColor);
            mActionTv.invalidate();
        }
    }

    /**
     * Source-retention int constants for updateStyle; values outside 0..8 are handled as
     * NORMAL_STYLE.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface QAdActionButtonViewStyle {
        int NORMAL_STYLE = 0;
        int INS_STYLE = 1;
        int HEADLINE_STYLE = 2;
        int YOUTUBE_STYLE = 3;
        int RECOMMEND_CARD_STYLE = 4;
        int SPORTS_CARD_STYLE = 5;
        int LITERATURE_BOTTOM_CARD_STYLE = 6;
        int LITERATURE_RIGHT_CARD_STYLE = 7;
        int BROKEN_WINDOW_STYLE = 8;
    }
}
