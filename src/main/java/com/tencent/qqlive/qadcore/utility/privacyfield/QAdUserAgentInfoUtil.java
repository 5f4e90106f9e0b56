/*
 * Reads device and build details used to build an ad user agent, caching each in a private
 * SharedPreferences file opened once in the static initializer and kept in sUaSp. Each getter
 * reads its cache key first; on a miss it reads the live source, then stores the value. The
 * release, release-or-codename and manufacturer values are stored through EncryptUtil, and the old
 * plain keys are removed. The other values are stored as plain text. The synchronized getters
 * share the class lock. getFieldsEmptyValue and reportEmptyValue turn empty fields into a bit mask
 * and send it as a dev report.
 */
package com.tencent.qqlive.qadcore.utility.privacyfield;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadconfig.adinfo.QAdAppConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadconfig.util.QADUAManager;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadcore.utility.EncryptUtil;
import com.tencent.qqlive.qadcore.utility.privacyfield.chromeinfo.ChromeInfoUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.devreport.dev.QAdDevEvent;
import com.tencent.qqlive.qadutils.devreport.dev.QAdDevReport;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.ImplementedInterface;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;

import java.util.HashMap;

public class QAdUserAgentInfoUtil {

    /**
     * Public keys for reportEmptyValue's parameter map, also usable by callers that read or build
     * the same report.
     */
    public static final String KEY_AGREED_PRIVATE_PROTOCOL = "agreedPrivateProtocol";
    public static final String KEY_ENABLE_GET_UA_FIELDS = "enableGetUAFields";
    public static final String KEY_UAFIELDS_VALUE = "uaFieldsValue";

    private static final String TAG = "QAdUserAgentInfoUtil";
    private static final String SP_UA_INFO = "com.tencent.qqlive.sp.user_agent_info";
    private static final String SP_UA_KEY_BUILD_ID = "build_id";
    /**
     * Each LEGACY key is the old plain-text key for a value that is now stored encrypted under the
     * matching encrypt_ key; a getter removes it when it writes the new key.
     */
    private static final String SP_UA_KEY_BUILD_VERSION_RELEASE_OR_CODENAME_LEGACY = "build_version_release_or_codename";
    private static final String SP_UA_KEY_BUILD_VERSION_RELEASE_OR_CODENAME = "encrypt_build_version_release_or_codename";
    private static final String SP_UA_KEY_BUILD_VERSION_RELEASE_LEGACY = "build_version_release";
    private static final String SP_UA_KEY_BUILD_VERSION_RELEASE = "encrypt_build_version_release";
    private static final String SP_UA_KEY_MANUFACTURER_LEGACY = "manufacturer";
    private static final String SP_UA_KEY_MANUFACTURER = "encrypt_manufacturer";
    private static final String SP_UA_KEY_BUILD_VERSION_CODENAME = "build_version_codename";
    private static final String SP_UA_KEY_BUILD_VERSION_INCREMENTAL = "build_version_incremental";
    private static final String SP_UA_KEY_JAVA_VM_VERSION = "jvm_version";
    private static final String SP_UA_KEY_CHROME_VERSION = "chrome_version";

    /**
     * Fallback for getSwSize when there is no application or the resource lookup throws.
     */
    private static final int SCREEN_WIDTH_PHONE = 1;

    /**
     * Stays null when no application context exists at class load; each getter then reads ""
     * instead of a cached value.
     */
    private static SharedPreferences sUaSp;
    /**
     * Memory copies of the three encrypted values, so that after the first call they skip both the
     * prefs read and the decode. clear() does not reset them.
     */
    private static String sBuildVersionReleaseOrCodeName;
    private static String sBuildManufacturer;
    private static String sBuildVersionRelease;

    static {
        final Application application = QADUtilsConfig.getAppContext();
        if (application != null) {
            sUaSp = application.getSharedPreferences(SP_UA_INFO, Context.MODE_PRIVATE);
        }
    }

