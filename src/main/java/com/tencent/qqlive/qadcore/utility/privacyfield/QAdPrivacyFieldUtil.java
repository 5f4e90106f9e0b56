/*
 * Collects device and network identifiers for ads: the phone model, the HTTP user agent, the Wi-Fi
 * BSSID, SSID and MAC, and telephony IDs such as IMEI, MEID, device ID and subscriber ID. Each is
 * read only after the config from QAdPrivacyFieldConfigHelper reports that the user agreed to the
 * privacy protocol and an app context is available. The Wi-Fi and telephony reads also need
 * READ_PHONE_STATE. Model, user agent and the Wi-Fi values are cached in volatile static fields
 * that start empty; a getter refreshes its field under a lock, then returns it, so a failed read
 * returns whatever is cached. Telephony IDs are not cached and are queried afresh on each call.
 */
package com.tencent.qqlive.qadcore.utility.privacyfield;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;
import com.tencent.qmethod.pandoraex.monitor.LocationMonitor;
import com.tencent.qmethod.pandoraex.monitor.NetworkMonitor;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.Locale;

public class QAdPrivacyFieldUtil {
    private static final String TAG = "QAdPrivacyFieldUtil";
    private static final String USER_AGENT = "http.agent";
    /**
     * Shared cache for all callers; an empty string marks a value not read yet, so the getters
     * retry until a read yields something non-empty.
     */
    private static volatile String mBssid = "";
    private static volatile String mMacAddress = "";
    private static volatile String mModel = "";
    private static volatile String mSsid = "";
    private static volatile String mUserAgent = "";
    /**
     * One lock covers BSSID, SSID and MAC because updateNetworkInfo writes all three from the same
     * WifiInfo, so a call to any of their getters can fill the other two.
     */
    private static final Object LOCK_BSSID_SSID_MAC = new Object();
    private static final Object LOCK_USER_AGENT = new Object();
    private static final Object LOCK_MODEL = new Object();

    /**
     * True when the read must be skipped: the context is null, or a permission is named and the
     * config reports it not granted. An empty permission skips the permission check, leaving only
     * the null check, as for the model and user agent.
     */
    private static boolean checkPermissionInvalud(@Nullable Context context, @Nullable String str) {
        return context == null || (!TextUtils.isEmpty(str) && !QAdPrivacyFieldConfigHelper.getConfig().checkHasPermission(context, str));
    }

    public static String getAndroidId() {
        return "";
    }

    public static String getBssid() {
        // Before consent, or once a value is cached, the cached value is returned without any
        // system call.
        if (QAdPrivacyFieldConfigHelper.getConfig().isUserAgreedPrivateProtocol() && TextUtils.isEmpty(mBssid)) {
            Context appContext = QAdPrivacyFieldConfigHelper.getConfig().getAppContext();
            if (appContext == null || !QAdPrivacyFieldConfigHelper.getConfig().checkHasPermission(appContext, "android.permission.READ_PHONE_STATE")) {
                return mBssid;
            }
            synchronized (LOCK_BSSID_SSID_MAC) {
                // There is no recheck inside the lock, so two waiting callers may each query
                // WifiInfo; the second query only overwrites fields with non-empty values.
                updateNetworkInfo(appContext);
            }
            return mBssid;
        }
        return mBssid;
    }

    public static String getMacAddress() {
        // The MAC is refreshed only while the cached value fails QAdUtil.isValidMac and the config
        // is not in simple-report mode; in simple-report mode an empty cache stays empty.
        if (QAdPrivacyFieldConfigHelper.getConfig().isUserAgreedPrivateProtocol() && !QAdUtil.isValidMac(mMacAddress) && !QAdPrivacyFieldConfigHelper.getConfig().isSimpleReport()) {
            Context appContext = QAdPrivacyFieldConfigHelper.getConfig().getAppContext();
            if (appContext == null || !QAdPrivacyFieldConfigHelper.getConfig().checkHasPermission(appContext, "android.permission.READ_PHONE_STATE")) {
                return mMacAddress;
            }
            synchronized (LOCK_BSSID_SSID_MAC) {
                updateNetworkInfo(appContext);
            }
            return mMacAddress;
        }
        return mMacAddress;
    }

