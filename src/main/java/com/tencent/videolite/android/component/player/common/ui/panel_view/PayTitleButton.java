/*
 * Horizontal pair of clickable HTML text views, refresh and sign, with a divider between them.
 * Each setter shows its view and sets its text. The divider is shown once both are visible, so
 * whichever setter runs second reveals it. Clicks go to PayTitleCallback and are then reported to
 * EventCollector.
 */
package com.tencent.videolite.android.component.player.common.ui.panel_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.TextViewUtil;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;

public class PayTitleButton extends LinearLayout {
    private View divider;
    private TextView refreshView;
    private TextView signView;
    /**
     * Must be set before the first click; both click handlers call it directly.
     */
    private PayTitleCallback callback;

    public PayTitleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        View view = LayoutInflater.from(context).inflate(R.layout.hp, this);
        refreshView = view.findViewById(R.id.o6);
        refreshView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before the click is reported, so an exception in it skips the
                // report.
                callback.onRefreshClick();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        signView = view.findViewById(R.id.o7);
        signView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onSignClick();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        divider = view.findViewById(R.id.od);
    }

    public void setRefreshTitle(String content) {
        refreshView.setVisibility(VISIBLE);
        TextViewUtil.setHtmlText(refreshView, content);
        // Shows the divider only if the sign text was set earlier.
        if (ViewUtils.isVisible(signView)) {
            ViewUtils.setVisibility(divider, VISIBLE);
        }
    }

    public void setSignTitle(String content) {
        signView.setVisibility(VISIBLE);
        TextViewUtil.setHtmlText(signView, content);
        // Shows the divider only if the refresh text was set earlier.
        if (ViewUtils.isVisible(refreshView)) {
            ViewUtils.setVisibility(divider, VISIBLE);
        }
    }

    /**
     * Implemented by the owner to react to the two texts.
     */
    public interface PayTitleCallback {
        void onRefreshClick();
        void onSignClick();
    }

    public void setCallBack(PayTitleCallback callback) {
        this.callback = callback;
    }

}
