/*
 * Gets an ad's target app onto the device in one of three ways. If the app is already installed at
 * the required version, it is launched. Otherwise an app-detail deep link is opened when the
 * downloader package is installed at version 1060000 or later, and failing that an H5 web URL is
 * handed to a listener. Parameters are mirrored in h5Map (H5 query), apkMap (deep-link query) and,
 * when isUseDownloaderSDK is true, a Bundle keyed by names from a service handler. doDownload runs
 * init, then setVia, then the status check, and that order is what fills the maps before any URL
 * is built.
 */
package com.tencent.qqlive.qadreport.adaction.downloadaction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.common.utils.QAdGuardianUtil;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;

import java.util.HashMap;
import java.util.Map;

public class AdDownloader {
    private static final String QQDOWNLOADER = "com.tencent.android.qqdownloader";
    /**
     * Minimum installed version of the downloader package for the deep-link route to be chosen
     * over H5.
     */
    private static final int QQDOWNLOADER_VERSION = 1060000;
    private static final String TAG = "AdDownloader";
    /**
     * Passed as both rootvia and via by the public constructor; the private constructor turns null
     * into "", so both start empty.
     */
    private static final String VALUE_VIA = null;
    private static final String autodownload_NameH5 = "autodownload";
    private static final String channelid_NameAPK = "channelid";
    private static final String headQQDownloader_APK = "tmast://appdetails?";
    private static final String headQQDownloader_H5 = "https://app.qq.com/";
    private static final String hostpname_NameAPK = "hostpname";
    private static final String hostversioncode_NameAPK = "hostversioncode";
    private static boolean isDownloaderSDKReady = false;
    /**
     * Static, so it is shared by every instance; when true each setter also writes its value into
     * mbundle, creating the bundle first if needed.
     */
    private static boolean isUseDownloaderSDK = false;
    private static final String oplist_NameAPK = "oplist";
    private static final String pname_NameAPK = "pname";
    private static final String rootvia_NameH5 = "rootvia";
    private static final boolean testAdDownloader = false;
    private static final String versioncode_NameAPK = "versioncode";
    private static final String via_NameAPK = "via";
    /**
     * Deep-link query parameters; null until initMap runs, and setters skip it while null.
     */
    private HashMap<String, Object> apkMap;
    private String channelid;
    /**
     * -2 until checkAppAndDownloaderStatus runs; then it holds the installed version, or -1 when
     * the app is not installed.
     */
    private int curversioncode = -2;
    private boolean autoDownload = false;
    private boolean autoInstall = false;
    /**
     * H5 query parameters (rootvia, autodownload); null until initMap runs.
     */
    private HashMap<String, Object> h5Map;
    private String hostpname_ValueAPK;
    private int hostversioncode_ValueAPK;
    private String id_ValueH5;
    /**
     * Created lazily by updateBundle; setters call updateBundle first when it is null, so the
     * bundle starts with all eight values.
     */
    private Bundle mbundle = null;
    /**
     * Cleared only by checkAppAndDownloaderStatus when the downloader qualifies and never set
     * back; startApp reads it to pick the fallback route.
     */
    private boolean needNewDownloaderVersion = true;
    private String pname;
    private String rootvia_ValueH5;
    private String sngAppID;
    private String taskAppID;
    /**
     * Accumulates: each setVia call appends to the current value, so calling doDownload twice on
     * one instance lengthens it.
     */
    private String via;
    private int versioncode;

    /**
     * Receives the finished H5 URL; showing the page is left to the implementer.
     */
    public interface AdDownloadListener {
        void onShowH5Page(String str);
    }

    /**
     * checkAppAndDownloaderStatus returns one of AppReady, AppNotReadyDownloaderReady or
     * AppNotReadyDownloaderNotReady.
     */
    public enum AppAndDownloaderStatus {
        AppReady,
        AppNotReady,
        AppNotReadyDownloaderNotReady,
        AppNotReadyDownloaderReady
    }

