/*
 * Coordinates an ad click that opens a native page inside the host app and then runs a follow-up
 * action on that page. Pages register scheme prefixes mapped to activity classes that implement
 * IQAdMultiPageActionInterface. init stores the click's action info, report info and experiment
 * map in a process-wide singleton and picks the class whose prefix matches the possibly rewritten
 * URL; lifecycle callbacks are registered only when a class is found, and
 * openNativeByActionManager launches the URL with a marker suffix. When a matching activity
 * carrying the marker resumes, the manager may open a half-screen H5 page and schedules the second
 * action. When it pauses, it may request picture-in-picture and then clears all state, which also
 * unregisters the callbacks.
 */
package com.tencent.qqlive.qadreport.adaction.nativemultipage;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.bridge.adapter.QADLandPageServiceAdapter;
import com.tencent.qqlive.ona.protocol.jce.AdActionItem;
import com.tencent.qqlive.ona.protocol.jce.AdH5UrlItem;
import com.tencent.qqlive.ona.protocol.jce.AdOpenNativeMultiPageItem;
import com.tencent.qqlive.ona.protocol.jce.AdSecondActionItem;
import com.tencent.qqlive.qadconfig.adinfo.QAdCoreConfig;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandlerFactory;
import com.tencent.qqlive.qadreport.adaction.webaction.QADWebActionHandler;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;
import java.util.Map;

public class QAdMultiPageActionManager {
    private static final String TAG = "QAdMultiPageActionManager";

    /**
     * Marker appended to the launch URL; isTargetCurNeedClass and isFromQAd look for it to tell a
     * page opened by this manager from one opened some other way.
     */
    private static final String URL_EXTRA_FROM_QAD = "&fromQAd=true";

    /**
     * Filled by registerNativeSchemeHead and read by initCurNeedClass; clear() leaves it alone, so
     * registrations outlive each click.
     */
    private final HashMap<String, Class<?>> mNativeSchemeHeadClassMap = new HashMap<>();
    public Context mContext;
    private QADCoreActionInfo mQAdCoreActionInfo;
    private QAdReportBaseInfo mReportBaseInfo;
    public Map<String, String> mAdExperiment;
    private AdOpenNativeMultiPageItem mAdOpenNativeMultiPageItem;
    /**
     * Class chosen by init for the current click; while it is null, no activity's getClass() can
     * equal it, so resume and pause do nothing.
     */
    private Class<?> mCurNeedClass;
    /**
     * Only resume and pause are acted on, and both are filtered through isTargetCurNeedClass
     * because the callbacks see every activity in the app.
     */
    private final Application.ActivityLifecycleCallbacks mActivityCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            QAdLog.i(TAG, "onActivityResumed() " + activity);
            doActivityResumed(activity);
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
            QAdLog.i(TAG, "onActivityPaused() " + activity);
            doActivityPaused(activity);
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
     * Holder idiom: the JVM initializes Holder on the first get(), giving one shared instance
     * without explicit locking.
     */
    public static class Holder {
        private static final QAdMultiPageActionManager holder = new QAdMultiPageActionManager();

        private Holder() {
        }
    }

    public static QAdMultiPageActionManager get() {
        return Holder.holder;
    }

    public interface IQAdMultiPageActionInterface {
        /**
         * 返回上层透传给业务需要再次跳转的url，该url之后会自动携带“&fromQAd=true”
         */
        String getActionUrlByQAd();

        /**
         * 应用切换后台前需要画中画播放时的调用
         */
        void enterPIPByQAd();
    }

    /**
     * Picture-in-picture is requested before clear(), which drops the item holding the flag;
     * clear() also unregisters the callbacks, so the flow ends at the first pause of the target
     * page.
     */
    private void doActivityPaused(@NonNull Activity activity) {
        if (!isTargetCurNeedClass(activity)) {
            return;
        }
        if (mAdOpenNativeMultiPageItem != null && mAdOpenNativeMultiPageItem.needEnterPIPOnNativePage) {
            // The cast holds because isTargetCurNeedClass already cast the same activity, and
            // registerNativeSchemeHead only accepts classes implementing the interface.
            IQAdMultiPageActionInterface action = (IQAdMultiPageActionInterface) activity;
            action.enterPIPByQAd();
        }
        clear();
    }