    public static String getModel() {
        // Passes a snapshot of mModel and an empty permission, so only consent, emptiness and a
        // non-null context gate the read.
        getPrivacyFieldDelegateNotSimpleReport(mModel, "", LOCK_MODEL, context -> updateModel(context));
        return mModel;
    }

    /**
     * Runs the updater under the given lock when the user has agreed to the privacy protocol,
     * the current value is empty and the (optional) permission is granted.
     */
    private static void getPrivacyFieldDelegateNotSimpleReport(@Nullable String str, @Nullable String permission, @NonNull Object obj, @NonNull PrivateProtocolValueUtil.ValueWithArgument<Context> valueWithArgument) {
        // str is a snapshot taken before locking, so each updater rechecks its field under the
        // lock, as updateModel and updateUserAgentTrue do.
        if (QAdPrivacyFieldConfigHelper.getConfig().isUserAgreedPrivateProtocol() && TextUtils.isEmpty(str)) {
            Context appContext = QAdPrivacyFieldConfigHelper.getConfig().getAppContext();
            if (checkPermissionInvalud(appContext, permission)) {
                return;
            }
            synchronized (obj) {
                valueWithArgument.updateValue(appContext);
            }
        }
    }

    public static String getSsid() {
        if (QAdPrivacyFieldConfigHelper.getConfig().isUserAgreedPrivateProtocol() && TextUtils.isEmpty(mSsid)) {
            Context appContext = QAdPrivacyFieldConfigHelper.getConfig().getAppContext();
            if (appContext == null || !QAdPrivacyFieldConfigHelper.getConfig().checkHasPermission(appContext, "android.permission.READ_PHONE_STATE")) {
                return mSsid;
            }
            synchronized (LOCK_BSSID_SSID_MAC) {
                updateNetworkInfo(appContext);
            }
            return mSsid;
        }
        return mSsid;
    }

    public static String getUserAgent() {
        getPrivacyFieldDelegateNotSimpleReport(mUserAgent, "", LOCK_USER_AGENT, context -> updateUserAgentTrue(context));
        return mUserAgent;
    }

    private static void updateModel(@NonNull Context context) {
        // Recheck under LOCK_MODEL: a thread that waited on the lock finds the value already set
        // and skips a second read.
        if (!TextUtils.isEmpty(mModel)) {
            return;
        }
        mModel = DeviceInfoMonitor.getModel();
    }

