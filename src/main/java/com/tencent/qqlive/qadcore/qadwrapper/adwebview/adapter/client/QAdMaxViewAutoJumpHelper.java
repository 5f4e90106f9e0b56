/*
 * Decides whether an ad page's native deep link is opened now, held back, or opened later on a
 * redirect, and opens it through the host activity. jumpToNativeView turns the link into its final
 * form through the AdCorePage, checks that the target app is installed and finds the package that
 * handles the link. On a max view whose replace flag is off, it stores the first qualifying link
 * in mNativeLink instead of opening it. replaceJumpNative later opens that stored link on a
 * redirect once the flag is on, and then clears the flag.
 */
package com.tencent.qqlive.qadcore.qadwrapper.adwebview.adapter.client;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.common.utils.OpenAppUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.view.AdCorePage;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;

public class QAdMaxViewAutoJumpHelper {

    private static final String TAG = "QAdAdCorePageJumpUtil";
    private final AdCorePage mAdCorePage;
    /**
     * Deep link held back on a max view; only shouldInterceptAutoJumpNative sets it and nothing
     * here clears it, so it holds the first link stored.
     */
    private String mNativeLink;
    private String mPackageName;

    public QAdMaxViewAutoJumpHelper(@NonNull AdCorePage adCorePage) {
        this.mAdCorePage = adCorePage;
    }

    /**
     * An empty url leaves mPackageName as it was. Otherwise it holds the package of the activity
     * that resolves a VIEW intent for the url, or null when none does, which onOpenApp reports.
     */
    private void initPackageName(String nativeUrl) {
        if (TextUtils.isEmpty(nativeUrl)) {
            return;
        }
        ComponentName component = new Intent(Intent.ACTION_VIEW, Uri.parse(nativeUrl))
                .resolveActivity(QADUtilsConfig.getAppContext().getPackageManager());
        mPackageName = component == null ? null : component.getPackageName();
    }

    /**
     * Caller hook for startActivity; an exception from the launch is handed to
     * SimpleTracer.throwOrTrace rather than propagating from startActivity itself.
     */
    @HookClass(scope = Scope.ALL, value = "android.content.Context")
    @Skip({"com.tencent.submarine.aoputil.thread.ThreadHooker", "com.tencent.rfix+", "com.tencent.tinker+", "com.bytedance.pangle.activity+", "com.bytedance.sdk.openadsdk.stub.activity+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    @HookCaller(value = "startActivity")
    public static void startActivityHooked(Activity activity, Intent intent) {
        Log.d("CommonWeaver", "hookContext_startActivity  success");
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            SimpleTracer.throwOrTrace("CommonWeaver", "startActivity", "", e);
        }
    }

    /**
     * Reports mPackageName and whether the page was clicked; does nothing when the page has no
     * event listener.
     */
    private void onOpenApp() {
        if (mAdCorePage != null && mAdCorePage.getPageEventListener() != null) {
            QAdLog.i(TAG, "onOpenApp report");
            mAdCorePage.getPageEventListener().onOpenApp(mPackageName, mAdCorePage.hasClicked());
        }
    }

    /**
     * Stores and accepts only a non-empty, non-http, installed link while the page is a max view
     * with replace off and no link is stored yet. Example: an installed custom-scheme link with
     * mNativeLink empty is stored and true is returned; a second link then fails the
     * empty-mNativeLink test and gets false.
     */
    private boolean shouldInterceptAutoJumpNative(String nativeUrl, boolean installed) {
        if (mAdCorePage == null) {
            return false;
        }

        QAdLog.i(TAG, "shouldInterceptAutoJumpNative isMaxViewReplaceEnable=" + mAdCorePage.isMaxViewReplaceEnable() + " installed=" +
                installed + " nativeUrl=" + nativeUrl + " mNativeLink=" + mNativeLink);

        if (mAdCorePage.maxView() && !mAdCorePage.isMaxViewReplaceEnable() && !TextUtils.isEmpty(nativeUrl) && TextUtils.isEmpty(mNativeLink) && !AdCoreUtils.isHttpUrl(nativeUrl) && installed) {
            QAdLog.i(TAG, "shouldInterceptAutoJumpNative nativeUrl=" + nativeUrl);
            mNativeLink = nativeUrl;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true when no launch happens for a handled reason (null link, link stored, max view
     * with replace off, app not installed, no activity). Returns false after a launch, or when a
     * Throwable was caught and logged.
     */
    public boolean jumpToNativeView(String nativeUrl) {
        try {
            nativeUrl = mAdCorePage.makeNativeUrl(nativeUrl);
            boolean installed = OpenAppUtil.isAppInstall(QADUtilsConfig.getAppContext(), nativeUrl);
            initPackageName(nativeUrl);
            if (nativeUrl == null || shouldInterceptAutoJumpNative(nativeUrl, installed)) {
                return true;
            }
            // Reached when interception declined, for example because a link is already stored; a
            // max view with replace off still does not open anything here.
            if (mAdCorePage.maxView() && !mAdCorePage.isMaxViewReplaceEnable()) {
                QAdLog.w(TAG, "jumpToNativeView: is not maxView or replace not enable");
                return true;
            }
            if (!installed) {
                QAdLog.w(TAG, "jumpToNativeView: app is not installed");
                return true;
            }
            Uri content_url = Uri.parse(nativeUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, content_url);
            Activity activity = QADUtil.getActivityThoughContext(mAdCorePage.mContext);
            if (activity == null) {
                QAdLog.e(TAG, "jumpToNativeView activity=null");
                return true;
            }
            QAdLog.i(TAG, "jumpToNativeView: startActivity");
            startActivityHooked(activity, intent);
            onOpenApp();
        } catch (Throwable e) {
            QAdLog.e(TAG, e);
        }
        return false;
    }

    /**
     * Opens the stored link only on a max view, for a redirect, with the app installed and replace
     * on; otherwise it returns false and changes nothing.
     */
    public boolean replaceJumpNative(String url, boolean isRedirect) {
        if (mAdCorePage == null) {
            return false;
        }
        boolean isInstalled = OpenAppUtil.isAppInstall(QADUtilsConfig.getAppContext(), mNativeLink);
        QAdLog.i(TAG, "url=" + url + " isMaxView=" + mAdCorePage.maxView() + " isRedirect=" + isRedirect +
                " enableReplace=" + mAdCorePage.isMaxViewReplaceEnable() + " mNativeLink=" + mNativeLink + " installed=" + isInstalled);
        if (!mAdCorePage.maxView() || TextUtils.isEmpty(mNativeLink) || !isRedirect || !isInstalled || !mAdCorePage.isMaxViewReplaceEnable()) {
            return false;
        }

        Uri content_url = Uri.parse(mNativeLink);
        Intent intent = new Intent(Intent.ACTION_VIEW, content_url);
        initPackageName(mNativeLink);

        Activity activity = QADUtil.getActivityThoughContext(mAdCorePage.mContext);
        if (activity != null) {
            QAdLog.i(TAG, "replaceJumpNative: startActivity");
            startActivityHooked(activity, intent);
            onOpenApp();
            // Clearing the flag lets the stored link open at most once through this path; the flag
            // stays on when no activity is found.
            mAdCorePage.setMaxViewReplaceEnable(false);
            return true;
        } else {
            QAdLog.e(TAG, "replaceJumpNative activity=null");
        }
        return false;
    }

}
