/*
 * Classifies the device's current connection into an integer net type and a mobile operator code,
 * using Android's ConnectivityManager and TelephonyManager. getNetType finds the active network
 * and records whether it is validated into an optional NetTypeState. It then sorts out Wi‑Fi,
 * Ethernet and non-mobile types. For mobile links it maps the radio subtype to a generation, and
 * it may raise a 4G result to 5G from the service state or from the SIM signal-strength estimate.
 * getOperatorType uses the same network lookup, then tries the SIM's MCC/MNC table before the APN
 * name.
 */
package com.tencent.qqlive.modules.vb.netstate.impl;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.ServiceState;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;
import com.tencent.qmethod.pandoraex.monitor.LocationMonitor;
import com.tencent.qmethod.pandoraex.monitor.NetworkMonitor;
import com.tencent.qqlive.modules.vb.netstate.export.NetTypeState;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

class VBNetTypeHelper {
    private static final String TAG = "VBNetStateService_VBNetTypeHelper";

    // New Radio (NR) can be in the below 2 states when using NSA(Non-Standalone)
    private static final String NR_STATE_CONNECTED = "nrState=CONNECTED";
    private static final String NR_STATE_NOT_RESTRICTED = "nrState=NOT_RESTRICTED";

    /**
     * Copied from VBNetStateInnerInitTask.sApplication when the constructor runs, so that field
     * must be set before an instance is created. When it is null, getNetType returns -4 and the
     * telephony lookup returns 0.
     */
    private Application mApplication;
    /**
     * Keys are five-digit MCC+MNC strings as read from the SIM operator. Values are the operator
     * codes 2 to 5 that getOperatorType returns, where 0 means unrecognised.
     */
    private final Map<String, Integer> mMccMnc2Operator;
    /**
     * Maps TelephonyManager network-type constants to generation 2, 3, 4 or 5. Any subtype missing
     * from this map makes getNetTypeFromSubType return -3.
     */
    private final Map<Integer, Integer> mSubType2NetType;
    /**
     * Read by isMobileNetType. Only the ConnectivityManager types listed here go on to the
     * telephony lookup in getNetType or the operator lookup in getOperatorType.
     */
    private final List<Integer> mMobileNetTypeList;

    /**
     * Reflective handle to the per-subscription service-state getter. It stays null when the
     * lookup fails, and adjustNetTypeFor4G then uses only the default ServiceState.
     */
    private Method mGetServiceStateForSubscriber;

    @SuppressLint("CheckResult")
    public VBNetTypeHelper() {
        super();
        mApplication = VBNetStateInnerInitTask.sApplication;
        mMccMnc2Operator = new ImmutableMap.Builder<String, Integer>()
                // 移动
                .put("46000", 2)
                .put("46002", 2)
                .put("46004", 2)
                .put("46007", 2)
                .put("46008", 2)
                // 联通
                .put("46001", 3)
                .put("46006", 3)
                .put("46009", 3)
                // 电信
                .put("46003", 4)
                .put("46005", 4)
                .put("46011", 4)
                // 广电
                .put("46020", 5)
                .build();
        mSubType2NetType = new ImmutableMap.Builder<Integer, Integer>()
                // 4G
                .put(TelephonyManager.NETWORK_TYPE_LTE, 4)
                // LTE_CA
                .put(19, 4)
                .put(TelephonyManager.NETWORK_TYPE_IWLAN, 4)
                //3G
                .put(TelephonyManager.NETWORK_TYPE_HSPA, 3)
                .put(TelephonyManager.NETWORK_TYPE_HSDPA, 3)
                .put(TelephonyManager.NETWORK_TYPE_HSPAP, 3)
                .put(TelephonyManager.NETWORK_TYPE_HSUPA, 3)
                .put(TelephonyManager.NETWORK_TYPE_UMTS, 3)
                .put(TelephonyManager.NETWORK_TYPE_EVDO_0, 3)
                .put(TelephonyManager.NETWORK_TYPE_EVDO_A, 3)
                .put(TelephonyManager.NETWORK_TYPE_EVDO_B, 3)
                .put(TelephonyManager.NETWORK_TYPE_TD_SCDMA, 3)
                .put(TelephonyManager.NETWORK_TYPE_EHRPD, 3)
                //2G
                .put(TelephonyManager.NETWORK_TYPE_EDGE, 2)
                .put(TelephonyManager.NETWORK_TYPE_CDMA, 2)
                .put(TelephonyManager.NETWORK_TYPE_1xRTT, 2)
                .put(TelephonyManager.NETWORK_TYPE_GPRS, 2)
                .put(TelephonyManager.NETWORK_TYPE_IDEN, 2)
                .put(TelephonyManager.NETWORK_TYPE_GSM, 2)
                // 5G
                .put(TelephonyManager.NETWORK_TYPE_NR, 5)
                .build();
        // ConnectivityManager 中属于移动网络的类型
        mMobileNetTypeList = new ImmutableList.Builder<Integer>()
                .add(0)
                .add(2)
                .add(3)
                .add(4)
                .add(5)
                .add(10)
                .add(11)
                .add(12)
                .add(14)
                .add(15)
                .build();

        // getDeclaredMethod looks for an overload taking an int, and setAccessible allows a
        // non-public method to be invoked. Any failure leaves the field null instead of failing
        // construction.
        try {
            Class<?> serviceStateClazz = TelephonyManager.class;
            mGetServiceStateForSubscriber = serviceStateClazz.getDeclaredMethod("getServiceStateForSubscriber", Integer.TYPE);
            mGetServiceStateForSubscriber.setAccessible(true);
        } catch (Exception architectureNotSupport) {
            mGetServiceStateForSubscriber = null;
        }

    }

