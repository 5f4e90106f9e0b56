/*
 * Decides how to act on a click on a download ad and builds the matching URL. click runs init,
 * which fills the host fields and rebuilds both parameter maps, then appendVia, which extends via
 * from the channel and chosen target-URL parameters and writes it into both maps. It then runs
 * checkAppStatus, whose result selects one of three actions: launch the installed app, fire an
 * APK-scheme intent at an installed downloader, or hand an H5 URL to the caller's UrlCallback. A
 * failed launch or intent falls back to H5 or APK, using the h5Fallback flag that checkAppStatus
 * may clear.
 */
package com.tencent.videolite.android.ad.action.handler.download;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.qqlive.utils.AppUtils;
import com.tencent.videolite.android.ad.util.AdAppUtils;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.helper.AopHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;

public class AdDownloader {
    /**
     * Null marker that the public constructor passes for rootVia and via; nullToEmpty turns it
     * into "".
     */
    private static final String unset = null;

    private static final String TASKAPPID_OP1 = "";
    private static final String SNGAPPID_OP1 = "";

    /**
     * Sent as the H5 URL's rootvia parameter; appendVia overwrites it with the extended via.
     */
    private String  rootVia;
    /**
     * Tracking path: appendVia adds a channel code and key-value segments, each followed by '.',
     * then drops the final dot.
     */
    private String  via;
    private String  taskAppId;
    private String  sngAppId;
    private String  pageType; // 详情页为detail
    private String  packageName;
    /**
     * Minimum installed version that checkAppStatus accepts as AppReady; a negative value is sent
     * as 0 in the APK params and the debug bundle.
     */
    private int     versionCode;
    private String  channelId;
    private boolean autoDownload;
    private boolean autoInstall;
    /**
     * Both maps are rebuilt on every init; as HashMaps they give no fixed order to the query
     * parameters built from them.
     */
    private HashMap<String, Object> h5Params;
    private HashMap<String, Object> apkParams;
    // 为true时，打开应用失败后走H5下载
    private boolean h5Fallback             = true;
    /**
     * -2 until checkAppStatus runs, then the installed version, or -1 when the package is not
     * found.
     */
    private int     currentVersionCode     = -2;
    /**
     * Filled only while debugMode is set, mirroring fields under keys "1" to "8".
     */
    private Bundle  extras;
    private static boolean debugMode        = false;
    private static boolean trackingEnabled;

    /**
     * Receives the finished H5 URL; only downloadViaH5 invokes it.
     */
    public interface UrlCallback {
        public void onUrlReady(String url);
    }

    /**
     * Result of checkAppStatus, which click maps to launching the app, an APK intent or the H5
     * callback.
     */
    public enum AppAndDownloaderStatus {
        AppReady,
        AppNotReady,
        AppNotReadyDownloaderNotReady, // 包括下载器未安装，或下载器版本不支持
        AppNotReadyDownloaderReady
    }

    /**
     * Picks the URL template and parameter map that buildUrl uses.
     */
    public enum DownloadWith {
        H5,
        APK
    }

    /**
     * Set by initHostInfo and sent in the APK URL as hostpname and hostversioncode.
     */
    private String hostPname;
    private int    hostVersionCode;

    /**
     * A version of -1 means any installed version passes the check in checkAppStatus.
     */
    public AdDownloader() {
        this("", -1, "", false, false);
    }

    /**
     * Fixes pageType to "detail" and leaves rootVia and via empty until appendVia extends them.
     */
    public AdDownloader(String packageName, int versionCode, String channelId,
            boolean autoDownload, boolean autoInstall) {
        this(unset, "detail", packageName, versionCode, channelId, unset, autoDownload, autoInstall);
    }

    /**
     * Strings are normalized to "" so later concatenation into URLs and logs never prints "null".
     */
    private AdDownloader(String rootVia, String pageType, String packageName, int versionCode,
            String channelId, String via, boolean autoDownload, boolean autoInstall) {

        this.rootVia = nullToEmpty(rootVia);
        this.pageType = nullToEmpty(pageType);
        this.packageName = nullToEmpty(packageName);
        this.versionCode = versionCode;
        this.channelId = nullToEmpty(channelId);
        this.via = nullToEmpty(via);
        this.autoDownload = autoDownload;
        this.autoInstall = autoInstall;
        this.taskAppId = TASKAPPID_OP1;
        this.sngAppId = SNGAPPID_OP1;

        if (debugMode) {
            fillBundle();
        }
    }

