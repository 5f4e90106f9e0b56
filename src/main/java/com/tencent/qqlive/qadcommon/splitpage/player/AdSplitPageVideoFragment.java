/*
 * Shows an ad video inside a split page and drives its ISplitPagePlayer from two sources: fragment
 * lifecycle callbacks, each forwarded to the matching player page method, and split-page events
 * received through SplitPageEventObserver and dispatched by id in onSplitPageEvent. onCreate
 * parses the arguments into mParams and mVideoParams. onCreateView either reuses a preloaded view
 * and its player or inflates the layout. onViewCreated then builds the play-end mask controller,
 * publishes the split data and initialises the player. The player must come from setPlayer or from
 * the preloaded view before onViewCreated, otherwise the hosting activity is finished.
 */
package com.tencent.qqlive.qadcommon.splitpage.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.Nullable;

import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.tencent.qqlive.protocol.pb.AdSplitPageType;
import com.tencent.qqlive.qadcommon.splitpage.AdSplitPageParams;
import com.tencent.qqlive.qadcommon.splitpage.Backable;
import com.tencent.qqlive.qadcommon.splitpage.BaseAdSplitPageFragment;
import com.tencent.qqlive.qadcommon.splitpage.event.AdSplitPageEvent;
import com.tencent.qqlive.qadcommon.splitpage.event.SplitPageEventListener;
import com.tencent.qqlive.qadcommon.splitpage.event.SplitPageEventObserver;
import com.tencent.qqlive.qadcommon.splitpage.report.PlayerEvent;
import com.tencent.qqlive.qadcommon.splitpage.report.PlayerEventObserver;
import com.tencent.qqlive.qadcommon.splitpage.scrollable.IScrollable;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadcore.webview.preload.QADPreloadView;
import com.tencent.qqlive.qadcore.webview.preload.QADSplitVideoPreloadView;
import com.tencent.qqlive.qadcore.webview.preload.QADViewPreloadManager;
import com.tencent.qqlive.qadreport.funnelreport.FunnelReportManager;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.HandlerUtils;

/**
 * 广告动态卡片视频播放页面
 */
