/*
 * Hosts one embedded video player in a fragment and ties the player's lifetime to the fragment's.
 * Callers set the cid, vid, titles, start offset, report fields and an optional configurator
 * before the fragment resumes. The first onResume that has a view builds the player and lets the
 * configurator adjust it. It then adds the player's view to the layout container, loads a
 * VideoInfo built from those fields and starts playback. Later resumes reuse the same player.
 * Start and stop register and unregister it with the play-status manager, pause and resume detach
 * and attach play-time recording when that is enabled, and onDestroy stops and releases it. A
 * control-layer animation listener moves the activity's pendant panel with the controls.
 */
package com.tencent.submarine.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submarine.R;
import com.tencent.submarine.android.component.player.api.SourcePagesInfo;
import com.tencent.submarine.android.component.player.api.VideoInfo;
import com.tencent.submarine.android.component.player.api.outer.DefinitionBean;
import com.tencent.submarine.android.component.playerwithui.api.PlayerBuilder;
import com.tencent.submarine.android.component.playerwithui.api.PlayerUiLayer;
import com.tencent.submarine.android.component.playerwithui.api.meta.PlayerLayerType;
import com.tencent.submarine.android.component.playerwithui.impl.PlayerWithUi;
import com.tencent.submarine.android.component.playerwithui.layer.anim.BasePlayerUIAnimManager;
import com.tencent.submarine.android.component.playerwithui.layer.controlui.BaseActionPlayerControlUI;
import com.tencent.submarine.android.component.playerwithui.recorder.PlayerRecorder;
import com.tencent.submarine.basic.basicapi.functionalinterface.Consumer;
import com.tencent.submarine.basic.basicapi.helper.StringHelper;
import com.tencent.submarine.basic.basicapi.helper.UIUtils;
import com.tencent.submarine.basic.component.fragment.CommonFragment;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.framework.ui.PendantPanelViewModel;
import com.tencent.submarine.business.mvvm.attachable.VideoInfoUtils;
import com.tencent.submarine.business.proxy.ISourcePageTracker;
import com.tencent.submarine.business.proxy.ProxyContainer;
import com.tencent.submarine.configurator.ConfigHelper;
import com.tencent.submarine.manager.PlayContentStatusChangeManager;
import com.tencent.submarine.promotionevents.usergold.PlayTimeRecordManager;

import java.util.HashMap;
import java.util.Map;

public class PlayerFragment extends CommonFragment {
    private static final String TAG = "PlayerFragment";

    // 播放器
    private PlayerWithUi mPlayerWithUI;
    // 视频详细信息
    private String mTitle;
    private String mSubTitle;
    private String mCid;
    private String mVid;
    /**
     * Skip-start offset passed to VideoInfo.setVideoSkipStart; it stays 0 until setStartTime
     * receives a non-empty string.
     */
    private long mStartTime;

    // 播放器是否主标题
    private boolean mIsMainTitleOnly = false;

    // 是否需要记录播放相关时间
    private boolean mIsNeedRecordPlayInfo = true;

    /**
     * Null until setReportMap gets a non-null map; generateVideoInfo only attaches it to the
     * VideoInfo once it is set.
     */
    @Nullable
    private Map<String, String> reportMap;

    // 用于调用方配置不同参数的播放器
    @Nullable
    private Consumer<PlayerWithUi> playerConfigureConsumer;

