/*
 * A settings-style row that builds its children in code from XML attributes: a left item (text
 * unless another style is given), a hidden red dot just after it, an optional end arrow, and a
 * right item that can be text, a switch or an arrow. init() builds them in that order, and the
 * order matters: the right item's end margin depends on the arrow setting, and its start padding
 * depends on the left item's width. onFinishInflate calls init() once. Views created in code, and
 * views changed through the setters (which only store values), need an explicit init() to rebuild.
 * Each build step first removes the child it replaces.
 */
package com.tencent.submarine.commonview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.submarine.basic.basicapi.helper.UIUtils;

public class LeftRightTextView extends ConstraintLayout {
    private static final String STYLE_ARROW = "arrow";
    private static final String STYLE_SWITCH = "switch";
    private static final String STYLE_TEXT = "text";
    /**
     * Red dot size and its gap from the left item, in dp; both are converted to pixels when the
     * dot is built.
     */
    private final static int RED_DOT_SIZE = 8;
    private final static int RED_LEFT_MARGIN = 10;
    private int leftTextColor;
    private int rightTextColor;
    private String rightText;
    private String endArrow;
    private String leftText;
    private String leftStyle;
    private String rightStyle;
    private View leftView;
    private View redDotView;
    private View rightView;
    private View arrowView;

    public LeftRightTextView(Context context) {
        this(context, null);
    }

