/*
 * Drives the personal-center banner and list ads from page events. The page reports load start and
 * finish, tab switches and visibility, and the singleton keeps those as flags. Becoming visible
 * sends an ad request unless the user is coming back from an ad landing page, which an activity
 * lifecycle callback detects. Responses are cached and rebroadcast to the registered listeners.
 * Three triggers call tryLoadAdDataFinish: first-page load finish, ad response and visibility.
 * Only the one that arrives when all its gates pass hands the banner to the single
 * OnLoadAdListener.
 */
package com.tencent.qqlive.qadfeed.usercenter;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.bridge.QADServiceManager;
import com.tencent.qqlive.bridge.service.QADUserCenterService;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdPersonalCenterBannerInfo;
import com.tencent.qqlive.protocol.pb.AdPersonalCenterBannerResponse;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadcore.view.AdOpenIdManager;
import com.tencent.qqlive.qadfeed.report.FeedAdReport;
import com.tencent.qqlive.qadfeed.usercenter.model.QAdUserCenterDataManager;
import com.tencent.qqlive.qadfeed.usercenter.model.QAdUserCenterResponseListener;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.ListenerMgr;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人中心广告管理类
 */
public class QAdUserCenterManager implements OnUserCenterPageListener, QAdUserCenterResponseListener {

    private static final String TAG = "UserCenterAdManager";

    /**
     * Volatile so the double-checked null test in getInstance sees a fully built instance without
     * taking the lock.
     */
    private static volatile QAdUserCenterManager sInstance;

    /**
     * Creates the singleton lazily. Only on that first creation, and only when both the app
     * context and the service exist, it loads the landing-page activity names and registers the
     * lifecycle callback. Otherwise sAdLandPages stays null and isEnteredAdLandPage returns false
     * for every activity.
     */
    public static QAdUserCenterManager getInstance() {
        if (sInstance == null) {
            synchronized (AdOpenIdManager.class) {
                if (sInstance == null) {
                    sInstance = new QAdUserCenterManager();
                    QADUserCenterService adUserCenterService = QADServiceManager.shareInstance().getService(QADUserCenterService.class);
                    Application application = QADUtilsConfig.getAppContext();
                    if (application != null && adUserCenterService != null) {
                        sAdLandPages = adUserCenterService.getLandPageActivityNames();
                        application.registerActivityLifecycleCallbacks(lifecycleCallback);
                    }
                }

            }

        }
        return sInstance;
    }

