/*
 * Vertical, horizontally centred card that inflates a title above a scrolling description and
 * configures both from XML attributes: title text, size, colour and margins, description max
 * height, the scroll container's top margin, an optional layout that replaces the description
 * TextView, and whether the bottom fade is forbidden. The constructor applies every value through
 * the same public setters that callers use later. After each layout pass that changes bounds,
 * onLayout passes the description's line count to setBottomFade. setBottomFade compares that text
 * height with maxDescHeight and turns the container's bottom fading edge on or off.
 */
package com.tencent.submarine.commonview.business;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.qqlive.utils.ColorUtils;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.submarine.commonview.FadingScrollView;
import com.tencent.submarine.commonview.R;

/**
 * 文本内容的dialog
 */
public class TextContentDialogView extends LinearLayout {
    /**
     * 文字最大高度
     */
    private int maxDescHeight;
    /**
     * 是否禁用渐变
     */
    private boolean descBottomFadeForbidden;
    private TextView titleView;
    private TextView descView;
    /**
     * Scroll container that holds descView; setDescView swaps the child inside it and
     * setBottomFade drives its fading edge.
     */
    private FadingScrollView fadeContainer;

    public TextContentDialogView(Context context) {
        // Chains down with no attribute set, so the three-argument constructor skips XML parsing
        // and keeps every default.
        this(context, null);
    }

    public TextContentDialogView(Context context, AttributeSet set) {
        this(context, set, 0);
    }

    // 入参构造器
    public TextContentDialogView(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        TypedArray typedArray = null;
        // Inflates into this view itself, which is why the findViewById lookups below can find
        // tv_title, ft_desc and fs_desc_container; it must run before them.
        inflate(context, R.layout.common_dialog_content_layout, this);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // The default background is applied only when the super constructor left none, so a
        // background given in XML or a style wins.
        if (getBackground() == null) {
            // 默认白色圆角背景
            setBackgroundResource(R.drawable.white_8r_bg);
        }
        // These locals are defaults; each TypedArray getter below gets the current default as its
        // fallback, so an absent attribute keeps it.
        float titleTextSize = getResources().getDimensionPixelSize(R.dimen.d18);
        int titleTextColor = ColorUtils.getColor(R.color.color_36363A);
        int titleMarginTop = getResources().getDimensionPixelSize(R.dimen.d24);
        int fadeContainerTopMargin = 0;
        // -1 means no limit: only a positive value reaches setMaxDescHeight below.
        int fadeContainerMaxHeight = -1;
        int titleMarginLeft = 0;
        int titleMarginRight = 0;
        // -1 marks no custom view; getResourceId returns it when the attribute is absent, and the
        // check below needs a positive id.
        int customViewId = -1;
        String title = "";
        boolean descBottomFadeForbidden = false;
        if (set != null) {
            typedArray = context.obtainStyledAttributes(set, R.styleable.TextContentDialogView);
            title = typedArray.getString(R.styleable.TextContentDialogView_title);
            // getDimension returns float pixels and the cast truncates, so 12.7px becomes 12.
            fadeContainerTopMargin = (int) typedArray.getDimension(R.styleable.TextContentDialogView_fade_container_margin_top, 0);
            // 获取自定义view的id
            customViewId = typedArray.getResourceId(R.styleable.TextContentDialogView_content_view, -1);
            titleTextSize = typedArray.getDimension(R.styleable.TextContentDialogView_title_text_size, titleTextSize);
            titleTextColor = typedArray.getColor(R.styleable.TextContentDialogView_title_text_color, titleTextColor);
            titleMarginTop = (int) typedArray.getDimension(R.styleable.TextContentDialogView_title_margin_top, titleMarginTop);
            titleMarginLeft = (int) typedArray.getDimension(R.styleable.TextContentDialogView_title_margin_left, titleMarginLeft);
            titleMarginRight = (int) typedArray.getDimension(R.styleable.TextContentDialogView_title_margin_right, titleMarginRight);
            fadeContainerMaxHeight = (int) typedArray.getDimension(R.styleable.TextContentDialogView_desc_max_height, fadeContainerMaxHeight);
            descBottomFadeForbidden = typedArray.getBoolean(R.styleable.TextContentDialogView_desc_bottom_fade_forbidden, descBottomFadeForbidden);
            typedArray.recycle();
        }
        titleView = findViewById(R.id.tv_title);
        setTitleTextSize(titleTextSize);
        setTitleTextColor(titleTextColor);
        // Zero bottom and any zero left or right keep the margins from the inflated layout,
        // because setMargins only overrides positive values.
        setMargins(titleMarginLeft, titleMarginTop, titleMarginRight, 0);
        descView = findViewById(R.id.ft_desc);
        if (fadeContainerMaxHeight > 0) {
            setMaxDescHeight(fadeContainerMaxHeight);
        }
        fadeContainer = findViewById(R.id.fs_desc_container);
        // A layout whose root is not a TextView is inflated and then dropped, leaving the default
        // description view in place.
        if (customViewId > 0) {
            View customView = LayoutInflater.from(context).inflate(customViewId, this, false);
            if (customView instanceof TextView) {
                setDescView((TextView) customView);
            }
        }
        // Runs even when the attribute is absent, so the container's top margin is set to 0 unless
        // XML gives one.
        setFadeContainerTopMargin(fadeContainerTopMargin);
        setTitle(title);
        // The local shadows the field, so it has to be copied here for onLayout and setBottomFade
        // to see it.
        this.descBottomFadeForbidden = descBottomFadeForbidden;
    }

