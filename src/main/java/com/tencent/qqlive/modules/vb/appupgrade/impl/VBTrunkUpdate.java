/*
 * Checks for a trunk-build upgrade through a VBUpdateModel request. checkUpdate builds request
 * parameters from VBUpdateRequestInfo, attaches mIModeListener to a fresh model and sends the
 * request. When the response arrives, the listener reports the result and timing, decodes the
 * TestFlightInfo stored in the response's info map, and fills the inherited mUpdateInfo from its
 * package_info string map. It then sets state 4 or 3 from should_show, or 2 on error.
 * homeCheckDialogInfo replays the saved outcome, and release clears the saved flag and detaches
 * the listener.
 */
package com.tencent.qqlive.modules.vb.appupgrade.impl;

import android.os.SystemClock;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.modules.vb.appupgrade.export.VBUpdateInfo;
import com.tencent.qqlive.modules.vb.appupgrade.export.VBUpdateRequestInfo;
import com.tencent.qqlive.protocol.pb.Any;
import com.tencent.qqlive.protocol.pb.BizInitRequest;
import com.tencent.qqlive.protocol.pb.BizInitResponse;
import com.tencent.qqlive.protocol.pb.BizParamsValue;
import com.tencent.qqlive.protocol.pb.DialogType;
import com.tencent.qqlive.protocol.pb.RequestType;
import com.tencent.qqlive.protocol.pb.TestFlightInfo;

import java.util.HashMap;
import java.util.Map;

public class VBTrunkUpdate extends VBUpdateMethod {

    private static final String TAG = "VBTrunkUpdate";

    // 升级包信息
    private static final String PACKAGE_HASH = "package_hash";
    /**
     * These keys and PACKAGE_HASH are read from the package_info map of the response; a key that
     * is absent leaves its field at the empty default.
     */
    private static final String FILE_NAME = "file_name";
    private static final String APK_NAME = "apk_name";
    private static final String PACKAGE_URL = "package_url";
    private static final String PACKAGE_TYPE = "package_type";

    /**
     * Keys written into the request parameters by createRequestParam.
     */
    private static final String LAST_DIALOG_SHOW_TIME = "last_time";
    private static final String UPDATE_MACHINE_ABI = "machine_abi";
    private static final String UPDATE_SCENE = "scene";
    private static final String UPDATE_MANUAL_SCENE = "manual_update";
    private static final String UPDATE_AUTO_SCENE = "auto_update";

    /**
     * Keys read from package_info; their values are parsed as integers, except NEED_SHOW_RED_DOT
     * and FORCE_UPDATE are true only for 1.
     */
    private static final String FORCE_UPDATE = "force_update";
    private static final String NEED_SHOW_RED_DOT = "need_show_red_dot";
    private static final String VERSION_CODE = "version_code";

    /**
     * A new model is made for each checkUpdate; the old one has this listener removed first, so
     * its late response is ignored.
     */
    private VBUpdateModel mUpdateModel;

    /**
     * Defaults that parsePackageInfoData restores before every parse, so values from an earlier
     * response never carry over.
     */
    private boolean mIsForceUpdate = false;
    private boolean mNeedShowRedDot = true;
    private int mVersionCode;
    private String mPackageHash;
    private String mFileName;
    private String mPackageUrl;
    private String mApkName;
    private String mPackageType;
    /**
     * Copied from the request in checkUpdate and passed back through the update info.
     */
    private boolean mIsAutoMode;
    // 埋点上报参数设置
    private long mStartTime = -1;


    /**
     * Each response replaces mUpdateInfo with a new object. The result is reported before parsing,
     * so failed checks are reported too.
     */
    private VBUpdateModel.IModelListener mIModeListener = new VBUpdateModel.IModelListener() {
        @Override
        public void onLoadFinish(VBUpdateModel model, int errCode,
                                 BizInitRequest request,
                                 BizInitResponse response) {
            UpgradeLog.i(TAG, "errCode = " + errCode + " response = " + response);
            reportResult(errCode);
            TestFlightInfo tInfo = parseTestFlightInfo(errCode, response);
            mUpdateInfo = new VBUpdateInfo();
            if (errCode == 0 && tInfo != null) {
                parsePackageInfoData(tInfo);
                setUpdateInfo(tInfo);
                reportApkType("update_apk_support_bit", mPackageType);
                Boolean should_show = tInfo.should_show;
                // A null should_show counts as false and gives state 3, but the info still says an
                // update exists.
                if (should_show != null && should_show) {
                    mUpdateInfo.setNeedShowDialog(true);
                    setUpdateStateChanged(4);
                } else {
                    mUpdateInfo.setNeedShowDialog(false);
                    setUpdateStateChanged(3);
                }
            } else {
                // Reached on a non-zero error code or when no TestFlightInfo could be decoded; the
                // new info then has no update fields set.
                setUpdateStateChanged(2);
            }
        }
    };