    /**
     * Decides whether a link already classified as 4G is really 5G. Below API 26 it returns only
     * the plain subtype mapping. When reading phone state is allowed and READ_PHONE_STATE is
     * granted, a ServiceState whose text shows an NR state returns 5 at once. Otherwise the SIM
     * signal-strength estimate is taken only if it is 4 or 5, and the default is 4; for example,
     * an estimate of 3 still returns 4.
     */
    private int adjustNetTypeFor4G(TelephonyManager telephonyManager, int subType) {
        int netType = 4;

        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < 26) {
            VBNetLog.i(TAG, "adjustNetTypeFor4G not adjust net type,  sdk:" + sdkInt + " telephonyManager:" + telephonyManager + " mApplication:" + mApplication);
            return getNetTypeFromSubType(subType);
        }

        if (!VBNetStateInnerInitTask.sDisableReadPhoneState) {
            int isGranted = mApplication.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
            VBNetLog.i(TAG, "adjustNetTypeFor4G READ_PHONE_STATE permission isGranted:" + isGranted);
            // READ_PHONE_STATE 权限已经允许了
            if (isGranted == PackageManager.PERMISSION_GRANTED) {
                // Prefers the service state of the default data subscription, obtained by
                // reflection. The generic value is kept if the reflective handle is null or the
                // call throws.
                int subScriberId = SubscriptionManager.getDefaultDataSubscriptionId();
                ServiceState serviceState = LocationMonitor.getServiceState(telephonyManager);
                try {
                    if (mGetServiceStateForSubscriber != null) {
                        serviceState = (ServiceState) mGetServiceStateForSubscriber.invoke(telephonyManager, subScriberId);
                    }
                } catch (Throwable t) {
                    VBNetLog.e(TAG, "adjustNetTypeFor4G getServiceStateForSubscriber fail:", t);
                }
                VBNetLog.i(TAG, "adjustNetTypeFor4G for serviceState:" + serviceState);
                // Matching is on the ServiceState text and ignores case, so a string containing
                // nrState=CONNECTED or nrState=NOT_RESTRICTED counts as 5G.
                if (serviceState != null && isContainsNRState(serviceState.toString())) {
                    VBNetLog.i(TAG, "adjustNetTypeFor4G from serviceState is 5G");
                    return 5;
                }
            }
        }

