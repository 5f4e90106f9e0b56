/*
 * An image view for the title bar's tool slot with its own default drawable. BaseTitleBar's shared
 * click handler looks up this view's listener on each tap, so setClickListener works whether it
 * runs before or after the view is attached.
 */
package com.tencent.videolite.android.business.framework.ui.titlebar;

import android.content.Context;
import androidx.appcompat.widget.AppCompatImageView;
import android.view.View;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.component.log.LogUtil;

public class ToolIconView extends AppCompatImageView implements ToolView {

    private String   logTag        = "TitleBar";
    private OnClickListener clickListener;

    public ToolIconView(Context context) {
        super(context);
        setDefaultIcon();
    }

    public void setDefaultIcon() {
        setImageResource(R.drawable.g4);
    }

    @Override
    public View getView() {
        return this;
    };

    @Override
    public OnClickListener getClickListener() {
        // Without a listener this logs an info message and returns null, and the title bar then
        // forwards nothing.
        if (clickListener == null) {
            LogUtil.info(logTag, "未设置点击事件");
        }
        return clickListener;
    }

    public ToolIconView setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }


}
