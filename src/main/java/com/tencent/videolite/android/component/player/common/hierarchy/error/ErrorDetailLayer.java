/*
 * Fills in an error panel's title and message from the messenger's error info whenever an error
 * player state is posted on the event bus. Tapping the parent layer's root view restarts playback.
 * It subscribes in the constructor and unsubscribes only in release. The retry view is enabled
 * only while the layer is visible.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.error;

import android.view.View;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.videolite.android.component.player.common.data.PlayerStateHolder;
import com.tencent.videolite.android.component.player.hierarchy.layer.ComponentLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerHost;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.PlayerState;

import org.greenrobot.eventbus.Subscribe;

public class ErrorDetailLayer extends ComponentLayer {

    private TextView titleView;
    private TextView messageView;
    private View retryButton;

    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            playerContext.getPlayerFeatures().restartPlay();
            EventCollector.getInstance().onViewClicked(v);
        }
    };

    public ErrorDetailLayer(PlayerContext playerContext, int... viewIds) {
        super(playerContext, viewIds);
        getEventBus().register(this);
    }

    @Override
    public void initViews(LayerHost host, int... viewIds) {
        titleView = (TextView) host.findView(viewIds[0]);
        messageView = (TextView) host.findView(viewIds[1]);
        // The whole root view of the parent layer acts as the retry target, not a view from
        // viewIds, so parentLayer must be set before initViews runs.
        retryButton = parentLayer.getRootView();
        retryButton.setOnClickListener(retryListener);
        retryButton.setEnabled(focused);
    }

    @Subscribe
    public void onUpdatePlayerStateEvent(PlayerStateHolder holder) {
        // Both an error state and non-null error info are required; any other event leaves the
        // current text as it is.
        if (PlayerState.isErrorState(holder.getPlayerState()) && getMessenger().getPlayerErrorInfo() != null) {
            titleView.setText(getMessenger().getPlayerErrorInfo().getTip());
            messageView.setText(getMessenger().getPlayerErrorInfo().getErrorCodeText());
        }
    }

    @Override
    public void setVisible(boolean isVisible) {
        super.setVisible(isVisible);
        if (retryButton != null) {
            retryButton.setEnabled(isVisible);
        }
    }

    @Override
    public void onExit() {
        // Only the title is cleared, so the message keeps the last error code text until the next
        // error event.
        titleView.setText("");
    }

    @Override
    public void release() {
        getEventBus().unregister(this);
        super.release();
    }
}
