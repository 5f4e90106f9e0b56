/*
 * A single-line bold text view that serves as the title bar's title through the TitleView
 * contract. Its constructor applies a fixed style: centered wrap-content frame layout params, 17sp
 * text, a color resource and end ellipsizing, so a long title is cut to one line. setTitleText and
 * applyText both set the text and return this.
 */
package com.tencent.videolite.android.business.framework.ui.titlebar;

import android.content.Context;
import android.graphics.Typeface;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.component.log.LogUtil;

public class TitleTextView extends AppCompatTextView implements TitleView {

    private String   logTag        = "TitleBar";
    private OnClickListener clickListener;

    public TitleTextView(Context context) {
        super(context);
        applyDefaultStyle();
    }

    @Override
    public View getView(){ return this;}

    @Override
    public TitleView setTitleText(String title) {
        return applyText(title);
    }

    @Override
    public OnClickListener getClickListener() {
        // Nothing in this class assigns clickListener, so this logs an info message and returns
        // null; BaseTitleBar then puts that null on the title slot.
        if (clickListener == null) {
            LogUtil.info(logTag, "未设置点击事件");
        }
        return clickListener;
    }

    public TitleTextView applyText(String title) {
        this.setText(title);
        return this;
    }

    private void applyDefaultStyle() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        this.setLayoutParams(params);
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        this.setTextColor(getResources().getColor(R.color.az));
        this.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        this.setGravity(4);
        this.setEllipsize(TextUtils.TruncateAt.END);
        this.setMaxLines(1);
        this.setSingleLine();
    }
}
