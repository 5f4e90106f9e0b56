/*
 * An image view that serves as the title bar back button and returns itself as its view. The click
 * listener and icon are set through chained setters, and show and hide switch between VISIBLE and
 * GONE.
 */
package com.tencent.submarine.business.framework.ui.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.tencent.submarine.basic.log.QQLiveLog;

public class IconBackView extends AppCompatImageView implements IBackView {

    private static final String TAG = "TitleBar";

    private OnClickListener onBackClickListener;

    public IconBackView(Context context) {
        super(context);
    }

    public IconBackView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IconBackView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View provideBackView() {
        return this;
    }

    @Override
    public void show() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(View.GONE);
    }

    /**
     * BaseTitleBar reads this once in setBackView. If no listener was set by then, the error is
     * logged and the container gets null, so set it first.
     */
    @Override
    public OnClickListener provideEventListener() {
        if (onBackClickListener == null) {
            QQLiveLog.e(TAG, "未设置点击事件");
        }
        return onBackClickListener;
    }

    /**
     * Sets the background rather than the image content, so the icon is drawn to the view's
     * bounds.
     */
    public IconBackView setIcon(@DrawableRes int resId) {
        setBackgroundResource(resId);
        return this;
    }

    public IconBackView setOnBackClickListener(OnClickListener onBackClick) {
        this.onBackClickListener = onBackClick;
        return this;
    }
}