    /**
     * Commits synchronously off the main thread; on the main thread applies asynchronously instead.
     */
    @HookCaller("commit")
    @ImplementedInterface(scope = Scope.ALL, value = "android.content.SharedPreferences$Editor")
    @Skip({"com.tencent.submarine.aoputil.thread.ThreadHooker", "com.tencent.rfix+", "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static boolean commit(SharedPreferences.Editor editor) {
        // If commit or apply throws, the catch traces the error and tries a plain commit, so a
        // second exception from that commit reaches the caller.
        try {
            // Off the main thread the write blocks and returns its real result. On the main thread
            // apply() queues the write and true is returned before it reaches disk.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                return editor.commit();
            }
            Log.d("CommonWeaver", "hookSPEditCommit success");
            editor.apply();
            return true;
        } catch (Exception e) {
            SimpleTracer.throwOrTrace("CommonWeaver", "hookSPEditCommit", "", e);
            return editor.commit();
        }
    }

    /**
     * 获取QAdAppConfig中的enableGetUAFields的值
     */
    public static boolean enableGetUAFields() {
        return QAdAppConfig.sEnableGetUAFields.get();
    }


    /**
     * 清除UA相关信息的缓存数据
     */
    @SuppressLint("ApplySharedPref")
    public static void clear() {
        // Removes every key in the file, both legacy and encrypted. The static memory copies stay
        // set, so those three getters keep returning their old values until the process restarts.
        if (sUaSp != null) {
            commit(sUaSp.edit().clear());
        }
    }

    @NonNull
    public synchronized static String getBuildVersionReleaseOrCodeName() {
        // From API 30 the value comes from Build.VERSION.RELEASE_OR_CODENAME; below that it is the
        // plain release string from getBuildVersionRelease.
        try {
            if (Build.VERSION.SDK_INT >= 30) {
                // A null check, so once this holds "" it is returned as is. getBuildVersionRelease
                // instead retries when its copy is empty.
                if (sBuildVersionReleaseOrCodeName != null) {
                    return sBuildVersionReleaseOrCodeName;
                }
                // A null result means the key was never written. With no prefs the result is "",
                // which takes the decode branch.
                final String buildVersionReleaseOrCodeName = sUaSp != null
                        ? sUaSp.getString(SP_UA_KEY_BUILD_VERSION_RELEASE_OR_CODENAME, null) : "";
                if (buildVersionReleaseOrCodeName == null) {
                    // The raw value goes into the memory copy at once; only its encoded form is
                    // persisted. If encode returns null, "" is stored, and a later process decodes
                    // that "".
                    String encode = EncryptUtil.encode(sBuildVersionReleaseOrCodeName = Build.VERSION.RELEASE_OR_CODENAME);
                    if (encode == null) {
                        encode = "";
                    }
                    if (sUaSp != null) {
                        // apply() writes in the background; removing the legacy key in the same
                        // edit keeps only one form on disk.
                        sUaSp.edit().putString(SP_UA_KEY_BUILD_VERSION_RELEASE_OR_CODENAME, encode)
                                .remove(SP_UA_KEY_BUILD_VERSION_RELEASE_OR_CODENAME_LEGACY).apply();
                    }
                } else {
                    sBuildVersionReleaseOrCodeName = EncryptUtil.decode(buildVersionReleaseOrCodeName);
                }
                // Ensures the @NonNull contract when decode returns null.
                if (sBuildVersionReleaseOrCodeName == null) {
                    sBuildVersionReleaseOrCodeName = "";
                }
                QAdLog.i(TAG, "buildVersionReleaseOrCodeName: " + sBuildVersionReleaseOrCodeName);
                return sBuildVersionReleaseOrCodeName;
            } else {
                return getBuildVersionRelease();
            }
        } catch (Throwable e) {
            QAdLog.e(TAG, e);
        }
        // Reached only when the try block threw.
        return "";
    }

    @NonNull
    public synchronized static String getBuildID() {
        String buildID = "";
        try {
            // Build ID, codename, incremental and VM version share a pattern: cached only in
            // prefs, never in memory, so each call reads prefs. A stored "" counts as a hit and is
            // never refreshed until clear().
            buildID = sUaSp != null
                    ? sUaSp.getString(SP_UA_KEY_BUILD_ID, null) : "";
            if (buildID == null) {
                // A null Build.ID is stored as "", so it is not fetched again.
                if ((buildID = Build.ID) == null) {
                    buildID = "";
                }
                sUaSp.edit().putString(SP_UA_KEY_BUILD_ID, buildID).apply();
            }
        } catch (Throwable e) {
            QAdLog.e(TAG, e);
        }
        QAdLog.i(TAG, "buildID: " + buildID);
        return buildID;
    }