    public LeftRightTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeftRightTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // When created without attributes, every style and text stays null and both colors stay 0.
        if (attrs == null) {
            return;
        }

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LeftRightTextView);
        leftStyle = typedArray.getString(R.styleable.LeftRightTextView_left_style);
        rightStyle = typedArray.getString(R.styleable.LeftRightTextView_right_style);
        endArrow = typedArray.getString(R.styleable.LeftRightTextView_end_arrow);
        leftText = typedArray.getString(R.styleable.LeftRightTextView_left_text);
        rightText = typedArray.getString(R.styleable.LeftRightTextView_right_text);
        // -1 marks an absent color. Because -1 is also opaque white (0xFFFFFFFF), a white given in
        // XML is replaced by the default as well.
        leftTextColor = typedArray.getColor(R.styleable.LeftRightTextView_left_text_color, -1);
        rightTextColor = typedArray.getColor(R.styleable.LeftRightTextView_right_text_color, -1);

        final Resources resources = getContext().getResources();
        if (resources != null) {
            leftTextColor = leftTextColor == -1 ? resources.getColor(R.color.white) : leftTextColor;
            rightTextColor = rightTextColor == -1 ? resources.getColor(R.color.color_818181) : rightTextColor;
        }

        typedArray.recycle();
    }

    /**
     * hook ViewGroup.removeView
     */
    @HookCaller("removeView")
    @HookClass(scope = Scope.ALL_SELF, value = "android.view.ViewGroup")
    public static void INVOKEVIRTUAL_com_tencent_submarine_commonview_LeftRightTextView_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeView(
            LeftRightTextView caller, View view) {
        // Tells ViewHooker about the removal before the child is actually removed; every child
        // removal in this class goes through here.
        ViewHooker.onRemoveView(caller, view);
        caller.removeView(view);
    }

    private void buildEndArrow() {
        if (arrowView != null) {
            INVOKEVIRTUAL_com_tencent_submarine_commonview_LeftRightTextView_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeView(this, arrowView);
            arrowView = null;
        }
        // Any non-empty value other than "false" adds the arrow, but buildRightView reserves the
        // end margin only for exactly "true".
        if (StringUtils.isEmpty(endArrow) || endArrow.equals("false")) {
            return;
        }

        arrowView = buildItemView(STYLE_ARROW, null, 0);
        if (arrowView == null) {
            return;
        }

        // All constraints refer to this layout by its own id, so an id is generated when none is
        // set.
        if (getId() == NO_ID) {
            setId(View.generateViewId());
        }

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.rightToRight = getId();
        layoutParams.topToTop = getId();
        layoutParams.bottomToBottom = getId();

        addView(arrowView, layoutParams);
    }

    /**
     * Returns null when resources are missing or the style is not one of the three known ones;
     * callers then add nothing.
     */
    private View buildItemView(String style, String text, int textColor) {
        final Resources resources = getContext().getResources();
        if (resources == null) {
            return null;
        }

        View itemView = null;

        switch (style) {
            case STYLE_TEXT:
                final TextView textView = new TextView(getContext());
                textView.setText(text);
                textView.setTextColor(textColor);
                // getDimension already returns pixels, so the size is applied in px to avoid
                // scaling it a second time.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.d16));
                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                itemView = textView;
                break;
            case STYLE_SWITCH:
                // Inflated without a root, so layout attributes on the layout's root are dropped
                // in favour of the params the caller builds; the root must be a Switch or the cast
                // throws.
                itemView = (Switch) LayoutInflater.from(getContext()).inflate(R.layout.left_right_switch, null);
                break;
            case STYLE_ARROW:
                final ImageView arrowView = new ImageView(getContext());
                arrowView.setImageResource(R.drawable.icon_settings_item_forward);
                itemView = arrowView;
                break;
            default:
                break;
        }
        return itemView;
    }

    private void buildLeftView() {
        leftStyle = StringUtils.isEmpty(leftStyle) ? STYLE_TEXT : leftStyle;

        if (leftView != null) {
            // leftView still points at the removed child until it is reassigned below. The red dot
            // is dropped too, because it is constrained to that child's id.
            INVOKEVIRTUAL_com_tencent_submarine_commonview_LeftRightTextView_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeView(this, leftView);
        }
        if (redDotView != null) {
            INVOKEVIRTUAL_com_tencent_submarine_commonview_LeftRightTextView_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeView(this, redDotView);
            redDotView = null;
        }

        leftView = buildItemView(leftStyle, leftText, leftTextColor);
        if (leftView == null) {
            return;
        }

        if (getId() == NO_ID) {
            setId(View.generateViewId());
        }
        // The red dot's startToEnd constraint needs the left item to have an id.
        if (leftView.getId() == NO_ID) {
            leftView.setId(View.generateViewId());
        }

        final LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.leftToLeft = getId();
        layoutParams.topToTop = getId();
        layoutParams.bottomToBottom = getId();
        addView(leftView, layoutParams);
        // 红点
        buildRedDotView();
    }

    private void buildRedDotView() {
        // A square of RED_DOT_SIZE dp, centred vertically and placed RED_LEFT_MARGIN dp after the
        // left item's end.
        final LayoutParams dotLayoutParams = new LayoutParams((int) UIUtils.dip2px(getContext(), RED_DOT_SIZE),
                                                              (int) UIUtils.dip2px(getContext(), RED_DOT_SIZE));
        dotLayoutParams.topToTop = getId();
        dotLayoutParams.bottomToBottom = getId();
        dotLayoutParams.startToEnd = leftView.getId();
        dotLayoutParams.leftMargin = (int) UIUtils.dip2px(getContext(), RED_LEFT_MARGIN);
        redDotView = new View(getContext());
        redDotView.setBackgroundResource(R.drawable.left_right_text_view_red_dot);
        addView(redDotView, dotLayoutParams);
        // Each rebuild starts the dot hidden, so setRedDotVisibility(true) must be called again
        // after init().
        redDotView.setVisibility(GONE);
    }

    private void buildRightView() {
        rightStyle = StringUtils.isEmpty(rightStyle) ? STYLE_TEXT : rightStyle;

        if (rightView != null) {
            INVOKEVIRTUAL_com_tencent_submarine_commonview_LeftRightTextView_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeView(this, rightView);
        }

        rightView = buildItemView(rightStyle, rightText, rightTextColor);
        if (rightView == null) {
            return;
        }

        if (getId() == NO_ID) {
            setId(View.generateViewId());
        }

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (!StringUtils.isEmpty(endArrow)) {
            if (endArrow.equals("true")) {
                // Leaves room for the arrow, which buildEndArrow anchors to the same right edge.
                layoutParams.setMargins(0, 0, (int) getResources().getDimension(R.dimen.d30), 0);
            }
        }


        // 防止右边文案被左边遮挡
        if (leftView != null) {
            // Posted so that the left item has been measured first; its width plus d16 becomes the
            // right item's start padding. When the right text is too long, the view is capped at
            // the row's width, and its text then starts past the left item instead of under it.
            // The lambda reads both fields when it runs, so a rebuild before then pads the newer
            // views.
            leftView.post(() -> rightView.setPadding(leftView.getWidth() + (int) getResources().getDimension(R.dimen.d16), 0, 0, 0));
        }

        layoutParams.rightToRight = getId();
        layoutParams.topToTop = getId();
        layoutParams.bottomToBottom = getId();

        addView(rightView, layoutParams);
    }

    /**
     * Null until init() has run, or when the style matched none of the known ones.
     */
    public View getLeftView() {
        return leftView;
    }

    public View getRightView() {
        return rightView;
    }

    /**
     * Running it again replaces every child built earlier, using the values stored by the setters.
     */
    public void init() {
        buildLeftView();
        buildEndArrow();
        buildRightView();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        final Resources resources = getContext().getResources();
        // With no resources nothing is built, and the red dot is absent, so setRedDotVisibility
        // does nothing.
        if (resources == null) {
            return;
        }

        init();
    }

    /**
     * Only stores the value, which takes effect on the next init(); an empty style falls back to
     * text.
     */
    public void setLeftStyle(String leftStyle) {
        this.leftStyle = leftStyle;
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    /**
     * 红点显示/隐藏
     *
     * @param visible 显示
     */
    public void setRedDotVisibility(boolean visible) {
        // Before init(), or when the left item could not be built, there is no dot and the call
        // does nothing.
        if (redDotView != null) {
            redDotView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setRightStyle(String rightStyle) {
        this.rightStyle = rightStyle;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }
}