    private void doActivityResumed(@NonNull Activity activity) {
        if (!isTargetCurNeedClass(activity)) {
            return;
        }
        // openHalfH5 must run first: it reads the H5 URL from the original action item, which
        // doMultiPageHandler then replaces.
        openHalfH5(activity);
        doMultiPageHandler(activity);
    }

    private void doMultiPageHandler(@NonNull Activity activity) {
        QAdLog.i(TAG, "doMultiPageHandler()");
        // With action type 999 no second action is dispatched, though the half H5 page may already
        // have been posted.
        if (mAdOpenNativeMultiPageItem.actionType == 999) {
            QAdLog.i(TAG, "doMultiPageHandler() " + mAdOpenNativeMultiPageItem.actionType);
            return;
        }
        // The shared action info is reused in place, with a new action type, reportClick turned
        // off, and a fresh item copied field by field from the multi-page item's nested action.
        mQAdCoreActionInfo.eAdActionType = mAdOpenNativeMultiPageItem.actionType;
        AdActionItem adActionItem = new AdActionItem();
        mQAdCoreActionInfo.adActionItem = adActionItem;
        mQAdCoreActionInfo.reportClick = false;
        adActionItem.adUrl = mAdOpenNativeMultiPageItem.actionItem.adUrl;
        adActionItem.adDownload = mAdOpenNativeMultiPageItem.actionItem.adDownload;
        adActionItem.adOpenApp = mAdOpenNativeMultiPageItem.actionItem.adOpenApp;
        adActionItem.adOpenMiniProgram = mAdOpenNativeMultiPageItem.actionItem.adOpenMiniProgram;
        adActionItem.adOpenCanvasItem = mAdOpenNativeMultiPageItem.actionItem.adOpenCanvasItem;
        adActionItem.parseType = mAdOpenNativeMultiPageItem.actionItem.parseType;
        adActionItem.adH5UrlItem = mAdOpenNativeMultiPageItem.actionItem.adH5UrlItem;
        adActionItem.adOpenMiniGame = mAdOpenNativeMultiPageItem.actionItem.adOpenMiniGame;
        adActionItem.adOpenWXNativePage = mAdOpenNativeMultiPageItem.actionItem.adOpenWXNativePage;
        adActionItem.adOpenHapApp = mAdOpenNativeMultiPageItem.actionItem.adOpenHapApp;
        // The copied item carries no nested multi-page item.
        adActionItem.adOpenNativeMultiPageItem = null;
        // The handler is built now from the replaced info, with the resumed activity as its
        // context.
        QAdActionHandler qadActionHandler = QAdActionHandlerFactory.buildActionHandleWithActionInfo(mQAdCoreActionInfo, activity);
        // Runs after the configured delay with no report listener. The report info is captured
        // now, because a pause before then clears the field.
        QAdReportBaseInfo reportBaseInfo = mReportBaseInfo;
        QAdThreadManager.INSTANCE.execOnUiThreadDelay(() -> qadActionHandler.doClick(reportBaseInfo, null),
                QAdCoreConfig.sMultiPageEnterOtherAPPDelayTimeMs.get());
    }

    private void openHalfH5(@NonNull Activity activity) {
        AdActionItem adActionItem = mQAdCoreActionInfo.adActionItem;
        // Opens only when the original action item has a non-empty H5 URL and the multi-page item
        // asks for a half H5 page on the native page.
        if (adActionItem.adH5UrlItem != null && !TextUtils.isEmpty(adActionItem.adH5UrlItem.url)) {
            if (mAdOpenNativeMultiPageItem != null && mAdOpenNativeMultiPageItem.needOpenHalfH5OnNativePage) {
                QAdLog.i(TAG, "openHalfH5()");
                QADWebActionHandler qadWebActionHandler = new QADWebActionHandler(activity, mQAdCoreActionInfo);
                String url = mQAdCoreActionInfo.adActionItem.adH5UrlItem.url;
                QAdReportBaseInfo reportBaseInfo = mReportBaseInfo;
                Map<String, String> adExperiment = mAdExperiment;
                // Posting twice makes the page open two UI message-loop turns after this resume
                // callback. The URL, report info and experiment map are captured now.
                QAdThreadManager.INSTANCE.postOnUiThread(() ->
                        QAdThreadManager.INSTANCE.postOnUiThread(() ->
                                qadWebActionHandler.openSpaHalfLandPage(url, reportBaseInfo.adReportKey,
                                        reportBaseInfo.adReportParams, adExperiment,
                                        false, 2))
                );
            }
        }
    }

