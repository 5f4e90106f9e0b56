/*
 * A text view used as the title bar's centre title. The constructors style it as a single bold
 * line, 17sp in color c1, ellipsized at the end, and give it centered wrap-content frame params.
 * Text and click listener come from chained setters.
 */
package com.tencent.submarine.business.framework.ui.titlebar;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.framework.R;

public class TitleView extends AppCompatTextView implements ITitleView {

    private static final String TAG = "TitleView";

    private OnClickListener onClickListener;

    public TitleView(Context context) {
        super(context);
        initView();
    }

    public TitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The params are set before the view has a parent. BaseTitleBar.setTitleView adds the view
     * without replacing them, so they travel with it.
     */
    private void initView() {
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        setLayoutParams(layoutParams);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        setTextColor(getContext().getResources().getColor(R.color.c1));
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        setGravity(4);
        // A title too long for the width is cut with an ellipsis at its end instead of wrapping.
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(1);
        setSingleLine();
    }

    @Override
    public View provideTitleView() {
        return this;
    }

    @Override
    public TitleView setTitleText(String title) {
        this.setText(title);
        return this;
    }

    /**
     * BaseTitleBar.setTitleView reads this once, so call setOnTitleClickListener before handing
     * the view to the bar.
     */
    @Override
    public OnClickListener provideEventListener() {
        if (onClickListener == null) {
            QQLiveLog.e(TAG, "未设置点击事件");
        }
        return onClickListener;
    }

    public TitleView setOnTitleClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }
}
