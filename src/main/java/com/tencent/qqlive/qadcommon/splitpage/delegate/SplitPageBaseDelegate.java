/*
 * Runs a split ad landing page for its host activity, with a video fragment in the top container
 * and a landing fragment in the lower one. On create it sets the layout, registers for split-page
 * and player events, reads the ad parameters from the intent and adds the fragments. A click CGI
 * request returns a click id and a landing URL. It is sent during creation when preloading is
 * enabled, where a result that arrives before fragments resume waits in mResponse; otherwise it is
 * sent on fragment resume. The lower container shows either the video-native or the web-view
 * fragment, and a landing URL without CGI is preferred when the intent provides one. A dialog is
 * shown once, and only after both the CGI result and the report page-in callback have arrived.
 */
package com.tencent.qqlive.qadcommon.splitpage.delegate;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.qqlive.bridge.adapter.QADSplitPageServiceAdapter;
import com.tencent.qqlive.protocol.pb.AdPageType;
import com.tencent.qqlive.qadcommon.splitpage.AdSplitPageActivity;
import com.tencent.qqlive.qadcommon.splitpage.AdSplitPageDialogPresenter;
import com.tencent.qqlive.qadcommon.splitpage.AdSplitPageParams;
import com.tencent.qqlive.qadcommon.splitpage.Backable;
import com.tencent.qqlive.qadcommon.splitpage.clickcgi.ClickCGIResponse;
import com.tencent.qqlive.qadcommon.splitpage.clickcgi.ClickCgiPresenter;
import com.tencent.qqlive.qadcommon.splitpage.event.AdSplitPageEvent;
import com.tencent.qqlive.qadcommon.splitpage.event.SplitPageEventListener;
import com.tencent.qqlive.qadcommon.splitpage.event.SplitPageEventObserver;
import com.tencent.qqlive.qadcommon.splitpage.h5.AdSplitPageWebViewFragment;
import com.tencent.qqlive.qadcommon.splitpage.player.AdSplitPageVideoFragment;
import com.tencent.qqlive.qadcommon.splitpage.player.ISplitPagePlayer;
import com.tencent.qqlive.qadcommon.splitpage.report.PlayerEvent;
import com.tencent.qqlive.qadcommon.splitpage.report.PlayerEventObserver;
import com.tencent.qqlive.qadcommon.splitpage.report.PlayerReportController;
import com.tencent.qqlive.qadcommon.splitpage.vn.IAdSplitPageVideoNativeFragment;
import com.tencent.qqlive.qadcommon.util.QAdVNUtil;
import com.tencent.qqlive.qadconfig.util.QADUAManager;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadcore.service.IQAdVRServiceHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.VideoReportInfo;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadreport.funnelreport.FunnelReportManager;
import com.tencent.qqlive.qadreport.util.QAdAppConfigHelper;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.devreport.QAdExtraReportListenerManager;
import com.tencent.qqlive.utils.HandlerUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also acts as the report scene provider for its own PlayerReportController, through
 * getVrPlayerSceneInfo.
 */
public abstract class SplitPageBaseDelegate implements SplitPageEventListener, PlayerReportController.IVrProvider {

    private static final String TAG = "AdSplitPageActivity";
    private static final String H5_FRAGMENT_TAG = "AdSplitPageWebViewFragment";
    private static final String VIDEO_FRAGMENT_TAG = "AdSplitPageVideoFragment";
    private static final String VN_FRAGMENT_TAG = "AdSplitPageVideoNativeFragment";

    public AdSplitPageActivity mActivity;
    public String adReportKey = "";
    public String mClickId;
    public String mLandingPageUrl;
    public String mLandingPageUrlWithoutCGI;
    public String mVNParams;
    /**
     * Set once checkShowDialog has started the dialog path, so that path runs at most once for
     * each delegate.
     */
    public boolean mHandledDialog;
    /**
     * Weak references, so attached fragments are not kept alive here; cleared entries are skipped
     * when read.
     */
    public List<WeakReference<Fragment>> mFragmentList = new ArrayList<>();
    public PlayerReportController mPlayerEventListener = new PlayerReportController();
    public AdSplitPageDialogPresenter mDialogPresenter;
    /**
     * Together with mAfterPageIn, gates the dialog: whichever of the CGI result and the page-in
     * callback arrives second triggers it.
     */
    private boolean mCgiGetFinish;
    private boolean mAfterPageIn;
    /**
     * Set in onResumeFragments and read by callCgiFinish, which runs from the CGI listener.
     */
    private volatile boolean mIsFragmentsResume;
    /**
     * Holds a CGI result that came back before fragments resumed, only in preload mode;
     * onResumeFragments takes it and clears it.
     */
    private volatile ClickCGIResponse mResponse;
    public ClickCgiPresenter mClickCgiPresenter;
    public Map<String, Object> mVrClickReportMaps;
    private Map<String, Object> mVrSceneInfo;
    /**
     * Read once in the constructor; when true the request starts in onCreate, when false it starts
     * in onResumeFragments.
     */
    private final boolean mEnablePreloadConfig; // 是否在此开始拉取落地页接口

