/*
 * Hosts one video element as a RelativeLayout that stacks a player surface, a poster image, a
 * centered big play icon and a bottom control bar, each created lazily. setVideoAttributeConfig
 * compares each new config with the previous one to decide whether to stop, re-mute, swap the
 * poster, rebuild the controls or autoplay. Playback goes through a player manager taken from the
 * widget's context: the manager binds a shared media player to a view and reports it through
 * onBindMediaPlayer and onUnbindMediaPlayer, which set the flag that gates most player calls.
 * Player callbacks land on this view and are passed on to per-type listener registries, so
 * setWidget must come before any config or player call.
 */
package com.tencent.vectorlayout.vlcomponent.video;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.vectorlayout.core.config.VLMediaConfig;
import com.tencent.vectorlayout.core.image.ImageConfig;
import com.tencent.vectorlayout.core.url.VLImageUrl;
import com.tencent.vectorlayout.core.video.IVLVideoPlayer;
import com.tencent.vectorlayout.core.video.IVLVideoPlayerManager;
import com.tencent.vectorlayout.core.video.IVLVideoView;
import com.tencent.vectorlayout.core.video.VLVideoMediaPlayer;
import com.tencent.vectorlayout.core.view.IVLViewAttachListener;
import com.tencent.vectorlayout.vlcomponent.R;
import com.tencent.vectorlayout.vlcomponent.image.VLImageView;
import com.tencent.vectorlayout.vlcomponent.video.subview.PlayerControlView;
import com.tencent.qqlive.utils.ListenerMgr;
import com.tencent.vectorlayout.vnutil.tool.VLLogger;

/**
 * Serves as the media player's callback target, the control bar's listener and the
 * temporary-detach listener, so player events, user taps and list recycling all pass through this
 * one view.
 */
