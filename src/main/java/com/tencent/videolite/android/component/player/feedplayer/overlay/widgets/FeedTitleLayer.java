/*
 * Shows text for the current video in the feed player, either the video's source URL or its title.
 * The layer registers on the event bus inside initViews rather than the constructor, so no event
 * reaches it before its view is bound; release unregisters it. Loading a video picks the text by
 * status flag 2, a rotation picks it by orientation, and onExit blanks it.
 */
package com.tencent.videolite.android.component.player.feedplayer.overlay.widgets;

import android.widget.TextView;

import com.tencent.videolite.android.component.player.common.data.PlayerStateHolder;
import com.tencent.videolite.android.component.player.common.layer.OrientationHolder;
import com.tencent.videolite.android.component.player.hierarchy.layer.ComponentLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerHost;
import com.tencent.videolite.android.component.player.meta.Orientation;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.PlayerState;

import org.greenrobot.eventbus.Subscribe;

public class FeedTitleLayer extends ComponentLayer {

    private TextView titleView;

    public FeedTitleLayer(PlayerContext playerContext, int viewId) {
        super(playerContext, viewId);
    }

    @Override
    public void initViews(LayerHost host, int... componentViews) {
        titleView = (TextView) host.findView(componentViews[0]);
        // Because registration comes after the view lookup, the handlers below never see a null
        // titleView.
        getEventBus().register(this);
        titleView.setEnabled(focused);
    }

    @Subscribe
    public void onUpdatePlayerStateEvent(PlayerStateHolder holder) {
        if (holder.getPlayerState() == PlayerState.LOADING_VIDEO) {
            // With no current video, the previous text stays in place.
            if (playerContext.getCurrentVideo() == null) {
                return;
            }
            if (playerContext.getPlayerInfo().hasStatusFlag(2)) {
                titleView.setText(playerContext.getCurrentVideo().getSourceUrl());
            } else {
                titleView.setText(playerContext.getCurrentVideo().getTitle());
            }
        }
    }

    @Subscribe
    public void onRotationChangedEvent(OrientationHolder holder) {
        if (playerContext.getCurrentVideo() == null) {
            return;
        }
        // Portrait shows the source URL and any other orientation shows the title, regardless of
        // flag 2. After a rotation, the text can therefore differ from what the loading handler
        // chose.
        if(holder.getOrientation() == Orientation.PORTRAIT){
            titleView.setText(playerContext.getCurrentVideo().getSourceUrl());
        }else{
            titleView.setText(playerContext.getCurrentVideo().getTitle());
        }
    }


    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (titleView != null) {
            // The text view is enabled only while the layer is visible. The null check covers
            // calls made before initViews.
            titleView.setEnabled(visible);
        }
    }

    @Override
    public void onExit() {
        titleView.setText("");
    }

    @Override
    public void release() {
        getEventBus().unregister(this);
        super.release();
    }

}