    public AdSplitPageVideoFragment mAdSplitPageVideoFragment;
    public AdSplitPageWebViewFragment mAdSplitPageWebViewFragment;
    public Fragment mAdSplitPageVideoNativeFragment;
    /**
     * A built default, so reads before checkParams or after missing intent params do not hit null.
     */
    public AdSplitPageParams mParams = new AdSplitPageParams.Builder().build();
    public ISplitPagePlayer mSplitPagePlayer;

    public SplitPageBaseDelegate(AdSplitPageActivity activity){
        this.mActivity = activity;
        mEnablePreloadConfig = QAdAppConfigHelper.enablePreloadLandingPage();
    }

    /**
     * In preload mode the result is delivered now only if fragments have resumed, and is buffered
     * otherwise. Because onResumeFragments sets the flag before taking the same lock, a result is
     * either delivered here or picked up there, never lost.
     */
    private synchronized void callCgiFinish(@NonNull final ClickCGIResponse response) {
        if (mEnablePreloadConfig) {
            if (mIsFragmentsResume) {
                onGetClickCgiFinish(response);
            } else {
                mResponse = response;
            }
        } else {
            onGetClickCgiFinish(response);
        }
    }

    /**
     * When the params extra is missing, the activity is asked to finish, but onCreate still
     * continues with the default mParams.
     */
    private void checkParams() {
        Intent intent = mActivity.getIntent();
        adReportKey = intent.getStringExtra("adReportKey");
        AdSplitPageParams params = (AdSplitPageParams) intent
                .getSerializableExtra("param_ad_split_params");
        String vnParams = intent.getStringExtra("param_ad_vn_params");

        if (params == null) {
            QAdLog.e(TAG, "error, mParams is null!");
            mActivity.finish();
        } else {
            QAdLog.i(TAG, "vid=" + params.getVid() + ";url=" + params.getUrl());
            mParams = params;
            mLandingPageUrlWithoutCGI = params.getLandingPageUrl();
            // Must run after mParams is assigned, because it reads mParams.videoReportInfo.
            initVrParams();
        }
        // mVNParams stays null when the extra is absent, and the video-native support checks later
        // receive that null.
        if (vnParams != null) {
            mVNParams = vnParams;
        }
    }

    /**
     * Returns false when the service adapter supplied no player.
     */
    public boolean isPlaying() {
        return mSplitPagePlayer != null && mSplitPagePlayer.isPlaying();
    }

