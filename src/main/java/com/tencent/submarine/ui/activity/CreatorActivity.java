/*
 * Shows a creator's video feed. onCreate reads a JSON creator record from the launching intent,
 * sets up the pendant panel and the episode dialog, then builds a CreatorFeedsPlayerFragment and
 * commits it with a request bundle holding the creator id, vid and position. The dialog's
 * RecyclerView is handed to the fragment, and the fragment's callbacks in turn show, hide and
 * retitle that dialog. New intents pass a vid to the running fragment and update source-page
 * tracking. onDestroy dismisses the dialog and drops any queued show task.
 */
package com.tencent.submarine.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qmethod.pandoraex.monitor.SilentCallMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.WindowTokenInfoHandle;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineCreatorWorksExtraDataKey;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.R;
import com.tencent.submarine.android.component.player.api.CreatorInfo;
import com.tencent.submarine.android.component.player.api.VideoInfo;
import com.tencent.submarine.android.component.playerwithui.api.PlayerUiState;
import com.tencent.submarine.basic.basicapi.BasicApplication;
import com.tencent.submarine.basic.basicapi.utils.GsonSafe;
import com.tencent.submarine.basic.basicapi.utils.tips.ToastHelper;
import com.tencent.submarine.basic.component.entity.PageRequestParam;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.framework.ui.PendantPanelViewModel;
import com.tencent.submarine.business.proxy.ISourcePageTracker;
import com.tencent.submarine.business.proxy.ProxyContainer;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;
import com.tencent.submarine.config.DebugConfigKV;
import com.tencent.submarine.promotionevents.pendant.EncourageCarousel;
import com.tencent.submarine.promotionevents.pendant.LotteryCarousel;
import com.tencent.submarine.promotionevents.pendant.ThirdCarousel;
import com.tencent.submarine.ui.fragment.CreatorFeedsPlayerFragment;
import com.tencent.submarine.ui.helper.NewUserRewardDialogTaskHelper;
import com.tencent.submarine.ui.pendant.PendantPanelController;
import com.tencent.submarine.ui.widget.UNEpisodeDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * desc:用户作品 page
 */
public class CreatorActivity extends BasePlayerControlUIActivity {
    private static final String TAG = "CreatorFeedActivity";
    private UNEpisodeDialog episodeDialog;
    private CreatorFeedsPlayerFragment mPlayerFragment;
    private PendantPanelController pendantPanelController;
    private RecyclerView subRecyclerView;
    private CreatorInfo creatorInfo;
    private Runnable episodeDialogRunnable;

    /**
     * Wraps the show call. If it throws and the stability guard enables window-token hooking,
     * extra dialog info is recorded first. The throwable is then rethrown, so a failed show still
     * reaches the caller.
     */
    @HookCaller("show")
    @HookClass(scope = Scope.ALL_SELF, value = "android.app.Dialog")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static void showDialogSafely(UNEpisodeDialog dialog) {
        try {
            dialog.show();
        } catch (Throwable throwable) {
            if (StabilityGuardConfig.enableWindowTokenHook()) {
                WindowTokenInfoHandle.collectDialogExInfo("", dialog, throwable);
            }
            throw throwable;
        }
    }

    /**
     * Packs the feed request into a Bundle for the fragment. For example, position 15000 is stored
     * as the string "15000", and the load mode is always refresh.
     */
    private Bundle buildPageRequestPageParams(String creatorId, String vid, long currentPosition) {
        Map<String, String> pageRequestParams = new HashMap<>();
        pageRequestParams.put("vcuid", creatorId);
        pageRequestParams.put("vid", vid);
        pageRequestParams.put("page_type", "creator");
        pageRequestParams.put("position", currentPosition + "");
        pageRequestParams.put("loading_page_mode", "loading_page_mode_refresh");
        PageRequestParam pageRequestParam = new PageRequestParam(pageRequestParams);

        Bundle bundle = new Bundle();
        bundle.putSerializable("feed_fragment_page_request_param", pageRequestParam);
        // Reads the debug KV value first; the check below may overwrite it.
        bundle.putBoolean("enable_page_data_disk_cache", DebugConfigKV.KV_DEBUG_ENABLE_PAGE_DATA_DISK_CACHE.get());
        // Only debug builds honour the debug KV; other builds always turn page-data disk caching off.
        if (!BasicApplication.getAppContext().isDebug()) {
            bundle.putBoolean("enable_page_data_disk_cache", false);
        }
        bundle.putSerializable("feed_fragment_page_request_param", pageRequestParam);
        return bundle;
    }