    /**
     * Only onActivityPaused does any work. Pausing an activity whose simple class name is a
     * landing page sets backFromAdLandPage, so the next switch to visible does not send a new ad
     * request.
     */
    private static Application.ActivityLifecycleCallbacks lifecycleCallback = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

        }


        @Override
        public void onActivityStarted(@NonNull Activity activity) {

        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {

        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
            if (isEnteredAdLandPage(activity)) {
                backFromAdLandPage = true;
            }
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {

        }
    };

    /**
     * Set by the lifecycle callback. Read and then cleared in onUserCenterVisibleChange each time
     * the page becomes visible.
     */
    private static boolean backFromAdLandPage;


    /**
     * Matches on the simple class name, so the package of the activity is ignored.
     */
    private static boolean isEnteredAdLandPage(Activity activity) {
        return activity != null && sAdLandPages != null &&
                sAdLandPages.contains(activity.getClass().getSimpleName());
    }

    public QAdUserCenterDataManager mQAdUserCenterDataManager;
    private volatile boolean mIsLoadingUserCenterData = false;
    private volatile boolean mHasLoadedUserCenterData = false;
    public OnLoadAdListener mOnLoadAdListener;
    private volatile boolean mHasLoadedAdData = false;
    /**
     * Starts true, meaning no request is in flight. sendAdRequest sets it false and both response
     * callbacks set it back to true, so a second request is not sent while one is pending.
     */
    private volatile boolean mHasRequestResponseAdData = true;
    private volatile boolean mIsUserCenterVisible = false;
    private volatile boolean mIsUserCenterTabShow = false;
    /**
     * Compared by identity in tryLoadAdDataFinish to spot a banner that was already handled. It is
     * cleared when a response replaces the banner and in onAdClose.
     */
    private volatile AdPersonalCenterBannerInfo mLastShowBannerInfo;
    private long mLastShowBannerInfoTimeMs;
    /**
     * Zero means the time is not known. It is set on the first page's load finish and reset to
     * zero when the tab is entered. While it is zero, isAdOverTime never reports a timeout.
     */
    public long mUserCenterLoadEndTime = 0;
    /**
     * Both maps only grow through addPageParams and addExtraParams and are passed as they stand to
     * onLoadAdDataFinish.
     */
    public Map<String, Object> mPageParams = new HashMap<>();
    public Map<String, Object> mExtraParams = new HashMap<>();
    /**
     * Error code passed to onAdLoadFail for failures raised locally rather than by the network.
     */
    private static int AD_REQUEST_ERROR = -1;

    private static List<String> sAdLandPages;


    private ListenerMgr<OnUserCenterPageListener> mUserCenterPageListenerMgr = new ListenerMgr<>();
    private ListenerMgr<QAdUserCenterResponseListener> mAdResponseListenerMgr = new ListenerMgr<>();
    /**
     * Listeners for the list ad position. Whether any are registered also feeds the dev reports.
     */
    private ListenerMgr<OnUserCenterListAdListener> mOnUserCenterListAdListener = new ListenerMgr<>();

    //banner位请求返回的广告数据
    public AdPersonalCenterBannerInfo mModelLoadAdBannerInfo;
    //list位请求返回的广告数据
    public AdPersonalCenterBannerInfo mModelLoadAdListInfo;


    public void setOnLoadAdListener(OnLoadAdListener mOnLoadAdListener) {
        this.mOnLoadAdListener = mOnLoadAdListener;
    }


    public boolean isLoadingUserCenterData() {
        return mIsLoadingUserCenterData;
    }

    public boolean isLoadedAdData() {
        return mHasLoadedAdData;
    }

    public boolean isUserCenterVisible() {
        return mIsUserCenterVisible;
    }

    public boolean isLoadedUserCenterData() {
        return mHasLoadedUserCenterData;
    }


    /**
     * The register and unregister methods are synchronized on the singleton, the same lock that
     * tryLoadAdDataFinish holds.
     */
    public synchronized void registerOnUserCenterPageListener(OnUserCenterPageListener listener) {
        mUserCenterPageListenerMgr.register(listener);
    }

    public synchronized void unregisterOnUserCenterPageListener(OnUserCenterPageListener listener) {
        mUserCenterPageListenerMgr.unregister(listener);
    }

    public synchronized void registerAdResponseListener(QAdUserCenterResponseListener listener) {
        mAdResponseListenerMgr.register(listener);
    }

    public synchronized void unregisterAdResponseListener(QAdUserCenterResponseListener listener) {
        mAdResponseListenerMgr.unregister(listener);
    }

    public synchronized void registerUserCenterListAdListener(OnUserCenterListAdListener listener) {
        mOnUserCenterListAdListener.register(listener);
    }

    public synchronized void unregisterUserCenterListAdListener(OnUserCenterListAdListener listener) {
        mOnUserCenterListAdListener.unregister(listener);
    }

    public synchronized void clearAllUserCenterListAdListener() {
        mOnUserCenterListAdListener.clear();
    }


    @Override
    public void onUserCenterPageLoadStart() {
        QAdLog.i(TAG, " onUserCenterPageLoadStart");
        // While this flag is true, tryLoadAdDataFinish returns early, so no banner is handed out
        // in the middle of a page load.
        mIsLoadingUserCenterData = true;
        mHasLoadedUserCenterData = false;
        mUserCenterPageListenerMgr.startNotify(new ListenerMgr.INotifyCallback<OnUserCenterPageListener>() {
            @Override
            public void onNotify(OnUserCenterPageListener listener) {
                listener.onUserCenterPageLoadStart();
            }
        });
    }

    @Override
    public void onUserCenterPageLoadFinish(final boolean isFirstPage) {
        QAdLog.i(TAG, "onPageLoadFinish,isFirstPage:" + isFirstPage);
        mIsLoadingUserCenterData = false;
        mHasLoadedUserCenterData = true;
        mUserCenterPageListenerMgr.startNotify(new ListenerMgr.INotifyCallback<OnUserCenterPageListener>() {
            @Override
            public void onNotify(OnUserCenterPageListener listener) {
                listener.onUserCenterPageLoadFinish(isFirstPage);
            }
        });

        // Only the first page records the load end time and tries to show the ad. Later pages just
        // update the flags and notify listeners.
        if (isFirstPage) {
            mUserCenterLoadEndTime = System.currentTimeMillis();
            tryLoadAdDataFinish(LoadAdType.USER_CENTER_DATA_LOAD_FINISH);
        }
    }

    @Override
    public void onUserCenterTabChanged(final boolean isUserCenter) {
        QAdLog.i(TAG, "onTabChanged,isUserCenter:" + isUserCenter);
        // Ignores repeated calls with the same state, so listeners and callback registration
        // change only on a real switch.
        if (isUserCenter == this.mIsUserCenterTabShow) {
            QAdLog.i(TAG, "onTabChanged return");
            return;
        }
        this.mIsUserCenterTabShow = isUserCenter;
        if (isUserCenter) {
            // Entering the tab clears the load end time, so no display timeout applies until the
            // next first-page load finish.
            mUserCenterLoadEndTime = 0;
        }
        mUserCenterPageListenerMgr.startNotify(new ListenerMgr.INotifyCallback<OnUserCenterPageListener>() {
            @Override
            public void onNotify(OnUserCenterPageListener listener) {
                listener.onUserCenterTabChanged(isUserCenter);
            }
        });
        Application application = QADUtilsConfig.getAppContext();
        if (isUserCenter) {
            // Unregistering first keeps the callback from being registered twice. Leaving the tab
            // stops landing-page tracking altogether.
            application.unregisterActivityLifecycleCallbacks(lifecycleCallback);
            application.registerActivityLifecycleCallbacks(lifecycleCallback);
        } else {
            application.unregisterActivityLifecycleCallbacks(lifecycleCallback);
        }
    }

    @Override
    public void onUserCenterVisibleChange(final boolean isVisible) {
        QAdLog.i(TAG, "onUserCenterVisibleChange:" + isVisible);
        // Ignores repeated visibility calls, so the dev report, the listeners and the request fire
        // once per change.
        if (this.mIsUserCenterVisible == isVisible) {
            QAdLog.i(TAG, "onUserCenterVisibleChange,未改变状态:mIsUserCenterVisible" + this.mIsUserCenterVisible);
            return;
        }
        this.mIsUserCenterVisible = isVisible;

        // Reports before listeners are notified and before any request, so the list-listener count
        // seen by the report is the one at the moment of the change.
        doVRDevReportOnVisibleChanged(isVisible);

        mUserCenterPageListenerMgr.startNotify(new ListenerMgr.INotifyCallback<OnUserCenterPageListener>() {
            @Override
            public void onNotify(OnUserCenterPageListener listener) {
                listener.onUserCenterVisibleChange(isVisible);
            }
        });

        // On becoming visible, a fresh request is skipped after a landing-page visit, and the flag
        // is always cleared. The call that follows can still show the cached banner through
        // onShowLastAd.
        if (isVisible) {
            if (!backFromAdLandPage) {
                sendAdRequest();
            }
            backFromAdLandPage = false;
            tryLoadAdDataFinish(LoadAdType.USER_CENTER_VISIBLE);
        }
    }


    @Override
    public void onAdLoadSuccess(final AdPersonalCenterBannerResponse adResponse) {
        QAdLog.i(TAG, "onAdLoadSuccess,bannerInfo:" + adResponse);
        doVRDevReportOnLoadSuccess(adResponse);
        mHasRequestResponseAdData = true;
        mHasLoadedAdData = true;

        // The cached banner is replaced only when remove_last_ad is true. Otherwise the earlier
        // banner stays cached and still equals mLastShowBannerInfo. For example, a response with
        // remove_last_ad false leads tryLoadAdDataFinish to call onShowLastAd rather than show the
        // new banner.
        if (adResponse != null && adResponse.banner_info != null && adResponse.banner_info.remove_last_ad != null && adResponse.banner_info.remove_last_ad == true) {
            mModelLoadAdBannerInfo = adResponse.banner_info;
            mLastShowBannerInfo = null;
            QAdLog.i(TAG, "onAdLoadSuccess, replace banner_info");
        }
        // The list cache follows the same rule, but nothing here tracks which list ad was last
        // shown.
        if (adResponse != null && adResponse.list_info != null && adResponse.list_info.remove_last_ad != null && adResponse.list_info.remove_last_ad == true) {
            mModelLoadAdListInfo = adResponse.list_info;
            QAdLog.i(TAG, "onAdLoadSuccess, replace list_info");
        }

        mAdResponseListenerMgr.startNotify(new ListenerMgr.INotifyCallback<QAdUserCenterResponseListener>() {
            @Override
            public void onNotify(QAdUserCenterResponseListener listener) {
                listener.onAdLoadSuccess(adResponse);
            }
        });
        // Runs after the response listeners, so list listeners and the banner listener see the
        // updated caches.
        this.adLoadFinish();
    }

    /**
     * @param errorCode 错误码
     * @param errorMsg  错误msg
     */
    @Override
    public void onAdLoadFail(final int errorCode, @NonNull final String errorMsg) {
        QAdLog.i(TAG, "onAdLoadFail,errorCode:" + errorCode + ",errorMsg:" + errorMsg);
        // A failure still marks the ad data as loaded. tryLoadAdDataFinish then proceeds with
        // whatever banner is still cached from before.
        mHasRequestResponseAdData = true;
        mHasLoadedAdData = true;
        mAdResponseListenerMgr.startNotify(new ListenerMgr.INotifyCallback<QAdUserCenterResponseListener>() {
            @Override
            public void onNotify(QAdUserCenterResponseListener listener) {
                listener.onAdLoadFail(errorCode, errorMsg);
            }
        });
        this.doVRDevReportOnLoadFailed();
        this.adLoadFinish();
    }

    /**
     * failCount counts missing feeds, 0 to 2. Only a missing list feed sets errorCode. For
     * example, a banner with a feed and a null list_info give failCount 1 and a first argument of
     * true.
     */
    private void doVRDevReportOnLoadSuccess(AdPersonalCenterBannerResponse adResponse) {
        //成功加载，检查一下二个都成功了。
        int failCount = 0;
        if (adResponse == null || adResponse.banner_info == null || adResponse.banner_info.feed_info == null) {
            ++failCount;
        }

        int errorCode = 0;
        if (adResponse == null || adResponse.list_info == null || adResponse.list_info.feed_info == null) {
            ++failCount;
            errorCode = -1;
        }

        boolean isListenningVRList = this.mOnUserCenterListAdListener.size() > 0;
        QAdUserCenterDevReportManager.getInstance().onReceiveAdResponseSuccess(0 != errorCode, failCount, isListenningVRList);
    }

    private void doVRDevReportOnLoadFailed() {
        boolean isListenningVRList = this.mOnUserCenterListAdListener.size() > 0;
        QAdUserCenterDevReportManager.getInstance().onReceiveAdResponseFailed(isListenningVRList);
    }

    private void doVRDevReportOnVisibleChanged(boolean visible) {
        if (visible) {
            boolean isListenningVRList = this.mOnUserCenterListAdListener.size() > 0;
            QAdUserCenterDevReportManager.getInstance().onFragmentVisible(isListenningVRList);
        } else {
            // On exit, reports whether the cached list info had a feed to show.
            boolean isExposuredVRList = mModelLoadAdListInfo != null && mModelLoadAdListInfo.feed_info != null;
            QAdUserCenterDevReportManager.getInstance().onUserCenterPageExit(isExposuredVRList);
        }
    }

    private void adLoadFinish() {
        this.tryShowListAd();
        tryLoadAdDataFinish(LoadAdType.AD_DATA_LOAD_FINISH);
    }

    /**
     * A timeout counts only for the ad-response trigger, with a known load end time and a timeout
     * value set. For example, a page that finished at 10,000 ms, a response at 10,800 ms and
     * display_timeout_ms of 500 give 800 > 500, so the banner is held back. A later visibility
     * trigger skips this check and can still show it.
     */
    private boolean isAdOverTime(int type, AdPersonalCenterBannerInfo bannerInfo) {
        boolean overtime = false;
        if (type == LoadAdType.AD_DATA_LOAD_FINISH
                && mUserCenterLoadEndTime != 0
                && bannerInfo.display_timeout_ms != null
                && bannerInfo.display_timeout_ms < (System.currentTimeMillis() - mUserCenterLoadEndTime)) {
            overtime = true;
        }
        return overtime;
    }

    /**
     * Trigger codes passed to tryLoadAdDataFinish. Only AD_DATA_LOAD_FINISH changes behavior,
     * through isAdOverTime.
     */
    public @interface LoadAdType {
        int USER_CENTER_DATA_LOAD_FINISH = 0; // 页面数据加载结束
        int AD_DATA_LOAD_FINISH = 1; // 广告数据加载结束
        int USER_CENTER_VISIBLE = 2; // 页面可见
    }


    /**
     * Gates are checked in order: listener set, page visible, page not loading, ad data loaded.
     * Each early return only logs, and a later trigger retries. Past the gates, the result is one
     * of onRemoveAdView, onShowLastAd, nothing on timeout, or onLoadAdDataFinish.
     */
    public synchronized void tryLoadAdDataFinish(@LoadAdType int type) {
        if (mOnLoadAdListener == null) {
            QAdLog.i(TAG, "onAdLoadFinish return: mOnLoadAdListener 空 ");
            return;
        }
        if (!this.isUserCenterVisible()) {
            QAdLog.i(TAG, "onAdLoadFinish return: 页面不可见 ");
            return;
        }
        if (this.isLoadingUserCenterData()) {
            QAdLog.i(TAG, "onAdLoadFinish return: 个人中心数据未加载完");
            return;
        }
        if (!this.isLoadedAdData()) {
            QAdLog.i(TAG, "onAdLoadFinish return: 广告数据未加载完");
            return;
        }
        final QAdUserCenterManager instance = QAdUserCenterManager.getInstance();
        AdPersonalCenterBannerInfo bannerInfo = instance.getAdPersonalCenterBannerInfo();
        if (bannerInfo == null) {
            QAdLog.i(TAG, "onAdLoadFinish return: 广告数据加载失败");
            mOnLoadAdListener.onRemoveAdView();
            return;
        }
        // The same object means no new banner has arrived since the last handout, for instance
        // when the page is shown again after a landing-page visit.
        if (bannerInfo == mLastShowBannerInfo) {
            QAdLog.i(TAG, "onAdLoadFinish return: 广告订单已经被处理");
            mOnLoadAdListener.onShowLastAd();
            return;
        }

        if (isAdOverTime(type, bannerInfo)) {
            QAdLog.i(TAG, "onAdLoadFinish return: 广告超时");
            return;
        }

        // Recorded before the feed check, so an empty banner also counts as handled and starts the
        // frequency window used by isInFrequencyTime.
        mLastShowBannerInfo = bannerInfo;
        mLastShowBannerInfoTimeMs = System.currentTimeMillis();

        final AdFeedInfo feedInfo = mLastShowBannerInfo.feed_info;
        if (feedInfo == null) {
            QAdLog.i(TAG, "onAdLoadFinish return: 广告数据是空");
            // The empty-effect report is sent only when the banner carries ad_empty_info. The ad
            // view is removed either way.
            if (isEmptyAd()) {
                FeedAdReport.doEmptyEffectReport(mLastShowBannerInfo.ad_empty_info);
            }
            mOnLoadAdListener.onRemoveAdView();
            return;
        }
        QAdLog.i(TAG, "onAdLoadFinish success，type：" + type);

        mOnLoadAdListener.onLoadAdDataFinish(feedInfo, mPageParams, mExtraParams);
    }

    public boolean isEmptyAd() {
        return mLastShowBannerInfo != null && mLastShowBannerInfo.ad_empty_info != null;
    }

    /**
     * True while the current time is within request_frequency_ms of the last handout, inclusive.
     * For example, a handout at 1,000,000 ms with 60,000 gives true up to 1,060,000 ms.
     */
    public boolean isInFrequencyTime() {
        return mLastShowBannerInfo != null && mLastShowBannerInfo.request_frequency_ms != null &&
                System.currentTimeMillis() <= mLastShowBannerInfoTimeMs + mLastShowBannerInfo.request_frequency_ms;
    }


    public AdPersonalCenterBannerInfo getAdPersonalCenterBannerInfo() {

        return mModelLoadAdBannerInfo;
    }

    public AdPersonalCenterBannerInfo getAdPersonalCenterListInfo() {

        return mModelLoadAdListInfo;
    }

    private void tryShowListAd() {
        // True only when the cached list info has a feed. Every registered list listener gets the
        // same value.
        final boolean showListAd = mModelLoadAdListInfo != null && mModelLoadAdListInfo.feed_info != null;

        this.mOnUserCenterListAdListener.startNotify(new ListenerMgr.INotifyCallback<OnUserCenterListAdListener>() {
            @Override
            public void onNotify(OnUserCenterListAdListener listener) {
                listener.setShowListAd(showListAd);
            }
        });

    }

    /**
     * Null is ignored. Keys already present are overwritten by the incoming map.
     */
    public void addPageParams(Map<String, ?> pageParams) {
        if (pageParams == null) {
            return;
        }
        mPageParams.putAll(pageParams);
    }

    public void addExtraParams(Map<String, ?> extraParams) {
        if (extraParams == null) {
            return;
        }
        mExtraParams.putAll(extraParams);
    }

    /**
     * Clearing mHasLoadedAdData makes tryLoadAdDataFinish wait for this request's outcome. The
     * data manager is created on first use and kept.
     */
    private void sendAdRequest() {

        if (!this.mHasRequestResponseAdData) {
            return;
        }

        this.mHasRequestResponseAdData = false;
        this.mHasLoadedAdData = false;
        if (mQAdUserCenterDataManager == null) {
            mQAdUserCenterDataManager = new QAdUserCenterDataManager();
        }
        QADServiceHandler qadServiceHandler = QADUtilsConfig.getServiceHandler();
        // In teen mode, failure is reported at once through onAdLoadFail, which restores both
        // flags and runs the finish path with the cached data.
        if (qadServiceHandler != null && qadServiceHandler.isTeenModeOpen()) {
            onAdLoadFail(AD_REQUEST_ERROR, "青少年模式开启中");
            return;
        }
        // A false return from requestData is treated as being within the request frequency limit
        // and reported as a failure the same way.
        if (!mQAdUserCenterDataManager.requestData(this)) {
            onAdLoadFail(AD_REQUEST_ERROR, "频控范围内");
        }
    }

    /**
     * 每次广告关闭的时候清楚广告缓存
     */
    public void onAdClose() {
        // Clears only the banner caches and leaves the list info. The next tryLoadAdDataFinish
        // finds no banner and calls onRemoveAdView.
        mLastShowBannerInfo = null;
        mModelLoadAdBannerInfo = null;
    }


    /**
     * Receives exactly one of these three outcomes each time tryLoadAdDataFinish gets past its
     * gates without a timeout.
     */
    public interface OnLoadAdListener {
        void onLoadAdDataFinish(AdFeedInfo feedInfo, Map<String, Object> pageParams, Map<String, Object> extraParams);

        void onShowLastAd();

        void onRemoveAdView();
    }
}
