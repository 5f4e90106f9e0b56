/*
 * Declares the player contract the app drives: loading a VideoInfo, play control, seeking, speed
 * and definition changes, choosing the rendering view, preload and download control, and frame
 * capture. State is shared through a PlayerStatusHolder, and events reach registered PlayerMessage
 * consumers. Nested types give int event codes, a status enum covering both the ad and content
 * phases, and a read-only PlayState view whose methods are meant for the main thread.
 */
package com.tencent.submarine.android.component.player.api;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.submarine.android.component.player.api.outer.DefinitionBean;
import com.tencent.submarine.basic.basicapi.functionalinterface.Consumer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface Player {

    /**
     * 播放器事件
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface PlayerEvent {
        // 无缝切换清晰度完成
        int PLAYER_INFO_SEAMLESS_SWITCH_DEFN_DONE = 1;
        // 无缝切换清晰度失败
        int PLAYER_INFO_SEAMLESS_SWITCH_DEFN_FAIL = 2;
        // 广告挽留弹窗
        int PLAYER_AD_SHOW_DETENTION_WINDOW = 3;
        // 跳过广告
        int PLAYER_AD_SKIP = 4;
        // 设置安全Surface失败
        int PLAYER_SET_SECURE_SURFACE_FAILED = 5;
        // 更新视频时长
        int PLAYER_DURATION_UPDATE = 6;
        // 首帧
        int PLAYER_FIRST_FRAME_RENDERED = 7;
        // 播放器准备完成
        int PLAYER_READY = 8;
        // 开始播放
        int PLAYER_START_PLAY = 9;
        // 开始缓冲
        int PLAYER_BUFFER_START = 10;
        // 缓冲结束
        int PLAYER_BUFFER_END = 11;
        // seek预尝试
        int PLAYER_SEEK_PRE_TRY = 12;
        // 解锁提示
        int AD_UNLOCK_TIPS = 13;
        // 解锁面板
        int AD_UNLOCK_PANEL = 14;
        // 解锁后播放
        int AD_UNLOCK_PLAY = 15;
        // 分段广告初始化
        int AD_SPLIT_INIT = 16;
    }

    /**
     * Ad phases come first, then the matching content phases, then the loop and first-frame
     * markers; STATUS_UNKNOWN is the state with no playback logic.
     */
    enum PlayerStatus {
        // 默认状态，无播放逻辑
        STATUS_UNKNOWN,
        // 广告正在准备中
        STATUS_AD_PREPARING,
        // 广告准备完成
        STATUS_AD_PREPARED,
        // 广告正在播放中
        STATUS_AD_PLAYING,
        // 广告倒计时中
        STATUS_AD_COUNTDOWN,
        // 广告暂停
        STATUS_AD_PAUSE,
        // 广告播放已完成了
        STATUS_AD_COMPLETE,
        // 广告调用stop停止了
        STATUS_AD_STOP,
        // 广告播放出错
        STATUS_AD_ERROR,
        // 正在准备中
        STATUS_PREPARING,
        // 准备完成
        STATUS_PREPARED,
        // 正在播放中
        STATUS_PLAYING,
        // 播放暂停
        STATUS_PAUSED,
        // 播放已完成
        STATUS_COMPLETE,
        // Player调用stop停止了
        STATUS_STOPPED,
        // 播放出错
        STATUS_ERROR,
        STATUS_LOOP_START,
        STATUS_LOOP_COMPLETE,
        STATUS_FIRST_VIDEO_FRAME_RENDERED,
    }

    boolean isUsingSurfaceView();

    void loadVideo(@NonNull VideoInfo videoInfo);

    void seekTo(int position);

    void accurateSeekTo(int position);

    void setPlaySpeedRatio(float speedRatio);

    void startPlay();

    void pausePlay();

    void pausePlay(boolean isManual);

    void stopPlay();

    void release();

    void saveReport();

    /**
     * 关闭暂停广告
     */
    void closePauseAd();

    /**
     * 成为激活态
     */
    void becomeActive();

    /**
     * 成为失活态
     */
    void becomeDeactivate();

    boolean switchDefinition(@NonNull DefinitionBean definitionBean);

    /**
     * 重新开始播放
     */
    void restartPlay();

    boolean isPlayingVideo();

    long getCurrentPos();

    VideoInfo getVideoInfo();

    View getPlayerView();

    /**
     * Replaces the holder the player keeps its state in; the factory already hands a holder to the
     * adapter at creation, so this swaps it afterwards.
     */
    void setPlayerStatusHolder(@NonNull PlayerStatusHolder playerStatusHolder);

    PlayerStatusHolder getPlayerStatusHolder();

    void detachUi();
    void bindPlayerVideoView();
    void unbindPlayerVideoView();

    /**
     * Registered consumers receive PlayerMessage objects; pass the same consumer to
     * unregisterPlayerMsgConsumer to stop delivery.
     */
    void registerPlayerMsgConsumer(@NonNull Consumer<PlayerMessage> consumer);

    void unregisterPlayerMsgConsumer(@NonNull Consumer<PlayerMessage> consumer);

    boolean onTouchEvent(@NonNull View view, MotionEvent ev);

    /**
     * 跳过片头和片尾
     * @param headTimeMs 片头时间
     * @param tailTimeMs 片尾时间
     */
    void skipHeadAndTail(long headTimeMs, long tailTimeMs);

    /**
     * 切换播放器渲染模式
     */
    void useTextureView();

    /**
     * Counterpart of useTextureView; the two-argument factory overloads create players with
     * TEXTURE_VIEW.
     */
    void useSurfaceView();

    String getFlowId();

    /**
     * Both preload getters are nullable, so callers must check the result before use.
     */
    @Nullable
    PreloadInterface getCurrentVidPreloadInterface();

    @Nullable
    PreloadInterface getNextVidPreloadInterface();

    /**
     * 返回指定taskId的下载速度
     */
    int getDownloadSpeed(int taskId);

    void  pauseDownload();

    void resumeDownload();

    /**
     * 截取图片
     * @param startTimeMs 截图时间
     * @param maxRes 最大分辨率
     * @param listener 截图回调
     **/
    int captureImageInTime(int startTimeMs, int maxRes, PlayerCaptureImageListener listener) throws IllegalStateException, IllegalArgumentException, IllegalAccessException;

    interface PlayState {
        /**
         * 获取当前的播放状态，主线程访问
         */
        @MainThread
        PlayerStatus getPlayerVideoStatus();

        /**
         * 当前是否在播放视频，主线程访问
         */
        @MainThread
        boolean isPlayingStatus();

        /**
         * 当前是否在播放广告，主线程访问
         */
        @MainThread
        boolean isPlayingAd();

        /**
         * 是否播放已完成，主线程访问
         */
        @MainThread
        boolean isComplete();

        /**
         * 是否播放已暂停，主线程访问
         */
        @MainThread
        boolean isPause();

        /**
         * 是否播放已停止，主线程访问
         */
        @MainThread
        boolean isStop();

        /**
         * 是否正在播放中，主线程访问
         */
        @MainThread
        boolean isPlaying();
    }


}
