/*
 * Component layer around one TextView. A click posts a new EnabledFlag on the player event bus,
 * then reports the click to EventCollector. The label is looked up from the first view id in
 * initViews and has no other state.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.controls;

import android.view.View;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.videolite.android.component.player.common.data.flag.EnabledFlag;
import com.tencent.videolite.android.component.player.hierarchy.layer.ComponentLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerHost;
import com.tencent.videolite.android.component.player.meta.PlayerContext;

public class TextButtonLayer extends ComponentLayer {

    TextView label;

    public TextButtonLayer(PlayerContext playerContext, int... viewIds) {
        super(playerContext, viewIds);
    }

    @Override
    public void initViews(LayerHost host, int... viewIds) {
        label = (TextView) host.findView(viewIds[0]);
        // Only viewIds[0] is used; the same listener instance serves every click.
        label.setOnClickListener(clickListener);
    }

    @Override
    public void onExit() {

    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A new flag object per click; subscribers to EnabledFlag decide what it does.
            playerContext.getEventBus().post(new EnabledFlag());
            EventCollector.getInstance().onViewClicked(view);
        }
    };
}