        // 使用 sim 卡信号强度推算的网络类型（仅限 4G / 5G）
        int imeLevel = SimSignalStrengthListener.getNetTypeFromSignalStrength().get();
        if (5 == imeLevel || 4 == imeLevel) {
            VBNetLog.i(TAG, "adjustNetTypeFor4G use SimSignalStrength adjust netType from 4 to primary netType : " + imeLevel);
            netType = imeLevel;
        }
        return netType;
    }

    /**
     * Plain map lookup that never throws: an unmapped constant gives -3.
     */
    private int getNetTypeFromSubType(int subType) {
        VBNetLog.i(TAG, "getNetTypeFromSubType subType : " + subType);
        Integer netType = mSubType2NetType.get(subType);
        return netType == null ? -3 : netType;
    }

    /**
     * Asks TelephonyManager for the live radio type and maps it. The subType taken from
     * NetworkInfo is the fallback whenever the service is missing, throws, or reports an unmapped
     * type. A 4G result goes to adjustNetTypeFor4G and is replaced only by a return of 4 or 5, so
     * a lower or -3 answer from there cannot downgrade it.
     */
    private int getNetTypeFromTelephonyService(int subType) {
        if (mApplication == null) {
            VBNetLog.e(TAG, "getNetTypeFromTelephonyService error ,application is null");
            return 0;
        }
        TelephonyManager telephonyManager = VBNetUtils.getTelephonyManager(mApplication);
        if (telephonyManager == null) {
            VBNetLog.e(TAG, "getNetTypeFromTelephonyService error , TelephonyManager is null");
            return getNetTypeFromSubType(subType);
        }

        int netType;
        try {
            netType = NetworkMonitor.getNetworkType(telephonyManager);
        } catch (Throwable t) {
            VBNetLog.e(TAG, "getNetTypeFromTelephonyService fail with exception : ", t);
            return getNetTypeFromSubType(subType);
        }

        int typeFromSubType = getNetTypeFromSubType(netType);
        VBNetLog.i(TAG, "getNetTypeFromTelephonyService getNetTypeFromSubType type : " + typeFromSubType);
        if (4 == typeFromSubType) {
            try {
                int level = adjustNetTypeFor4G(telephonyManager, subType);
                if (level >= 4) {
                    typeFromSubType = level;
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        int type = typeFromSubType;
        // -3 means the telephony type was not in the map, so the NetworkInfo subtype gets a second
        // try. That second lookup can still return -3.
        if (-3 == type) {
            VBNetLog.i(TAG, "getNetTypeFromTelephonyService network type : UNKNOWN");
            type = getNetTypeFromSubType(subType);
        }
        VBNetLog.i(TAG, "getNetTypeFromTelephonyService netType : " + type);
        return type;
    }

    /**
     * 获取 NetworkInfo，并更新 netTypeState 的 validated 状态
     */
    @SuppressLint("MissingPermission")
    private NetworkInfo getNetworkInfo(NetTypeState netTypeState) {
        // On API 23 and above it uses the active Network and its capabilities, and falls back to
        // getActiveNetworkInfo when no Network is returned. Below 23 only the legacy call is used.
        // A null result means no usable connection, and in that case netTypeState is left
        // untouched.
        ConnectivityManager connectivityManager = VBNetUtils.getConnectivityManager(mApplication);
        if (connectivityManager == null) {
            VBNetLog.e(TAG, "getNetworkInfo ConnectivityManager empty");
            return null;
        }

        NetworkInfo networkInfo = null;
        // Stays true unless capabilities are read, so the legacy path and the fallback path both
        // report the network as validated.
        boolean validated = true;
        if (Build.VERSION.SDK_INT >= 23) {
            Network network = null;
            // Any error from getActiveNetwork is treated as no network and sends control to the
            // legacy fallback below.
            try {
                network = connectivityManager.getActiveNetwork();
            } catch (Throwable ignored) {
            }
            if (network == null) {
                VBNetLog.e(TAG, "getNetworkInfo Network empty");
                // 兜底使用原有接口获取一次网络
                networkInfo = connectivityManager.getActiveNetworkInfo();
                if (!isConnectedInternet(networkInfo)) {
                    VBNetLog.e(TAG, "getNetworkInfo not connected internet 2");
                    return null;
                }
            } else {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                networkInfo = getNetworkInfo(connectivityManager, network, networkCapabilities);
                if (networkInfo == null) {
                    VBNetLog.e(TAG, "getNetworkInfo NetworkInfo empty");
                    return null;
                }
                // networkCapabilities is non-null here, because the helper returns null whenever
                // it is null.
                validated = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
                VBNetLog.i(TAG, "getNetworkInfo network capability validated:" + validated);
            }
        } else {
            networkInfo = connectivityManager.getActiveNetworkInfo();
            if (!isConnectedInternet(networkInfo)) {
                VBNetLog.e(TAG, "getNetworkInfo not connected internet");
                return null;
            }
        }
        updateNetValidated(netTypeState, validated);
        return networkInfo;
    }

    /**
     * 从 ConnectivityService 获取 Network, 低于 API 23 时返回 null
     *
     * @return Network
     */
    public static Network getNetworkInfoFromConnectivityService(ConnectivityManager connectivityManager) {
        // Unlike the instance lookup, this does no capability or availability checks and catches
        // no exceptions. Below API 23 it returns null.
        Network network = null;
        if (Build.VERSION.SDK_INT >= 23) {
            network = connectivityManager.getActiveNetwork();
        }
        return network;
    }

    /**
     * Compares the APN name against fixed names, ignoring case. For example, CMWAP gives 2, 3gnet
     * gives 3 and ctwap gives 4, while anything else or an empty name gives 0.
     */
    private int getOperatorTypeFromAPN(String apn) {
        if (TextUtils.isEmpty(apn)) {
            VBNetLog.i(TAG, "getOperatorTypeFromAPN : Unknown");
            return 0;
        }
        String extraFinal = apn.toLowerCase();
        if ("cmnet".equals(extraFinal) || "cmwap".equals(extraFinal)) {
            return 2;
        } else if ("uninet".equals(extraFinal) || "uniwap".equals(extraFinal)
                || "3gnet".equals(extraFinal) || "3gwap".equals(extraFinal)) {
            return 3;
        } else if ("ctnet".equals(extraFinal) || "ctwap".equals(extraFinal)) {
            return 4;
        }
        VBNetLog.i(TAG, "getOperatorTypeFromAPN Default Type : Unknown");
        return 0;
    }

    /**
     * Exact string lookup: "46001" gives 3, while an unlisted or empty code gives 0, which makes
     * getOperatorType fall back to the APN.
     */
    private int getOperatorTypeFromMccMnc(String mccMnc) {
        VBNetLog.i(TAG, "getOperatorTypeFromMCCMNC mccMnc : " + mccMnc);
        if (TextUtils.isEmpty(mccMnc)) {
            VBNetLog.i(TAG, "getOperatorTypeFromMCCMNC : Unknown");
            return 0;
        }
        Integer operator = mMccMnc2Operator.get(mccMnc);
        if (operator == null) {
            VBNetLog.i(TAG, "getOperatorTypeFromMCCMNC mMccMnc2Operator : Unknown");
            return 0;
        }
        VBNetLog.i(TAG, "getOperatorTypeFromMccMnc : " + operator);
        return operator;
    }

    /**
     * Checks only for null and isAvailable, so a network that is available but not yet connected
     * still passes.
     */
    private boolean isConnectedInternet(NetworkInfo networkInfo) {
        if (networkInfo == null) {
            VBNetLog.e(TAG, "isConnectedInternet NetworkInfo empty");
            return false;
        }
        if (!networkInfo.isAvailable()) {
            VBNetLog.e(TAG, "isConnectedInternet not available");
            return false;
        }
        return true;
    }

    private boolean isContainsNRState(final String info) {
        if (TextUtils.isEmpty(info)) {
            return false;
        }

        return info.toLowerCase().contains(NR_STATE_NOT_RESTRICTED.toLowerCase()) ||
                info.toLowerCase().contains(NR_STATE_CONNECTED.toLowerCase());
    }

    private boolean isMobileNetType(int systemNetType) {
        VBNetLog.i(TAG, "isMobileNetType systemNetType : " + systemNetType);
        return mMobileNetTypeList.contains(systemNetType);
    }

    /**
     * A null state is allowed because getOperatorType looks up the network without a state object.
     */
    private void updateNetValidated(NetTypeState netTypeState, boolean validated) {
        if (netTypeState == null) {
            VBNetLog.i(TAG, "updateNetValidated netTypeState empty");
            return;
        }
        VBNetLog.i(TAG, "updateNetValidated validated:" + validated);
        netTypeState.setValidated(validated);
    }

    public int getNetType() {
        // Same classification as getNetType(NetTypeState), but the validation flag is not recorded
        // anywhere.
        return getNetType(null);
    }

    /**
     * Returns 1 when there is no usable network or the active one is not a mobile type. For mobile
     * links it first tries the MCC/MNC of a SIM in the READY state, then the APN in the
     * NetworkInfo extra info. Example: SIM code 46099 is not listed and gives 0; extra info "
     * CMNET " is then trimmed and lower-cased to cmnet, which gives 2.
     */
    public int getOperatorType() {
        NetworkInfo networkInfo = getNetworkInfoFromConnectivityService();
        if (networkInfo == null) {
            return 1;
        }

        int systemNetType = NetworkMonitor.getType(networkInfo);
        if (!isMobileNetType(systemNetType)) {
            return 1;
        }

        int operator = 0;
        // An exception here only loses the MCC/MNC result; the APN fallback below still runs.
        try {
            TelephonyManager telephonyManager = VBNetUtils.getTelephonyManager(mApplication);
            if (telephonyManager != null && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
                // 基于 mccMnc 转换
                final String operatorStr = DeviceInfoMonitor.getSimOperator(telephonyManager);
                operator = getOperatorTypeFromMccMnc(operatorStr);
                VBNetLog.i(TAG, "getOperatorType operator : " + operatorStr);
            }

        } catch (Exception e) {
            VBNetLog.e(TAG, "getOperatorType throw exception ", e);
        }
        // 如果 mccMnc 无法识别，尝试使用 extraInfo 转换
        if (operator != 0) {
            return operator;
        }

        // APN 获取运营商信息
        String extraInfo = networkInfo.getExtraInfo();
        if (extraInfo != null) {
            return getOperatorTypeFromAPN(extraInfo.trim());
        } else {
            return 0;
        }
    }

    /**
     * 获取 net 类型，同时更新 netTypeState 的 validated 状态
     */
    @SuppressLint("MissingPermission")
    public int getNetType(NetTypeState netTypeState) {
        // Result codes: -4 for no application or a lookup error, 0 for no usable network, 1 for
        // Wi‑Fi, -1 for Ethernet, -2 for other non-mobile types. Mobile links get the generation
        // from getNetTypeFromTelephonyService, which is 2 to 5, or -3 when the subtype is
        // unmapped.
        if (mApplication == null) {
            VBNetLog.e(TAG, "getNetType Unknown ,application is null");
            return -4;
        }
        NetworkInfo networkInfo;
        try {
            networkInfo = getNetworkInfo(netTypeState);
            if (networkInfo == null) {
                VBNetLog.e(TAG, "getNetType disconnected ,networkInfo is null");
                return 0;
            }
        } catch (Throwable t) {
            VBNetLog.e(TAG, "getNetType Unknown throw exception:", t);
            return -4;
        }
        int systemNetType = NetworkMonitor.getType(networkInfo);
        if (systemNetType == ConnectivityManager.TYPE_WIFI) {
            VBNetLog.i(TAG, "getNetType : WIFI");
            return 1;
        }
        if (systemNetType == ConnectivityManager.TYPE_ETHERNET) {
            VBNetLog.i(TAG, "getNetType : ETHERNET");
            return -1;
        }
        if (!isMobileNetType(systemNetType)) {
            VBNetLog.i(TAG, "getNetType : Other Network");
            return -2;
        }
        // The NetworkInfo subtype is passed only as a fallback; the live TelephonyManager type is
        // tried first.
        return getNetTypeFromTelephonyService(NetworkMonitor.getSubtype(networkInfo));
    }

    @SuppressLint("MissingPermission")
    private NetworkInfo getNetworkInfoFromConnectivityService() {
        // Passes no NetTypeState, so validation is not recorded. Exceptions become null, which
        // getOperatorType treats as no network.
        NetworkInfo networkInfo = null;
        if (mApplication == null) {
            VBNetLog.e(TAG, "getNetworkInfoFromConnectivityService error ,application empty");
            return null;
        }
        try {
            networkInfo = getNetworkInfo(null);
        } catch (Throwable t) {
            VBNetLog.e(TAG, "getNetworkInfoFromSystemApi throw exception ", t);
        }
        return networkInfo;
    }

    /**
     * Requires the internet capability and an available NetworkInfo for this specific Network;
     * failing either check returns null.
     */
    private NetworkInfo getNetworkInfo(ConnectivityManager connectivityManager, Network network, NetworkCapabilities networkCapabilities) {
        if (networkCapabilities == null || !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            VBNetLog.e(TAG, "getNetworkInfo NetworkCapabilities:" + networkCapabilities + " or has not internet capability");
            return null;
        }
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
        if (!isConnectedInternet(networkInfo)) {
            VBNetLog.e(TAG, "getNetworkInfo not connected internet");
            return null;
        }
        return networkInfo;
    }
}
