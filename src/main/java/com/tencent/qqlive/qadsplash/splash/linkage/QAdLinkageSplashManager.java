/*
 * Singleton holding the state of one splash-to-focus linkage. It keeps the order info delivered by
 * FocusAdLinkSplashModel, whether and where the focus ad was inserted, the cancel reason, and the
 * real focus view's geometry. That geometry is also persisted in SplashStorage so it can be read
 * before the view is measured. shouldDoLinkageAnimation combines this state into a go/no-go
 * decision. notifyLinkageFinish, notifyLinkageRemove and tryInsertData turn state changes into
 * events on QAdLinkageListenerManager.
 */
package com.tencent.qqlive.qadsplash.splash.linkage;

import android.text.TextUtils;
import android.view.View;

import com.tencent.qqlive.ona.protocol.jce.AdFocusOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.OneShotPlusInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdLinkAdOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdLinkInfo;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadsplash.cache.storage.SplashStorage;
import com.tencent.qqlive.qadsplash.config.QAdSplashConfigInstance;
import com.tencent.qqlive.qadsplash.splash.QADSplashHelper;
import com.tencent.qqlive.qadsplash.utils.SplashUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.HandlerUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum QAdLinkageSplashManager {

    INSTANCE;

    private static final String TAG = "QAdLinkageSplashManager_LINKAGE";
    /**
     * Read from config once, when the enum class initializes; MAX_CLEAR_DELAY is the delay before
     * stored orders are dropped after the linkage finishes.
     */
    public static final int PLAYED_DURATION_GAP = QAdSplashConfigInstance.splashLinkADFocusSeekMaxTimeANDPlayDurationGap();
    private static final int MAX_CLEAR_DELAY = QAdSplashConfigInstance.splashLinkMaxClearDelay();
    public static final String CLEAR_FOCUS_DATA_SOURCE_1 = "1";
    public static final String CLEAR_FOCUS_DATA_SOURCE_2 = "2";
    public static final String CLEAR_FOCUS_DATA_SOURCE_3 = "3";
    public static final String CLEAR_FOCUS_DATA_SOURCE_4 = "4";
    /**
     * Volatile, so a write made on one thread is seen by reads on other threads without locking.
     */
    public volatile boolean isLinkageSplashing = false;
    public volatile boolean isLinkageWithFocusAd = false;
    public volatile int cancelType = QAdLinkageListenerManager.CancelType.NOT_CANCEL;
    public String focusVideoPath = "";
    public String focusVid = "";
    public boolean jumpToLandingPage = false;
    /**
     * Starts as true and changes only through setSplashShowCompletely.
     */
    private boolean isSplashShowCompletely = true;
    /**
     * Orders accumulate here: setLinkFocusData appends, and only clearFocusData empties the list.
     * reset leaves it untouched.
     */
    private final List<SplashAdLinkAdOrderInfo> mLinkFocusInfoList = new ArrayList<>();
    /**
     * Held weakly so the manager does not keep the view alive; getLinkageView can therefore return
     * null after the view is collected.
     */
    private WeakReference<View> mLinkageViewRef = null;

    private volatile boolean hasInsert;

    // 播放序列index，默认是-1，表示联动焦点需要被insert
    private volatile int insertIndex = -1;
    private volatile int radiusDp = 0;
    private int mWelToHomeAnimationType = 0;
    /**
     * In-memory copy, set only when setRealFocusViewPosition receives a valid position; it is null
     * until then.
     */
    private int[] mRealFocusViewPosition;
    private int mRealFocusViewHeight;

    private static final String REAL_FOCUS_VIEW_POSITION_KEY = "real_linkage_view_position";
    private static final String REAL_FOCUS_VIEW_HEIGHT_KEY = "real_linkage_view_height";

    /**
     * Checks run in a fixed order, and the first one to fail returns false with its own log: user
     * click, operation config page, missing view, missing bitmap, user skip, not inserted, not at
     * index 0. Example: an ad inserted at index 1 with everything else ready fails only the last
     * check.
     */
    private boolean needLinkageAnimation(View focusAdView, boolean shouldAddOperationConfig) {
        if (cancelType == QAdLinkageListenerManager.CancelType.USER_CLICK_SPLASH) {
            QAdLog.i(TAG, "user click splash, cancel Animation.");
            return false;
        }
        //存在运营配置页，特殊处理。
        if (shouldAddOperationConfig) {
            QAdLog.i(TAG, "should show operation Config page, cancel Animation.");
            return false;
        }
        if (focusAdView == null) {
            QAdLog.i(TAG, "focus ad view not ready, cancel Animation.");
            return false;
        }
        if (QADSplashHelper.getLinkageBitmap() == null) {
            QAdLog.i(TAG, "can not do animation because Bitmap is null!");
            return false;
        }
        if (cancelType == QAdLinkageListenerManager.CancelType.USER_SKIP) {
            QAdLog.i(TAG, "user click skip, cancel Animation.");
            return false;
        }
        if (!getHasInsert()) {
            QAdLog.i(TAG, "focus ad not inserted, cancel Animation.");
            return false;
        }
        if (!isInsertToFirstFrame()) {
            QAdLog.i(TAG, "focus ad not insert to first frame, cancel Animation.");
            return false;
        }
        QAdLog.i(TAG, "LINKAGE, ready to do Animation.");
        return true;
    }

    /**
     * Empties the stored orders, after which getOneShotPlusInfo and getSplashLinkFocusAdInfo
     * return null.
     */
    public synchronized void clearFocusData(String from) {
        QAdLog.i(TAG, "clearFocusData. focus info size = " + mLinkFocusInfoList.size());
        mLinkFocusInfoList.clear();
    }

    public boolean getHasInsert() {
        QAdLog.i(TAG, "getHasInsert" + hasInsert);
        return hasInsert;
    }

    public View getLinkageView() {
        View linkageFocusView = null;
        if (mLinkageViewRef != null) {
            linkageFocusView = mLinkageViewRef.get();
        }
        QAdLog.i(TAG, "getLinkageFocusView, view=" + linkageFocusView);
        return linkageFocusView;
    }

    /**
     * Returns the first order with orderType 1 and a non-null oneShotPlusInfo, or null if no order
     * matches.
     */
    public OneShotPlusInfo getOneShotPlusInfo() {
        if (AdCoreUtils.isEmpty(mLinkFocusInfoList)) {
            return null;
        }
        QAdLog.i(TAG, "getOneShotPlusInfo size = " + mLinkFocusInfoList.size());
        for (SplashAdLinkAdOrderInfo splashAdLinkAdOrderInfo : mLinkFocusInfoList) {
            if (splashAdLinkAdOrderInfo.orderType == 1 && splashAdLinkAdOrderInfo.oneShotPlusInfo != null) {
                QAdLog.i(TAG, "getOneShotPlusInfo, oneShotPlusInfo = " + splashAdLinkAdOrderInfo.oneShotPlusInfo);
                return splashAdLinkAdOrderInfo.oneShotPlusInfo;
            }
        }
        return null;
    }

    public int getRadius() {
        return this.radiusDp;
    }

    /**
     * A positive in-memory height wins. Otherwise the persisted height is returned, which is 0
     * when it is absent or reading it throws.
     */
    public int getRealFocusViewHeight() {
        if (mRealFocusViewHeight > 0) {
            return mRealFocusViewHeight;
        }

        try {
            final int height = SplashStorage.getInt(REAL_FOCUS_VIEW_HEIGHT_KEY, 0);
            QAdLog.i(TAG, "getRealFocusViewHeightFromCache() " + height);
            return height;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    public int[] getRealFocusViewPosition() {
        return mRealFocusViewPosition;
    }

    /**
     * Parses the "x,y" string written by setRealFocusViewPosition; for example "120,640" gives
     * {120, 640}. A malformed value is caught and yields null.
     */
    public int[] getRealFocusViewPositionFromCache() {
        try {
            final String str = SplashStorage.getString(REAL_FOCUS_VIEW_POSITION_KEY, null);
            QAdLog.i(TAG, "getRealFocusViewPositionFromCache() " + str);

            if (!TextUtils.isEmpty(str)) {
                final String[] pointArr = str.split(",");
                return new int[]{Integer.valueOf(pointArr[0]), Integer.valueOf(pointArr[1])};
            }

        } catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Uses the same selection rule as getOneShotPlusInfo but returns linkFocusInfo. The two
     * getters can therefore return fields taken from different orders.
     */
    public AdFocusOrderInfo getSplashLinkFocusAdInfo() {
        if (AdCoreUtils.isEmpty(mLinkFocusInfoList)) {
            return null;
        }
        QAdLog.i(TAG, "getSplashLinkFocusAdInfo size = " + mLinkFocusInfoList.size());
        for (SplashAdLinkAdOrderInfo splashLinkADFocusInfo : mLinkFocusInfoList) {
            if (splashLinkADFocusInfo.orderType == 1 && splashLinkADFocusInfo.linkFocusInfo != null) {
                QAdLog.i(TAG, "getSplashLinkFocusAdInfo, linkFocusInfo = " + splashLinkADFocusInfo.linkFocusInfo);
                return splashLinkADFocusInfo.linkFocusInfo;
            }
        }
        return null;
    }

    public int getWelToHomeAnimationType() {
        return mWelToHomeAnimationType;
    }

    public boolean isInsertToFirstFrame() {
        return insertIndex == 0;
    }

    public boolean isSplashShowCompletely() {
        return isSplashShowCompletely;
    }

    /**
     * Listeners receive STATE_SPLASH_ANIMATION_START before cancelType is reset, so they still see
     * the cancel reason. The orders stay readable for MAX_CLEAR_DELAY and are then cleared.
     */
    public void notifyLinkageFinish() {
        QAdLog.i(TAG, "notifyLinkageFinish.");
        isLinkageSplashing = false;
        QAdLinkageListenerManager.INSTANCE.notifyChanged(new QAdLinkageListenerManager.SplashState(null, QAdLinkageListenerManager.SplashState.STATE_SPLASH_ANIMATION_START));
        cancelType = QAdLinkageListenerManager.CancelType.NOT_CANCEL;
        HandlerUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                clearFocusData(QAdLinkageSplashManager.CLEAR_FOCUS_DATA_SOURCE_4);
            }
        }, MAX_CLEAR_DELAY);
    }

    public void notifyLinkageRemove() {
        QAdLinkageListenerManager.INSTANCE.notifyChanged(new QAdLinkageListenerManager.SplashState(null, QAdLinkageListenerManager.SplashState.STATE_SPLASH_ANIMATION_VIEW_REMOVE));
    }

    /**
     * Resets only the per-splash flags. The stored orders, view reference, radius, geometry,
     * animation type and isSplashShowCompletely all keep their values.
     */
    public void reset() {
        focusVideoPath = "";
        focusVid = "";
        jumpToLandingPage = false;
        isLinkageSplashing = false;
        isLinkageWithFocusAd = false;
        insertIndex = -1;
        hasInsert = false;
        cancelType = QAdLinkageListenerManager.CancelType.NOT_CANCEL;
    }

    /**
     * Each call builds a new model and sends its own request; if two replies arrive, both order
     * lists are appended.
     */
    public void sendRequest(SplashAdLinkInfo linkInfo) {
        new FocusAdLinkSplashModel(linkInfo).sendRequest();
    }

    public void setHasInsert(boolean hasInsert) {
        this.hasInsert = hasInsert;
    }

    public void setInsertIndex(int index) {
        insertIndex = index;
    }

    /**
     * Appends rather than replaces, and an empty list is ignored.
     */
    public void setLinkFocusData(List<SplashAdLinkAdOrderInfo> data) {
        if (!AdCoreUtils.isEmpty(data)) {
            mLinkFocusInfoList.addAll(data);
        }
    }

    public void setLinkageView(View view) {
        QAdLog.i(TAG, "setLinkageView, view=" + view);
        mLinkageViewRef = new WeakReference<>(view);
    }

    public void setRadius(int radius) {
        this.radiusDp = radius;
    }


    /**
     * Position and height are validated separately. The position needs exactly two positive
     * coordinates, and the height must be positive. Example: ({0, 300}, 500) stores only the
     * height 500.
     */
    public void setRealFocusViewPosition(int[] realFocusViewPosition, int realFocusViewHeight) {
        final String positionStr = Arrays.toString(realFocusViewPosition);
        QAdLog.i(TAG, "setRealFocusViewPosition() " + positionStr + ", " + realFocusViewHeight );

        if (realFocusViewPosition != null
                && realFocusViewPosition.length == 2
                && realFocusViewPosition[0] > 0
                && realFocusViewPosition[1] > 0
                && !TextUtils.isEmpty(positionStr)) {

            mRealFocusViewPosition = realFocusViewPosition;

            final String value = realFocusViewPosition[0] + "," + realFocusViewPosition[1];
            SplashStorage.putString(REAL_FOCUS_VIEW_POSITION_KEY, value);

            QAdLog.i(TAG, "setRealFocusViewPosition() mRealFocusViewPosition: " + positionStr);
        }

        if (realFocusViewHeight > 0) {
            mRealFocusViewHeight = realFocusViewHeight;
            SplashStorage.putInt(REAL_FOCUS_VIEW_HEIGHT_KEY, realFocusViewHeight);
            QAdLog.i(TAG, "setRealFocusViewPosition() mRealFocusViewHeight: " + mRealFocusViewHeight);
        }
    }

    public void setSplashShowCompletely(boolean isSplashShowCompletely) {
        this.isSplashShowCompletely = isSplashShowCompletely;
    }

    public void setWelToHomeAnimationType(int daylionAnimationId) {
        this.mWelToHomeAnimationType = daylionAnimationId;
    }

    /**
     * Linkage with the focus ad is checked first; only then are the remaining checks in
     * needLinkageAnimation run.
     */
    public boolean shouldDoLinkageAnimation(View focusAdView, boolean shouldAddOperationConfig, boolean onSplashResume) {
        if (!isLinkageWithFocusAd) {
            QAdLog.i(TAG, "isLinkageWithFocusAd is false, cancel Animation.");
            return false;
        }
        return needLinkageAnimation(focusAdView, shouldAddOperationConfig);
    }

    /**
     * Returns false when there is no focus order; otherwise it decides from that order's
     * actionInfo.
     */
    public boolean shouldUnAppInstalled() {
        AdFocusOrderInfo linkFocusAdInfo = getSplashLinkFocusAdInfo();
        if (linkFocusAdInfo == null) {
            return false;
        }
        return SplashUtils.shouldUnAppInstalled(QADUtilsConfig.getAppContext(), linkFocusAdInfo.actionInfo);
    }

    /**
     * Inserts nothing itself; it only broadcasts STATE_GET_FOCUS_DATA to listeners.
     */
    public void tryInsertData() {
        QAdLinkageListenerManager.INSTANCE.notifyChanged(new QAdLinkageListenerManager.SplashState(null, QAdLinkageListenerManager.SplashState.STATE_GET_FOCUS_DATA));
    }

}
