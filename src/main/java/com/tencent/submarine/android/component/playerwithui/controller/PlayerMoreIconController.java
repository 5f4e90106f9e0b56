/*
 * Drives the "more" icon: a click resets the hide timer, reports a "clck" event with reportMap and
 * opens "MorePanel" on the player. reportMap starts as eid=more. Each VideoInfo with a non-empty
 * report map rebuilds it, adding a page id and the video's entries, and the click then overwrites
 * dt_pgid with the clicked view's page id. Error values toggle the icon's enabled state through
 * ErrorUtils. Both observers are attached forever in onSetPlayerLiveDataGetter and removed in
 * release.
 */
package com.tencent.submarine.android.component.playerwithui.controller;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.submarine.android.component.player.api.PlayerErrorInfo;
import com.tencent.submarine.android.component.player.api.VideoInfo;
import com.tencent.submarine.android.component.playerwithui.api.PlayerStatusLiveDataGetter;
import com.tencent.submarine.android.component.playerwithui.api.RichPlayer;
import com.tencent.submarine.android.component.playerwithui.utils.ErrorUtils;
import com.tencent.submarine.basic.component.utils.ViewUtils;
import com.tencent.submarine.business.report.VideoReportUtils;

import java.util.HashMap;

/**
 * 播放器的"更多"按钮
 */
public class PlayerMoreIconController extends AbsPlayerIconController {

    @NonNull
    private ImageView view;

    /**
     * Created lazily, replaced wholesale by onVideoInfoChange, and mutated by the click handler.
     */
    private HashMap<String, Object> reportMap;

    /**
     * Held as fields so release can remove exactly these instances.
     */
    private Observer<VideoInfo> onVideoInfoChange = info -> onVideoInfoChange(info);

    private final Observer<PlayerErrorInfo> onError = info -> onError(info);

    public PlayerMoreIconController(@NonNull ImageView view, @NonNull RichPlayer player) {
        super(player);
        this.view = view;
        initView();
    }

    private void initListener() {
        // Without a getter, nothing is observed and the icon keeps its initial state.
        if (getLiveDataGetter() != null) {
            getLiveDataGetter().getLiveVideoInfo().observeForever(onVideoInfoChange);
            getLiveDataGetter().getLiveErrorInfo().observeForever(onError);
        }
    }

    private void initReportMap(){
        // The null check keeps a map built by onVideoInfoChange from being replaced by the bare
        // eid-only map.
        if (reportMap == null) {
            reportMap = new HashMap<>(KeyValueMap5.of("eid", "more"));
        }
    }
    private void initView() {
        ViewUtils.largerViewBounds(view);
        initReportMap();
        view.setOnClickListener((View v)->{
            EventCollector.getInstance().onViewClickedBefore(v);
            // With no action requester, the click only passes through EventCollector: no report
            // and no panel.
            if (getActionRequester() != null) {
                getActionRequester().requestResetHideTimer();
                //显示更多面板
                if (getPlayer() instanceof RichPlayer) {
                    initReportMap();
                    // The page id is taken at click time from the clicked view, replacing the
                    // value captured in onVideoInfoChange.
                    reportMap.put("dt_pgid", VideoReportUtils.getPageId(v));
                    VideoReportUtils.reportEventInNewThread("clck", reportMap);
                    getPlayer().showPanel("MorePanel");
                }
            }
            EventCollector.getInstance().onViewClicked(v);
        });
    }

    /**
     * 错误处理，同步控件是否可被选中
     *
     * @param error 错误信息
     */
    private void onError(PlayerErrorInfo error) {
        ErrorUtils.setViewEnabledStatusWithPermission(error, view);
    }

    private void onVideoInfoChange(@Nullable VideoInfo info) {
        // A null info or an empty report map keeps the previous reportMap unchanged.
        if (info != null && !info.getReportMap().isEmpty()) {
            reportMap = new HashMap<>(
                    KeyValueMapPairs.of("eid", "more",
                    "dt_pgid", VideoReport.getPageInfo() != null && VideoReport.getPageInfo().pageId != null ? VideoReport.getPageInfo().pageId : ""
            ));
            // putAll runs last, so video entries with the same keys override eid and dt_pgid.
            reportMap.putAll(info.getReportMap());
        }
    }

    @Override
    public void onSetPlayerLiveDataGetter(@NonNull PlayerStatusLiveDataGetter liveDataGetter) {
        initListener();
    }

    @Override
    public void release() {
        super.release();
        if (getLiveDataGetter() != null) {
            getLiveDataGetter().getLiveVideoInfo().removeObserver(onVideoInfoChange);
            getLiveDataGetter().getLiveErrorInfo().removeObserver(onError);
        }
    }
}
