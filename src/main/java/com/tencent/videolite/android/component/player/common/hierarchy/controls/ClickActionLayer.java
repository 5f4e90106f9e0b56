/*
 * Turns one view into a button that posts a fixed event object on the player event bus when
 * tapped; subclasses can react first by overriding onClicked.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.controls;

import android.view.View;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.videolite.android.component.player.common.layer.DisplayModeHolder;
import com.tencent.videolite.android.component.player.hierarchy.layer.ComponentLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerHost;
import com.tencent.videolite.android.component.player.meta.PlayerContext;

/**
 * 简单的点击组件：点击时通过EventBus发送构造时传入的事件。
 */
public class ClickActionLayer extends ComponentLayer {

    private Object action;
    private boolean notifyAfterClick;

    public ClickActionLayer(PlayerContext playerContext, int resId, Object action) {
        super(playerContext, resId);
        this.action = action;
        // This is always true here, so every click is followed by a DisplayModeHolder(3) post.
        this.notifyAfterClick = true;
    }

    @Override
    public void initViews(LayerHost host, int... resIds) {
        host.findView(resIds[0]).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hook runs before any event is posted, so a subclass sees the click first.
                // Then the action is posted, then the display-mode event, and last the click is
                // recorded for reporting.
                onClicked();
                getEventBus().post(action);
                if (notifyAfterClick) {
                    getEventBus().post(new DisplayModeHolder(3));
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    @Override
    public void onExit() {
    }

    protected void onClicked() {
    }
}
