/*
 * An image view for the title bar's tool slot that shows a fixed drawable from construction on.
 * BaseTitleBar reads its listener at click time, so setClickListener may be called before or after
 * the view is attached.
 */
package com.tencent.videolite.android.business.framework.ui.titlebar;

import android.content.Context;
import androidx.appcompat.widget.AppCompatImageView;
import android.view.View;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.component.log.LogUtil;

public class ToolIconAltView extends AppCompatImageView implements ToolView {

    private String   logTag        = "TitleBar";
    private OnClickListener clickListener;

    public ToolIconAltView(Context context) {
        super(context);
        setDefaultIcon();
    }

    public void setDefaultIcon() {
        setImageResource(R.drawable.g5);
    }

    @Override
    public View getView() {
        return this;
    };

    @Override
    public OnClickListener getClickListener() {
        // Returns null, after logging an info message, when no listener was set.
        if (clickListener == null) {
            LogUtil.info(logTag, "未设置点击事件");
        }
        return clickListener;
    }

    public ToolIconAltView setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }


}