    /**
     * Negative versionCode is stored as 0, the same rule buildParams applies.
     */
    private void fillBundle() {
        if (extras == null) {
            extras = new Bundle();
        }

        extras.putString(keyOf(1), packageName);
        if (versionCode < 0) {
            extras.putInt(keyOf(2), 0);
        } else {
            extras.putInt(keyOf(2), versionCode);
        }
        extras.putString(keyOf(3), channelId);
        extras.putString(keyOf(4), via);
        extras.putBoolean(keyOf(5), autoDownload);
        extras.putBoolean(keyOf(6), autoInstall);
        extras.putString(keyOf(7), taskAppId);
        extras.putString(keyOf(8), sngAppId);
    }

    private String keyOf(int key) {
        return String.valueOf(key);
    }

    /**
     * Must run before buildUrl, which iterates h5Params and apkParams; both stay null until
     * buildParams runs.
     */
    public void init(Context context) {
        initHostInfo(context);
        buildParams();
    }

    /**
     * Example: autoDownload true and autoInstall false give autodownload=1 and oplist=1; with both
     * true oplist is "1;2". With autoDownload false, oplist is empty and autodownload=0 whatever
     * autoInstall is.
     */
    private void buildParams() {
        h5Params = new HashMap<String, Object>();
        h5Params.put("rootvia", rootVia);

        apkParams = new HashMap<String, Object>();
        apkParams.put("hostpname", hostPname);
        apkParams.put("hostversioncode", hostVersionCode);
        apkParams.put("pname", packageName);
        if (versionCode < 0) {
            apkParams.put("versioncode", 0);
        } else {
            apkParams.put("versioncode", versionCode);
        }

        if (!autoDownload) {
            // 不自动下载
            apkParams.put("oplist", "");
            h5Params.put("autodownload", "0");
        } else {
            h5Params.put("autodownload", "1");

            if (!autoInstall) {
                // 仅下载
                apkParams.put("oplist", "1");
            } else {
                // 下载并安装
                apkParams.put("oplist", "1;2");
            }
        }

        apkParams.put("via", via);
        // 投放渠道号
        apkParams.put("channelid", channelId);
    }

    /**
     * 初始化Host相关的数据，包括pname和versioncode
     *
     * @param context
     */
    private void initHostInfo(Context context) {
        // Resets the host fields on every init, with hostVersionCode set to -1.
        try {
            hostPname = "";
            hostVersionCode = -1;

        } catch (Exception e) {
            LogUtil.info("AdDownloader", "" + e);
        }
    }

    private String getPackageName() {
        return packageName;
    }

    /**
     * Example: with channel code C and target "a?oid=5&loc=b_c", via "" becomes "C." and then gets
     * "oid-5.", "loc-b#c.", "soid-." and "target-.", in map order. The last dot is then trimmed.
     * Absent names still add a "name-." segment, because parseParams maps them to "".
     */
    private void appendVia(int channel, String targetUrl) {

        targetUrl = nullToEmpty(targetUrl);
        via += AdAppUtils.getChannelCode(channel) + ".";

        StringBuilder builder = new StringBuilder(via);
        HashMap<String, String> viaParams = parseParams(targetUrl, "=", "&", new String[] { "oid", "soid", "target", "loc" });
        if (viaParams != null) {
            Iterator<Entry<String, String>> iterator = viaParams.entrySet().iterator();
            while (iterator.hasNext()) {
                Entry<String, String> elem = iterator.next();
                builder.append(elem.getKey()).append("-").append(elem.getValue())
                        .append(".");
            }
        }
        via = builder.toString();
        // Drops the trailing '.' that the loop leaves after the last segment.
        via = trimLastChar(via);
        // rootVia is replaced by via, not appended to, so after this call both hold the same path.
        rootVia = via;

        // The maps are null if init has not run; the fields still carry the new values for a later
        // buildParams.
        if (h5Params != null) {
            h5Params.put("rootvia", rootVia);
        }
        if (apkParams != null) {
            apkParams.put("via", via);
        }

        if (debugMode) {
            if (extras == null) {
                fillBundle();
            }

            extras.putString(keyOf(4), via);
        }
    }

