/*
 * Keeps a text view showing the current video's title, refreshing it on session and pay events and
 * clearing it on exit.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.controls;

import android.text.TextUtils;
import android.widget.TextView;

import com.tencent.videolite.android.component.player.common.data.SessionHolder;
import com.tencent.videolite.android.component.player.hierarchy.layer.ComponentLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerHost;
import com.tencent.videolite.android.component.player.longvideo_player.model.PayEvent;
import com.tencent.videolite.android.component.player.meta.PlayerContext;

import org.greenrobot.eventbus.Subscribe;

public class TitleLayer extends ComponentLayer {

    private TextView titleView;

    public TitleLayer(PlayerContext playerContext, int resId) {
        super(playerContext, resId);
    }

    @Override
    public void initViews(LayerHost host, int... resIds) {
        titleView = (TextView) host.findView(resIds[0]);
        // Registration happens here rather than in the constructor, so no event is received before
        // the view is bound, and titleView is never null in the handlers.
        getEventBus().register(this);
        titleView.setEnabled(focused);
    }

    @Subscribe
    public void onGetVideoInfoEvent(SessionHolder event) {
        // Skips events that reach a released layer.
        if (isReleased()) {
            return;
        }
        updateTitle();
    }

    @Subscribe
    public void onUpdateQuickVideoInfoEvent(PayEvent event) {
        if (isReleased()) {
            return;
        }
        updateTitle();
    }

    private void updateTitle() {
        // A missing video or an empty title keeps whatever text is already shown rather than
        // blanking it.
        if (playerContext.getCurrentVideo() == null) {
            return;
        }
        if (TextUtils.isEmpty(playerContext.getCurrentVideo().getTitle())) {
            return;
        }
        titleView.setText(playerContext.getCurrentVideo().getTitle());
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (titleView != null) {
            titleView.setEnabled(visible);
        }
    }

    @Override
    public void onExit() {
        // Blanks the title so the next video does not show the old one until its info arrives.
        titleView.setText("");
    }

    @Override
    public void release() {
        getEventBus().unregister(this);
        super.release();
    }

}