    public enum DownloadWith {
        H5,
        APK
    }

    /**
     * Empty package name, versioncode -1 and both auto flags off; a negative versioncode is sent
     * as 0 in apkMap and the bundle.
     */
    public AdDownloader() {
        this("", -1, "", false, false);
    }

    /**
     * AppReady needs the installed version to be at least versioncode, e.g. required 120 with 118
     * installed falls through to the downloader check, while the default -1 accepts any installed
     * version. When AppReady is returned, the downloader is never probed, so
     * needNewDownloaderVersion keeps its earlier value.
     */
    private AppAndDownloaderStatus checkAppAndDownloaderStatus(Context con) {
        boolean isAppInstalled = false;
        boolean isDownloaderInstalled = false;
        int downloaderVersionCode = -1;
        try {
            // A missing package surfaces as NameNotFoundException, caught below and leaving
            // isAppInstalled false.
            PackageInfo mPackageInfo = InstalledAppListMonitor.getPackageInfo(con.getPackageManager(), this.pname, 0);
            QAdLog.v("AdDownloader", "packageName: " + mPackageInfo.packageName + ", versionCode: " + mPackageInfo.versionCode);
            isAppInstalled = true;
            this.curversioncode = mPackageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            QAdLog.v("AdDownloader", e + "");
        }
        if (isAppInstalled) {
            if (this.curversioncode >= this.versioncode) {
                return AppAndDownloaderStatus.AppReady;
            }
        } else {
            // -1 marks "not installed", distinct from the initial -2 that means "not checked yet".
            this.curversioncode = -1;
        }
        try {
            PackageInfo mPackageInfo2 = InstalledAppListMonitor.getPackageInfo(con.getPackageManager(), "com.tencent.android.qqdownloader", 0);
            QAdLog.v("AdDownloader", "packageName: " + mPackageInfo2.packageName + ", versionCode: " + mPackageInfo2.versionCode);
            isDownloaderInstalled = true;
            downloaderVersionCode = mPackageInfo2.versionCode;
        } catch (PackageManager.NameNotFoundException e2) {
            QAdLog.v("AdDownloader", e2 + "");
        }
        // Both conditions are needed: an absent package leaves downloaderVersionCode at -1, which
        // also fails the version test.
        if (isDownloaderInstalled && downloaderVersionCode >= 1060000) {
            this.needNewDownloaderVersion = false;
            return AppAndDownloaderStatus.AppNotReadyDownloaderReady;
        } else {
            return AppAndDownloaderStatus.AppNotReadyDownloaderNotReady;
        }
    }

    /**
     * Does nothing when the guardian check returns true or no Activity can be found from the
     * context; any exception thrown here, such as a null apkMap before init, falls back to the H5
     * route.
     */
    private void downloadAppViaApk(Context con, final AdDownloadListener listener) {
        try {
            if (!QAdGuardianUtil.checkGuardianModeInAppDownload("", "", true)) {
                QAdLog.v("AdDownloader", "downloadAppViaApk");
                String url = getJumpUrl(DownloadWith.APK);
                QAdLog.v("AdDownloader", "" + Uri.parse(url));
                Intent i = new Intent("android.intent.action.VIEW", Uri.parse(url));
                Activity activity = QADUtil.getActivityThoughContext(con);
                if (activity != null) {
                    // Goes through the static wrapper at the end of the class, which catches
                    // exceptions from startActivity and passes them to SimpleTracer.throwOrTrace.
                    INVOKEVIRTUAL_com_tencent_qqlive_qadreport_adaction_downloadaction_AdDownloader_com_tencent_submarine_aoputil_CommonWeaver_startActivity(activity, i);
                }
            }
        } catch (Exception e) {
            QAdLog.v("AdDownloader", "" + e);
            downloadAppViaH5(con, listener);
        }
    }