public class AdSplitPageVideoFragment extends BaseAdSplitPageFragment implements Backable,
        SplitPageEventListener, IScrollable {

    /**
     * Bundle key under which parseParams reads the serialized AdSplitPageParams.
     */
    public static final String PARAM_AD_SPLIT_INFO = "param_ad_split_info";
    private static final String TAG = "AdSplitPageVideoFragment";

    /**
     * Set by setPlayer, or replaced in onCreateView by the preloaded view's player; every use
     * checks for null.
     */
    private ISplitPagePlayer mPlayer;
    /**
     * Filled from mParams in parseParams and handed to loadVideo; it keeps its default values if
     * the arguments are missing.
     */
    private VideoParams mVideoParams = new VideoParams();
    private AdSplitPageParams mParams;
    /**
     * Non-null only when onCreateView obtained a preloaded view; it selects the deferred load path
     * in initPlayer and is destroyed in onDestroy.
     */
    private QADSplitVideoPreloadView mPreloadView;
    private ADSplitPagePlayEndMaskController mMaskController;
    /**
     * Set through setSplitPageType; the value 1 makes both scroll handlers return early, and the
     * value is passed on to the player when the player is IScrollable.
     */
    private int mSplitPageType;
    /**
     * Copied into the mask controller in onViewCreated, so it must be set before the view is
     * created.
     */
    private String mVideoReportInfo;

    /**
     * Only logs and finishes the activity; it does not stop the caller, so initPlayer still runs
     * and returns at its own null check.
     */
    private void ensurePlayer() {
        if (mPlayer == null) {
            QAdLog.e(TAG, "Player is null, call setPlayer first.");
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    private void initPlayer(ViewGroup container, final ViewStub playEndMaskViewStub) {
        if (mPlayer == null) {
            return;
        }

        if (mPlayer instanceof IScrollable) {
            ((IScrollable) mPlayer).setSplitPageType(mSplitPageType);
        }

        // Slide split pages force the player container to full height; for other types the
        // layout's own height is kept.
        if (mParams != null && mParams.getSplitPageType() == AdSplitPageType.AD_SPLIT_PAGE_TYPE_SLIDE) {
            // 滑动分页，播放器需要铺满全屏
            container.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        // Without a preloaded view, the player is initialised on the inflated container and loads
        // at once; the preload path skips init and defers both loadVideo and the init event by one
        // posted message.
        if (mPreloadView == null) {
            mPlayer.init(getContext(), container);
            mPlayer.loadVideo(mVideoParams);
            sendPlayerInitEvent(playEndMaskViewStub);
        } else {
            // 预加载的播放器已初始化，放到下一个消息中加载视频
            HandlerUtils.post(new Runnable() {
                @Override
                public void run() {
                    mPlayer.loadVideo(mVideoParams);
                    sendPlayerInitEvent(playEndMaskViewStub);
                }
            });
        }
    }

    /**
     * Any msg that is not a Boolean, including null, counts as auto-resume: pausePlay(null) calls
     * pause(true), while pausePlay(false) calls pause(false).
     */
    private boolean isAutoResume(Object msg) {
        if (msg instanceof Boolean) {
            return (Boolean) msg;
        }
        return true;
    }

    /**
     * Stays false until the mask controller exists and reports completion.
     */
    private boolean isPlayEnd() {
        return mMaskController != null && mMaskController.isCompletion();
    }

    private void onH5ScrollDown() {
        // 分页类型为 1 时不处理上下滑事件
        if (1 == mSplitPageType) {
            return;
        }

        if (mPlayer != null) {
            mPlayer.rollDown();
        }

        // On scroll down, the end mask is shown again only if playback has already completed.
        if (isPlayEnd()) {
            setEndMaskVisible(true);
        }
    }

    private void onH5ScrollUp() {
        // 分页类型为 1 时不处理上下滑事件
        if (1 == mSplitPageType) {
            return;
        }

        if (mPlayer != null) {
            mPlayer.rollUp();
        }
        // Scrolling up always hides the end mask, whether or not playback has ended.
        setEndMaskVisible(false);
    }

    private void onH5StartPlayVideo() {
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    private void onRestartClick() {
        setEndMaskVisible(false);
        restartPlay();
    }

    private void parseParams() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            QAdLog.e(TAG, "error, arguments is null!");
            return;
        }

        // If the key is missing, mParams stays null, and both initPlayer's slide check and the
        // mask controller constructor then receive null.
        mParams = (AdSplitPageParams) arguments.getSerializable(PARAM_AD_SPLIT_INFO);
        if (mParams == null) {
            QAdLog.e(TAG, "error, mParams is null!");
            return;
        }

        mVideoParams.posterUrl = mParams.getImgUrl();
        mVideoParams.playedTimeMs = mParams.getPlayTime();
        mVideoParams.title = mParams.getVideoTitle();
        mVideoParams.vid = mParams.getVid();
        mVideoParams.sdtfrom = mParams.getServerSdtfrom();
    }

    private void pausePlay(Object msg) {
        if (mPlayer != null) {
            mPlayer.pause(isAutoResume(msg));
        }
    }

    private void restartPlay() {
        if (mPlayer != null) {
            mPlayer.restart();
        }
    }

    /**
     * Publishes mParams under GET_SPLIT_DATA to PlayerEventObserver listeners, which include the
     * mask controller that onViewCreated registers just before this call.
     */
    private void sendData() {
        PlayerEvent event = new PlayerEvent();
        event.eventId = PlayerEvent.GET_SPLIT_DATA;
        event.extraData = mParams;
        PlayerEventObserver.notifyEvent(event);
    }

    /**
     * Posts split-page event 30 with the play-end mask ViewStub as its message.
     */
    private void sendPlayerInitEvent(Object msg) {
        AdSplitPageEvent event = AdSplitPageEvent.makeEvent(30, msg);
        SplitPageEventObserver.notifyEvent(event);
    }

    private void setEndMaskVisible(boolean visible) {
        if (mMaskController == null || mMaskController.getRootContainer() == null) {
            return;
        }
        // Hiding uses GONE, so the mask takes no layout space while it is not shown.
        mMaskController.getRootContainer().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseParams();
        // Registered here and unregistered in onDestroy, so split-page events reach this fragment
        // for its whole created lifetime.
        SplitPageEventObserver.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FunnelReportManager.getInstance().onTopViewInitStart();
        // A null result means no preloaded view was available.
        mPreloadView = QADViewPreloadManager.get(getContext(), QADSplitVideoPreloadView.class, true);
        View view;
        if (mPreloadView == null) {
            // 预加载失败
            view = inflater.inflate(R.layout.qad_fragment_ad_spit_page_video, container, false);
        } else {
            // 获取预加载的播放器
            mPlayer = mPreloadView.getPlayer();
            view = mPreloadView.getView();
        }
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is told the page is gone before the listeners are dropped and the preloaded
        // view is destroyed.
        if (mPlayer != null) {
            mPlayer.onPageOut();
        }
        SplitPageEventObserver.unregister(this);
        PlayerEventObserver.unregister(mMaskController);

        if (mPreloadView != null) {
            mPreloadView.callDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPlayer != null) {
            mPlayer.onPagePause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPlayer != null) {
            mPlayer.onPageResume();
        }
    }

    @Override
    public void onSplitPageEvent(AdSplitPageEvent event) {
        // Ids map to handlers: 27 pauses with the auto-resume flag taken from msg, 7 pauses, 5 and
        // 2 run the scroll-up and scroll-down handlers, 26 restarts, and 10 hides the end mask and
        // then restarts; all other ids are ignored.
        switch (event.eventId) {
            case 27:
                pausePlay(event.msg);
                break;
            case 7:
                onH5StartPlayVideo();
                break;
            case 5:
                onH5ScrollUp();
                break;
            case 2:
                onH5ScrollDown();
                break;
            case 26:
                restartPlay();
                break;
            case 10:
                onRestartClick();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mPlayer != null) {
            mPlayer.onPageStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mPlayer != null) {
            mPlayer.onPageStop();
        }
    }

    @Override
    public boolean onSystemBackPressed() {
        // Without a player, the back press is not consumed.
        return mPlayer != null && mPlayer.onSystemBackPressed();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FunnelReportManager.getInstance().onTopViewInitEnd();
        final ViewStub playEndMaskViewStub = (ViewStub) view.findViewById(R.id.play_end_mask_view);
        // The controller is registered with PlayerEventObserver before sendData, so it is among
        // the listeners when GET_SPLIT_DATA is sent.
        mMaskController = new ADSplitPagePlayEndMaskController(playEndMaskViewStub, mParams);
        mMaskController.setmVideoReportInfo(mVideoReportInfo);
        PlayerEventObserver.register(mMaskController);
        sendData();

        // By this point, setPlayer or the preload path must have supplied mPlayer.
        ensurePlayer();
        initPlayer((ViewGroup) view.findViewById(R.id.player_container_view), playEndMaskViewStub);
        FunnelReportManager.getInstance().onTopViewBeginPlay();
    }

    /**
     * Must be called before onViewCreated; when a preloaded view exists, onCreateView overwrites
     * this player.
     */
    public void setPlayer(ISplitPagePlayer player) {
        mPlayer = player;
    }

    @Override
    public void setSplitPageType(int pageType) {
        mSplitPageType = pageType;
    }

    public void setmVideoReportInfo(String videoReportInfo) {
        this.mVideoReportInfo = videoReportInfo;
    }

    @Nullable
    @Override
    public View getScrollableView() {
        return null;
    }
}