    private static void updateNetworkInfo(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService("wifi");
            WifiInfo connectionInfo = LocationMonitor.getConnectionInfo(wifiManager);
            if (connectionInfo != null) {
                String bssid = NetworkMonitor.getBSSID(connectionInfo);
                // Each field is overwritten only with a non-empty reading, so a later empty read
                // keeps the earlier value.
                if (!TextUtils.isEmpty(bssid)) {
                    mBssid = bssid;
                }
                String ssid = NetworkMonitor.getSSID(connectionInfo);
                if (!TextUtils.isEmpty(ssid)) {
                    mSsid = ssid;
                    // the system reports the SSID wrapped in double quotes
                    if (mSsid.startsWith("\"") && mSsid.endsWith("\"")) {
                        // Example: a reported "HomeNet" with its quotes is stored as HomeNet.
                        mSsid = mSsid.substring(1, mSsid.length() - 1);
                    }
                }
                String macAddress = NetworkMonitor.getMacAddress(connectionInfo);
                // Stored upper case with Locale.US, so aa:bb:cc:dd:ee:ff becomes AA:BB:CC:DD:EE:FF
                // whatever the device locale.
                if (QAdUtil.isValidMac(macAddress)) {
                    mMacAddress = macAddress.toUpperCase(Locale.US);
                }
            }
        } catch (Throwable th) {
            // Any Throwable is logged and leaves the cached values as they were.
            QAdLog.w(TAG, th, "updateNetworkInfo");
        }
    }

    private static void updateUserAgentTrue(@NonNull Context context) {
        if (!TextUtils.isEmpty(mUserAgent)) {
            return;
        }
        // System.getProperty returns null when the property is unset; the field then holds null,
        // getUserAgent returns null, and the next call tries again because TextUtils.isEmpty
        // treats null as empty.
        mUserAgent = System.getProperty("http.agent");
    }

    // ----------------------------- 电话相关标识 -----------------------------
    // 需要用户同意隐私协议且有 READ_PHONE_STATE 权限；系统不允许读取（如 Android 10 起的普通应用）时为空串。

    public static String getDeviceId() {
        return readTelephonyId(-1, TYPE_DEVICE_ID);
    }

    public static String getDeviceId0() {
        return readTelephonyId(0, TYPE_DEVICE_ID);
    }

    public static String getDeviceId1() {
        return readTelephonyId(1, TYPE_DEVICE_ID);
    }

    public static String getImei() {
        return readTelephonyId(-1, TYPE_IMEI);
    }

    public static String getImei0() {
        return readTelephonyId(0, TYPE_IMEI);
    }

    public static String getImei1() {
        return readTelephonyId(1, TYPE_IMEI);
    }

    public static String getMeid() {
        return readTelephonyId(-1, TYPE_MEID);
    }

    public static String getMeid0() {
        return readTelephonyId(0, TYPE_MEID);
    }

    public static String getMeid1() {
        return readTelephonyId(1, TYPE_MEID);
    }

    public static String getSubscriberId() {
        // Not cached: each call repeats the consent and permission checks and queries
        // TelephonyManager; a null result becomes an empty string.
        TelephonyManager manager = getTelephonyManagerIfAllowed();
        if (manager == null) {
            return "";
        }
        try {
            String value = DeviceInfoMonitor.getSubscriberId(manager);
            return value == null ? "" : value;
        } catch (Throwable th) {
            QAdLog.w(TAG, th, "getSubscriberId");
            return "";
        }
    }

    /**
     * Selects which TelephonyManager getter readTelephonyId calls; any value other than TYPE_IMEI
     * or TYPE_MEID falls through to getDeviceId.
     */
    private static final int TYPE_DEVICE_ID = 0;
    private static final int TYPE_IMEI = 1;
    private static final int TYPE_MEID = 2;

    @Nullable
    private static TelephonyManager getTelephonyManagerIfAllowed() {
        if (!QAdPrivacyFieldConfigHelper.getConfig().isUserAgreedPrivateProtocol()) {
            return null;
        }
        Context appContext = QAdPrivacyFieldConfigHelper.getConfig().getAppContext();
        // A false result here also means appContext is non-null for the next line.
        if (checkPermissionInvalud(appContext, "android.permission.READ_PHONE_STATE")) {
            return null;
        }
        return (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @SuppressWarnings({"MissingPermission", "deprecation"})
    private static String readTelephonyId(int slot, int type) {
        TelephonyManager manager = getTelephonyManagerIfAllowed();
        if (manager == null) {
            return "";
        }
        try {
            String value;
            if (type == TYPE_IMEI) {
                // A negative slot uses the no-argument getter for the default slot; 0 or 1 asks
                // for that SIM slot. Example: getImei1 passes slot 1 and TYPE_IMEI, so this calls
                // manager.getImei(1).
                value = slot < 0 ? manager.getImei() : manager.getImei(slot);
            } else if (type == TYPE_MEID) {
                value = slot < 0 ? manager.getMeid() : manager.getMeid(slot);
            } else {
                value = slot < 0 ? manager.getDeviceId() : manager.getDeviceId(slot);
            }
            return value == null ? "" : value;
        } catch (Throwable th) {
            QAdLog.w(TAG, th, "readTelephonyId, type=" + type + ", slot=" + slot);
            return "";
        }
    }
}