    /**
     * With a null listener the URL is only logged; exceptions while building it are logged and
     * swallowed.
     */
    private void downloadAppViaH5(Context con, final AdDownloadListener listener) {
        try {
            QAdLog.v("AdDownloader", "downloadAppViaH5");
            String url = getJumpUrl(DownloadWith.H5);
            QAdLog.v("AdDownloader", "" + Uri.parse(url));
            if (listener != null) {
                listener.onShowH5Page(url);
            }
        } catch (Exception e) {
            QAdLog.v("AdDownloader", "" + e);
        }
    }

    /**
     * Looks up the bundle key name for a flag from the service handler. When there is no handler,
     * the lookup throws, or it returns null, the flag's decimal text is used, e.g. 4 gives "4".
     * Flags 1 to 8 are package name, version code, channel id, via, auto download, auto install,
     * task app id and SNG app id.
     */
    private String getConstValue(int valueFlag) {
        String result = null;
        try {
            if (QADUtilsConfig.getServiceHandler() != null) {
                result = QADUtilsConfig.getServiceHandler().getTMAssistantConstValue(valueFlag);
            }
        } catch (Throwable e) {
            QAdLog.d("AdDownloader", "getConstValue failed: constName: " + valueFlag);
        }
        if (result == null) {
            return String.valueOf(valueFlag);
        }
        return result;
    }

    /**
     * Each map entry is appended as key=value& and the final '&' is dropped. Entry order follows
     * HashMap iteration, not insertion, and values are appended without URL encoding. Both maps
     * must have been built by initMap, or the loop throws NullPointerException, which the calling
     * download methods catch.
     */
    private String getJumpUrl(DownloadWith downloadWith) {
        StringBuilder mBuilder = new StringBuilder();
        if (downloadWith.equals(DownloadWith.H5)) {
            mBuilder.append("https://app.qq.com/");
            mBuilder.append(this.id_ValueH5);
            mBuilder.append("/");
            mBuilder.append(this.pname);
            mBuilder.append("?");
            for (Map.Entry<String, Object> entry : this.h5Map.entrySet()) {
                mBuilder.append(entry.getKey());
                mBuilder.append("=");
                mBuilder.append(entry.getValue());
                mBuilder.append("&");
            }
            // h5Map always holds rootvia and autodownload after initMap, so the removed character
            // is the trailing '&'.
            mBuilder.deleteCharAt(mBuilder.length() - 1);
        } else if (downloadWith.equals(DownloadWith.APK)) {
            mBuilder.append("tmast://appdetails?");
            for (Map.Entry<String, Object> entry2 : this.apkMap.entrySet()) {
                mBuilder.append(entry2.getKey());
                mBuilder.append("=");
                mBuilder.append(entry2.getValue());
                mBuilder.append("&");
            }
            // apkMap holds at least seven keys after initMap, so this too removes a trailing '&'.
            mBuilder.deleteCharAt(mBuilder.length() - 1);
        }
        return mBuilder.toString();
    }

    private static String getNonNullString(String src) {
        return src == null ? "" : src;
    }

    private String getPname() {
        return this.pname;
    }

    public static boolean getUserDownloaderSDK() {
        return isUseDownloaderSDK;
    }

    /**
     * Resets the host package name to "" and the host version to -1 just before initMap copies
     * them into apkMap.
     */
    private void initCurrentInfo(Context con) {
        try {
            this.hostpname_ValueAPK = "";
            this.hostversioncode_ValueAPK = -1;
        } catch (Exception e) {
            QAdLog.v("AdDownloader", "" + e);
        }
    }