    /**
     * The match needs exact class equality, so subclasses do not count, and the activity's URL
     * must contain the marker. Example: with mCurNeedClass set to A, a resumed B fails; an A
     * opened elsewhere without "&fromQAd=true" in its URL also fails.
     */
    private boolean isTargetCurNeedClass(@NonNull Activity activity) {
        if (mCurNeedClass != activity.getClass()) {
            return false;
        }
        IQAdMultiPageActionInterface action = (IQAdMultiPageActionInterface) activity;
        String actionUrlByQAd = action.getActionUrlByQAd();
        return !TextUtils.isEmpty(actionUrlByQAd) && actionUrlByQAd.contains(URL_EXTRA_FROM_QAD);
    }

    /**
     * Unregisters the callbacks and nulls every per-click field; init calls this first, so a new
     * click discards any flow still pending from the previous one.
     */
    private void clear() {
        QAdLog.i(TAG, "clear()");
        QADUtilsConfig.getAppContext().unregisterActivityLifecycleCallbacks(mActivityCallbacks);
        mContext = null;
        mQAdCoreActionInfo = null;
        mReportBaseInfo = null;
        mAdExperiment = null;
        mAdOpenNativeMultiPageItem = null;
        mCurNeedClass = null;
    }

    /**
     * Requires adActionItem.adOpenNativeMultiPageItem and its adUrl to be non-null, as the calling
     * handler checks; it must run before openNativeByActionManager, which reads the stored item
     * and context.
     */
    public void init(Context context, QADCoreActionInfo qadCoreActionInfo, QAdReportBaseInfo reportBaseInfo, Map<String, String> adExperiment) {
        clear();
        mContext = context;
        mQAdCoreActionInfo = qadCoreActionInfo;
        mReportBaseInfo = reportBaseInfo;
        mAdExperiment = adExperiment;
        mAdOpenNativeMultiPageItem = mQAdCoreActionInfo.adActionItem.adOpenNativeMultiPageItem;
        String originActionUrl = mAdOpenNativeMultiPageItem.adUrl.url;
        if (QADUtilsConfig.getServiceHandler() != null) {
            // The URL is rewritten in place on the item, so the rewritten URL is both what
            // initCurNeedClass matches and what gets launched; only the log keeps the original.
            mAdOpenNativeMultiPageItem.adUrl.url = QADUtilsConfig.getServiceHandler().transitionToNewActionUrl(originActionUrl);
        }
        QAdLog.i(TAG, "init() originActionUrl: " + originActionUrl + ", mAdOpenNativeMultiPageItem.adUrl.url: " + mAdOpenNativeMultiPageItem.adUrl.url);
        initCurNeedClass();
        // With no matching prefix no callbacks are registered, yet openNativeByActionManager can
        // still launch the URL.
        if (mCurNeedClass != null) {
            QAdLog.i(TAG, "init() mCurNeedClass: " + mCurNeedClass);
            QADUtilsConfig.getAppContext().registerActivityLifecycleCallbacks(mActivityCallbacks);
        }
    }

    public void registerNativeSchemeHead(String nativeSchemeHead, Class<?> activityClass) {
        // Rejects an empty prefix, a null class, or a class not implementing the interface, which
        // keeps the lifecycle casts valid; registering the same prefix again replaces its class.
        if (TextUtils.isEmpty(nativeSchemeHead) || activityClass == null ||
                !IQAdMultiPageActionInterface.class.isAssignableFrom(activityClass)) {
            return;
        }
        mNativeSchemeHeadClassMap.put(nativeSchemeHead, activityClass);
    }

    private void initCurNeedClass() {
        for (Map.Entry<String, Class<?>> entry : mNativeSchemeHeadClassMap.entrySet()) {
            if (mAdOpenNativeMultiPageItem.adUrl.url.startsWith(entry.getKey())) {
                mCurNeedClass = entry.getValue();
                return;
            }
        }
    }

    public boolean openNativeByActionManager() {
        String url = mAdOpenNativeMultiPageItem.adUrl.url + URL_EXTRA_FROM_QAD;
        return QADLandPageServiceAdapter.handleIntentUri(mContext, url, false);
    }

    /**
     * Lets page code check whether its URL came from this flow; a null or empty URL gives false.
     */
    public static boolean isFromQAd(String url) {
        return !TextUtils.isEmpty(url) && url.contains(URL_EXTRA_FROM_QAD);
    }
}
