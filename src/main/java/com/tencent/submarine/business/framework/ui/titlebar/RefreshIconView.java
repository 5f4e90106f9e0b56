/*
 * An image view showing a refresh icon, used as a title bar tool view. Each constructor sets the
 * icon, and the click listener comes from a chained setter.
 */
package com.tencent.submarine.business.framework.ui.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.framework.R;

public class RefreshIconView extends AppCompatImageView implements IToolView {

    private static final String TAG = "TitleBar";

    private OnClickListener clickListener;

    public RefreshIconView(Context context) {
        super(context);
        initView();
    }

    public RefreshIconView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RefreshIconView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Public, so calling it again resets the image to the refresh icon.
     */
    public void initView() {
        setImageResource(R.drawable.icon_black_refresh);
    }

    @Override
    public View provideToolView() {
        return this;
    }

    /**
     * BaseTitleBar's inner listener calls this on every tool click. With no listener set, each tap
     * logs an error and does nothing. A listener set later is used from the next click on.
     */
    @Override
    public OnClickListener provideEventListener() {
        if (clickListener == null) {
            QQLiveLog.e(TAG, "未设置点击事件");
        }
        return clickListener;
    }

    public RefreshIconView setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

}