    /**
     * A null request gives the manual scene, an empty time and an empty ABI; a Unix time of 0 or
     * less also sends an empty time.
     */
    private Map<Integer, BizParamsValue> createRequestParam(VBUpdateRequestInfo info) {
        Map<String, String> vbParam = new HashMap<>();
        /**
         * 默认上报应该是手动触发
         */
        boolean isAutoScene = false;
        if (info != null) {
            isAutoScene = info.getIsAutoMode();
        }
        String lastDialogShowTime = "";

        if (info != null && info.getUnixTime() > 0) {
            lastDialogShowTime = String.valueOf(info.getUnixTime());
        }

        String machineAbi = "";

        if (info != null) {
            machineAbi = info.getMachineAbi();
        }

        vbParam.put(LAST_DIALOG_SHOW_TIME, lastDialogShowTime);
        vbParam.put(UPDATE_SCENE, isAutoScene ? UPDATE_AUTO_SCENE : UPDATE_MANUAL_SCENE);
        vbParam.put(UPDATE_MACHINE_ABI, machineAbi);

        final Map<String, String> extraParams;
        // Extra parameters are copied last, so one with the same key as a standard entry replaces
        // it.
        if (info != null && (extraParams = info.getExtraParams()) != null && extraParams.size() > 0) {
            for (Map.Entry<String, String> entry : extraParams.entrySet()) {
                vbParam.put(entry.getKey(), entry.getValue());
            }
        }

        BizParamsValue bizParams = new BizParamsValue.Builder().biz_inner_params(vbParam).build();
        // The result has one entry, keyed by the test-flight dialog type.
        Map<Integer, BizParamsValue> map = new HashMap<>(1);
        map.put(
                DialogType.DIALOG_TYPE_TEST_FLIGHT.getValue(), bizParams);
        return map;
    }

    /**
     * Reads the static ADAPTER field of the Wire message class by reflection and decodes
     * any.value. Any failure, including a null Any, is logged and gives null.
     */
    private static <T extends Message> T parseAnyData(Class<T> cls, Any any) {
        try {
            ProtoAdapter adapter = (ProtoAdapter) cls.getField("ADAPTER").get(cls);
            return (T) adapter.decode(any.value);
        } catch (Exception e) {
            UpgradeLog.e(TAG, "parseAnyData exception cls:" + cls.getName() + "\n" + e);
        }
        return null;
    }

    /**
     * The version code comes from version_code, or else from the last dot-separated part of
     * info.version; for example "8.9.12" gives 12. A NumberFormatException stops the remaining
     * steps and leaves the force-update and red-dot flags at their defaults.
     */
    private void parseData(TestFlightInfo info,Map<String,String> extraInfo) {
        parsePackageInfo(extraInfo);
        if (extraInfo.containsKey(VERSION_CODE)) {
            mVersionCode = Integer.parseInt(extraInfo.get(VERSION_CODE));
        } else {
            final String infoVersion;
            if ((infoVersion = info.version) != null) {
                String[] splitArray = infoVersion.split("[.]");
                if (splitArray != null && splitArray.length > 0) {
                    mVersionCode = Integer.parseInt(splitArray[splitArray.length - 1]);
                }
            }
        }
        parseUpdateInfo(extraInfo);

    }

    private void parsePackageInfo(Map<String,String> extraInfo) {
        // 解析升级包相关信息
        if (extraInfo.containsKey(PACKAGE_HASH)) {
            mPackageHash = extraInfo.get(PACKAGE_HASH);
        }
        if (extraInfo.containsKey(FILE_NAME)) {
            mFileName = extraInfo.get(FILE_NAME);
        }
        if (extraInfo.containsKey(APK_NAME)) {
            mApkName = extraInfo.get(APK_NAME);
        }
        if (extraInfo.containsKey(PACKAGE_URL)) {
            mPackageUrl = extraInfo.get(PACKAGE_URL);
        }
        if (extraInfo.containsKey(PACKAGE_TYPE)) {
            mPackageType = extraInfo.get(PACKAGE_TYPE);
        }
    }

    private void parsePackageInfoData(TestFlightInfo info) {
        mIsForceUpdate = false;
        mNeedShowRedDot = true;
        mVersionCode = 0;
        mPackageHash = "";
        mFileName = "";
        mApkName = "";
        mPackageUrl = "";
        mPackageType = "";
        final Map<String, String> extraInfo;
        if ((extraInfo = info.package_info) != null) {
            try {
                parseData(info,extraInfo);
            } catch (NumberFormatException e) {
                UpgradeLog.e(TAG, "parse error " + e);
            }
        }
    }

    /**
     * Returns null when errCode is non-zero, the response or its info map is null, there is no
     * test-flight entry, or decoding fails.
     */
    private TestFlightInfo parseTestFlightInfo(int errCode, BizInitResponse response) {
        TestFlightInfo tInfo = null;
        if (errCode == 0 && response != null) {
            final Map<Integer, Any> infoMap;
            if ((infoMap = response.info_map) != null) {
                Any any = infoMap.get(DialogType.DIALOG_TYPE_TEST_FLIGHT.getValue());
                tInfo = parseAnyData(TestFlightInfo.class, any);
            }
        }
        return tInfo;
    }

