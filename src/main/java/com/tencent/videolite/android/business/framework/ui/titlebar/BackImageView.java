/*
 * An image view that acts as the title bar's back control through the BackView contract, returning
 * itself as the view and holding a click listener that BaseTitleBar reads once when the view is
 * attached. The setters return the instance so calls can be chained.
 */
package com.tencent.videolite.android.business.framework.ui.titlebar;

import android.content.Context;
import androidx.appcompat.widget.AppCompatImageView;
import android.view.View;

import com.tencent.videolite.android.component.log.LogUtil;

public class BackImageView extends AppCompatImageView implements BackView {

    private String   logTag        = "TitleBar";
    private OnClickListener clickListener;

    public BackImageView(Context context) {
        super(context);
        setup();
    }

    private void setup() {

    }

    @Override
    public View getView(){ return this;};

    @Override
    public OnClickListener getClickListener() {
        // With no listener set it logs an info message and still returns null.
        if (clickListener == null) {
            LogUtil.info(logTag, "未设置点击事件");
        }
        return clickListener;
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    public BackImageView setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public BackImageView setBackgroundRes(int backgroundRes) {
        setBackgroundResource(backgroundRes);
        return this;
    }
}