    private boolean isH5Fallback() {
        return h5Fallback;
    }

    /**
     * Joins the selected map as key=value pairs after the template, each followed by '&'. Both
     * maps always hold several entries after buildParams, so deleteCharAt always removes a
     * trailing '&'. An example H5 tail: "detail/pkg?rootvia=C.oid-5&autodownload=1".
     */
    private String buildUrl(DownloadWith downloadWith) {
        StringBuilder builder = new StringBuilder();

        if (downloadWith.equals(DownloadWith.H5)) {
            builder.append("http://app.qq.com/").append(pageType)
                    .append("/").append(packageName).append("?");

            Iterator<Entry<String, Object>> iterator = h5Params.entrySet().iterator();
            while (iterator.hasNext()) {
                Entry<String, Object> elem = iterator.next();
                builder.append(elem.getKey()).append("=").append(elem.getValue())
                       .append("&");
            }
            builder.deleteCharAt(builder.length() - 1);

        } else if (downloadWith.equals(DownloadWith.APK)) {
            builder.append("tmast://appdetails?");

            Iterator<Entry<String, Object>> iterator = apkParams.entrySet().iterator();
            while (iterator.hasNext()) {
                Entry<String, Object> elem = iterator.next();
                builder.append(elem.getKey()).append("=").append(elem.getValue())
                        .append("&");
            }

            builder.deleteCharAt(builder.length() - 1);
        }

        return builder.toString();
    }

    /**
     * Example with required version 100: installed 120 returns AppReady; installed 90 moves on to
     * the downloader check. A downloader at version 1060000 or above clears h5Fallback and returns
     * AppNotReadyDownloaderReady; at 1059999 the result is AppNotReadyDownloaderNotReady.
     */
    private AppAndDownloaderStatus checkAppStatus(Context context) {

        boolean appExist = false;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(packageName, 0);
            LogUtil.debug("AdDownloader", "packageName: " + info.packageName + ", versionCode: "
                    + info.versionCode);

            appExist = true;
            currentVersionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.info("AdDownloader", "" + e);
        }

        // On the AppReady return h5Fallback keeps its earlier value, which is true on a fresh
        // instance.
        if (appExist) {
            if (currentVersionCode >= versionCode) {
                return AppAndDownloaderStatus.AppReady;
            }
        } else {
            currentVersionCode = -1;
        }

        boolean downloaderExist = false;
        int downloaderVersionCode = -1;

        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo("com.tencent.android.qqdownloader", 0);
            LogUtil.debug("AdDownloader", "packageName: " + info.packageName + ", versionCode: "
                    + info.versionCode);