    @NonNull
    public synchronized static String getBuildVersionRelease() {
        try {
            // Unlike the release-or-codename cache, an empty copy falls through and the lookup is
            // tried again.
            if (!TextUtils.isEmpty(sBuildVersionRelease)) {
                return sBuildVersionRelease;
            }
            final String buildVersionRelease = sUaSp != null
                    ? sUaSp.getString(SP_UA_KEY_BUILD_VERSION_RELEASE, null) : "";
            // An empty stored string counts as missing, so the live source is queried again.
            if (TextUtils.isEmpty(buildVersionRelease)) {
                // When the result is empty nothing is cached or stored, and the method returns "",
                // so every later call asks again until a value appears.
                final String osVersion = QAdBuildInfoUtil.getOsVersionWithPrivateProtocol();
                if (!TextUtils.isEmpty(osVersion)) {
                    sBuildVersionRelease = osVersion;
                    final String encode = EncryptUtil.encode(osVersion);
                    // Persists only when encoding yields text; otherwise the value lives in memory
                    // for this process only.
                    if (!TextUtils.isEmpty(encode) && sUaSp != null) {
                        sUaSp.edit()
                                .putString(SP_UA_KEY_BUILD_VERSION_RELEASE, encode)
                                .remove(SP_UA_KEY_BUILD_VERSION_RELEASE_LEGACY)
                                .apply();
                    }
                }
            } else {
                // Stored text is decoded each time the memory copy is empty, for example on the
                // first call of a new process.
                sBuildVersionRelease = EncryptUtil.decode(buildVersionRelease);
            }
            if (sBuildVersionRelease == null) {
                sBuildVersionRelease = "";
            }
        } catch (Throwable e) {
            QAdLog.e(TAG, e);
        }
        QAdLog.i(TAG, "buildVersionRelease: " + sBuildVersionRelease);
        return sBuildVersionRelease;
    }

    @NonNull
    public synchronized static String getBuildManufacturer() {
        try {
            if (!TextUtils.isEmpty(sBuildManufacturer)) {
                return sBuildManufacturer;
            }
            // Same flow as getBuildVersionRelease, applied to the manufacturer and its keys.
            final String buildManufacturer = sUaSp != null
                    ? sUaSp.getString(SP_UA_KEY_MANUFACTURER, null) : "";
            if (TextUtils.isEmpty(buildManufacturer)) {
                // An empty manufacturer is neither cached nor stored, so the next call asks again.
                final String manufacturer = QAdBuildInfoUtil.getManufacturerWithPrivateProtocol();
                if (!TextUtils.isEmpty(manufacturer)) {
                    sBuildManufacturer = manufacturer;
                    final String encode = EncryptUtil.encode(manufacturer);
                    if (!TextUtils.isEmpty(encode) && sUaSp != null) {
                        sUaSp.edit()
                                .putString(SP_UA_KEY_MANUFACTURER, encode)
                                .remove(SP_UA_KEY_MANUFACTURER_LEGACY)
                                .apply();
                    }
                }
            } else {
                sBuildManufacturer = EncryptUtil.decode(buildManufacturer);
            }
            if (sBuildManufacturer == null) {
                sBuildManufacturer = "";
            }
        } catch (Throwable e) {
            QAdLog.e(TAG, e);
        }
        QAdLog.i(TAG, "buildManufacturer: " + sBuildManufacturer);
        return sBuildManufacturer;
    }

    @NonNull
    public synchronized static String getBuildVersionCodeName() {
        String buildVersionCodeName = "";
        try {
            buildVersionCodeName = sUaSp != null
                    ? sUaSp.getString(SP_UA_KEY_BUILD_VERSION_CODENAME, null) : "";
            if (buildVersionCodeName == null) {
                if ((buildVersionCodeName = Build.VERSION.CODENAME) == null) {
                    buildVersionCodeName = "";
                }
                sUaSp.edit().putString(SP_UA_KEY_BUILD_VERSION_CODENAME, buildVersionCodeName).apply();
            }
        } catch (Throwable e) {
            QAdLog.e(TAG, e);
        }
        QAdLog.i(TAG, "buildVersionCodeName: " + buildVersionCodeName);
        return buildVersionCodeName;
    }

