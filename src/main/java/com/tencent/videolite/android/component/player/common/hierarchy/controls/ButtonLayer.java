/*
 * Component layer around one clickable view. A click posts a new PlaceholderHolder on the player
 * event bus, then reports the click to EventCollector.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.controls;

import android.view.View;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.videolite.android.component.player.common.data.flag.PlaceholderHolder;
import com.tencent.videolite.android.component.player.hierarchy.layer.ComponentLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerHost;
import com.tencent.videolite.android.component.player.meta.PlayerContext;

public class ButtonLayer extends ComponentLayer {

    View button;

    public ButtonLayer(PlayerContext playerContext, int... viewIds) {
        super(playerContext, viewIds);
    }

    @Override
    public void initViews(LayerHost host, int... viewIds) {
        // Only the first view id is looked up; further ids are ignored.
        button = host.findView(viewIds[0]);
        button.setOnClickListener(clickListener);
    }

    @Override
    public void onExit() {

    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A fresh event object is posted for every click; any handling is left to subscribers
            // of that type.
            playerContext.getEventBus().post(new PlaceholderHolder());
            EventCollector.getInstance().onViewClicked(view);
        }
    };
}