    /**
     * Rebuilds both maps from the current fields, so values that setters put into older maps are
     * replaced. oplist is "" when autoDownload is off, "1" when only autoDownload is on and "1;2"
     * when both flags are on; a negative versioncode is sent as 0.
     */
    private void initMap() {
        this.h5Map = new HashMap<>();
        this.h5Map.put(rootvia_NameH5, this.rootvia_ValueH5);
        this.apkMap = new HashMap<>();
        this.apkMap.put(hostpname_NameAPK, this.hostpname_ValueAPK);
        this.apkMap.put(hostversioncode_NameAPK, Integer.valueOf(this.hostversioncode_ValueAPK));
        this.apkMap.put(pname_NameAPK, this.pname);
        if (this.versioncode < 0) {
            this.apkMap.put(versioncode_NameAPK, 0);
        } else {
            this.apkMap.put(versioncode_NameAPK, Integer.valueOf(this.versioncode));
        }
        if (!this.autoDownload) {
            this.apkMap.put(oplist_NameAPK, "");
            this.h5Map.put(autodownload_NameH5, "0");
        } else {
            this.h5Map.put(autodownload_NameH5, "1");
            if (!this.autoInstall) {
                this.apkMap.put(oplist_NameAPK, "1");
            } else {
                this.apkMap.put(oplist_NameAPK, "1;2");
            }
        }
        this.apkMap.put(via_NameAPK, this.via);
        this.apkMap.put(channelid_NameAPK, this.channelid);
    }

    private boolean isNeedNewDownloaderVersion() {
        return this.needNewDownloaderVersion;
    }

    /**
     * Returns null when either connector is null or empty, or when urls is null. Each non-empty
     * key maps to its value, or to "" when absent. The first occurrence of key plus connector that
     * does not follow a letter or digit is taken. '_' becomes '#'. Example: "a=1_2&b=3" with key
     * "a" gives "1#2".
     */
    private static HashMap<String, String> parseValueFromUrl(String urls, String keyValueConnector, String keyValuePairConnector, String... keys) {
        String keyValueConnector2 = getNonNullString(keyValueConnector);
        String keyValuePairConnector2 = getNonNullString(keyValuePairConnector);
        if (keyValueConnector2.equals("") || keyValuePairConnector2.equals("") || urls == null) {
            return null;
        }
        String param = getNonNullString(urls);
        HashMap<String, String> result = new HashMap<>();
        for (String key : keys) {
            String tempKey = getNonNullString(key);
            if (!tempKey.equals("")) {
                if (param.equals("")) {
                    result.put(tempKey, "");
                } else {
                    int indexKey = param.indexOf(tempKey + keyValueConnector2);
                    // Skips matches that follow a letter or digit, so key "oid" is not found
                    // inside "soid". In "soid=5&oid=7" the first hit is at index 1, after 's', and
                    // the next search finds index 7, after '&', giving "7". A match at index 0 is
                    // accepted.
                    while (indexKey > 0 && Character.isLetterOrDigit(param.charAt(indexKey - 1))) {
                        indexKey = param.indexOf(tempKey + keyValueConnector2, indexKey + 1);
                    }
                    if (indexKey == -1) {
                        result.put(tempKey, "");
                    } else {
                        // The value starts right after key plus connector and, unless cut at the
                        // next pair connector, runs to the end of the string.
                        String tempValue = param.substring(tempKey.length() + indexKey + keyValueConnector2.length());
                        int indexPair = tempValue.indexOf(keyValuePairConnector2);
                        if (indexPair != -1) {
                            tempValue = tempValue.substring(0, indexPair);
                        }
                        result.put(tempKey, tempValue.replace('_', '#'));
                    }
                }
            }
        }
        return result;
    }

    /**
     * Drops exactly one character; setVia uses it to strip the trailing '.' it added.
     */
    private static String removeLastCharInString(String ori) {
        if (ori == null || ori.equals("")) {
            return "";
        }
        return (String) ori.subSequence(0, ori.length() - 1);
    }

    public static void setDownloaderSDKReady(boolean isReady) {
        isDownloaderSDKReady = isReady;
    }