    private void hideCreatorEpisode() {
        // The dismiss is posted, not run inline, and only acts on a dialog that is currently
        // showing. A second call, or one made before any show, does nothing.
        HandlerUtils.post(() -> {
            if (episodeDialog != null && episodeDialog.isShowing()) {
                episodeDialog.dismiss();
            }
        });
    }

    /**
     * creatorInfo stays null when there is no intent, no extras, or an empty "creatorInfo" string.
     * initPlayerFragment then falls back to an empty id, an empty vid and position 0.
     */
    private void initCreatorData() {
        QQLiveLog.i(TAG, "initCreatorData");
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            String creatorInfoData = intent.getExtras().getString("creatorInfo");
            if (Utils.isEmpty(creatorInfoData)) {
                return;
            }
            creatorInfo = GsonSafe.fromJson(creatorInfoData, CreatorInfo.class);
        }
    }

    /**
     * Must run before initPlayerFragment: buildPlayerFragment passes subRecyclerView to the
     * fragment, which would otherwise get null.
     */
    private void initEpisodeLayout() {
        episodeDialog = new UNEpisodeDialog(this);
        subRecyclerView = episodeDialog.getRecyclerView();
    }

    /**
     * When the layout has no pendant_panel, this returns early and pendantPanelController stays
     * null. That null is later passed by onResume.
     */
    private void initPendantPanel() {
        LinearLayout pendantPanel = findViewById(R.id.pendant_panel);
        if (pendantPanel == null) {
            return;
        }
        // The ViewModel is scoped to this activity through ViewModelProviders.of(this).
        PendantPanelViewModel panelViewModel = ViewModelProviders.of(this).get(PendantPanelViewModel.class);
        pendantPanelController = new PendantPanelController(panelViewModel, this, pendantPanel, true);

        // Each supplier builds a new carousel every time it is asked.
        panelViewModel.setFirstSpotViewSupplier(() -> {
            EncourageCarousel encourageCarousel = new EncourageCarousel(this);
            return encourageCarousel;
        });
        panelViewModel.setThirdSpotViewSupplier(() -> {
            ThirdCarousel thirdCarousel = new ThirdCarousel(this);
            return thirdCarousel;
        });
        // The second spot is only filled when the lottery-pendant toggle is on.
        if (TabManagerHelper.isToggleOn("toggle_lottery_pendant_show")) {
            panelViewModel.setSecondSpotViewSupplier(() -> new LotteryCarousel(this));
        }
    }

    private void initPlayerFragment() {
        // Null-safe defaults. For example, a record with id "c1" and a null vid gives creatorId
        // "c1" and vid "".
        String creatorId = creatorInfo == null || creatorInfo.getCreatorId() == null ? "" : creatorInfo.getCreatorId();
        String vid = creatorInfo == null || creatorInfo.getCurrentVid() == null ? "" : creatorInfo.getCurrentVid();
        long position = creatorInfo == null ? 0 : creatorInfo.getCurrentPosition();
        QQLiveLog.i(TAG, "initPlayerFragment , creatorId:" + creatorId);
        mPlayerFragment = buildPlayerFragment();
        // Finishes whichever Activity hosts the clicked view. The EventCollector calls wrap the
        // finish so the click is reported before and after it.
        findViewById(R.id.ad_back).setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            if (v.getContext() instanceof Activity) {
                ((Activity) v.getContext()).finish();
            }
            EventCollector.getInstance().onViewClicked(v);
        });
        Bundle bundle = buildPageRequestPageParams(creatorId, vid, position);
        mPlayerFragment.setOnVideoInfoChangeListener((VideoInfo videoInfo) -> {
        });
        mPlayerFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace, not add, so only one feed fragment stays in the container.
        fragmentTransaction.replace(R.id.fragment_container_view, mPlayerFragment);
        fragmentTransaction.commit();
    }

    /**
     * Handles a vid pushed by a new intent. An empty vid shows a short toast and stops. Otherwise
     * the vid goes to the fragment's onOpsClick, but only once the fragment exists.
     */
    private void parseVideoData(@NonNull Intent intent) {
        String vid = intent.getStringExtra("vid");
        if (Utils.isEmpty(vid)) {
            ToastHelper.showShortToast(getApplicationContext(), "传入参数错误");
            return;
        }
        if (mPlayerFragment != null) {
            mPlayerFragment.onOpsClick(vid);
        }
    }

    private void showCreatorEpisode() {
        // The runnable is kept in a field so onDestroy can remove it. Each call replaces the
        // field, so only the latest queued show can be cancelled. It shows the dialog and then
        // scrolls the sub-list to its target.
        episodeDialogRunnable = () -> {
            showDialogSafely(episodeDialog);
            mPlayerFragment.smoothScrollSubRecyclerToTarget();
        };
        HandlerUtils.post(episodeDialogRunnable);
    }

    /**
     * When the intent carries a "playfrom" extra, the source pages come from the intent and the
     * page is tracked. Without it, the page is tracked only on first creation. The "poster"
     * element is tracked in every case.
     */
    private void trackSourcePage(@Nullable Intent intent, boolean isFirst) {
        ISourcePageTracker sourcePageTracker = ProxyContainer.get(ISourcePageTracker.class);
        if (intent != null && intent.getStringExtra("playfrom") != null) {
            sourcePageTracker.trackSourcePagesFromIntent(intent);
            sourcePageTracker.trackPage("page_play_creator");
        } else if (isFirst) {
            sourcePageTracker.trackPage("page_play_creator");
        }
        sourcePageTracker.trackElement("poster");
    }

    /**
     * Creates the fragment lazily. Repeat calls return the same instance, so its window manager,
     * sub-list and listeners are wired only once.
     */
    public CreatorFeedsPlayerFragment buildPlayerFragment() {
        QQLiveLog.i(TAG, "buildPlayerFragment");
        if (mPlayerFragment == null) {
            mPlayerFragment = new CreatorFeedsPlayerFragment();
            mPlayerFragment.setPlayerUIWindowManager(getPlayerUIWindowManager());
            mPlayerFragment.setSubRecyclerView(subRecyclerView);
            // Any "all ops" click opens the episode dialog.
            mPlayerFragment.setOnAllOpsClickListener(ops -> showCreatorEpisode());
            mPlayerFragment.setOnBackClickListener(() -> finish());
            mPlayerFragment.setOnPageListener(new CreatorFeedsPlayerFragment.OnPageListener() {
                @Override
                public void onAdPlay() {
                    hideCreatorEpisode();
                }

                @Override
                public void onPageDataLoad(Map<Integer, Object> extraDataMap) {
                    // Posted, so the dialog title is set later. A null or empty map is ignored.
                    HandlerUtils.post(() -> {
                        if (extraDataMap == null || extraDataMap.isEmpty())
                            return;
                        // The value may be null if the key is absent; it is still formatted into
                        // creator_total_count.
                        Object tatolCount = extraDataMap.get(SubmarineCreatorWorksExtraDataKey.SUBMARINE_CREATOR_WORKS_EXTRADATA_KEY_TOATAL_COUNT.getValue());
                        if (episodeDialog != null) {
                            episodeDialog.setTitle(StringUtils.getString(R.string.creator_total_count, tatolCount));
                        }
                    });
                }

                @Override
                public void onPageVideoFirstPlay() {
                    // Auto-shows the dialog on first play only when the server toggle is on.
                    if (TabManagerHelper.isToggleOn("switch_creator_works_autoshow")) {
                        showCreatorEpisode();
                    }
                }
            });
        }
        return mPlayerFragment;
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the exit animation after finishing; the back listener and the back button both
        // route here.
        overridePendingTransition(0, R.anim.translate_out_from_left);
    }

    @Override
    public PlayerUiState getPlayerUiState() {
        // Relies on the fragment built in onCreate.
        return mPlayerFragment.getPlayerUiState();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The enter animation is set before super.onCreate.
        overridePendingTransition(R.anim.translate_in_from_right, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creator_feeds);
        initStatusLayout();
        // Order matters: creator data before initPlayerFragment, which reads creatorInfo, and the
        // episode dialog before it too. initView runs last, after the fragment commit.
        initCreatorData();
        initPendantPanel();
        initEpisodeLayout();
        initPlayerFragment();
        trackSourcePage(getIntent(), true);
        super.initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog and removes any pending show task, so a queued show cannot run
        // against the destroyed activity.
        if (episodeDialog != null && episodeDialog.isShowing()) {
            episodeDialog.dismiss();
        }
        if (episodeDialogRunnable != null) {
            HandlerUtils.removeCallbacks(episodeDialogRunnable);
        }
    }

    @Override
    public void onHandleNewIntent(Intent intent) {
        super.onHandleNewIntent(intent);
        parseVideoData(intent);
        // isFirst is false, so the page is tracked again only when the new intent has "playfrom".
        trackSourcePage(intent, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, passing the pendant controller, which may be null.
        NewUserRewardDialogTaskHelper.addNewUserRewardTask(this, pendantPanelController, "");
    }


    @NonNull
    @Override
    public String getReportPageId() {
        // Matches the page id tracked in trackSourcePage.
        return "page_play_creator";
    }

    @Nullable
    @Override
    public Map<String, ?> getReportParams() {
        return null;
    }

    @Override
    public void onUserInteraction() {
        // Notifies the monitor before the superclass handles the interaction.
        SilentCallMonitor.onUserInteraction();
        super.onUserInteraction();
    }
}
