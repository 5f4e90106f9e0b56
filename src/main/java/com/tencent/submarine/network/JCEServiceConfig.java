/*
 * Supplies the settings and report hook used by the JCE network module for ad requests. The static
 * IVBJCEConfig answers the module's questions: app, market and wx ids come from one
 * BusinessConfigImpl, and many others are fixed values or null. Each getExtentInfoMap call builds
 * a new map of device and identity values, leaving out any that are empty. The report hook
 * forwards timing data for one command id only, as string values, to the splash report.
 */
package com.tencent.submarine.network;

import android.text.TextUtils;

import com.tencent.qqlive.bridge.adapter.QADConfigServiceAdapter;
import com.tencent.qqlive.modules.vb.jce.export.VBJCEReportInfo;
import com.tencent.qqlive.modules.vb.jce.impl.IVBJCEConfig;
import com.tencent.qqlive.modules.vb.jce.impl.IVBJCEReport;
import com.tencent.qqlive.ona.protocol.jce.ExtentAccount;
import com.tencent.qqlive.ona.protocol.jce.ExtentData;
import com.tencent.qqlive.ona.protocol.jce.LogReport;
import com.tencent.qqlive.ona.protocol.jce.QQVideoADJCECmd;
import com.tencent.qqlive.ona.protocol.jce.SafeInfo;
import com.tencent.qqlive.ovbsplash.util.OVBSplashMReport;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.submarine.basic.basicapi.BasicApplication;
import com.tencent.submarine.basic.basicapi.utils.DeviceUtil;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.config.main.BusinessConfigImpl;
import com.tencent.submarine.business.privacy.PrivacyVersionHelper;
import com.tencent.submarine.business.turingd.TuringDIDManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JCEServiceConfig {

    private static final String TAG = "JCEServiceConfig";
    /**
     * Returned unchanged by getQUAPlatformId.
     */
    private static final int QUA_PLATFORM_ID = 3;
    /**
     * Shared by every caller of getConfig; its BusinessConfigImpl is created once with the config
     * and reused for each lookup.
     */
    private static final IVBJCEConfig mJceConfig = new IVBJCEConfig() {

        private final BusinessConfigImpl config = new BusinessConfigImpl();

        @Override
        public int getAppId() {
            return config.getCallerId();
        }

        @Override
        public int getCapMockId() {
            return MockHelper.CAP_MOCK_APP_ID;
        }

        @Override
        public ArrayList<ExtentAccount> getExtentAccountList() {
            // No extent accounts, extent data, log report or safe info are supplied; these methods
            // return null.
            return null;
        }

        @Override
        public HashMap<String,String> getExtentInfoMap(int cmdId, int subServiceId) {
            // Both arguments are ignored, so every command gets the same extra info, rebuilt on
            // each call.
            return getExtraInfo();
        }

        @Override
        public ExtentData getExtentData() {
            return null;
        }

        @Override
        public String getGuid() {
            return config.getCurrentGUID();
        }

        @Override
        public LogReport getLogReport(int cmdId) {
            return null;
        }

        @Override
        public String getMacAddress() {
            // 未取得隐私协议同意时，不上报mac地址。
            if (PrivacyVersionHelper.isAuthorized()) {
                String macAddress = QAdDeviceUtils.getDeviceMacAddress();
                QQLiveLog.d(TAG, "macAddress:" + macAddress);
                return macAddress;
            }
            // Returns an empty string, not null, when the user has not authorized.
            return "";
        }

        @Override
        public int getMarketId() {
            return config.getMarketChannelId();
        }

        @Override
        public int getOEMPlatfromId() {
            // The OEM platform id, open id, OMG id and QQ app id are fixed zero or empty values.
            return 0;
        }

        @Override
        public String getOmgID() {
            return "";
        }

        @Override
        public long getOpenId() {
            return 0;
        }

        @Override
        public String getQQAppId() {
            return "";
        }

        @Override
        public byte getQmfPlatform() {
            byte qmf = config.getQmfPlatform();
            QQLiveLog.d(TAG, "qmf=" + qmf);
            return qmf;
        }

        @Override
        public int getQUAPlatformId() {
            return QUA_PLATFORM_ID;
        }

        @Override
        public SafeInfo getSafeInfo(int cmdId) {
            return null;
        }

        @Override
        public String getWxAppId() {
            return config.getWXAppId();
        }
    };

    // report for jce service
    private static IVBJCEReport mReport = info -> {
        reportSplashOnlineRequest(info);
    };

    public static List<Class> createCmdClassList() {
        // The command class list has one entry, QQVideoADJCECmd.
        List<Class> list = new ArrayList<>();
        list.add(QQVideoADJCECmd.class);
        return list;
    }

    public static IVBJCEConfig getConfig() {
        return mJceConfig;
    }

    private static HashMap<String, String> getExtraInfo() {
        // The ticket and OAID entries go in first and device info after them. Keys are distinct,
        // so order matters only for logging.
        HashMap<String, String> hashMap = new HashMap<>();

        String taidTicket = TuringDIDManager.getInstance().getTaidTicket();
        // Empty or null values are skipped, so the server sees no key rather than a blank value.
        if (!TextUtils.isEmpty(taidTicket)) {
            hashMap.put(TAID_TICKET, taidTicket);
        }

        String oaid = TuringDIDManager.getInstance().getEncryptedOaid();
        if (!TextUtils.isEmpty(oaid)) {
            hashMap.put(ENCRYPTED_OAID, oaid);
        }

        String openIdTicket = TuringDIDManager.getInstance().getOpenIdTicket();
        if (!TextUtils.isEmpty(openIdTicket)) {
            hashMap.put(TURING_TICKET, openIdTicket);
        }

        putDeviceInfo(hashMap);

        QQLiveLog.d(TAG, "getExtraInfo:" + hashMap);
        return hashMap;
    }

    public static IVBJCEReport getReport() {
        return mReport;
    }

    /**
     * 放入用户设备信息
     */
    private static void putDeviceInfo(HashMap<String, String> accountMap) {
        String qadId = QADConfigServiceAdapter.getQADId();
        if (!TextUtils.isEmpty(qadId)) {
            accountMap.put(QAD_ID, qadId);
        }
        String manufacturer = DeviceUtil.getManufacturer();
        if (!TextUtils.isEmpty(manufacturer)) {
            accountMap.put(MANUFACTURER, manufacturer);
        }
        String brandAndModel = DeviceUtil.getModel();
        if (!TextUtils.isEmpty(brandAndModel)) {
            accountMap.put(BRAND_AND_MODEL, brandAndModel);
        }
        String qimei = DeviceUtil.getDeviceQIMEI();
        if (!TextUtils.isEmpty(qimei)) {
            accountMap.put(QIMEI, qimei);
        }
        String qimei36 = DeviceUtil.getDeviceQIMEI36();
        if (!TextUtils.isEmpty(qimei36)) {
            accountMap.put(QIMEI36, qimei36);
        }
        String packageName = "";
        // Guards against a missing application context; the package name then stays empty and is
        // not added.
        if (null != BasicApplication.getAppContext()) {
            packageName = BasicApplication.getAppContext().getPackageName();
        }
        if (!TextUtils.isEmpty(packageName)) {
            // Unlike the other keys this one is a literal, not one of the constants below.
            accountMap.put("package_name", packageName);
        }
    }

    private static void reportSplashOnlineRequest(VBJCEReportInfo info) {
        if (info == null) {
            return;
        }
        // The command id is compared as a string. Any report whose id does not equal 63976 is
        // dropped, and a null id never matches.
        if (!(String.valueOf(63976).equals(info.getCmdId()))) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // Each number is turned into its decimal text by string concatenation; for example, a
        // length of 512 becomes "512".
        map.put("requestPackageLength", info.getRequestPackageLength() + "");
        map.put("responsePackageLength", info.getResponsePackageLength() + "");
        map.put("totalTimeSpent", info.getTotalTimeSpent() + "");
        map.put("packageTimeSpent", info.getPackageTimeSpent() + "");
        map.put("packageHeaderTimeSpent", info.getPackageHeaderTimeSpent() + "");
        map.put("packageJCEFrameTimeSpent", info.getPackageJCEFrameTimeSpent() + "");
        map.put("packageQmfFrameTimeSpent", info.getPackageQmfFrameTimeSpent() + "");
        map.put("networkTimeSpent", info.getNetworkTimeSpent() + "");
        map.put("transportTimeSpent", info.getTransportTimeSpent() + "");
        map.put("dnsTimeSpent", info.getDnsTimeSpent() + "");
        map.put("socketConnTimeSpent", info.getSocketConnTimeSpent() + "");
        map.put("tlsConnTimeSpent", info.getTlsConnTimeSpent() + "");
        map.put("rttTimeSpent", info.getRttTimeSpent() + "");
        map.put("requestTimeSpent", info.getRequestTimeSpent() + "");
        map.put("responseTimeSpent", info.getResponseTimeSpent() + "");
        map.put("queueUpTimeSpent", info.getQueueUpTimeSpent() + "");
        map.put("realCallTimeSpent", info.getRealCallTimeSpent() + "");
        map.put("unPackageTimeSpent", info.getUnpackageTimeSpent() + "");
        map.put("unPackageHeaderTimeSpent", info.getUnpackageHeaderTimeSpent() + "");
        map.put("unPackageJCEFrameTimeSpent", info.getUnpackageJCEFrameTimeSpent() + "");
        map.put("unPackageQmfFrameTimeSpent", info.getUnpackageQmfFrameTimeSpent() + "");
        QAdLog.d(TAG, "reportSplashOnlineRequest" + map);
        // The whole map goes out as one event under the code "1004".
        OVBSplashMReport.report(map, "1004");
    }


    // JCE公参信息key
    private static final String TAID_TICKET = "taidTicket";
    /**
     * Keys for the extra-info map built in getExtraInfo and putDeviceInfo.
     */
    private static final String ENCRYPTED_OAID = "encryptedOaid";
    private static final String TURING_TICKET = "turing_ticket";
    private static final String QAD_ID = "qadId";
    private static final String MANUFACTURER = "manufacturer";
    private static final String BRAND_AND_MODEL = "brandAndModel";
    private static final String QIMEI = "qimei";
    private static final String QIMEI36 = "QIMEI36";
    private static final String INSTALL_TIME = "installTime";
}