    /**
     * Called from both the CGI completion and the page-in callback; synchronized so that the three
     * flags are checked and set together.
     */
    private synchronized void checkShowDialog() {
        if (mAfterPageIn && mCgiGetFinish && !mHandledDialog) {
            showDialogIfNeed();
            mHandledDialog = true;
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (mSplitPagePlayer != null) {
            mSplitPagePlayer.onConfigurationChanged(mActivity, newConfig);
        }
    }

    /**
     * Order matters: checkParams must come before initFragments so fragments receive the intent's
     * params, and before handleVrReport, which uses mVrClickReportMaps built from those params.
     */
    public void onCreate(Bundle savedInstanceState) {
        mActivity.setContentView(getContentLayoutId());
        // Both registrations are undone in onDestroy.
        PlayerEventObserver.register(mPlayerEventListener);
        SplitPageEventObserver.register(this);

        mClickCgiPresenter = new ClickCgiPresenter();
        mClickCgiPresenter.onAttach(mActivity);

        checkParams();
        initFragments();
        handleVrReport();

        if (mEnablePreloadConfig) {
            doAdRequest();
        }
    }

    /**
     * Uses the UA variant of the click request when QADUAManager reports hasOpen; both variants
     * pass their result to callCgiFinish. The third-party click report is sent on every call,
     * including retries.
     */
    private void doAdRequest() {
        QAdLog.d(TAG, "On do ad request!");
        FunnelReportManager.getInstance().onCGIRequestStart();

        if (mClickCgiPresenter != null) {
            if (!QADUAManager.getInstance().hasOpen()) {
                mClickCgiPresenter.requestSpaAdClickCGI(mParams.getUrl(), mParams.getPackageName(), mParams.getDstLinkUrlAppendParams(), new ClickCgiPresenter.ClickCgiListener() {
                    @Override
                    public void onFinish(@NonNull ClickCGIResponse response) {
                        callCgiFinish(response);
                    }
                });
            } else {
                mClickCgiPresenter.requestSpaAdClickCGIWithUA(mParams.getUrl(), mParams.getPackageName(), mParams.getDstLinkUrlAppendParams(), new ClickCgiPresenter.ClickCgiListener() {
                    @Override
                    public void onFinish(@NonNull ClickCGIResponse response) {
                        callCgiFinish(response);
                    }
                });
            }
            // 发送额外的cgi上报
            sendExtraCgiReport();
        }

        QAdReporter.reportThirdParty(mParams.getAdClickReport(), new HashMap<String, String>(), null);
    }
    /**
     * The layout must contain video_player_container and h5_container, which the fragment
     * transactions target.
     */
    public abstract int getContentLayoutId();

    /**
     * Runs on every resume. Once a click id and a landing URL are both known, it returns early.
     * Before that, with preloading off, each resume sends a new request; for example, leaving and
     * returning before the first response arrives sends a second one.
     */
    public void onResumeFragments() {
        mIsFragmentsResume = true;

        String clickId = this.mClickId;
        String landingPageUrl = this.mLandingPageUrl;
        if(!TextUtils.isEmpty(clickId) && !TextUtils.isEmpty(landingPageUrl)){
            QAdLog.i(TAG, "onResumeFragments --> LandingPageUrl = " +landingPageUrl + "LandingPageUrlWithoutCGI = " + mLandingPageUrlWithoutCGI + ", Click Id = " + clickId);
            return;
        }

        if (mEnablePreloadConfig) {
            // Taking and clearing mResponse under the lock shared with callCgiFinish delivers a
            // buffered result exactly once.
            synchronized (this) {
                if (mResponse != null) {
                    ClickCGIResponse response = mResponse;
                    mResponse = null;
                    onGetClickCgiFinish(response);
                }
            }
        } else {
            doAdRequest();
        }
    }

    /**
     * Cancels and detaches the presenters, destroys the landing fragments, and removes the
     * observers and the page event listener set up in onCreate and handleVrReport.
     */
    public void onDestroy() {
        if (mClickCgiPresenter != null) {
            mClickCgiPresenter.cancelRequest();
            mClickCgiPresenter.onDetach();
            mClickCgiPresenter = null;
        }

        if (mDialogPresenter != null) {
            mDialogPresenter.onDetach();
            mDialogPresenter = null;
        }

        if (mAdSplitPageVideoNativeFragment != null) {
            mAdSplitPageVideoNativeFragment.onDestroy();
            mAdSplitPageVideoNativeFragment = null;
        }

        if (mAdSplitPageWebViewFragment != null) {
            mAdSplitPageWebViewFragment.onDestroy();
            mAdSplitPageWebViewFragment = null;
        }

        SplitPageEventObserver.unregister(this);

        PlayerEventObserver.unregister(mPlayerEventListener);
        QAdVideoReportUtils.setPageEventListener(mActivity, null);

    }

    /**
     * All three fragments are built before the transaction. The lower container starts with the
     * video-native fragment only if it is supported for an empty URL and the provider returned a
     * Fragment. When a URL without CGI is known, it is shown at once, and onGetClickCgiFinish will
     * not show the CGI URL.
     */
    private void initFragments() {
        QAdLog.d(TAG, "On init fragments!");
        initVideoFragment();
        initH5Fragment();
        initVNFragment();

        FragmentTransaction fragmentTransaction = mActivity.getSupportFragmentManager()
                .beginTransaction();
        // 视频区容器
        fragmentTransaction.add(R.id.video_player_container, mAdSplitPageVideoFragment, VIDEO_FRAGMENT_TAG);
        // h5区容器
        if (QAdVNUtil.isSupportedVideoNative(mVNParams, "") && mAdSplitPageVideoNativeFragment != null) {
            fragmentTransaction.add(R.id.h5_container, mAdSplitPageVideoNativeFragment, VN_FRAGMENT_TAG);
        } else {
            fragmentTransaction.add(R.id.h5_container, mAdSplitPageWebViewFragment, H5_FRAGMENT_TAG);
        }
        // This commit is not immediate; showLandingPage later swaps the lower container with an
        // immediate commit.
        fragmentTransaction.commitAllowingStateLoss();
        if(!TextUtils.isEmpty(mLandingPageUrlWithoutCGI)){
            showLandingPage(0, mLandingPageUrlWithoutCGI);
        }

    }

    /**
     * Always created, since it is the fallback both for showLandingPage and for the video-native
     * downgrade.
     */
    private void initH5Fragment() {
        Bundle arguments = new Bundle();
        arguments.putSerializable("param_ad_split_info", mParams);
        mAdSplitPageWebViewFragment = new AdSplitPageWebViewFragment();
        mAdSplitPageWebViewFragment.setArguments(arguments);
        mAdSplitPageWebViewFragment.setSplitPageType(getSplitPageType());
    }

    /**
     * If the provider returns null, or an object that is not a Fragment,
     * mAdSplitPageVideoNativeFragment stays null and the web-view fragment is used everywhere.
     */
    private void initVNFragment() {
        IAdSplitPageVideoNativeFragment fragment = QADSplitPageServiceAdapter.getAdSplitPageVNFragment();
        if(fragment == null){
            return;
        }
        fragment.setSplitPageType(getSplitPageType());
        if(fragment instanceof Fragment){
            fragment.setSplitPageParams(mParams);
            mAdSplitPageVideoNativeFragment = (Fragment)fragment;
        }
    }

    /**
     * The player may be null; isPlaying and onConfigurationChanged check for that.
     */
    private void initVideoFragment() {
        Bundle arguments = new Bundle();
        arguments.putSerializable("param_ad_split_info", mParams);
        mAdSplitPageVideoFragment = new AdSplitPageVideoFragment();
        mAdSplitPageVideoFragment.setArguments(arguments);
        mAdSplitPageVideoFragment.setSplitPageType(getSplitPageType());

        mSplitPagePlayer = QADSplitPageServiceAdapter.getAdSplitPagePlayer();
        mAdSplitPageVideoFragment.setPlayer(mSplitPagePlayer);
    }

    /**
     * Passed to each of the three fragments when it is created.
     */
    public abstract int getSplitPageType();

    public <T extends View> T findViewById(@IdRes int id) {
        return mActivity.findViewById(id);
    }

    /**
     * Skips references that have been cleared and fragments that are not visible.
     */
    private List<Fragment> getActiveFragments() {
        List<Fragment> ret = new ArrayList<>();
        for (WeakReference<Fragment> ref : mFragmentList) {
            Fragment f = ref.get();
            if (f != null && f.isVisible()) {
                ret.add(f);
            }
        }
        return ret;
    }

    /**
     * Because |= does not short-circuit, every visible Backable is notified; for example, results
     * false and true give true, meaning the back press was consumed.
     */
    public boolean onBackPressed() {
        QAdLog.d(TAG, "On back press!");
        boolean ret = false;
        for (Fragment fragment : getActiveFragments()) {
            if (fragment instanceof Backable) {
                ret |= ((Backable) fragment).onSystemBackPressed();
            }
        }
        return ret;
    }

    /**
     * Each call appends an entry; getActiveFragments reads this list for back handling.
     */
    public void onAttachFragment(Fragment fragment) {
        QAdLog.d(TAG, "On attach fragment!");
        mFragmentList.add(new WeakReference<>(fragment));
    }

    /**
     * Stores the URL and click id even when the error code is non-zero; 0 counts as success in the
     * funnel report. The error code is passed on to the landing fragment, but only when no URL
     * without CGI exists.
     */
    private synchronized void onGetClickCgiFinish(@NonNull ClickCGIResponse response) {
        mLandingPageUrl = response.getTargetUrl();
        mClickId = response.getClickId();
        if (response.getErrCode() == 0) {
            FunnelReportManager.getInstance().onCGIRequestEnd(true);
        } else {
            FunnelReportManager.getInstance().onCGIRequestEnd(false);
        }
        sendClickId();
        mCgiGetFinish = true;
        checkShowDialog();
        if(TextUtils.isEmpty(mLandingPageUrlWithoutCGI)){
            showLandingPage(response.getErrCode(), mLandingPageUrl);
        }
    }

    /**
     * Posted to the UI thread because callers are the CGI listener and the report callback.
     * mClickId is read when the runnable runs.
     */
    private void showDialogIfNeed() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mParams != null && mParams.isNeedShowDialog()) {
                    mDialogPresenter = new AdSplitPageDialogPresenter();
                    mDialogPresenter.onAttach(mActivity);
                    mDialogPresenter.tryShowDialog(mParams, mClickId);
                }
            }
        });
    }

    @Override
    public void onSplitPageEvent(AdSplitPageEvent event) {
        switch (event.eventId) {
            case 6:
            case 24:
                onAdLandingPageRetry();
                break;
            case 23:
                videoNativeDowngrade();
                break;
        }
    }

    /**
     * Fragments are looked up by tag in the fragment manager, so only fragments already added are
     * reloaded. If no URL is usable, a new request is sent, and its result goes through
     * callCgiFinish.
     */
    private void onAdLandingPageRetry() {
        Fragment webViewFragment = mActivity.getSupportFragmentManager().findFragmentByTag(H5_FRAGMENT_TAG);
        Fragment videoNativeFragment = mActivity.getSupportFragmentManager().findFragmentByTag(VN_FRAGMENT_TAG);
        if(webViewFragment == null && videoNativeFragment == null){
            return;
        }
        // 优先直接使用无cgi落地页链接打开
        if(!TextUtils.isEmpty(mLandingPageUrlWithoutCGI)){
            openLandingPage(webViewFragment, videoNativeFragment, mLandingPageUrlWithoutCGI);
        } else if(!TextUtils.isEmpty(mClickId) && !TextUtils.isEmpty(mLandingPageUrl)) {
            openLandingPage(webViewFragment, videoNativeFragment, mLandingPageUrl);
        } else {
            doAdRequest();
        }
    }
    /**
     * Passes error code 0 to each of the two found fragments that has the expected type, so both
     * may reload.
     */
    private void openLandingPage(Fragment webViewFragment, Fragment videoNativeFragment, String landingPageUrl){
        if (webViewFragment instanceof AdSplitPageWebViewFragment) {
            ((AdSplitPageWebViewFragment) webViewFragment).onGetLandingPageUrl(0, landingPageUrl);
        }
        if (videoNativeFragment instanceof IAdSplitPageVideoNativeFragment) {
            ((IAdSplitPageVideoNativeFragment) videoNativeFragment).onGetLandingPageUrl(0, landingPageUrl);
        }
    }
    /**
     * Replaces the lower container with the web-view fragment and reloads the current URL. That
     * URL is null if neither URL is known yet.
     */
    private void videoNativeDowngrade() {
        // 降级到原始h5
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                setLandingPageFragment(mAdSplitPageWebViewFragment, H5_FRAGMENT_TAG);
                setLandingPageUrl(mAdSplitPageWebViewFragment, 0, getCurLandingPageUrl());
            }
        });
    }
    // 获取当前的落地页url，如果无cgi落地页存在，使用无cgi落地页，否则使用cgi落地页
    private String getCurLandingPageUrl() {
        return TextUtils.isEmpty(mLandingPageUrlWithoutCGI) ? mLandingPageUrl : mLandingPageUrlWithoutCGI;
    }

    /**
     * 展示被选中的落地页，确保当前仅有一个fragment需要被加载出来
     *
     * @param errorCode       选择的落地页errorCode
     * @param landingPageUrl  选择的落地页url
     */
    private void showLandingPage(final int errorCode, String landingPageUrl) {
        // The fragment is chosen now, from this URL: for example, video-native when the URL is
        // supported and that fragment exists, web view otherwise. The swap and the URL delivery
        // are posted through HandlerUtils.
        final Fragment landingFragment;
        final String tag;
        if (QAdVNUtil.isSupportedVideoNative(mVNParams, landingPageUrl) && mAdSplitPageVideoNativeFragment != null) {
            landingFragment = mAdSplitPageVideoNativeFragment;
            tag = VN_FRAGMENT_TAG;
        } else {
            landingFragment = mAdSplitPageWebViewFragment;
            tag = H5_FRAGMENT_TAG;
        }
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                if (landingFragment == null) {
                    return;
                }
                setLandingPageFragment(landingFragment, tag);
                setLandingPageUrl(landingFragment, errorCode, landingPageUrl);
            }
        });
    }

    // 在activity添加对应的落地页fragment
    private void setLandingPageFragment(Fragment fragment, String tag) {
        // findFragmentByTag only returns fragments with this tag, so the replace happens only when
        // none is present. Replace clears whatever else is in h5_container, leaving a single
        // landing fragment. The immediate commit attaches it before setLandingPageUrl runs.
        Fragment fragmentInManager = mActivity.getSupportFragmentManager().findFragmentByTag(tag);
        // 若已添加当前Fragment，则不重复添加
        if(fragmentInManager == null || !TextUtils.equals(fragmentInManager.getTag(), tag)){
            FragmentTransaction fragmentTransaction = mActivity.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.h5_container, fragment, tag);
            fragmentTransaction.commitNowAllowingStateLoss();
        }
    }

    // 在加载好的fragment里设置落地页的url
    private void setLandingPageUrl(Fragment fragment, int errorCode, String landingPageUrl) {
        // The two checks are independent, so a fragment matching both types receives both calls.
        if (fragment instanceof IAdSplitPageVideoNativeFragment) {
            ((IAdSplitPageVideoNativeFragment) fragment).onGetLandingPageUrl(errorCode, landingPageUrl);
        }
        if(fragment instanceof AdSplitPageWebViewFragment){
            ((AdSplitPageWebViewFragment) fragment).onGetLandingPageUrl(errorCode, landingPageUrl);
        }
    }

    /**
     * Broadcasts the click id to player listeners as event id 11; it is null when the response
     * carried none.
     */
    private void sendClickId() {
        PlayerEvent pe = new PlayerEvent();
        pe.eventId = 11;
        pe.extraData = mClickId;
        PlayerEventObserver.notifyEvent(pe);
    }

    /**
     * Adds the action type and the split page type to the click CGI report.
     */
    private void sendExtraCgiReport() {
        Map<String, Object> extraMap = new HashMap<>();
        extraMap.put("extra_action_type", mParams.getAdActionType());
        extraMap.put("extra_page_type", AdPageType.AD_PAGE_TYPE_SPLIT.getValue());
        QAdExtraReportListenerManager.onSendClickCgiReport(mParams.getReportType(), mParams.getAdOrderItem(), extraMap);
    }

    public String getAdReportKey() {
        return adReportKey;
    }

    public AdSplitPageParams getAdSplitPageParams() {
        return mParams;
    }

    /**
     * The ref map is built only when report info without the current page exists; otherwise it
     * stays null and handleVrReport skips setting page params.
     */
    private void initVrParams() {
        // rootView所在的根页面信息，包括上报页面入口信息
        VideoReportInfo videoReportInfo = mParams.videoReportInfo;
        if (videoReportInfo != null && videoReportInfo.getReportInfoWithoutCurPg() != null) {
            mVrClickReportMaps = new HashMap<>();
            // 设置链接页 DT_REF 信息
            mVrClickReportMaps.put("ref_ele", mParams.videoReportInfo.getReportInfoWithoutCurPg());
        }
    }

    /**
     * When mParams already has report info, the scene params are set on that same object;
     * otherwise a fresh one is used.
     */
    public String getVideoReportInfo() {
        VideoReportInfo videoReportInfo = mParams.getVideoReportInfo();
        if (videoReportInfo == null) {
            videoReportInfo = new VideoReportInfo();
        }
        videoReportInfo.setPageReportParams(getVrPlayerSceneInfo());
        return videoReportInfo.getAllReportInfoJsonStr();
    }

    /**
     * The page-in callback passes report info to the video fragment and then counts as one of the
     * two conditions for the dialog.
     */
    private void handleVrReport() {
        QAdVideoReportUtils.setVrPageId(mActivity, "page_ad_landing_mix");
        Map<String, Object> refEle = mVrClickReportMaps;
        if (null != refEle) {
            QAdVideoReportUtils.setVrPageParams(mActivity, refEle);
        }
        mPlayerEventListener.setVrProvider(this);
        QAdVideoReportUtils.setPageEventListener(mActivity, new IQAdVRServiceHandler.IPageEventListener() {
            @Override
            public void afterPageIn(Object params) {
                mPlayerEventListener.notifyVrPageParamsDone();
                if (mAdSplitPageVideoFragment != null) {
                    mAdSplitPageVideoFragment.setmVideoReportInfo(getVideoReportInfo());
                }
                mAfterPageIn = true;
                checkShowDialog();
            }

        });
    }

    /**
     * 收集上报根视图的上报信息
     */
    @Override
    public Map<String, Object> getVrPlayerSceneInfo() {
        if (null == mVrSceneInfo || mVrSceneInfo.isEmpty()) {
            mVrSceneInfo = QAdVideoReportUtils.paramsForView(getVrReportRootView());
        }
        return mVrSceneInfo;
    }

    /**
     * The view whose report params describe the page scene for player reporting.
     */
    public abstract View getVrReportRootView();
}