            downloaderExist = true;
            downloaderVersionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.info("AdDownloader", "" + e);
        }

        if (downloaderExist && downloaderVersionCode >= 1060000) {
            h5Fallback = false;
            return AppAndDownloaderStatus.AppNotReadyDownloaderReady;
        }

        return AppAndDownloaderStatus.AppNotReadyDownloaderNotReady;
    }

    /**
     * Null or empty input gives ""; any other string loses exactly one final character.
     */
    private static String trimLastChar(String str) {

        if (str == null || str.equals("")) {
            return "";
        }

        return (String) str.subSequence(0, str.length() - 1);
    }

    private static String nullToEmpty(String tex) {

        tex = (tex == null) ? "" : tex;
        return tex;
    }

    /**
     * For each name, takes the text after the first "name=" that starts a parameter (at the start
     * or after "?" or the parser) up to the next "&" (or the end), with
     * '_' replaced by '#'. Example: "p?oid=5&loc=a_b" with oid and loc gives {oid=5, loc=a#b}.
     * Absent names, and an empty content string, give "" for every name.
     */
    private static HashMap<String, String> parseParams(String content,
            String splitter, String parser,
            String... elemEq) {
        splitter = nullToEmpty(splitter);
        parser = nullToEmpty(parser);

        // Returns null only when a separator is empty or content is null; any other input yields a
        // map with an entry for each non-empty name.
        if (splitter.equals("") || parser.equals("") || content == null) {
            return null;
        }

        content = nullToEmpty(content);
        HashMap<String, String> result = new HashMap<String, String>();

        for (String ele : elemEq) {
            ele = nullToEmpty(ele);
            if (ele.equals("")) {
                continue;
            }

            if (content.equals("")) {
                result.put(ele, "");
                continue;
            }

            int begin = content.indexOf(ele + splitter);
            // Rejects matches inside a longer name. In "a?soid=1&oid=2" the first "oid=" is at
            // index 3, after 's', so the search resumes and stops at index 9, after '&'. A match
            // at index 0 is kept, and an exhausted search leaves -1.
            while (begin > 0 && content.charAt(begin - 1) != '?'
                    && !content.startsWith(parser, begin - parser.length())) {
                begin = content.indexOf(ele + splitter, begin + 1);
            }
            if (begin != -1) {
                // The value runs from just after "name=" to the next parser string or to the end
                // of content.
                String targetContent = content.substring(begin + ele.length() + splitter.length());
                int separator = targetContent.indexOf(parser);
                if (separator != -1) {
                    targetContent = targetContent.substring(0, separator);
                }
                result.put(ele, targetContent.replace('_', '#'));
            } else {
                result.put(ele, "");
            }
        }

        return result;
    }

    /**
     * Order matters: checkAppStatus may clear h5Fallback before tryOpenApp reads it. Every call
     * reruns init, so the parameter maps are rebuilt from the current fields.
     */
    public void click(Context context, UrlCallback urlCallback, int channel, String targetUrl,
            String channelId) {
        init(context);
        appendVia(channel, targetUrl);

        AppAndDownloaderStatus appStatus = checkAppStatus(context);

        LogUtil.warn("AdDownloader", "doClick\n" + toString());
        if (appStatus.equals(AppAndDownloaderStatus.AppReady)) {
            // 打开应用本身
            tryOpenApp(context, urlCallback);

        } else if (appStatus.equals(AppAndDownloaderStatus.AppNotReadyDownloaderReady)) {
            // 通过下载器下载
            downloadViaApk(context, urlCallback);

        } else if (appStatus.equals(AppAndDownloaderStatus.AppNotReadyDownloaderNotReady)) {
            // webview下载
            downloadViaH5(context, urlCallback);
        }
    }

    /**
     * A launch result of -1 counts as failure and falls back to H5 or to the APK intent, depending
     * on h5Fallback.
     */
    private void tryOpenApp(Context context, UrlCallback urlCallback) {
        // 打开应用本身
        LogUtil.warn("AdDownloader", "startApp");

        int result = AppUtils.launchApp(context, getPackageName());
        if (result == -1) {
            if (isH5Fallback()) {
                downloadViaH5(context, urlCallback);
            } else {
                downloadViaApk(context, urlCallback);
            }
        }
    }

    /**
     * Any exception while building the URL or starting the intent is logged, and the H5 path runs
     * instead.
     */
    private void downloadViaApk(Context context, UrlCallback urlCallback) {

        try {
            LogUtil.warn("AdDownloader", "downloadAppViaApk");

            String apkUrl = buildUrl(DownloadWith.APK);
            LogUtil.warn("AdDownloader", "" + Uri.parse(apkUrl));

            AopHelper.startActivityTracked(context,
                    new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl)));
        } catch (Exception e) {
            LogUtil.info("AdDownloader", "" + e);
            downloadViaH5(context, urlCallback);
        }
    }

    /**
     * With a null callback the URL is only built and logged; any exception is logged and goes no
     * further.
     */
    private void downloadViaH5(Context context, UrlCallback urlCallback) {
        try {
            LogUtil.warn("AdDownloader", "downloadAppViaH5");

            String url = buildUrl(DownloadWith.H5);
            LogUtil.warn("AdDownloader", "" + Uri.parse(url));

            if (urlCallback != null) {
                urlCallback.onUrlReady(url);
            }
        } catch (Exception e) {
            LogUtil.info("AdDownloader", "" + e);
        }
    }

    /**
     * Printed by click before dispatch, so it shows the via and version state the decision used.
     */
    @Override
    public String toString() {
        String mString = "";

        mString += "AdDownloader object[";
        mString += "packageName=" + packageName + ",versionCode=" + versionCode + ",channelId="
                + channelId + ",rootvia=" + rootVia + ",via=" + via + ",autoDownload=" + autoDownload
                + ",autoInstall=" + autoInstall + ",currentVersionCode=" + currentVersionCode + ",taskAppID="
                + taskAppId + ",sngAppID=" + sngAppId + "]";

        return mString;
    }
}
