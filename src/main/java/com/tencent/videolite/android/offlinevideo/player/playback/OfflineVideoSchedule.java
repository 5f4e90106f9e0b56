/*
 * Drives offline playback for one screen. It starts loading the playlist for the bundle's vid,
 * groupId and uiType, creates the player host, binds itself to the host, and plays the bundle's
 * record once loading reports done. Playback moves on through the source's getNextItem, triggered
 * by a completion state or a PlayFlag event delivered to the @Subscribe methods; when no record
 * follows, the hosting activity is finished. currentItem holds the record last handed to the host
 * and is the point from which the next one is chosen.
 */
package com.tencent.videolite.android.offlinevideo.player.playback;

import android.view.ViewGroup;

import com.tencent.videolite.android.component.player.common.data.PlayerStateHolder;
import com.tencent.videolite.android.component.player.longvideo_player.model.PlayFlag;
import com.tencent.videolite.android.component.player.meta.PlayerState;
import com.tencent.videolite.android.component.player.tracer.PlayerTracer;
import com.tencent.videolite.android.datamodel.model.OfflineVideoBundleBean;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;
import com.tencent.videolite.android.offlinevideo.player.PlayOfflineVideoFragment;
import com.tencent.videolite.android.offlinevideo.storage.OfflineUtils;

import org.greenrobot.eventbus.Subscribe;

public class OfflineVideoSchedule {

    private OfflineVideoSource playlistManager;

    private PlayOfflineVideoFragment player;

    private OfflinePlayerHost controller;

    private OfflineRecord currentItem;

    private OfflineVideoBundleBean bundle;

    /**
     * When loading finishes it looks up the record for the bundle's vid and groupId; if no record
     * is found, nothing starts playing.
     */
    private OfflineVideoSource.LoadCallback listener = new OfflineVideoSource.LoadCallback() {
        @Override
        public void onLoaded() {
            // 离线数据加载成功，立即播放当前视频
            OfflineRecord item = playlistManager.getItem(bundle.vid, bundle.groupId);
            if (item != null) {
                startItem(item);
            }
        }
    };

    public OfflineVideoSchedule(ViewGroup playerContainer, PlayOfflineVideoFragment player, OfflineVideoBundleBean bundle) {
        this.player = player;

        playlistManager = new OfflineVideoSourceImpl();
        // 加载整个播放列表
        playlistManager.load(bundle.vid, bundle.groupId, bundle.uiType, listener);

        // 创建播放器
        controller = new OfflinePlayerHost(playerContainer, player, playlistManager);
        if (!controller.isPrepared()) {
            TraceLog.illegalTrace("PlayOfflineSchedule", "", "mPlayOfflineMgr is not enable");
        }

        this.bundle = bundle;
        // 将 this 当做 listener 传进去
        controller.bindView(this);
    }

    /**
     * 查找 bundle 对应的视频并播放
     */
    public void startVideo(OfflineVideoBundleBean bundle) {
        if (controller == null) {
            return;
        }

        // An unknown vid and groupId pair leaves the current playback unchanged.
        OfflineRecord item = playlistManager.getItem(bundle.vid, bundle.groupId);
        if (item != null) {
            // 播放 item
            startItem(item);
            PlayerTracer.infoWithTag("PlayOfflineSchedule", "start", "start : " + item.vid + ", " + item.groupId);
        }
    }

    /**
     * 直接播放 item 里的视频信息
     */
    private void startItem(OfflineRecord item) {
        if (controller == null) {
            return;
        }
        // Player params are built from the record and the source; currentItem is set afterwards so
        // playNext advances from this record.
        controller.setVideoInfo(OfflineUtils.createPlayerParams(item, playlistManager));
        currentItem = item;
        PlayerTracer.infoWithTag("PlayOfflineSchedule", "startInner", "startInner : " + item.vid + ", " + item.groupId);
    }

    /**
     * 更新播放状态
     */
    @Subscribe
    public void onUpdatePlayerStateEvent(PlayerStateHolder stateHolder) {
        // Player states other than PLAY_COMPLETION are ignored.
        if (controller == null || playlistManager == null) {
            return;
        }

        // 自动播放
        if (stateHolder.getPlayerState() == PlayerState.PLAY_COMPLETION) {
            playNext();
        }
    }

    @Subscribe
    public void onPlayNextVideoEvent(PlayFlag playFlag) {
        // The PlayFlag content is not read; any such event moves to the next record.
        playNext();
    }

    /**
     * 播放下一个视频
     */
    private void playNext() {
        // Before any record has started there is no point to advance from, so nothing happens.
        if (currentItem == null) {
            return;
        }
        OfflineRecord next = playlistManager.getNextItem(currentItem.vid, currentItem.groupId);
        if (next != null) {
            PlayerTracer.infoWithTag("PlayOfflineSchedule", "playNextVideo", "has next, vid=" + next.vid + ", groupId=" + next.groupId);
            // 播放下一个视频
            startItem(next);
        } else {
            PlayerTracer.infoWithTag("PlayOfflineSchedule", "playNextVideo", "no next");
            // 退出播放页
            if (player != null && player.getActivity() != null && !player.getActivity().isFinishing()) {
                player.getActivity().finish();
            }
        }
    }

}
