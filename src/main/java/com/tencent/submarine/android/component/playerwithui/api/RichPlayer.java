/*
 * Extends Player with the operations that a player carrying its own UI exposes. These cover UI
 * state, episode info, retry callbacks, UI event consumers, tips and right-side views, panels, and
 * play, pause and restart requests that carry a source. Controllers in this package reach it
 * through AbsPlayerIconController.getPlayer and use only some of these calls.
 * PlayControlIconController, for example, passes itself as the source of start and pause requests.
 * It also asks isStartPlayFromUser to decide whether a prepared video should start on click.
 */
package com.tencent.submarine.android.component.playerwithui.api;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.qqlive.protocol.pb.VideoItemData;
import com.tencent.submarine.android.component.player.api.Player;
import com.tencent.submarine.android.component.playerwithui.layer.PlayerUIEvent;
import com.tencent.submarine.basic.basicapi.functionalinterface.Consumer;

import java.util.List;
import java.util.Map;

public interface RichPlayer extends Player {

    /**
     * 自己调用自己 setPlayerUiState 更新状态
     */
    void setPlayerUiState(@NonNull PlayerUiState playerUiState);

    void tryReloadPreVideo();

    // -------------------- ui相关----------------- start
    void setAllowPlayOperation(boolean value);

    /**
     * A null list is allowed here.
     */
    void updateEpisodeInfo(@Nullable List<VideoItemData> playContents);

    /**
     * The runnable is only stored for later use, and the retry method decides when it runs.
     */
    void setRetryRequestEpisodeRunnable(@NonNull Runnable runnable);

    void unregisterUIEventConsumer(@NonNull Consumer<PlayerUIEvent> consumer);

    void registerUIEventConsumer(@NonNull Consumer<PlayerUIEvent> consumer);

    void notifyUIEvent(@NonNull PlayerUIEvent event);

    void setRetryRequestIntroDataRunnable(@NonNull Runnable runnable);

    void onPanelHide();

    // -------------------- ui相关----------------- end

    // -------------------- action相关----------------- start
    void retryRequestVideoDetail();

    void setPosterViewStub(@NonNull ViewStub posterViewStub);

    void showRightView(View rightView);

    void showTipView(@NonNull View tipsView);

    /**
     * 调用 显示 TipsView
     */
    void showTips(@NonNull String tipsContent);

    /**
     * 调用 隐藏 TipsView
     */
    void hideTips(@NonNull String tipsContent);

    LifecycleOwner getLifecycleOwner();

    void onUnlockSuccess();

    void requestVideoDetail();

    void playNextEpisode(String cid);

    void playNextEpisode();

    PlayerStatusLiveDataGetter getLiveDataGetter();

    void confirmMobilePlay();

    /**
     * When this is false and the status is STATUS_PREPARED, PlayControlIconController shows the
     * play icon, and a click calls startPlayFrom instead of pausing.
     */
    boolean isStartPlayFromUser();

    /**
     * The from argument marks who asked for the change; PlayControlIconController passes itself.
     */
    void startPlayFrom(@NonNull Object from);

    void pausePlayFrom(@NonNull Object from);

    void restartPlay(boolean isMobilePlay);

    void showSpeedChangeTips(@NonNull String tips);

    void showPanel(@NonNull String panelType);

    /**
     * Unlike the one-argument overload, this one takes layer parameters and returns the
     * PlayerUiPanel it shows.
     */
    PlayerUiPanel showPanel(@NonNull String panelType, @NonNull Map<String, Object> params);

    boolean needShowToast();
    // -------------------- action相关----------------- end
}