    /**
     * Appends the ad type and '.', then "key-value." for oid, soid, target and loc, then strips
     * the last '.'. Because url is made non-null first, the parse returns all four keys, with ""
     * for absent ones, in HashMap order. With an empty via, ad type T and url "oid=12&loc=x", via
     * becomes T.oid-12.soid-.target-.loc-x, up to key order.
     */
    private void setVia(int adid, String url) {
        String mUrl = getNonNullString(url);
        this.via += Utils.getAdType(adid) + ".";
        StringBuilder mBuilder = new StringBuilder(this.via);
        HashMap<String, String> mUrlValueMap = parseValueFromUrl(mUrl, "=", "&", "oid", "soid", "target", "loc");
        if (mUrlValueMap != null) {
            for (Map.Entry<String, String> entry : mUrlValueMap.entrySet()) {
                mBuilder.append(entry.getKey());
                mBuilder.append("-");
                mBuilder.append(entry.getValue());
                mBuilder.append(".");
            }
        }
        this.via = removeLastCharInString(mBuilder.toString());
        // via doubles as the H5 rootvia and is pushed into both maps when they exist, so setVia
        // must follow init for the URLs to carry it.
        this.rootvia_ValueH5 = this.via;
        HashMap<String, Object> hashMap = this.h5Map;
        if (hashMap != null) {
            hashMap.put(rootvia_NameH5, this.via);
        }
        HashMap<String, Object> hashMap2 = this.apkMap;
        if (hashMap2 != null) {
            hashMap2.put(via_NameAPK, this.via);
        }
        if (isUseDownloaderSDK) {
            if (this.mbundle == null) {
                updateBundle();
            }
            this.mbundle.putString(getConstValue(4), this.via);
        }
    }

    /**
     * Falls back to a download route only when launchAPP returns -1. On a fresh instance
     * needNewDownloaderVersion is still true here, since AppReady skips the downloader probe, so
     * the fallback is H5.
     */
    private void startApp(Context con, final AdDownloadListener listener) {
        QAdLog.v("AdDownloader", "startApp");
        if (QAdGuardianUtil.launchAPP(con, getPname()) == -1) {
            if (isNeedNewDownloaderVersion()) {
                downloadAppViaH5(con, listener);
            } else {
                downloadAppViaApk(con, listener);
            }
        }
    }

    /**
     * Writes all eight values under keys from getConstValue; a negative versioncode is stored as
     * 0.
     */
    private void updateBundle() {
        if (this.mbundle == null) {
            this.mbundle = new Bundle();
        }
        this.mbundle.putString(getConstValue(1), this.pname);
        if (this.versioncode < 0) {
            this.mbundle.putInt(getConstValue(2), 0);
        } else {
            this.mbundle.putInt(getConstValue(2), this.versioncode);
        }
        this.mbundle.putString(getConstValue(3), this.channelid);
        this.mbundle.putString(getConstValue(4), this.via);
        this.mbundle.putBoolean(getConstValue(5), this.autoDownload);
        this.mbundle.putBoolean(getConstValue(6), this.autoInstall);
        this.mbundle.putString(getConstValue(7), this.taskAppID);
        this.mbundle.putString(getConstValue(8), this.sngAppID);
    }

    /**
     * init first so the maps exist and reflect the current fields, setVia second so via reaches
     * them, then the status check, which reads pname and versioncode. AppReady launches the app, a
     * ready downloader opens the deep link and otherwise the H5 URL goes to the listener.
     */
    public void doDownload(Context con, AdDownloadListener listener, int adid, String clickUrl, String oid) {
        init(con);
        setVia(adid, clickUrl);
        AppAndDownloaderStatus downloaderStatus = checkAppAndDownloaderStatus(con);
        QAdLog.v("AdDownloader", "doClick\n" + toString());
        if (downloaderStatus.equals(AppAndDownloaderStatus.AppReady)) {
            startApp(con, listener);
        } else if (downloaderStatus.equals(AppAndDownloaderStatus.AppNotReadyDownloaderReady)) {
            downloadAppViaApk(con, listener);
        } else if (downloaderStatus.equals(AppAndDownloaderStatus.AppNotReadyDownloaderNotReady)) {
            downloadAppViaH5(con, listener);
        }
    }

