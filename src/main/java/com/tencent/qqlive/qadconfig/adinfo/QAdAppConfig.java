/*
 * Holds the ad module's app-level settings: instance fields bound by annotation to config keys
 * with in-code defaults, static QConfig and QTab switches, and the install-hook config. That last
 * config arrives as a JSON array of per-brand entries; getValidVpnConfig picks the entry for this
 * device's brand, and three helpers read its url list, package name and model whitelist.
 * AdInstallOptConfigParserLoader turns the cached string into an AdInstallOptConfig object, while
 * parseAdInstallOptConfig writes the same values to QADStorage keys or clears them. The instance
 * getters at the end read only the adInstallOptConfig field.
 */
package com.tencent.qqlive.qadconfig.adinfo;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qadconfig.common.QAdConfigParser;
import com.tencent.qqlive.qadconfig.qconfig.lang.QConfigArrayListString;
import com.tencent.qqlive.qadconfig.qconfig.lang.QConfigBoolean;
import com.tencent.qqlive.qadconfig.qconfig.lang.QConfigInt;
import com.tencent.qqlive.qadconfig.qconfig.parser.QConfigAnno;
import com.tencent.qqlive.qadcore.utility.privacyfield.QAdBuildInfoUtil;
import com.tencent.qqlive.qadstorage.QADStorage;
import com.tencent.qqlive.qadtab.lang.QTabConfigBoolean;
import com.tencent.qqlive.qadtab.lang.QTabConfigString;
import com.tencent.qqlive.qconfigparser.BaseParserLoader;
import com.tencent.qqlive.qconfigparser.QParserLoaderAnno;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QAdAppConfig {
    /**
     * These are the two values used by cacheMiniProgramNet, which defaults to the Wi-Fi one (0).
     */
    public static final int CACHE_MINIPROGRAME_NET_WIFI = 0;
    public static final int CACHE_MINIPROGRAME_NET_ALL = 1;
    public static final int DEFAULT_MINIPROGRAM_REQUEST_WECHAT_LIMIT = 4;
    public static final int DEFAULT_MINIPROGRAM_PRELOAD_EXPIRATION_TIME = 8;
    public static final int DEFAULT_MINIPROGRAME_CACHE_EXPIRED_TIME = 12;
    public static final int DEFAULT_MINIPROGRAME_CACHE_MAX_SIZE = 50;
    /**
     * 10 * 1000 = 10000, kept as a long to match dynamicInitTimeOut.
     */
    public static final long DEFAULT_DYNAMIC_INIT_TIMEOUT = 10 * 1000L;

    @QParserLoaderAnno.Key(key = "redirectNumUnInstallApp")
    public int numUnInstallApp = 5;

    @QParserLoaderAnno.Key(key = "enableMiniProgramPreload")
    public boolean enableMiniProgramPreload = true;

    @QParserLoaderAnno.Key(key = "openMiniProgramByApp")
    public boolean openMiniProgramByApp = true;

    @QParserLoaderAnno.Key(key = "enableCacheMiniProgramNonSplash")
    public boolean enableCacheMiniProgramNonSplash = false;

    @QParserLoaderAnno.Key(key = "miniProgramCacheExpiredTimeNonSplash")
    public int miniProgramCacheExpiredTimeNonSplash = DEFAULT_MINIPROGRAME_CACHE_EXPIRED_TIME;

    @QParserLoaderAnno.Key(key = "cacheMiniProgramNet")
    public int cacheMiniProgramNet = CACHE_MINIPROGRAME_NET_WIFI;

    @QParserLoaderAnno.Key(key = "miniProgramCacheMaxSizeNonSplash")
    public int miniProgramCacheMaxSizeNonSplash = DEFAULT_MINIPROGRAME_CACHE_MAX_SIZE;

    @QParserLoaderAnno.Key(key = "enableAdSendRequestWithSystemUA")
    public boolean enableAdSendRequestWithSystemUA = false;

    /**
     * The config key differs from the field name, so search for the key string when tracing where
     * this value comes from.
     */
    @QParserLoaderAnno.Key(key = "shouldAdHideVideoFile")
    public boolean enableAdHideVideoFile = false;

    @QParserLoaderAnno.Key(key = "enableVBThreadService")
    public boolean enableVBThreadService = false;

    /**
     * Declared volatile, so a write from one thread is seen by reads on other threads without
     * locking.
     */
    @QParserLoaderAnno.Key(key = "enableAutoSilentDownload", updateMemory = true)
    public volatile boolean enableAutoSilentDownload = false;

    @QParserLoaderAnno.Key(key = "WxaInitState")
    public int wxaInitState = 1;

    @QParserLoaderAnno.Key(key = "enableIgnoreJumpNativeAppConformWhiteListCheck", updateMemory = true)
    public boolean enableIgnoreJumpNativeAppConformWhiteListCheck = false;

    @QParserLoaderAnno.Key(key = "version", updateMemory = true)
    public String version = "";

    @QParserLoaderAnno.Key(key = "rule", updateMemory = true)
    public String rule = "";

    /**
     * These three lists have no initializer and stay null until assigned, so readers must handle
     * null.
     */
    @QParserLoaderAnno.Key(key = "appJumpNativeAppConformWhiteList")
    public ArrayList<String> appJumpNativeAppConformWhiteList;

    @QParserLoaderAnno.Key(key = "appJumpHapAppConformWhiteList")
    public ArrayList<String> appJumpHapAppConformWhiteList;

    @QParserLoaderAnno.Key(key = "hapHapAppSchemeList")
    public ArrayList<String> hapHapAppSchemeList;

    @QParserLoaderAnno.Key(key = "enableDynamicSDK", updateMemory = true)
    public boolean enableDynamicSDK = true;

    @QParserLoaderAnno.Key(key = "dynamicInitTimeOut")
    public long dynamicInitTimeOut = DEFAULT_DYNAMIC_INIT_TIMEOUT;

    @QParserLoaderAnno.Key(key = "miniProgramPreloadExpirationTime")
    public int miniProgramPreloadExpirationTime = DEFAULT_MINIPROGRAM_PRELOAD_EXPIRATION_TIME;

    @QParserLoaderAnno.Key(key = "requestWechatLimit")
    public int requestWechatLimit = DEFAULT_MINIPROGRAM_REQUEST_WECHAT_LIMIT;

    /**
     * Key and field name differ here as well.
     */
    @QParserLoaderAnno.Key(key = "teensModeAppLimitEnable")
    public boolean teensModeEnable = false;

    @QParserLoaderAnno.Key(key = "personalAdManagerUrl")
    public String personalAdManagerUrl = "";

    @QParserLoaderAnno.Key(key = "enablePersonalAdManager")
    public boolean enablePersonalAdManager = true;

    @QParserLoaderAnno.Key(key = "enableGetChromeInfoFromSystem", updateMemory = true)
    public boolean enableGetChromeInfoFromSystem = true;

    @QParserLoaderAnno.Key(key = "enableGetChromeInfoFromDex", updateMemory = true)
    public boolean enableGetChromeInfoFromDex = true;

    /**
     * alg starts at 0 and expId at null, the Java defaults, since neither has an initializer.
     */
    @QParserLoaderAnno.Key(key = "alg", updateMemory = true)
    public int alg;

    @QParserLoaderAnno.Key(key = "expId")
    public String expId;

    @QConfigAnno
    public static QConfigBoolean sTuringDIDSDKEnable = new QConfigBoolean("turingDIDSDKEnable", true);

    @QConfigAnno
    public static QConfigArrayListString sVideoH265DeviceBlacklist = new QConfigArrayListString("videoH265DeviceBlacklist", null);

    public static final String CONFIG_KEY_NEED_CHECK_PKG_LIST = "needCheckPkgList";
    public static final String CONFIG_KEY_CHECK_APP_INSTALL_STATE_CONFIG = "checkAppInstallStateConfig";
    public static final String CONFIG_KEY_REPORT_URL = "reportUrl";

    @QConfigAnno
    public static QConfigInt mRequestNetWorkType = new QConfigInt("requestNetWorkType", 1);

    @QConfigAnno
    public static QConfigBoolean sEnableGetUAFields = new QConfigBoolean("enableGetUAFields", false, true);

    @QConfigAnno
    public static QConfigArrayListString sAppVBRequestWhiteList = new QConfigArrayListString(
            "appVBRequestWhiteList",
            new ArrayList<String>(){{add("AdInsideVideo");
            }});

    public static QTabConfigBoolean sEnablePrivacyFieldCache = new QTabConfigBoolean(
            "qad_app_enable_privacy_field_cache",
            false);

    @QConfigAnno
    public static QConfigBoolean sEnablePrivacyFieldUpload = new QConfigBoolean("enablePrivacyFieldUpload", true);

    public static QTabConfigBoolean sEnableUseQAdSplitPage = new QTabConfigBoolean("qad_use_inner_split_page");

    @QConfigAnno
    public static QConfigBoolean sEnableUseNewLottieView = new QConfigBoolean("enableUseNewLottieView", false);

    public static QTabConfigBoolean sEnableUseNewImageView  = new QTabConfigBoolean("enableUseNewImageView", false);

    public static QTabConfigBoolean sEnableFocusToFeedOneShot  = new QTabConfigBoolean("enableFocusToFeedOneShot", false);

    @QConfigAnno
    public static QConfigBoolean sEnableUseQAdNetwork = new QConfigBoolean("enableUseQAdNetwork", false);


    @QConfigAnno
    public static QConfigBoolean sEnableIMEICache = new QConfigBoolean("enableIMEICache", false);

    @QConfigAnno
    public static QConfigBoolean sEnableIMEIUpload = new QConfigBoolean("enableIMEIUpload", true);

    public static QTabConfigBoolean sEnableSimpleReport = new QTabConfigBoolean("qad_simple_report_enable", false);

    public static QTabConfigBoolean sEnableGetDeviceInfoFromAdUtil = new QTabConfigBoolean(
            "qad_get_device_info_from_qadUtil_enable", false);

    public static QTabConfigString sPersonalReporturl = new QTabConfigString("qad_personas_report_url");

    public static QTabConfigBoolean sOpenAppUseNewDowngrade = new QTabConfigBoolean(
            "aqad_common_open_app_use_new_downgrade",
            false);
    public static QTabConfigBoolean sUseNewConnectionInfoUtil = new QTabConfigBoolean(
            "aqad_common_use_new_connection_info_util",
            false);

    @QConfigAnno
    public static QConfigArrayListString sNeedExpToggleKeys = new QConfigArrayListString("needExpToggleKeys");


    /**
     * Plain holder for the chosen brand entry; the defaults (false, null urls, empty package name,
     * false) apply until a matching entry is parsed.
     */
    public static class AdInstallOptConfig {
        public boolean enableVpnInstall;
        public String[] vpnHookUrl;
        public String vpnPkgName = "";
        public boolean isInHookWhiteList;

        @Override
        public String toString() {
            // Arrays.toString prints the url elements rather than the array identity, and prints
            // "null" when vpnHookUrl is null.
            return "AdInstallOptConfig{" +
                    "enableVpnInstall=" + enableVpnInstall +
                    ", vpnHookUrl=" + Arrays.toString(vpnHookUrl) +
                    ", vpnPkgName='" + vpnPkgName + '\'' +
                    ", isInHookWhiteList=" + isInHookWhiteList +
                    '}';
        }
    }

    /**
     * Loader for the adInstallOptConfig key: parserJSONToCache keeps the raw string, and
     * loadCacheToMemory turns it into an AdInstallOptConfig.
     */
    public static class AdInstallOptConfigParserLoader extends BaseParserLoader {

        @Override
        public Object loadCacheToMemory(String data, Object oldData) {
            AdInstallOptConfig loadData = null;
            try {
                // Only the first entry whose brand matches this device is used; see
                // getValidVpnConfig for the matching rule.
                JSONObject itemJsonObject = getValidVpnConfig(data, QAdBuildInfoUtil.getBrand());
                if (itemJsonObject != null) {
                    loadData = new AdInstallOptConfig();
                    // A matching entry is itself what turns install-hook on; the entry has no
                    // separate flag for it.
                    loadData.enableVpnInstall = true;
                    loadData.vpnHookUrl = getInstallHookUrl(itemJsonObject);
                    loadData.vpnPkgName = getInstallHookPkgName(itemJsonObject);
                    loadData.isInHookWhiteList = isInstallHookWhiteList(itemJsonObject);
                } else {
                    // With no matching entry, the stored value under QAdConfigParser's key for
                    // adInstallOptConfig is removed and null is returned.
                    QADStorage.remove(QAdConfigParser.get().getNewKey(key_AdInstallOptConfig));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return loadData;
        }

        @Override
        public String parserJSONToCache(@NonNull JSONObject jsonObject, @NonNull String key,
                Object oldData) {
            // optString gives the key's value as text, or an empty string when the key is absent,
            // which getValidVpnConfig treats as no entry.
            return jsonObject.optString(key);
        }
    }

    /**
     * Removes exactly the four keys that parseAdInstallOptConfig writes on a match.
     */
    private static void clearInstallHookConfig() {
        QADStorage.remove(ConfigKey_EnableVpnInstall);
        QADStorage.remove(ConfigKey_AdInstallHookPkgName);
        QADStorage.remove(ConfigKey_AdInstallHookUrlList);
        QADStorage.remove(ConfigKey_AdInstallIsInHookAllWhiteList);
    }

    @Nullable
    private static JSONObject getValidVpnConfig(String data, String brand) {
        // Null or empty data yields null without any parsing.
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONArray jsonArray = new JSONArray(data);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each array item is read as a string and parsed as its own JSONObject.
                    String itemData = jsonArray.getString(i);
                    JSONObject itemJsonObject = new JSONObject(itemData);
                    String brandItem = itemJsonObject.optString(ConfigKey_JSON_BRAND);
                    // The entry brand is only lowercased, while the device brand is lowercased
                    // with spaces removed: device brand "Foo Bar" matches "foobar" or "FooBar" but
                    // not "foo bar". An empty brand on either side never matches.
                    if (!TextUtils.isEmpty(brandItem)
                            && !TextUtils.isEmpty(brand)
                            && TextUtils.equals(brandItem.toLowerCase(), brand.toLowerCase().replaceAll(" ", ""))) {
                        return itemJsonObject;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return null;
    }

    /**
     * This key and the three AdInstallHook keys below are the storage keys written by
     * parseAdInstallOptConfig and removed by clearInstallHookConfig.
     */
    private static final String ConfigKey_EnableVpnInstall = "enableVpnInstall";
    private static final String ConfigKey_JSON_URL = "url";
    private static final String ConfigKey_AdInstallHookUrlList = "adInstallHookUrlList";
    private static final String ConfigKey_AdInstallHookPkgName = "adInstallHookPkgName";
    private static final String ConfigKey_AdInstallIsInHookAllWhiteList = "adInstallIsInHookAllWhiteList";
    /**
     * This constant, key_AdInstallOptConfig and the annotation key on adInstallOptConfig hold the
     * same text, so a rename must change all three.
     */
    private static final String ConfigKey_AdInstallOptConfig = "adInstallOptConfig";
    private static final String ConfigKey_JSON_PKGNAME = "pkgName";
    private static final String ConfigKey_JSON_HOOK_WHITE_LIST = "hookWhiteList";
    /**
     * A whitelist entry equal to this matches every device model.
     */
    private static final String ConfigKey_JSON_HOOK_WHITE_LIST_ALL = "*";
    private static final String ConfigKey_JSON_BRAND = "brand";
    private static final String key_AdInstallOptConfig = "adInstallOptConfig";

    private static String getInstallHookPkgName(JSONObject jsonObject ) throws JSONException {
        // An absent pkgName yields an empty string.
        return jsonObject.has(ConfigKey_JSON_PKGNAME) ? jsonObject.getString(ConfigKey_JSON_PKGNAME) : "";
    }

    private static String[] getInstallHookUrl(JSONObject jsonObject) throws JSONException {

        // An absent url key gives an empty array rather than null; a url value that is not an
        // array throws JSONException to the caller.
        JSONArray urlArray =  jsonObject.has(ConfigKey_JSON_URL) ? jsonObject.getJSONArray(ConfigKey_JSON_URL) : null;
        // The set drops duplicates and empty strings, and its order is unspecified: ["a", "", "a",
        // "b"] becomes two elements, "a" and "b", in either order.
        Set<String> set = new HashSet<>();
        if (urlArray != null) {
            for (int i = 0 ; i < urlArray.length(); i++) {
                String url = urlArray.getString(i);
                if (!TextUtils.isEmpty(url)) {
                    set.add(url);
                }
            }
        }

        String[] arr = new String[set.size()];
        set.toArray(arr);
        return arr;
    }

    private static boolean isInstallHookWhiteList(JSONObject jsonObject) throws JSONException {
        JSONArray arr = null;
        arr =  jsonObject.has(ConfigKey_JSON_HOOK_WHITE_LIST) ?  jsonObject.getJSONArray(ConfigKey_JSON_HOOK_WHITE_LIST) : null;

        // No hookWhiteList key means the device is not whitelisted.
        if (arr == null) {
            return false;
        }
        // The model is lowercased with spaces removed, entries only lowercased, so model "AB 12"
        // matches "ab12" or "AB12". A null model becomes "", and since empty entries are skipped,
        // only "*" can then match.
        String model = QAdDeviceUtils.getHwMachine();
        if (model == null) {
            model = "";
        }
        for (int i = 0; i < arr.length(); i++) {
            String str = arr.getString(i);
            if (!TextUtils.isEmpty(str) &&
                    (TextUtils.equals(model.toLowerCase().replaceAll(" ", ""), str.toLowerCase())
                            || TextUtils.equals(ConfigKey_JSON_HOOK_WHITE_LIST_ALL, str.toLowerCase()))) {
                return true;
            }
        }

        return false;
    }

    /**
     * The annotation binds this key to AdInstallOptConfigParserLoader; the initial instance gives
     * the getters below their defaults before any load.
     */
    @QParserLoaderAnno.Key(customParserLoader = AdInstallOptConfigParserLoader.class, key = "adInstallOptConfig")
    public AdInstallOptConfig adInstallOptConfig = new AdInstallOptConfig();

    /**
     * Writes the chosen brand entry into QADStorage, or clears the four keys when no entry
     * matches; a null json changes nothing.
     */
    public static void parseAdInstallOptConfig(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }
        JSONObject itemJsonObject = getValidVpnConfig(json.optString(ConfigKey_AdInstallOptConfig),
                QAdBuildInfoUtil.getBrand());
        // JSONExceptions from the url, package and whitelist helpers are not caught here and reach
        // the caller; getValidVpnConfig catches its own.
        if (itemJsonObject != null) {
            QADStorage.putBoolean(ConfigKey_EnableVpnInstall, true);
            QADStorage.putByParadigm(ConfigKey_AdInstallHookUrlList, getInstallHookUrl(itemJsonObject));
            QADStorage.putString(ConfigKey_AdInstallHookPkgName, getInstallHookPkgName(itemJsonObject));
            QADStorage.putBoolean(ConfigKey_AdInstallIsInHookAllWhiteList, isInstallHookWhiteList(itemJsonObject));
        } else {
            clearInstallHookConfig();
        }
    }

    /**
     * Returns null while adInstallOptConfig is still the default holder, which has no url array.
     */
    public String[] getVpnHookUrl() {
        return adInstallOptConfig.vpnHookUrl;
    }

    public String getVpnPkgName() {
        return adInstallOptConfig.vpnPkgName;
    }


    public boolean isEnableVpnInstall() {
        return adInstallOptConfig.enableVpnInstall;
    }

    public boolean isInHookWhiteList() {
        return adInstallOptConfig.isInHookWhiteList;
    }
}
