/*
 * A full-screen entry that shows the episode title and, for some pay types, a cover image. On tap
 * it requests portrait orientation and opens the video's exit action. Player-state events fill the
 * views on LOADING_VIDEO and PAUSING_BY_USER, DisplayModeHolder events trigger exposure reports,
 * and setVisible keeps both views enabled only while the layer is visible. The event-bus
 * registration happens in initViews and is undone in release.
 */
package com.tencent.videolite.android.component.player.fullscreen_player.hierarchy;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.report.ReportAssistant;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.component.imageloader.ImageLoadRequest;
import com.tencent.videolite.android.component.imageloader.LiteImageView;
import com.tencent.videolite.android.component.player.common.data.PlayerStateHolder;
import com.tencent.videolite.android.component.player.common.layer.DisplayModeHolder;
import com.tencent.videolite.android.component.player.common.layer.OrientationConfig;
import com.tencent.videolite.android.component.player.hierarchy.layer.ComponentLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerHost;
import com.tencent.videolite.android.component.player.meta.Orientation;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.PlayerState;

import org.greenrobot.eventbus.Subscribe;

/**
 * 全屏情况下的选集跳转入口
 **/
public class FullscreenSeriesLayer extends ComponentLayer {


    private TextView titleView;
    private LiteImageView coverView;


    public FullscreenSeriesLayer(PlayerContext playerContext, int titleViewId, int coverViewId) {
        super(playerContext, titleViewId, coverViewId);
    }

    @Override
    public void initViews(LayerHost layerHost, int... viewId) {
        titleView = (TextView) layerHost.findView(viewId[0]);
        coverView = (LiteImageView) layerHost.findView(viewId[1]);
        // Subscribing only once the views are found means the handlers never see them unset.
        getEventBus().register(this);
        titleView.setEnabled(focused);
        coverView.setEnabled(focused);
    }

    @Subscribe
    public void onUpdatePlayerStateEvent(PlayerStateHolder holder) {
        // Nothing changes unless the current video has both a non-empty episode title and an exit
        // action. Otherwise the views keep their previous content.
        if (holder.getPlayerState() == PlayerState.LOADING_VIDEO ||
                holder.getPlayerState() == PlayerState.PAUSING_BY_USER) {
            if (playerContext.getCurrentVideo() == null) {
                return;
            }
            if (!TextUtils.isEmpty(playerContext.getCurrentVideo().getEpisodeTitle())
                    && playerContext.getCurrentVideo().getExitAction() != null) {
                // The channel id is used as the cover image source. Without one, the cover is
                // hidden and no image is requested.
                if (!TextUtils.isEmpty(playerContext.getCurrentVideo().getChannelId())) {
                    coverView.setVisibility(View.VISIBLE);
                    ImageLoadRequest.create().load(coverView, playerContext.getCurrentVideo().getChannelId())
                            .setPlaceholder(R.drawable.b3, ImageView.ScaleType.CENTER_CROP).display();
                } else {
                    coverView.setVisibility(View.GONE);
                }
                // The pay type then sets the final cover visibility, overriding the choice above.
                // For example, pay type 5 shows the cover and 0 hides it, even if an image was
                // requested.
                coverView.setVisibility(coverVisibility(playerContext.getCurrentVideo().getPayType()));
                titleView.setText(playerContext.getCurrentVideo().getEpisodeTitle());
                // A new listener replaces the old one on each qualifying event. It reads the
                // current video again at click time, so it acts on whichever video is current
                // then.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (playerContext.getCurrentVideo() != null) {
                            reportClick();
                            // Portrait orientation is requested before the action opens, and the
                            // click goes to EventCollector even when there is no current video.
                            getEventBus().post(new OrientationConfig(Orientation.PORTRAIT));
                            ActionUtils.open(getActivity(), playerContext.getCurrentVideo().getExitAction());
                        }
                        EventCollector.getInstance().onViewClicked(view);
                    }
                });
            }
        }
    }

    @Subscribe
    public void onMainControllerVisibilityEvent(DisplayModeHolder holder) {
        // Exposure is reported only for compact mode while the parent's root view is visible.
        if (holder.isCompact() && parentLayer.getRootView().getVisibility() == View.VISIBLE) {
            reportExposure();
        }
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (titleView != null) {
            titleView.setEnabled(visible);
        }
        if (coverView != null) {
            coverView.setEnabled(visible);
        }
    }

    @Override
    public void onExit() {
        // Clears the title and hides the cover, so the next video starts empty until its state
        // events fill them.
        titleView.setText("");
        ViewUtils.setVisibility(coverView, View.GONE);
    }

    @Override
    public void release() {
        getEventBus().unregister(this);
        super.release();
    }

    /**
     * Both reports need an exit action, because its reportParams feed the report. Without one,
     * nothing is sent.
     */
    protected void reportClick() {
        if (playerContext.getCurrentVideo() != null && playerContext.getCurrentVideo().getExitAction() != null) {
            new ReportAssistant()
                    .setButtonClickType().setReportKey(getReportKey())
                    .setReportParams(playerContext.getCurrentVideo().getExitAction().reportParams)
                    .setModId(getReportPlayMode())
                    .setThirdModId(getReportKey())
                    .report();
        }
    }

    protected void reportExposure() {
        if (playerContext.getCurrentVideo() != null && playerContext.getCurrentVideo().getExitAction() != null) {
            new ReportAssistant()
                    .setExposureType().setReportKey(getReportKey())
                    .setReportParams(playerContext.getCurrentVideo().getExitAction().reportParams)
                    .setModId(getReportPlayMode())
                    .setThirdModId(getReportKey())
                    .report();
        }
    }

    private String getReportPlayMode() {
        if (playerContext.getPlayerInfo().hasStatusFlag(2)) {
            return "full";
        }
        return "small";
    }

    @Override
    public String getReportKey() {
        return "to_series";
    }

    /**
     * Pay types 4, 5, 6, 10, 11 and 12 show the cover, and any other value hides it.
     */
    private int coverVisibility(int payType) {
        switch (payType) {
            case 4:
            case 5:
            case 6:
            case 0xa:
            case 0xb:
            case 0xc:
                return View.VISIBLE;
            default:
                return View.GONE;
        }
    }

}