    /**
     * Runs when a control-layer animation ends. Cancelled animations and a fragment with no
     * activity are ignored. The result goes to the activity-scoped PendantPanelViewModel, so the
     * pendant panel's bottom margin follows where the animation ended.
     */
    private final BasePlayerUIAnimManager.OnPlayerUIAnimListener animListener =
            (fromY, toY, isCancel) -> {
                if (isCancel) {
                    return;
                }
                FragmentActivity fragmentActivity = getActivity();
                if (fragmentActivity == null) {
                    return;
                }
                // Keeps a 24dp gap below toY, clamped at zero. If dip2px gives 72 for 24dp, a toY
                // of 300 yields 228, while a toY of 50 gives -22 and becomes 0.
                float marginBottom = toY - UIUtils.dip2px(getContext(), 24.0F);
                if (marginBottom < 0) {
                    marginBottom = 0;
                }
                PendantPanelViewModel pendantPanelViewModel = ViewModelProviders.of(fragmentActivity).get(PendantPanelViewModel.class);
                pendantPanelViewModel.setPanelMarginBottom(marginBottom);
            };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_player, container, false);
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // The listener is removed before stopPlay and release, while the player is still live;
        // this is skipped when no player was ever built.
        unRegisterPlayerUIAnimListener();
        if (mPlayerWithUI != null) {
            mPlayerWithUI.stopPlay();
            mPlayerWithUI.release();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        // Guarded by the same flag as the attach in onResume, so recording is detached only when
        // this fragment attached it.
        if (mIsNeedRecordPlayInfo) {
            PlayTimeRecordManager.getInstance().detachPlayer();
        }
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();

        // Builds the player on the first resume that has a view and returns the existing one after
        // that, so recording re-attaches the same player on every resume. A null result (no view
        // yet) skips attaching.
        mPlayerWithUI = initPlayerWithUI();
        if (mPlayerWithUI != null) {
            if (mIsNeedRecordPlayInfo) {
                PlayTimeRecordManager.getInstance().attachNewPlayer(mPlayerWithUI);
                PlayerRecorder.INSTANCE.attachPlayer(mPlayerWithUI, false, false);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairs with onStop. The first start has no player yet; startPlayer registers it then.
        if (mPlayerWithUI != null) {
            PlayContentStatusChangeManager.getInstance().registerPlayerWithUi(mPlayerWithUI);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Registration happens in startPlayer on the first build and again in each later onStart.
        PlayContentStatusChangeManager.getInstance().unregisterPlayerWithUi();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void setBuildTypeMainTitle(boolean isMainTitle) {
        mIsMainTitleOnly = isMainTitle;
    }

    public void setCid(String cid) {
        mCid = cid;
    }

    public void setIsNeedRecordPlayInfo(boolean isNeedRecordPlayInfo) {
        this.mIsNeedRecordPlayInfo = isNeedRecordPlayInfo;
    }

    public void setPlayerConfigureConsumer(@NonNull Consumer<PlayerWithUi> playerConfigureConsumer) {
        this.playerConfigureConsumer = playerConfigureConsumer;
    }

    /**
     * Replaces any earlier map with a fresh one. The new map holds only vid, cid, lid and
     * feeds_play_error_from when those keys are present, plus fixed is_ad_vid and mod_id entries.
     * A null argument leaves the previous map untouched. Only containsKey is checked, so a key
     * mapped to null is copied as null.
     */
    public void setReportMap(@Nullable Map<String, String> extraReport) {
        if (extraReport == null) {
            return;
        }
        this.reportMap = new HashMap<>();
        if (extraReport.containsKey("vid")) {
            this.reportMap.put("vid", extraReport.get("vid"));
        }
        if (extraReport.containsKey("cid")) {
            this.reportMap.put("cid", extraReport.get("cid"));
        }
        if (extraReport.containsKey("lid")) {
            this.reportMap.put("lid", extraReport.get("lid"));
        }
        if (extraReport.containsKey("feeds_play_error_from")) {
            this.reportMap.put("feeds_play_error_from", extraReport.get("feeds_play_error_from"));
        }

        // 是否广告
        this.reportMap.put("is_ad_vid", "0");
        this.reportMap.put("mod_id", "play_box");
    }

    public void setStartTime(@NonNull String startTime) {
        // Null or empty text keeps the previous value. Any other text must parse as a long, or
        // Long.parseLong throws NumberFormatException.
        if (!TextUtils.isEmpty(startTime)) {
            mStartTime = Long.parseLong(startTime);
        }
    }

    public void setTitle(String title, String subTitle) {
        mTitle = StringHelper.strDecode(title);
        mSubTitle = StringHelper.strDecode(subTitle);
    }

    public void setVid(String vid) {
        mVid = vid;
    }

    /**
     * Reads the fields at call time, so setters must run before it to affect this load.
     * Registering with the status manager here covers the first start, because onStart ran before
     * the player existed.
     */
    public void startPlayer() {
        // step 1 生成VideoInfo
        VideoInfo videoInfo = generateVideoInfo();
        // step 2 构建播放器并播放
        if (mPlayerWithUI == null) {
            // Builds only when no player exists yet; when reached from initPlayerWithUI, the
            // player that was already configured and attached is reused.
            mPlayerWithUI = buildPlayerWithUI();
        }
        videoInfo.setFavoriteStatus(1, 0);
        mPlayerWithUI.loadVideo(videoInfo);
        mPlayerWithUI.startPlay();
        PlayContentStatusChangeManager.getInstance().registerPlayerWithUi(mPlayerWithUI);
    }

    private PlayerWithUi buildPlayerWithUI() {
        return buildPlayerWithUI(mIsMainTitleOnly);
    }

    private PlayerWithUi buildPlayerWithUI(boolean isMainTitle) {
        // The main-title builder is used when setBuildTypeMainTitle(true) ran before the build;
        // changing the flag later does not affect an existing player.
        PlayerWithUi anotherPlayerUI = (isMainTitle
                ? PlayerBuilder.mainTitlePlayerBuilder(getActivity()) : PlayerBuilder.defaultPlayerBuilder(getActivity()))
                .build();
        return anotherPlayerUI;
    }


    private void configurePlayer() {
        if (playerConfigureConsumer != null) {
            playerConfigureConsumer.accept(mPlayerWithUI);
        }
    }

    @NonNull
    private VideoInfo generateVideoInfo() {
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.setCid(mCid);
        videoInfo.setVid(mVid);
        videoInfo.setVideoSkipStart(mStartTime);
        videoInfo.setTitle(mTitle);
        videoInfo.setSubTitle(mSubTitle);
        // The definition comes from the settings string on every call, not from any field of this
        // fragment.
        videoInfo.setCurrentDefinition(DefinitionBean.fromNames(ConfigHelper.getInstance().getSettingsConfig().getDefinitionString()));
        if (reportMap != null) {
            videoInfo.setReportMap(reportMap);
        }
        // 如果没有vid，设置快捷信息和来源页信息
        if (StringUtils.isEmpty(mVid)) {
            VideoInfoUtils.setQuickVideoInfo(videoInfo);
            ISourcePageTracker sourcePageTracker = ProxyContainer.get(ISourcePageTracker.class);
            Object sourcePageInfoObject = sourcePageTracker.getSourcePagesInfo();
            // Source page info is set only when the tracker returns a SourcePagesInfo; null or any
            // other type is ignored.
            if (sourcePageInfoObject instanceof SourcePagesInfo) {
                SourcePagesInfo sourcePagesInfo = (SourcePagesInfo) sourcePageInfoObject;
                videoInfo.setSourcePagesInfo(sourcePagesInfo);
            }
        }
        return videoInfo;
    }

    private PlayerWithUi initPlayerWithUI() {
        // 如果已经存在，直接返回
        if (mPlayerWithUI != null) {
            return mPlayerWithUI;
        }
        // Before onCreateView has produced a view there is nowhere to attach the player, so
        // nothing is built and the caller gets null.
        View rootView = getView();
        if (rootView == null) {
            return null;
        }
        // The consumer runs after the build but before the view is added and before startPlayer
        // loads content, so its settings are in place for the first load.
        mPlayerWithUI = buildPlayerWithUI();
        // 创建完成之后，让调用者重新配置参数
        configurePlayer();
        // 加载到Ui中
        FrameLayout playerContainer = rootView.findViewById(R.id.fragment_player_container);
        playerContainer.addView(mPlayerWithUI.getPlayerView());
        // 播放内容
        startPlayer();
        // 注册监听器
        registerPlayerUIAnimListener();
        return mPlayerWithUI;
    }

    private void registerPlayerUIAnimListener() {
        // Only a control layer that is a BaseActionPlayerControlUI takes the listener; with any
        // other layer type the pendant margin is not adjusted.
        PlayerUiLayer playerUiLayer = mPlayerWithUI.getLayerManager().getLayer(PlayerLayerType.CONTROL_LAYER);
        if (playerUiLayer instanceof BaseActionPlayerControlUI) {
            ((BaseActionPlayerControlUI) playerUiLayer).registerPlayerUIAnimListener(animListener);
            QQLiveLog.i(TAG, "registerPlayerUIAnimListener");
        }
    }

    private void unRegisterPlayerUIAnimListener() {
        // Returns quietly when onDestroy runs before any player was built.
        if (mPlayerWithUI == null) {
            return;
        }
        PlayerUiLayer playerUiLayer = mPlayerWithUI.getLayerManager().getLayer(PlayerLayerType.CONTROL_LAYER);
        if (playerUiLayer instanceof BaseActionPlayerControlUI) {
            ((BaseActionPlayerControlUI) playerUiLayer).unRegisterPlayerUIAnimListener(animListener);
            QQLiveLog.i(TAG, "unRegisterPlayerUIAnimListener");
        }
    }
}