    public Bundle getBundle() {
        return this.mbundle;
    }

    public String getChannelId() {
        return this.channelid;
    }

    public int getCurVersionCode() {
        return this.curversioncode;
    }

    public String getSngAppID() {
        return this.sngAppID;
    }

    public String getTaskAppID() {
        return this.taskAppID;
    }

    public int getVersionCode() {
        return this.versioncode;
    }

    public String getVia() {
        return this.via;
    }

    /**
     * Recreates both maps; setters called before this only update fields, which initMap then
     * copies in.
     */
    public void init(Context con) {
        initCurrentInfo(con);
        initMap();
    }

    public boolean isAutoDownload() {
        return this.autoDownload;
    }

    public boolean isAutoInstall() {
        return this.autoInstall;
    }

    /**
     * null becomes ""; the value reaches only the bundle and toString, not either URL.
     */
    public void setAppID(String taskAppID2) {
        this.taskAppID = getNonNullString(taskAppID2);
        if (isUseDownloaderSDK) {
            if (this.mbundle == null) {
                updateBundle();
            }
            this.mbundle.putString(getConstValue(7), this.taskAppID);
        }
    }

    /**
     * Turning the flag on leaves apkMap's oplist alone; a later setAutoInstall or initMap writes
     * "1" or "1;2", so call this before setAutoInstall.
     */
    public void setAutoDownload(boolean autoDownload) {
        this.autoDownload = autoDownload;
        HashMap<String, Object> hashMap = this.h5Map;
        if (hashMap != null) {
            if (!this.autoDownload) {
                hashMap.put(autodownload_NameH5, "0");
            } else {
                hashMap.put(autodownload_NameH5, "1");
            }
        }
        HashMap<String, Object> hashMap2 = this.apkMap;
        if (hashMap2 != null && !this.autoDownload) {
            hashMap2.put(oplist_NameAPK, "");
        }
        if (isUseDownloaderSDK) {
            if (this.mbundle == null) {
                updateBundle();
            }
            this.mbundle.putBoolean(getConstValue(5), this.autoDownload);
        }
    }

    /**
     * Updates oplist only when autoDownload is already on; with it off, oplist stays "".
     */
    public void setAutoInstall(boolean autoInstall) {
        this.autoInstall = autoInstall;
        HashMap<String, Object> hashMap = this.apkMap;
        if (hashMap != null && this.autoDownload) {
            if (!this.autoInstall) {
                hashMap.put(oplist_NameAPK, "1");
            } else {
                hashMap.put(oplist_NameAPK, "1;2");
            }
        }
        if (isUseDownloaderSDK) {
            if (this.mbundle == null) {
                updateBundle();
            }
            this.mbundle.putBoolean(getConstValue(6), this.autoInstall);
        }
    }

    /**
     * The bundle is updated only for a non-empty id, so an empty one leaves the earlier bundle
     * value in place.
     */
    public void setChannelId(String channelid) {
        this.channelid = getNonNullString(channelid);
        HashMap<String, Object> hashMap = this.apkMap;
        if (hashMap != null) {
            hashMap.put(channelid_NameAPK, this.channelid);
        }
        if (isUseDownloaderSDK) {
            if (this.mbundle == null) {
                updateBundle();
            }
            if (!TextUtils.isEmpty(this.channelid)) {
                this.mbundle.putString(getConstValue(3), this.channelid);
            }
        }
    }

