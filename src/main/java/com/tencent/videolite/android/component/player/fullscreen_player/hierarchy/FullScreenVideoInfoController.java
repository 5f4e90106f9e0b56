/*
 * Fills three text views with the current video's name, detail and title when the player enters
 * LOADING_VIDEO, and hides any view whose text is empty. initViews looks up the views and then
 * registers on the event bus, so the handler only runs once the fields are set; release
 * unregisters. The enabled state of the name and title views follows focus at init and then each
 * setVisible call.
 */
package com.tencent.videolite.android.component.player.fullscreen_player.hierarchy;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.videolite.android.component.player.common.data.PlayerStateHolder;
import com.tencent.videolite.android.component.player.hierarchy.layer.ComponentLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerHost;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.PlayerState;

import org.greenrobot.eventbus.Subscribe;

public class FullScreenVideoInfoController extends ComponentLayer {

    private TextView nameView;
    private TextView detailView;
    private TextView titleView;

    public FullScreenVideoInfoController(
            PlayerContext playerContext, int layerId, int containerId,
            int resId) {
        super(playerContext, layerId, containerId, resId);
    }

    @Override
    public void initViews(
            LayerHost layer,
            int... viewIds) {
        // viewIds must hold at least three ids, in the order name, detail, title; fewer would
        // throw an index error.
        nameView = (TextView) layer.findView(viewIds[0]);
        detailView = (TextView) layer.findView(viewIds[1]);
        titleView = (TextView) layer.findView(viewIds[2]);
        // Registration comes after the views are assigned, so onUpdatePlayerStateEvent never sees
        // null fields.
        getEventBus().register(this);

        this.nameView.setEnabled(this.focused);
        this.titleView.setEnabled(this.focused);
    }

    @Subscribe
    public void onUpdatePlayerStateEvent(PlayerStateHolder event) {
        // Any other state leaves the text untouched.
        if (event.getPlayerState() == PlayerState.LOADING_VIDEO && playerContext.getCurrentVideo() != null) {
            // With no title, nothing changes, so whatever the views showed before stays on screen.
            if (TextUtils.isEmpty(playerContext.getCurrentVideo()
                    .getTitle()))
                return;
            // With no program name, the title moves into the name slot. For example, title "A"
            // with an empty program name shows "A" in nameView and hides detailView and titleView.
            if (TextUtils.isEmpty(playerContext.getCurrentVideo()
                    .getProgramName())) {
                setTextOrHide(this.nameView, playerContext.getCurrentVideo()
                        .getTitle());
                setTextOrHide(this.detailView, "");
                setTextOrHide(this.titleView, "");
            } else {
                setTextOrHide(this.nameView, playerContext.getCurrentVideo()
                        .getProgramName());
                if (TextUtils.isEmpty(playerContext.getCurrentVideo()
                        .getLogoUrl())) {
                    setTextOrHide(this.detailView, "");
                } else {
                    // The detail text gets a " | " separator as its prefix, which is the
                    // getLogoUrl value as it stands.
                    setTextOrHide(this.detailView, " | "
                            + playerContext.getCurrentVideo()
                            .getLogoUrl());
                }

                setTextOrHide(this.titleView, playerContext.getCurrentVideo()
                        .getTitle());
            }
        }
    }

    private void setTextOrHide(
            TextView textView,
            String text) {
        // TextUtils.isEmpty also covers null; a hidden view keeps its old text.
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    @Override
    public void setVisible(boolean isVisible) {
        super.setVisible(isVisible);
        // These null checks allow setVisible to be called before initViews.
        if (nameView != null) {
            this.nameView.setEnabled(isVisible);
        }
        if (this.titleView != null) {
            this.titleView.setEnabled(isVisible);
        }
    }

    @Override
    public void onExit() {
        // This assumes initViews has run. Only name and title are cleared; detail keeps its text,
        // and visibility is unchanged.
        this.nameView.setText("");
        this.titleView.setText("");
    }

    @Override
    public void release() {
        getEventBus().unregister(this);
        super.release();
    }
}