    public TextView getDescView() {
        return descView;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!changed) {
            return;
        }
        int descLines = descView.getLineCount();
        if (descLines <= 0) {
            return;
        }
        setBottomFade(descLines);
    }

    /**
     * The replacement view becomes the target of setDescription, setMaxDescHeight and the fade
     * logic; the old view's max height is not carried over. Does nothing if the container was not
     * found.
     */
    public void setDescView(TextView descView) {
        if (fadeContainer == null) {
            return;
        }
        removeViewWithHook(fadeContainer, this.descView);
        fadeContainer.addView(descView);
        this.descView = descView;
    }

    public void setDescription(String desc) {
        if (descView == null) {
            return;
        }
        descView.setText(desc);
    }

    /**
     * Assigns topMargin directly, so 0 clears a margin; the cast needs the container's params to
     * be LinearLayout.LayoutParams.
     */
    public void setFadeContainerTopMargin(int marginTop) {
        if (fadeContainer == null) {
            return;
        }
        fadeContainer = findViewById(R.id.fs_desc_container);
        LayoutParams params = (LayoutParams) fadeContainer.getLayoutParams();
        params.topMargin = marginTop;
        fadeContainer.setLayoutParams(params);
    }

    /**
     * Only positive arguments replace a margin; zero or negative keep the current one, e.g.
     * setMargins(0, 24, 0, 0) changes only the top, so this cannot reset a margin to 0.
     */
    public void setMargins(int left, int top, int right, int bottom) {
        if (titleView != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
            int leftNew = left > 0 ? left : params.leftMargin;
            int topNew = top > 0 ? top : params.topMargin;
            int rightNew = right > 0 ? right : params.rightMargin;
            int bottomNew = bottom > 0 ? bottom : params.bottomMargin;
            params.setMargins(leftNew, topNew, rightNew, bottomNew);
            titleView.setLayoutParams(params);
        }
    }

    public void setMaxDescHeight(int height) {
        // Stored even when descView is null, because setBottomFade reads the field.
        this.maxDescHeight = height;
        if (descView != null) {
            descView.setMaxHeight(height);
        }
    }

    /**
     * 如果文字太长，出现渐变
     *
     * @param lines 行数
     */
    private void setBottomFade(int lines) {
        // Estimated height is line height times lines. For example, 20px × 6 lines = 120 > 100
        // max, which gives a fade length of 40px. The fallback to descView.getMaxHeight() applies
        // only when no positive max was set.
        int desTxtLineHeight = descView.getLineHeight();
        int desTxtHeigh = desTxtLineHeight * lines;
        int topHeight = maxDescHeight > 0 ? maxDescHeight : descView.getMaxHeight();
        if (desTxtHeigh > topHeight && !descBottomFadeForbidden) {
            // 末尾追加空行，使底部渐变可见
            fadeContainer.setFadingEdgeLength((int) (desTxtLineHeight * 2f));
            fadeContainer.setBottomFadeStrength(1);
            fadeContainer.setVerticalFadingEdgeEnabled(true);
            descView.setText(descView.getText() + "\n\n");
            setMaxDescHeight(topHeight);
        } else {
            // The text fits or fading is forbidden, so any fade enabled on an earlier pass is
            // switched off.
            fadeContainer.setVerticalFadingEdgeEnabled(false);
        }
    }

    public void setTitle(String title) {
        if (titleView == null) {
            return;
        }
        // GONE rather than INVISIBLE, so an empty title takes no space; the text is still set
        // either way.
        if (StringUtils.isEmpty(title)) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setVisibility(VISIBLE);
        }
        titleView.setText(title);
    }

    public void setTitleTextColor(@ColorInt int color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    public void setTitleTextSize(float size) {
        if (titleView != null) {
            // The size is in raw pixels, matching the getDimension and getDimensionPixelSize
            // values the constructor passes.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    /**
     * Static helper that notifies ViewHooker before removing the child from the container. The
     * annotations mark it as the hook caller for ViewGroup.removeView.
     */
    @HookCaller("removeView")
    @HookClass(scope = Scope.ALL_SELF, value = "android.view.ViewGroup")
    public static void removeViewWithHook(FadingScrollView fadingScrollView, View child) {
        ViewHooker.onRemoveView(fadingScrollView, child);
        fadingScrollView.removeView(child);
    }
}