    public void setPname(String pname) {
        this.pname = getNonNullString(pname);
        HashMap<String, Object> hashMap = this.apkMap;
        if (hashMap != null) {
            hashMap.put(pname_NameAPK, this.pname);
        }
        if (isUseDownloaderSDK) {
            if (this.mbundle == null) {
                updateBundle();
            }
            this.mbundle.putString(getConstValue(1), this.pname);
        }
    }

    /**
     * Stored as given, null included, unlike the other string setters.
     */
    public void setSngAppID(String sngAppID) {
        this.sngAppID = sngAppID;
        if (isUseDownloaderSDK) {
            if (this.mbundle == null) {
                updateBundle();
            }
            this.mbundle.putString(getConstValue(8), this.sngAppID);
        }
    }

    /**
     * The field keeps a negative value while apkMap and the bundle get 0, e.g. -1 stores -1 in the
     * field and 0 in both.
     */
    public void setVersionCode(int versioncode) {
        this.versioncode = versioncode;
        if (versioncode < 0) {
            versioncode = 0;
        }
        HashMap<String, Object> hashMap = this.apkMap;
        if (hashMap != null) {
            hashMap.put(versioncode_NameAPK, Integer.valueOf(versioncode));
        }
        if (isUseDownloaderSDK) {
            if (this.mbundle == null) {
                updateBundle();
            }
            this.mbundle.putInt(getConstValue(2), versioncode);
        }
    }

    @Override
    public String toString() {
        return "AdDownloader object[packageName=" + this.pname + ",versionCode=" + this.versioncode + ",channelId=" + this.channelid + ",rootvia=" + this.rootvia_ValueH5 + ",via=" + this.via + ",autoDownload=" + this.autoDownload + ",autoInstall=" + this.autoInstall + ",currentVersionCode=" + this.curversioncode + ",taskAppID=" + this.taskAppID + ",sngAppID=" + this.sngAppID + "]";
    }

    /**
     * "detail" becomes the H5 path segment before the package name; rootvia and via start as "".
     */
    public AdDownloader(String pname, int versioncode, String channelid, boolean autoDownload, boolean autoInstall) {
        this(VALUE_VIA, "detail", pname, versioncode, channelid, VALUE_VIA, autoDownload, autoInstall);
    }

    /**
     * Null strings become "" so the URL builders and the bundle never receive null from these
     * fields.
     */
    private AdDownloader(String rootvia, String id, String pname, int versioncode, String channelid, String via, boolean autoDownload, boolean autoInstall) {
        this.rootvia_ValueH5 = getNonNullString(rootvia);
        this.id_ValueH5 = getNonNullString(id);
        this.pname = getNonNullString(pname);
        this.versioncode = versioncode;
        this.channelid = getNonNullString(channelid);
        this.via = getNonNullString(via);
        this.autoDownload = autoDownload;
        this.autoInstall = autoInstall;
        this.taskAppID = "";
        this.sngAppID = "";
        if (isUseDownloaderSDK) {
            updateBundle();
        }
    }

    /**
     * Starts the activity and catches any exception from it, passing it to
     * SimpleTracer.throwOrTrace instead of letting it reach the caller directly.
     */
    @HookCaller("startActivity")
    @HookClass(scope = Scope.ALL, value = "android.content.Context")
    @Skip({"com.tencent.submarine.aoputil.thread.ThreadHooker", "com.tencent.rfix+", "com.tencent.tinker+", "com.bytedance.pangle.activity+", "com.bytedance.sdk.openadsdk.stub.activity+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static void INVOKEVIRTUAL_com_tencent_qqlive_qadreport_adaction_downloadaction_AdDownloader_com_tencent_submarine_aoputil_CommonWeaver_startActivity(Activity receiver, Intent intent) {
        Log.d("CommonWeaver", "hookContext_startActivity  success");
        try {
            receiver.startActivity(intent);
        } catch (Exception e) {
            SimpleTracer.throwOrTrace("CommonWeaver", "startActivity", "", e);
        }
    }
}