public class VLVideoView extends RelativeLayout implements IVLVideoView, PlayerControlView.PlayerControlListener,
        IVLVideoPlayer.OnVideoPreparedListener, IVLVideoPlayer.OnPlayerOperatedListener,
        IVLVideoPlayer.OnPlayPositionChangeListener, IVLVideoPlayer.OnCompletionListener,
        IVLVideoPlayer.OnWaitingListener, IVLVideoPlayer.OnErrorListener,
        IVLViewAttachListener {

    private static final String TAG = "VLVideoView";

    /**
     * Null until the first setVideoAttributeConfig. attachVideoPlayer and detachVideoPlayer check
     * for null, but togglePlay, toggleReplay and onUnbindMediaPlayer read it directly, so a config
     * must be set before they run.
     */
    public VLVideoAttributeConfig mAttributeConfig;

    /**
     * There is one registry per player callback type, and each player event is passed to every
     * listener in the matching registry. This class offers no unregister method.
     */
    private ListenerMgr<IVLVideoPlayer.OnVideoPreparedListener> mPreparedListenerMgr = new ListenerMgr<>();
    private ListenerMgr<IVLVideoPlayer.OnPlayerOperatedListener> mOperatedListenerMgr = new ListenerMgr<>();
    private ListenerMgr<IVLVideoPlayer.OnPlayPositionChangeListener> mPositionChangeListenerMgr = new ListenerMgr<>();
    private ListenerMgr<IVLVideoPlayer.OnCompletionListener> mCompletionListenerMgr = new ListenerMgr<>();
    /**
     * Holds OnWaitingListener entries; onWaiting notifies it and registerInfoListener fills it.
     */
    private ListenerMgr<IVLVideoPlayer.OnWaitingListener> mInfoListenerMgr = new ListenerMgr<>();
    private ListenerMgr<IVLVideoPlayer.OnErrorListener> mErrorListenerMgr = new ListenerMgr<>();

    /**
     * Created by the video manager on the first open and inserted at child index 0, so the poster,
     * icon and control bar added later are drawn above it; getPlayerView returns it.
     */
    private View mPlayerView;
    private ImageView mBigPlayIcon;
    private PlayerControlView mControlView;
    private VLImageView mPosterView;
    /**
     * Built once together with the poster view and null before that, which is why configPoster
     * only uses it after initPosterView or when the poster view already exists.
     */
    private ImageConfig mPosterImageConfig;

    private VLVideoWidget mWidget;

    /**
     * The manager's player may currently serve another view, so this flag, not a non-null player,
     * decides whether this view may pause, seek, mute or read the player.
     */
    private boolean mMediaPlayerBound;
    /**
     * Only flipped by toggleFullScreen while bound; no layout change follows from it here.
     */
    private boolean mFullscreen;
    /**
     * True between viewWillDetachTemporary and viewDidAttachBack. While it is set, window attach
     * and detach skip the player manager, so a temporary removal does not release the player.
     */
    private boolean mTempDetaching;

    /**
     * The black background shows wherever the player surface and poster do not cover the view.
     */
    public VLVideoView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    /**
     * The widget supplies the context used to reach the player manager and to resolve relative
     * URLs. Without it, every config step that calls getVideoPlayerManager would fail.
     */
    public void setWidget(VLVideoWidget widget) {
        mWidget = widget;
    }

    /**
     * The new config is stored before the steps run, because every step reads mAttributeConfig and
     * gets the old one only as a parameter. configSrc runs first so that a changed source issues
     * its stop before the poster, icon and autoplay steps check whether the player is playing or
     * paused.
     */
    public void setVideoAttributeConfig(@NonNull VLVideoAttributeConfig config) {
        if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_I) {
            VLLogger.i("VNVideoView", "setVideoAttributeConfig: src = " + config.getSrc());
        }
        VLVideoAttributeConfig oldConfig = mAttributeConfig;
        mAttributeConfig = config;
        configSrc(oldConfig);
        configMute(oldConfig);
        configPoster(oldConfig);
        configControlView(oldConfig);
        configAutoPlay(oldConfig);
    }

    /**
     * A stop happens only when a previous config exists and the src differs. Going from "a.mp4" to
     * "b.mp4" stops; "a.mp4" to "a.mp4", or a first config, keeps playback. TextUtils.equals
     * treats two nulls as equal.
     */
    private void configSrc(VLVideoAttributeConfig oldConfig) {
        if (oldConfig == null || TextUtils.equals(mAttributeConfig.getSrc(), oldConfig.getSrc())) {
            return;
        }
        toggleStop();
    }

    /**
     * Mute is applied live only while this view is bound and the player is playing or paused;
     * otherwise openMediaPlayer applies isMuted when the next playback opens.
     */
    private void configMute(VLVideoAttributeConfig oldConfig) {
        IVLVideoPlayerManager vieoPlayerManager = getVideoPlayerManager();
        VLVideoMediaPlayer player = vieoPlayerManager.getVideoMediaPlayer();
        if (mMediaPlayerBound && player != null && (player.isPlaying() || player.isPausing())) {
            player.setMuted(mAttributeConfig.isMuted());
        }
    }

    /**
     * An empty or null poster clears the image on an existing poster view without creating one. A
     * non-empty poster creates the view on demand and loads the path resolved against the widget's
     * context. togglePoster then shows or hides it, subject to the playing/paused check.
     */
    private void configPoster(VLVideoAttributeConfig oldConfig) {
        String poster = mAttributeConfig.getPoster();
        boolean valid = !TextUtils.isEmpty(poster);
        if (!valid) {
            if (mPosterView != null) {
                mPosterView.updateImageView(null, null, mPosterImageConfig);
            }
        } else {
            // Must run before the update below because it also builds mPosterImageConfig.
            initPosterView(getContext());
            String posterUrl = VLImageUrl.getAbsoluteImageUrl(mWidget.getVLContext(), poster);
            mPosterView.updateImageView(posterUrl, null, mPosterImageConfig);
        }
        togglePoster(valid);
    }

    /**
     * With controls on, the bar is created once and its progress and fullscreen flags are
     * refreshed on every config; if bound, it is synced at once with the player's duration,
     * position and playing state. With controls off, the bar and the big icon are removed, and the
     * big icon's visibility follows the same flag.
     */
    private void configControlView(VLVideoAttributeConfig oldConfig) {
        boolean init = mAttributeConfig.isShowControls();
        if (init) {
            initControlView(getContext());
            mControlView.showProgress(mAttributeConfig.isShowProgress());
            mControlView.showFullscreenBtn(mAttributeConfig.isShowFullscreenBtn());
            if (mMediaPlayerBound) {
                updateControlView(getVideoPlayerManager().getVideoMediaPlayer());
            }
        } else {
            deInitControlView();
        }
        setBigPlayIcon(init);
    }

    /**
     * Autoplay is requested when the new config has autoPlay and either there is no previous
     * config or the previous one lacked autoPlay. When both have autoPlay, it is requested only if
     * src changed: {autoPlay,"a"} to {autoPlay,"a"} does nothing, while to {autoPlay,"b"} plays.
     */
    private void configAutoPlay(VLVideoAttributeConfig oldConfig) {
        boolean needAutoPlay = mAttributeConfig.isAutoPlay();
        if (needAutoPlay) {
            if (oldConfig != null && oldConfig.isAutoPlay()) {
                needAutoPlay = !TextUtils.equals(mAttributeConfig.getSrc(), oldConfig.getSrc());
            }
        } else {
            needAutoPlay = false;
        }
        if (needAutoPlay) {
            IVLVideoView boundView = getVideoPlayerManager().getBoundVNVideoView();
            if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_I) {
                VLLogger.i("VNVideoView", "configAutoPlay: boundView = " + boundView
                        + ", src = " + mAttributeConfig.getSrc());
            }
            // 没有其他的VideoView进行播放的时候才启动
            if (boundView == null || boundView == this) {
                togglePlay();
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachVideoPlayer();
    }

    /**
     * Offers this view to the manager under its src each time it joins the window; a view without
     * a src is never offered.
     */
    public void attachVideoPlayer() {
        // 临时detach期间不进行attach
        if (mTempDetaching) {
            return;
        }
        if (mAttributeConfig != null && !TextUtils.isEmpty(mAttributeConfig.getSrc())) {
            getVideoPlayerManager().attachVideoView(this, mAttributeConfig.getSrc());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Detaches from the player before the framework detach, while the view is still in the
        // window.
        detachVideoPlayer();
        super.onDetachedFromWindow();
    }

    /**
     * Skipped during a temporary detach, and only reaches the manager when this view actually
     * holds the player.
     */
    public void detachVideoPlayer() {
        if (mTempDetaching) {
            return;
        }
        if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_I) {
            VLLogger.i("VNVideoView", "detachVideoPlayer: bound = " + mMediaPlayerBound
                    + ", src = " + (mAttributeConfig != null ? mAttributeConfig.getSrc() : null));
        }
        if (mMediaPlayerBound && mAttributeConfig != null) {
            // 只有已经加载mediaPlayer的时候才进行detach
            getVideoPlayerManager().detachVideoView(this, mAttributeConfig.getSrc());
        }
    }

    @Override
    public void onBindMediaPlayer() {
        mMediaPlayerBound = true;
        IVLVideoPlayerManager playerManager = getVideoPlayerManager();
        registerMediaPlayerListener(playerManager.getVideoMediaPlayer());
        updateControlView(playerManager.getVideoMediaPlayer());
    }

    @Override
    public void onUnbindMediaPlayer() {
        mMediaPlayerBound = false;
        if (mControlView != null) {
            mControlView.resetState();
        }
        unregisterMediaPlayerListener(getVideoPlayerManager().getVideoMediaPlayer());
        togglePoster(true);
        setBigPlayIcon(mAttributeConfig.isShowControls());
    }

    /**
     * Created once and kept GONE until setBigPlayIcon shows it. The padding enlarges the view, and
     * so the tap area, around the centered image. A tap goes through togglePlay, wrapped in the
     * EventCollector before/after reporting calls.
     */
    private void initBigPlayIcon(Context context) {
        if (mBigPlayIcon != null) {
            return;
        }
        mBigPlayIcon = new ImageView(context);
        mBigPlayIcon.setVisibility(GONE);
        mBigPlayIcon.setScaleType(ImageView.ScaleType.CENTER);
        mBigPlayIcon.setImageResource(R.drawable.vectorlayout_component_res__icon_play_big);
        int icon_padding = (int) context.getResources().getDimension(R.dimen.vectorlayout_component_res__d20);
        mBigPlayIcon.setPadding(icon_padding, icon_padding, icon_padding, icon_padding);
        LayoutParams bigPlayIconLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        bigPlayIconLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(mBigPlayIcon, bigPlayIconLayoutParams);
        mBigPlayIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                VLVideoView.this.togglePlay();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    /**
     * Also removes the container's click listener, since that listener only exists to toggle the
     * bar being removed.
     */
    private void deInitControlView() {
        if (mControlView != null) {
            removeView(mControlView);
            mControlView = null;
            setOnClickListener(null);
        }
        if (mBigPlayIcon != null) {
            removeView(mBigPlayIcon);
            mBigPlayIcon = null;
        }
    }

    /**
     * The big icon is created first because the container click handler reads it. The bar is
     * pinned to the bottom with a fixed dimension height and starts hidden. A container tap
     * toggles the bar only when the big icon is absent or GONE, so while the icon is visible only
     * tapping the icon itself does anything.
     */
    private void initControlView(Context context) {
        if (mControlView != null) {
            return;
        }
        initBigPlayIcon(context);
        mControlView = new PlayerControlView(context);
        mControlView.setVisibility(GONE);
        LayoutParams controlLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) context.getResources().getDimension(R.dimen.vectorlayout_component_res__d34));
        controlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(mControlView, controlLayoutParams);
        mControlView.setControlListener(this);
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (mBigPlayIcon == null || mBigPlayIcon.getVisibility() == GONE) {
                    mControlView.switchControlView();
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        // The bar receives prepared, position, operation and completion events through the
        // registries, but not waiting or error events.
        registerPreparedListener(mControlView);
        registerPositionChangeListener(mControlView);
        registerOperatedListener(mControlView);
        registerCompletionListener(mControlView);
    }

    /**
     * The video manager is initialised with the application context before the player view is
     * created. This runs only once per view, and index 0 keeps the surface beneath every other
     * child.
     */
    private void initPlayerView(Context context) {
        if (mPlayerView == null) {
            VLMediaConfig.getVideoManager().init(context.getApplicationContext());
            mPlayerView = VLMediaConfig.getVideoManager().createPlayerView(context);
            addView(mPlayerView, 0, new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Creates the poster view once with a fixed image config and no corner radius, hidden until
     * togglePoster shows it.
     */
    private void initPosterView(Context context) {
        if (mPosterView != null) {
            return;
        }
        ImageConfig.Builder builder = new ImageConfig.Builder();
        builder.scaleType(2).shapeType(0).cornerRadius(0);
        mPosterImageConfig = builder.build();
        mPosterView = new VLImageView(context, VLMediaConfig.getImageViewGetter().createImageView(context));
        mPosterView.setVisibility(GONE);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mPosterView, layoutParams);
    }

    /**
     * Points all six player callbacks at this view; a null player is ignored.
     */
    private void registerMediaPlayerListener(VLVideoMediaPlayer player) {
        if (player == null) {
            return;
        }
        player.setOnVideoPreparedListener(this);
        player.setOnPlayerOperatedListener(this);
        player.setOnPlayPositionChangeListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnWaitingListener(this);
    }

    /**
     * Clears the same six callbacks by passing null, mirroring registerMediaPlayerListener.
     */
    private void unregisterMediaPlayerListener(VLVideoMediaPlayer player) {
        if (player == null) {
            return;
        }
        player.setOnVideoPreparedListener(null);
        player.setOnPlayerOperatedListener(null);
        player.setOnPlayPositionChangeListener(null);
        player.setOnCompletionListener(null);
        player.setOnErrorListener(null);
        player.setOnWaitingListener(null);
    }

    private void applyObjectFit(VLVideoMediaPlayer player, int objectFit) {
        player.setObjectFitType(objectFit);
    }

    /**
     * A null src, or one that is blank after trimming, opens nothing. For example, " a.mp4 "
     * becomes "a.mp4" and is also resolved to an absolute URL. The manager binds the player under
     * the configured src, then fit, loop, mute and user info are set before the open call so they
     * are in effect when playback starts.
     */
    private void openMediaPlayer(IVLVideoPlayerManager videoPlayerManager, int initTime) {
        String url = mAttributeConfig.getSrc();
        if (url != null) {
            url = url.trim();
            if (url.length() > 0) {
                initPlayerView(getContext());
                String fullUrl = mWidget.getVLContext().getAbsoluteUrl(url);
                VLVideoMediaPlayer player = videoPlayerManager.bindVideoMediaPlayer(getContext(), this,
                        mAttributeConfig.getSrc());
                applyObjectFit(player, mAttributeConfig.getObjectFit());
                player.setLoopback(mAttributeConfig.isLoop());
                player.setMuted(mAttributeConfig.isMuted());
                if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_I) {
                    VLLogger.i("VNVideoView", "openMediaPlayer, src = " + mAttributeConfig.getSrc());
                }
                player.setUserInfo(mAttributeConfig.getUserInfo());
                player.openMediaPlayer(getContext(), url, fullUrl, initTime, 0L);
            }
        }
    }

    @Override
    public void toggleReplay() {
        if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_I) {
            VLLogger.i("VNVideoView", "toggleReplay: src = " + mAttributeConfig.getSrc());
        }
        toggleStop();
        IVLVideoPlayerManager videoPlayerManager = getVideoPlayerManager();
        openMediaPlayer(videoPlayerManager, 0);
    }

    @Override
    public void togglePlay() {
        IVLVideoPlayerManager videoPlayerManager = getVideoPlayerManager();
        if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_I) {
            VLLogger.i("VNVideoView", "togglePlay: bound = " + mMediaPlayerBound
                    + ", src = " + mAttributeConfig.getSrc());
        }
        VLVideoMediaPlayer player = videoPlayerManager.getVideoMediaPlayer();
        // 当前View已绑定播放器时，暂停状态直接恢复播放
        if (player != null && videoPlayerManager.getBoundVNVideoView() == this) {
            if (player.isPlaying()) {
                return;
            }
            if (player.isPausing()) {
                if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_I) {
                    VLLogger.i("VNVideoView", "togglePlay: start, src = " + mAttributeConfig.getSrc());
                }
                player.start();
                return;
            }
        }
        openMediaPlayer(videoPlayerManager, mAttributeConfig.getInitTime());
        setBigPlayIcon(false);
    }

    @Override
    public void togglePause() {
        if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_I) {
            VLLogger.i("VNVideoView", "togglePause: bound = " + mMediaPlayerBound + ", src = " + mAttributeConfig.getSrc());
        }
        IVLVideoPlayerManager videoPlayerManager = getVideoPlayerManager();
        VLVideoMediaPlayer player = videoPlayerManager.getVideoMediaPlayer();
        if (mMediaPlayerBound && player != null && player.isPlaying()) {
            if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_I) {
                VLLogger.i("VNVideoView", "togglePause: pause, src = " + mAttributeConfig.getSrc());
            }
            player.pause();
        }
    }

    @Override
    public void toggleFullScreen() {
        if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_I) {
            VLLogger.i("VNVideoView", "toggleFullScreen: bound = " + mMediaPlayerBound
                    + ", src = " + mAttributeConfig.getSrc());
        }
        if (!mMediaPlayerBound) {
            return;
        }
        mFullscreen = !mFullscreen;
    }

    @Override
    public void toggleProgressChange(int progress) {
        if (mMediaPlayerBound) {
            IVLVideoPlayerManager videoPlayerManager = getVideoPlayerManager();
            VLVideoMediaPlayer player = videoPlayerManager.getVideoMediaPlayer();
            if (player != null) {
                player.seekTo(progress);
            }
        }
    }

    /**
     * Showing is skipped while bound and playing or paused, which leaves the icon's current
     * visibility unchanged rather than hiding it. For example, with controls on and the bound
     * player paused, a config update neither shows nor hides it. Hiding never creates the icon.
     */
    private void setBigPlayIcon(boolean init) {
        if (init) {
            if (mMediaPlayerBound) {
                IVLVideoPlayerManager videoPlayerManager = getVideoPlayerManager();
                VLVideoMediaPlayer player = videoPlayerManager.getVideoMediaPlayer();
                // 播放或暂停中不显示播放按钮
                if (player != null && (player.isPlaying() || player.isPausing())) {
                    return;
                }
            }
            initBigPlayIcon(getContext());
            mBigPlayIcon.setVisibility(View.VISIBLE);
        } else {
            if (mBigPlayIcon != null) {
                mBigPlayIcon.setVisibility(GONE);
            }
        }
    }

    /**
     * Follows the same rule as setBigPlayIcon, and additionally shows the poster only when a
     * poster is configured and its view exists. onStart is what hides it once playback begins.
     */
    private void togglePoster(boolean bufferring) {
        if (bufferring) {
            if (mMediaPlayerBound) {
                IVLVideoPlayerManager videoPlayerManager = getVideoPlayerManager();
                VLVideoMediaPlayer player = videoPlayerManager.getVideoMediaPlayer();
                // 播放或暂停中不显示海报
                if (player != null && (player.isPlaying() || player.isPausing())) {
                    return;
                }
            }
            String poster = mAttributeConfig.getPoster();
            if (!TextUtils.isEmpty(poster) && mPosterView != null) {
                mPosterView.setVisibility(VISIBLE);
            }
        } else {
            if (mPosterView != null) {
                mPosterView.setVisibility(GONE);
            }
        }
    }

    /**
     * Returns 0 when this view is not bound or there is no player; otherwise the long position is
     * narrowed to int.
     */
    public int getCurrentTime() {
        IVLVideoPlayerManager videoPlayerManager = getVideoPlayerManager();
        VLVideoMediaPlayer player = videoPlayerManager.getVideoMediaPlayer();
        boolean bValid = mMediaPlayerBound && player != null;
        if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_I) {
            VLLogger.i("VNVideoView", "getDuration: bound = " + mMediaPlayerBound
                    + ", mediaPlaying = " + (player != null) + ", src = " + mAttributeConfig.getSrc());
        }
        if (bValid) {
            return (int) player.getCurrentPosition();
        }
        return 0;
    }

    /**
     * Returns 0 when this view is not bound or there is no player; otherwise the long duration is
     * narrowed to int.
     */
    public int getDuration() {
        IVLVideoPlayerManager videoPlayerManager = getVideoPlayerManager();
        VLVideoMediaPlayer player = videoPlayerManager.getVideoMediaPlayer();
        boolean bValid = mMediaPlayerBound && player != null;
        if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_I) {
            VLLogger.i("VNVideoView", "getDuration: bound = " + mMediaPlayerBound
                    + ", mediaPlaying = " + (player != null) + ", src = " + mAttributeConfig.getSrc());
        }
        if (bValid) {
            return (int) player.getDuration();
        }
        return 0;
    }

    /**
     * True only when this view is bound and its player reports playing.
     */
    public boolean isPlaying() {
        IVLVideoPlayerManager videoPlayerManager = getVideoPlayerManager();
        VLVideoMediaPlayer player = videoPlayerManager.getVideoMediaPlayer();
        boolean playing = mMediaPlayerBound && player != null && player.isPlaying();
        if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_I) {
            VLLogger.i("VNVideoView", "isPlaying: bound = " + mMediaPlayerBound
                    + ", mediaPlaying = " + (player != null && player.isPlaying())
                    + ", src = " + mAttributeConfig.getSrc());
        }
        return playing;
    }

    /**
     * Issues a stop only while bound and changes no views itself; the poster and icon come back
     * through onUnbindMediaPlayer.
     */
    public void toggleStop() {
        if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_I) {
            VLLogger.i("VNVideoView", "toggleStop: bound = " + mMediaPlayerBound
                    + ", src = " + mAttributeConfig.getSrc());
        }
        if (mMediaPlayerBound) {
            IVLVideoPlayerManager videoPlayerManager = getVideoPlayerManager();
            VLVideoMediaPlayer player = videoPlayerManager.getVideoMediaPlayer();
            if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_I) {
                VLLogger.i("VNVideoView", "toggleStop: stop, src = " + mAttributeConfig.getSrc());
            }
            if (player != null) {
                player.stop();
            }
        }
    }

    /**
     * Looked up through the widget's context on every call and never cached, so it needs setWidget
     * to have run.
     */
    private IVLVideoPlayerManager getVideoPlayerManager() {
        return mWidget.getVLContext().getVideoPlayerManager();
    }

    /**
     * Does nothing until the control bar exists; configControlView and onBindMediaPlayer call it
     * to fill the bar from the player's current state.
     */
    private void updateControlView(VLVideoMediaPlayer player) {
        if (player == null || mControlView == null) {
            return;
        }
        mControlView.update(player.getDuration(), player.getCurrentPosition(), player.isPlaying());
    }

    @Override
    public void onVideoPrepared(IVLVideoPlayer player) {
        if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_I) {
            VLLogger.i("VNVideoView", "onVideoPrepared: src = " + mAttributeConfig.getSrc());
        }
        mPreparedListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IVLVideoPlayer.OnVideoPreparedListener>() {
            @Override
            public void onNotify(IVLVideoPlayer.OnVideoPreparedListener listener) {
                listener.onVideoPrepared(player);
            }
        });
    }

    @Override
    public void onStart() {
        togglePoster(false);
        mOperatedListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IVLVideoPlayer.OnPlayerOperatedListener>() {
            @Override
            public void onNotify(IVLVideoPlayer.OnPlayerOperatedListener listener) {
                listener.onStart();
            }
        });
    }

    @Override
    public void onStop() {
        mOperatedListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IVLVideoPlayer.OnPlayerOperatedListener>() {
            @Override
            public void onNotify(IVLVideoPlayer.OnPlayerOperatedListener listener) {
                listener.onStop();
            }
        });
    }

    @Override
    public void onPause() {
        mOperatedListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IVLVideoPlayer.OnPlayerOperatedListener>() {
            @Override
            public void onNotify(IVLVideoPlayer.OnPlayerOperatedListener listener) {
                listener.onPause();
            }
        });
    }

    @Override
    public void onCompletion(IVLVideoPlayer player) {
        mCompletionListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IVLVideoPlayer.OnCompletionListener>() {
            @Override
            public void onNotify(IVLVideoPlayer.OnCompletionListener listener) {
                listener.onCompletion(player);
            }
        });
    }

    @Override
    public boolean onWaiting(IVLVideoPlayer player) {
        mInfoListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IVLVideoPlayer.OnWaitingListener>() {
            @Override
            public void onNotify(IVLVideoPlayer.OnWaitingListener listener) {
                listener.onWaiting(player);
            }
        });
        return true;
    }

    @Override
    public boolean onError(final IVLVideoPlayer player, final int mode, final int action,
                           final int ret, final String des, final Object msg) {
        mErrorListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IVLVideoPlayer.OnErrorListener>() {
            @Override
            public void onNotify(IVLVideoPlayer.OnErrorListener listener) {
                listener.onError(player, mode, action, ret, des, msg);
            }
        });
        return true;
    }

    @Override
    public void onPlayPositionChange(final IVLVideoPlayer player, final long position) {
        mPositionChangeListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IVLVideoPlayer.OnPlayPositionChangeListener>() {
            @Override
            public void onNotify(IVLVideoPlayer.OnPlayPositionChangeListener listener) {
                listener.onPlayPositionChange(player, position);
            }
        });
    }

    @Override
    public View getPlayerView() {
        return mPlayerView;
    }

    /**
     * Registrations accumulate in the registries and are never removed by this class.
     */
    public void registerPreparedListener(IVLVideoPlayer.OnVideoPreparedListener listener) {
        mPreparedListenerMgr.register(listener);
    }

    public void registerOperatedListener(IVLVideoPlayer.OnPlayerOperatedListener listener) {
        mOperatedListenerMgr.register(listener);
    }

    public void registerPositionChangeListener(IVLVideoPlayer.OnPlayPositionChangeListener listener) {
        mPositionChangeListenerMgr.register(listener);
    }

    public void registerCompletionListener(IVLVideoPlayer.OnCompletionListener listener) {
        mCompletionListenerMgr.register(listener);
    }

    public void registerInfoListener(IVLVideoPlayer.OnWaitingListener listener) {
        mInfoListenerMgr.register(listener);
    }

    public void registerErrorListener(IVLVideoPlayer.OnErrorListener listener) {
        mErrorListenerMgr.register(listener);
    }

    /**
     * Registers one object in all six registries, so it receives every event this view forwards;
     * null is ignored.
     */
    public void registerVideoStateCallback(VideoStateCallback callback) {
        if (callback == null) {
            return;
        }
        registerPreparedListener(callback);
        registerOperatedListener(callback);
        registerPositionChangeListener(callback);
        registerCompletionListener(callback);
        registerInfoListener(callback);
        registerErrorListener(callback);
    }

    /**
     * Bundles the six player listener interfaces so a single object can follow the whole playback
     * state.
     */
    public interface VideoStateCallback extends IVLVideoPlayer.OnVideoPreparedListener,
            IVLVideoPlayer.OnPlayerOperatedListener,
            IVLVideoPlayer.OnPlayPositionChangeListener,
            IVLVideoPlayer.OnCompletionListener,
            IVLVideoPlayer.OnWaitingListener,
            IVLVideoPlayer.OnErrorListener {
    }


    @Override
    public void viewWillDetachTemporary(View view) {
        mTempDetaching = true;
        if (mPlayerView != null) {
            VLMediaConfig.getVideoManager().onPlayerViewWillDetachFromWindow(mPlayerView);
        }
    }

    @Override
    public void viewDidAttachBack(View view) {
        if (mPlayerView != null) {
            VLMediaConfig.getVideoManager().onPlayerViewDidAttachToWindow(mPlayerView);
        }
        mTempDetaching = false;
    }
}