    @NonNull
    public synchronized static String getBuildVersionIncremental() {
        String buildVersionIncremental = "";
        try {
            buildVersionIncremental = sUaSp != null
                    ? sUaSp.getString(SP_UA_KEY_BUILD_VERSION_INCREMENTAL, null) : "";
            if (buildVersionIncremental == null) {
                if ((buildVersionIncremental = Build.VERSION.INCREMENTAL) == null) {
                    buildVersionIncremental = "";
                }
                sUaSp.edit().putString(SP_UA_KEY_BUILD_VERSION_INCREMENTAL, buildVersionIncremental).apply();
            }
        } catch (Throwable e) {
            QAdLog.e(TAG, e);
        }
        QAdLog.i(TAG, "buildVersionIncremental: " + buildVersionIncremental);
        return buildVersionIncremental;
    }

    @NonNull
    public synchronized static String getJavaVmVersion() {
        String javaVmVersion = "";
        try {
            javaVmVersion = sUaSp != null
                    ? sUaSp.getString(SP_UA_KEY_JAVA_VM_VERSION, null) : "";
            if (javaVmVersion == null) {
                try {
                    // A SecurityException or similar from the system property lookup is logged
                    // here, and the value falls back to "" before being stored.
                    javaVmVersion = System.getProperty("java.vm.version");
                } catch (Exception e) {
                    QAdLog.e(TAG, "getJavaVmVersion Error" + e.getMessage());
                }
                if (javaVmVersion == null) {
                    javaVmVersion = "";
                }
                sUaSp.edit().putString(SP_UA_KEY_JAVA_VM_VERSION, javaVmVersion).apply();
            }
        } catch (Throwable e) {
            QAdLog.e(TAG, e);
        }
        QAdLog.i(TAG, "javaVmVersion: " + javaVmVersion);
        return javaVmVersion;
    }

    /**
     * Not cached: each call reads the integer resource min_screen_width_bucket from the
     * application's resources. For example, with no application context it returns 1.
     */
    public synchronized static int getSwSize() {
        final Application application = QADUtilsConfig.getAppContext();
        int screenWidthBucket = SCREEN_WIDTH_PHONE;
        if (application != null) {
            try {
                screenWidthBucket = application.getResources().getInteger(R.integer.min_screen_width_bucket);
            } catch (Exception e) {
                QAdLog.e(TAG, "getScreenWidthBucket error: " + e.getMessage());
            }
        }
        QAdLog.i(TAG, "screenWidth: " + screenWidthBucket);
        return screenWidthBucket;
    }

    @NonNull
    public synchronized static String getChromeVersion() {
        String chromeVersion = "";
        try {
            chromeVersion = sUaSp != null
                    ? sUaSp.getString(SP_UA_KEY_CHROME_VERSION, null) : "";
            // Runs the Chrome lookup only once per prefs file. An empty lookup result is stored as
            // "" and counts as a hit later, so it is not retried until clear().
            if (chromeVersion == null) {
                // Whether the lookup may use the system or dex sources is read from the common app
                // config at call time.
                final String chromeInfoVersion = ChromeInfoUtils.getChromeInfoVersion(
                        QADUtilsConfig.getAppContext(),
                        new ChromeInfoUtils.ChromeConfig.Builder()
                                .setVisitSystem(enableGetChromeInfoFromSystem())
                                .setVisitDexOrODex(enableGetChromeInfoFromDex())
                                .build());

                chromeVersion = TextUtils.isEmpty(chromeInfoVersion) ? "" : chromeInfoVersion;
                sUaSp.edit().putString(SP_UA_KEY_CHROME_VERSION, chromeVersion).apply();
            }
        } catch (Throwable e) {
            QAdLog.e(TAG, e);
        }
        QAdLog.i(TAG, "chromeVersion: " + chromeVersion);
        return chromeVersion;
    }

    /**
     * @return 是否允许从系统取Chrome
     */
    public static boolean enableGetChromeInfoFromSystem() {
        // Returns false when the manager, or its app config, is null; each check calls
        // shareInstance() again.
        return QAdCommonConfigManager.shareInstance() != null
                && QAdCommonConfigManager.shareInstance().getAppConfig() != null
                && QAdCommonConfigManager.shareInstance().getAppConfig().enableGetChromeInfoFromSystem;
    }

