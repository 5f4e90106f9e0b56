/*
 * Extends ten service interfaces plus QADExtraService, so a single host object answers every SDK
 * service call. It adds members for the top activity, image prefetch, request ids, login and share
 * listeners, H5 pages, activity pause and resume, foreground switches, executors and string maps
 * or lists from the host.
 */
package com.tencent.qqlive.qadcore.view;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.tencent.qqlive.qadcore.h5.info.QAdLandPageJumpInfo;
import com.tencent.qqlive.qadcore.service.QADActivityService;
import com.tencent.qqlive.qadcore.service.QADConfigService;
import com.tencent.qqlive.qadcore.service.QADDownloadService;
import com.tencent.qqlive.qadcore.service.QADLoginService;
import com.tencent.qqlive.qadcore.service.QADNetworkService;
import com.tencent.qqlive.qadcore.service.QADReportService;
import com.tencent.qqlive.qadcore.service.QADShareService;
import com.tencent.qqlive.qadcore.service.QADSplitPageService;
import com.tencent.qqlive.qadcore.service.QADStorageService;
import com.tencent.qqlive.qadcore.service.QADVipService;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * The host app's services for the ad SDK, set through AppAdCoreConfig.setAdServiceHandler and
 * implemented by QADServiceHandler's implementers.
 */
public interface AdCoreServiceHandler extends QADActivityService, QADConfigService, QADDownloadService,
        QADLoginService, QADNetworkService, QADReportService, QADShareService, QADSplitPageService,
        QADStorageService, QADVipService, QADExtraService {

    FragmentActivity getTopActivity();

    void prefetchToBitmapCache(String url);

    /**
     * Hands out an int id; cancelPbRequest takes an id of this same int form.
     */
    int createRequestId();

    void cancelPbRequest(int reqId);

    void doActionManager(String url);

    String getLoginToken();

    /**
     * Register and unregister take the same AdServiceListener type, so a caller has to keep its
     * listener instance in order to remove it.
     */
    void registerLoginStatusListener(AdServiceListener listener);

    void unregisterLoginStatusListener(AdServiceListener listener);

    void showLoginPanel(Activity activity, String loginType, String pageId);

    void shareToWXTimeLine(Activity activity, String title, String desc, String urlLink, String urlPic, AdServiceListener listener);

    void shareToWXFriend(Activity activity, String title, String desc, String urlLink, String urlPic, AdServiceListener listener);

    /**
     * All three share methods take an AdServiceListener; this removes one of them.
     */
    void unregisterShareListener(AdServiceListener listener);

    /**
     * Takes an isQCircle flag in addition to the title, description, link and picture that the
     * other two share methods take.
     */
    void showSharePanel(Activity activity, String title, String desc, String urlLink, String urlPic, boolean isQCircle, AdServiceListener listener);

    String getVersionName();

    boolean isTeenModeOpen();

    /**
     * Both the default and the result are typed Object, so callers cast the result to the type
     * they expect.
     */
    Object getConfig(String key, Object defaultValue);

    String getAdLandPageH5ActivityName();

    /**
     * An ad landing page needs a jump info and an extra string, while openH5Activity needs only a
     * URL.
     */
    void openAdLandPageH5Activity(Context context, QAdLandPageJumpInfo jumpInfo, String extra);

    void openH5Activity(Context context, String url);

    QADCommonLPTitleBar customTitleBar(Context context);

    String getWxProgramPackageInfo(String packageName);

    boolean isOuterLaunchDetailActivity();

    boolean handleIntentUri(Context context, String uri);

    void pauseActivity(Activity activity);

    void resumeActivity(Activity activity);

    void onAdSwitchFront();

    void onAdSwitchBackground();

    /**
     * Two separate executors are requested, one for general tasks and one for IO work. Whether
     * each call makes a new one is left to the host.
     */
    ExecutorService newTaskExecutor();

    ExecutorService newIoExecutor();

    Map<String, String> getFreeNetMap();

    List<String> getAppJumpNativeAppConformWhiteList();
}
