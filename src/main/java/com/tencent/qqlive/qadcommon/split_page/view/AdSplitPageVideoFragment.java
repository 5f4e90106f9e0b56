/*
 * Hosts the split-page ad video: it reads AdSplitPageParams from its arguments, forwards its
 * lifecycle calls to an injected SplitPagePlayer, and owns an AdSplitPageBar. The fragment listens
 * on SplitPageEventBus and maps event codes to player and bar actions. The bar is registered with
 * ReportDispatcher, so report types 7 and 8 reach it. setPlayer must be called before the view is
 * created, otherwise checkPlayer finishes the host activity.
 */
package com.tencent.qqlive.qadcommon.split_page.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.tencent.qqlive.module.videoreport.inject.fragment.FragmentCollector;
import com.tencent.qqlive.qadcommon.split_page.AdSplitPageParams;
import com.tencent.qqlive.qadcommon.split_page.BaseSplitPageFragment;
import com.tencent.qqlive.qadcommon.split_page.BackPressHandler;
import com.tencent.qqlive.qadcommon.split_page.event.SplitPageEvent;
import com.tencent.qqlive.qadcommon.split_page.event.SplitPageEventBus;
import com.tencent.qqlive.qadcommon.split_page.event.SplitPageListener;
import com.tencent.qqlive.qadcommon.split_page.report.ReportDispatcher;
import com.tencent.qqlive.qadcommon.split_page.report.ReportEvent;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.videolite.android.R;

/**
 * 插页视频Fragment
 */
public class AdSplitPageVideoFragment extends BaseSplitPageFragment implements SplitPageListener, BackPressHandler {

    /**
     * Created eagerly so it is never null; if arguments are missing, its fields stay null or 0.
     */
    private VideoInfo videoInfo = new VideoInfo();

    private AdSplitPageBar splitPageBar;
    /**
     * Injected through setPlayer. Every lifecycle forward checks it for null, because it may never
     * be set.
     */
    private SplitPagePlayer player;

    private AdSplitPageParams params;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseArguments();
        // Paired with the remove in onDestroy, so events posted between these calls reach this
        // fragment, including the bar's close and landing events.
        SplitPageEventBus.add(this);
    }

    public void setPlayer(SplitPagePlayer player) {
        this.player = player;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.player != null) {
            this.player.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.player != null) {
            this.player.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.player != null) {
            this.player.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.player != null) {
            this.player.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.player != null) {
            this.player.onDestroy();
        }
        SplitPageEventBus.remove(this);
        // Unregisters the bar that was registered in onViewCreated.
        ReportDispatcher.removeListener(this.splitPageBar);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ib, container, false);
        FragmentCollector.onFragmentViewCreated(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewGroup videoRootView = view.findViewById(R.id.p1);
        ViewStub barStub = view.findViewById(R.id.om);

        // When the view is recreated, the old bar's listener is removed before the new bar
        // replaces it. Otherwise two bars would both receive reports.
        if (this.splitPageBar != null) {
            ReportDispatcher.removeListener(this.splitPageBar);
        }
        this.splitPageBar = new AdSplitPageBar(barStub, this.params);
        ReportDispatcher.addListener(this.splitPageBar);

        // Report type 10 carries the params as payload and fires each time the view is created.
        reportExpose();

        // 检查Player
        checkPlayer();

        // 将Player关联到Fragment中
        this.attachPlayer(videoRootView);

    }

    private void parseArguments() {
        Bundle bundle = this.getArguments();
        if (bundle == null) {
            QAdLog.error("AdSplitPageVideoFragment", "error, arguments is null!");
            return;
        }

        // Params come only from this Serializable argument key. A missing key leaves params null,
        // and the bar then uses its defaults.
        this.params = (AdSplitPageParams) bundle.getSerializable("param_ad_split_info");
        if (this.params == null) {
            QAdLog.error("AdSplitPageVideoFragment", "error, mParams is null!");
            return;
        }
        this.videoInfo.imgUrl = this.params.getImgUrl();
        this.videoInfo.playTime = this.params.getPlayTime();
        this.videoInfo.title = this.params.getVideoTitle();
        this.videoInfo.vid = this.params.getVid();
    }

    private void checkPlayer() {
        if (this.player == null) {
            QAdLog.error("AdSplitPageVideoFragment", "Player is null, call setPlayer first.");
            if (this.getActivity() != null) {
                this.getActivity().finish();
            }
        }
    }

    private void attachPlayer(ViewGroup videoRootView) {
        if (this.player == null) {
            return;
        }

        // Attach runs before setVideoInfo, so the player already has its container when it
        // receives the video data.
        this.player.attach(this.getContext(), videoRootView);
        this.player.setVideoInfo(this.videoInfo);
    }

    @Override
    public boolean handleBackPress() {
        if (this.player != null) {
            // Back handling is delegated to the player, and false is returned when no player is
            // set.
            return this.player.onBackPressed();
        }

        return false;
    }

    @Override
    public void onSplitPageEvent(SplitPageEvent event) {
        // Code 2 shows, 5 hides, 7 plays and 10 closes; any other code, such as the bar's 9, falls
        // to default and is ignored here.
        switch (event.what) {
            case 2:
                this.onEventShow();
                break;
            case 5:
                this.onEventHide();
                break;
            case 7:
                this.onEventPlay();
                break;
            case 10:
                this.onEventClose();
                break;
            default:
                break;

        }
    }

    private void onEventShow() {
        if (this.player != null) {
            this.player.onShow();
        }


        // The bar's view is shown again only if its own flag, set by report events, says visible.
        // So a bar hidden by report type 7 stays hidden, while one hidden by event 5 returns.
        if (this.isBarVisible()) {
            this.setBarVisible(true);
        }
    }

    private void onEventHide() {
        if (this.player != null) {
            this.player.onHide();
        }
        // This hides only the view and leaves the bar's visible flag unchanged, which lets a later
        // event 2 restore it.
        this.setBarVisible(false);
    }

    private void onEventPlay() {
        if (this.player != null) {
            this.player.play();
        }
    }

    private void onEventClose() {
        this.setBarVisible(false);
        if (this.player != null) {
            this.player.onClose();
        }
    }

    private void setBarVisible(boolean visible) {
        // Before the bar's first show its root view is still null, so nothing happens.
        if (this.splitPageBar == null || this.splitPageBar.getRootView() == null) {
            return;
        }

        this.splitPageBar.getRootView().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void reportExpose() {
        ReportEvent expose = new ReportEvent();
        expose.eventType = 10;
        expose.payload = this.params;
        ReportDispatcher.dispatch(expose);
    }

    private boolean isBarVisible() {
        return this.splitPageBar != null && this.splitPageBar.isVisible();
    }

}