    /**
     * @return 是否允许从Dex取Chrome
     */
    public static boolean enableGetChromeInfoFromDex() {
        return QAdCommonConfigManager.shareInstance() != null
                && QAdCommonConfigManager.shareInstance().getAppConfig() != null
                && QAdCommonConfigManager.shareInstance().getAppConfig().enableGetChromeInfoFromDex;
    }


    @NonNull
    public synchronized static String getWebviewUserAgent() {
        // Not cached here: each call asks QADUAManager and logs the string it returns.
        final String userAgent = QADUAManager.getInstance().getUserAgentString();
        QAdLog.i(TAG, "userAgentString: " + userAgent);
        return userAgent;
    }

    /**
     * 返回标志位：
     * 从0至8位，分别是：GAIDEmpty, AADEmpty, OAIDEmpty, IMEIEmpty,MACEmpty, BuildManufacturerEmpty, BuildReleaseEmpty, getScreenWidthEmpty,OtherUAEmpty
     *
     * @param targetUAFieldValue 原值
     * @param gaidIsEmpty        GAID是否为空
     * @param aadIsEmpty         AAD是否为空
     * @param oaidIsEmpty        Oaid是否为空
     * @param imeiIsEmpty        imei是否为空
     * @param macIsEmpty         mac是否为空
     * @param buildManufacturer  buildManufacturer是否为空
     * @param buildVersion       buildRelease是否为空
     * @param swSize             swSize是否为空
     * @param webViewUA          webviewUA是否为空
     * @return 标志位
     */
    public static int getFieldsEmptyValue(int targetUAFieldValue,
                                          String gaidIsEmpty, String aadIsEmpty,
                                          String oaidIsEmpty, String imeiIsEmpty,
                                          String macIsEmpty, String buildManufacturer,
                                          String buildVersion, String swSize,
                                          String webViewUA) {
        // Each empty or null argument sets one bit and bits already in targetUAFieldValue are
        // kept. For example, target 0 with only the GAID and WebView UA strings empty gives 1 |
        // 256 = 257. The arguments are the field values themselves, not flags, despite their
        // names.
        if (TextUtils.isEmpty(gaidIsEmpty)) {
            targetUAFieldValue |= 1;
        }
        if (TextUtils.isEmpty(aadIsEmpty)) {
            targetUAFieldValue |= 1 << 1;
        }
        if (TextUtils.isEmpty(oaidIsEmpty)) {
            targetUAFieldValue |= 1 << 2;
        }
        if (TextUtils.isEmpty(imeiIsEmpty)) {
            targetUAFieldValue |= 1 << 3;
        }
        if (TextUtils.isEmpty(macIsEmpty)) {
            targetUAFieldValue |= 1 << 4;
        }
        if (TextUtils.isEmpty(buildManufacturer)) {
            targetUAFieldValue |= 1 << 5;
        }
        if (TextUtils.isEmpty(buildVersion)) {
            targetUAFieldValue |= 1 << 6;
        }
        if (TextUtils.isEmpty(swSize)) {
            targetUAFieldValue |= 1 << 7;
        }
        if (TextUtils.isEmpty(webViewUA)) {
            targetUAFieldValue |= 1 << 8;
        }
        return targetUAFieldValue;
    }


    /**
     * Sends one dev report. The map holds the event object under "ad_event" and the three values
     * as strings under the public KEY_ constants.
     */
    public static void reportEmptyValue(int uaFieldsValue, boolean enableGetUAFields,
                                        boolean agreePrivacyAgreement) {
        try {
            HashMap<String, Object> reportDevEventParams = new HashMap<>();
            QAdDevEvent qAdDevEvent = new QAdDevEvent.Builder()
                    .adEvent(TAG)
                    .reportHost("0")
                    .reportSample(false)
                    .build();
            reportDevEventParams.put("ad_event", qAdDevEvent);
            reportDevEventParams.put(KEY_ENABLE_GET_UA_FIELDS, String.valueOf(enableGetUAFields));
            reportDevEventParams.put(KEY_AGREED_PRIVATE_PROTOCOL, String.valueOf(agreePrivacyAgreement));
            reportDevEventParams.put(KEY_UAFIELDS_VALUE, String.valueOf(uaFieldsValue));
            QAdDevReport.report(reportDevEventParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