    /**
     * A value of 1 gives true and any other integer gives false. A non-numeric value throws, which
     * parsePackageInfoData catches.
     */
    private void parseUpdateInfo(Map<String, String> extraInfo) {
        if (extraInfo.containsKey(FORCE_UPDATE)) {
            mIsForceUpdate = Integer.parseInt(extraInfo.get(FORCE_UPDATE)) == 1;
        }
        if (extraInfo.containsKey(NEED_SHOW_RED_DOT)) {
            mNeedShowRedDot = Integer.parseInt(extraInfo.get(NEED_SHOW_RED_DOT)) == 1;
        }
    }

    private void reportApkType(String key, String val) {
        Map<String, Object> param = new HashMap<>();
        param.put(key, val);
        VBUpgradeReporter.report(param);
    }

    /**
     * The duration is measured from the uptime stamp set in checkUpdate; for example, a start of
     * 5000 ms and now 5320 ms reports 320. The stamp is then reset to -1, so a second response
     * without a new check reports no duration.
     */
    private void reportResult(int errCode) {
        Map<String, Object> param = new HashMap<>();
        param.put("update_check_result", errCode);
        long curTime = SystemClock.uptimeMillis();
        long spendTime = curTime - mStartTime;
        if (mStartTime > 0 && spendTime > 0) {
            param.put("update_check_time", spendTime);
            mStartTime = -1;
        }
        VBUpgradeReporter.report(param);
    }

    private void setUpdateInfo(TestFlightInfo info) {
        // 设置更新信息
        mUpdateInfo.setHasUpdate(true);
        mUpdateInfo.setIsForceUpdate(mIsForceUpdate);
        mUpdateInfo.setNeedShowRedDot(mNeedShowRedDot);
        mUpdateInfo.setVersionCode(mVersionCode);
        mUpdateInfo.setPackageHash(mPackageHash);
        mUpdateInfo.setFileName(mFileName);
        mUpdateInfo.setApkName(mApkName);
        mUpdateInfo.setUpdateDescription(info.version_description);
        mUpdateInfo.setApkUrl(mPackageUrl);
        mUpdateInfo.setVersionName(info.version);
        mUpdateInfo.setIsAutoMode(mIsAutoMode);
    }

    /**
     * A null request sets state 2 at once and returns false. Otherwise true means only that the
     * request was sent; the outcome arrives through mIModeListener. A send failure returns false
     * without changing any state.
     */
    @Override
    public boolean checkUpdate(VBUpdateRequestInfo info) {
        if (info == null) {
            setUpdateStateChanged(2);
            UpgradeLog.e(TAG, "update request info is null ,just return");
            return false;
        }
        UpgradeLog.i(TAG, "checkUpdate start check");
        mIsAutoMode = info.getIsAutoMode();
        if (mUpdateModel != null) {
            mUpdateModel.unregister(mIModeListener);
        }
        mUpdateModel = new VBUpdateModel();
        Map<Integer, BizParamsValue> maps = createRequestParam(info);
        mUpdateModel.register(mIModeListener);
        // Stamped just before sending, so reportResult measures only the request round trip.
        mStartTime = SystemClock.uptimeMillis();
        reportApkType("update_machine_request_bit", info.getMachineAbi());
        try {
            mUpdateModel.sendRequestByLite(RequestType.REQUEST_TYPE_DIALOG, maps);
            return true;
        } catch (Exception e) {
            UpgradeLog.e(TAG, "checkUpdate fail " + e);
            return false;
        }
    }

    /**
     * These hooks do nothing here; after downloadComplete or handleUpdate the manager still moves
     * the state to 8 itself.
     */
    @Override
    public void downloadComplete() {

    }

    @Override
    public void handleUpdate() {

    }

    /**
     * Works only while the inherited mIsSaveInfo flag is set. Info that says no update gives 2.
     * Missing info, or info that needs no dialog, gives 3. Otherwise the result is 4.
     */
    @Override
    public void homeCheckDialogInfo() {
        if (this.mIsSaveInfo) {
            UpgradeLog.i(TAG, "resume display dialog");
            if (this.mUpdateInfo != null && !this.mUpdateInfo.hasUpdate()) {
                setUpdateStateChanged(2);
            } else if (this.mUpdateInfo == null || !this.mUpdateInfo.getIsNeedShowDialog()) {
                setUpdateStateChanged(3);
            } else {
                setUpdateStateChanged(4);
            }
        }
    }

    /**
     * Clearing the flag stops homeCheckDialogInfo from replaying the outcome, and removing the
     * listener means a pending response no longer changes state.
     */
    @Override
    public void release(boolean dileType) {
        this.mIsSaveInfo = false;
        if (mUpdateModel != null) {
            mUpdateModel.unregister(mIModeListener);
        }
    }

    @Override
    public void startDownload() {

    }
}
