/*
 * Hosts a PlayerFragment that plays the video described by the launching intent. onCreate sets the
 * layout, prepares the status bar area and pendant panel, adds the fragment, then parses the
 * intent into it. That parse needs the fragment to exist first, and the base initView needs the
 * layout. A new intent delivered to the running activity is parsed again and playback restarted.
 * Intent extras supply the ids, start time, titles and the report parameters passed to the
 * fragment.
 */
package com.tencent.submarine.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.tencent.qmethod.pandoraex.monitor.SilentCallMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.submarine.R;
import com.tencent.submarine.android.component.playerwithui.impl.PlayerWithUi;
import com.tencent.submarine.basic.basicapi.BasicApplication;
import com.tencent.submarine.basic.basicapi.helper.StringHelper;
import com.tencent.submarine.basic.basicapi.utils.tips.ToastHelper;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.framework.ui.PendantPanelViewModel;
import com.tencent.submarine.business.proxy.ISourcePageTracker;
import com.tencent.submarine.business.proxy.ProxyContainer;
import com.tencent.submarine.business.route.record.RefReportInfo;
import com.tencent.submarine.config.DebugConfigKV;
import com.tencent.submarine.promotionevents.pendant.EncourageCarousel;
import com.tencent.submarine.ui.fragment.PlayerFragment;
import com.tencent.submarine.ui.pendant.PendantPanelController;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class CommonPlayerActivity extends BasePlayerControlUIActivity {

    private static final String TAG = "MainPlayerActivity";
    private PlayerFragment mPlayerFragment;
    @Nullable
    private PendantPanelController pendantPanelController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QQLiveLog.e(TAG, "onCreate");
        setContentView(R.layout.activity_common_player);
        initStatusLayout();
        initPendantPanel();
        initPlayerFragment();
        parseVideoData(getIntent());
        super.initView();
    }

    @Override
    public void onHandleNewIntent(@NonNull Intent intent) {
        super.onHandleNewIntent(intent);
        parseVideoData(intent);
        mPlayerFragment.startPlayer();
    }


    /**
     * The panel's first spot is filled by an EncourageCarousel created on demand through the view
     * model's supplier.
     */
    private void initPendantPanel() {
        LinearLayout pendantPanelView = (LinearLayout) findViewById(R.id.pendant_panel);
        PendantPanelViewModel pendantPanelViewModel = ViewModelProviders.of(this).get(PendantPanelViewModel.class);
        pendantPanelController = new PendantPanelController(pendantPanelViewModel, this, pendantPanelView, true);
        pendantPanelViewModel.setFirstSpotViewSupplier(() -> new EncourageCarousel(this));
    }

    /**
     * The disk-cache flag is put in the fragment arguments only for debug builds. The back button
     * finishes whichever activity owns the clicked view. The click is bracketed by the collector's
     * before and after calls for reporting.
     */
    private void initPlayerFragment() {
        Bundle bundle = new Bundle();
        if (BasicApplication.getAppContext().isDebug()) {
            bundle.putBoolean("enable_page_data_disk_cache",
                    DebugConfigKV.KV_DEBUG_ENABLE_PAGE_DATA_DISK_CACHE.get());
        }
        mPlayerFragment = buildPlayerFragment();
        mPlayerFragment.setPlayerConfigureConsumer(this::onInitPlayer);
        findViewById(R.id.ad_back).setOnClickListener((v) -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            if (v.getContext() instanceof Activity) {
                ((Activity) (v.getContext())).finish();
            }
            EventCollector.getInstance().onViewClicked(v);
        });

        mPlayerFragment.setArguments(bundle);
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container_view, mPlayerFragment);
        transaction.commit();
    }

    /**
     * Overridable so subclasses can supply a specialised fragment; onInitPlayer is the matching
     * hook, empty by default, invoked through the fragment's configure consumer.
     */
    public PlayerFragment buildPlayerFragment() {
        return new PlayerFragment();
    }

    public void onInitPlayer(PlayerWithUi playerWithUi) {}


    /**
     * A missing vid or cid alone is accepted; only when both are absent is a short error toast
     * shown and finish requested.
     */
    private void parseVideoData(@NonNull Intent intent) {
        String vid = intent.getStringExtra("vid");
        String cid = intent.getStringExtra("cid");
        if (vid == null && cid == null) {
            ToastHelper.showShortToast(getApplicationContext(), "传入参数错误");
            finish();
        }
        String startTime = intent.getStringExtra("startTime_ms");
        mPlayerFragment.setVid(vid);
        mPlayerFragment.setCid(cid);
        if (startTime != null) {
            mPlayerFragment.setStartTime(startTime);
        }
        String title = intent.getStringExtra("title");
        String subTitle = intent.getStringExtra("subtitle");
        mPlayerFragment.setTitle(title,subTitle);
        Map<String, String> params = new HashMap<>();

        // When the intent carries RefReportInfo, its ref parameter string is parsed into the map
        // with & and = as separators. Otherwise a default set is built, with null ids stored as
        // empty strings and mod_id fixed at 0.
        Serializable refInfo = intent.getSerializableExtra("refParams");
        if (refInfo instanceof RefReportInfo) {
            StringHelper.stringToMap(((RefReportInfo) refInfo).getRefParams(), "&", params, "=");
        } else {
            params.put("vid", vid == null ? "" : vid);
            params.put("cid", cid == null ? "" : cid);
            params.put("lid", "");
            params.put("mod_id", "0");
            params.put("play_box", "");
        }
        String playErrorFrom = intent.getStringExtra("feeds_play_error_from");
        // Added after either branch, so a non-empty error source overrides any same-named entry
        // from the ref parameters.
        if (!TextUtils.isEmpty(playErrorFrom)) {
            params.put("feeds_play_error_from", playErrorFrom);
        }
        mPlayerFragment.setReportMap(params);

        ProxyContainer.get(ISourcePageTracker.class).trackSourcePagesFromIntent(intent);
    }

    @NonNull
    @Override
    public String getReportPageId() {
        return "page_play_detail";
    }

    @Nullable
    @Override
    public Map<String, ?> getReportParams() {
        // No extra page-level report parameters; only the page id above identifies this page.
        return null;
    }

    @Override
    public void onUserInteraction() {
        // The monitor is told of the interaction before normal activity handling runs.
        SilentCallMonitor.onUserInteraction();
        super.onUserInteraction();
    }
}
