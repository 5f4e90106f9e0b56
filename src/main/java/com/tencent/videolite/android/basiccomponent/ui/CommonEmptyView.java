/*
 * Empty-state view, built from R.layout.ak, that shows a message and an icon and sends taps on its
 * root to a refresh listener. onInitViews looks up the message and icon views, and showMessage,
 * setIcon and setMode all rely on those lookups having run. showLoading and hideLoading only
 * switch the visibility of this whole view.
 */
package com.tencent.videolite.android.basiccomponent.ui;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basiccomponent.layout.BaseLayout;
import com.tencent.videolite.android.component.imageloader.ImageLoader;
import com.tencent.videolite.android.component.imageloader.LiteImageView;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.OnRefreshListener;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RefreshView;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.defaultimpl.DefaultEmptyIcon;

public class CommonEmptyView extends BaseLayout implements RefreshView {

    private TextView messageView;
    private LiteImageView iconView;

    public CommonEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ak;
    }

    @Override
    protected void onInitViews() {
        messageView = rootView.findViewById(R.id.uo);
        iconView = rootView.findViewById(R.id.jc);

    }

    @Override
    public void setOnRefreshListener(final OnRefreshListener refreshListener) {
        // Replaces any earlier click listener: the whole root is the tap target, and 1003 is
        // passed as the refresh argument.
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshListener.onRefresh(1003);
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    /**
     * @param message 要显示的文案
     */
    @Override
    public void showMessage(String message, int refresh) {
        setMode(refresh);
        // A null or empty message keeps the previous text.
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
    }

    @Override
    public void setIcon(Drawable drawable) {
        if (drawable != null) {
            // A DefaultEmptyIcon is loaded by ImageLoader from its getImage source; other
            // drawables are set directly, and null leaves the current icon.
            if (drawable instanceof DefaultEmptyIcon) {
                DefaultEmptyIcon defaultEmptyIcon = (DefaultEmptyIcon) drawable;
                ImageLoader.getInstance().load(iconView, defaultEmptyIcon.getImage()).display();
            } else {
                iconView.setImageDrawable(drawable);
            }
        }
    }

    @Override
    public void showLoading() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hideLoading() {
        setVisibility(GONE);
    }

    /**
     * The refresh argument is not read: every call shows the message view and makes the root
     * clickable.
     */
    public void setMode(int refresh) {
        messageView.setVisibility(VISIBLE);
        rootView.setClickable(true);
    }
}
