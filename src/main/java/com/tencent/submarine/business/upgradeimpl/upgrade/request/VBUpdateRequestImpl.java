/*
 * Supplies the values the upgrade module reads when it builds an update-check request. The
 * constructor fixes the auto-mode flag, the unix time and the machine ABI string, and three
 * getters return them directly. getExtraParams adds a fixed custom app id. Each remaining getter
 * answers by calling a static UpdateRequestInfoAccessor method with this instance.
 */
package com.tencent.submarine.business.upgradeimpl.upgrade.request;

import com.tencent.qqlive.modules.vb.appupgrade.export.VBUpdateRequestInfo;
import com.tencent.qqlive.modules.vb.appupgrade.export.UpdateRequestInfoAccessor;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.util.HashMap;
import java.util.Map;

public class VBUpdateRequestImpl implements VBUpdateRequestInfo {

    private static final String TAG = "VBUpdateRequestImpl";

    /**
     * Sent as the only extra param, under the key custom_app_id.
     */
    private static final String UPGRADE_TEN_VIDEO_FAST_APP_ID = "12000188";

    private boolean mIsAutoMode;
    private long mUnixTime;
    /**
     * Returned as given by getMachineAbi, with no validation; it may be null if the caller passed
     * null.
     */
    private String mSupportMachineBit;

    public VBUpdateRequestImpl(boolean isAutoMode, long unixTime, String supportMachineBit) {
        mIsAutoMode = isAutoMode;
        mUnixTime = unixTime;
        mSupportMachineBit = supportMachineBit;
    }

    @Override
    public boolean getIsServerDebug() {
        // Answers from the accessor's isAutoMode, not from the mIsAutoMode field set in the
        // constructor. That field is read only by getIsAutoMode.
        return UpdateRequestInfoAccessor.isAutoMode(this);
    }

    @Override
    public int getType() {
        return UpdateRequestInfoAccessor.getRemindMode(this);
    }

    @Override
    public Map<String, String> getExtraParams() {
        // A new map is built on each call, so changes a caller makes to the result do not carry
        // into later calls. It always holds exactly one entry and is logged before it is returned.
        HashMap<String, String> extraParams = new HashMap<>();
        extraParams.put("custom_app_id", UPGRADE_TEN_VIDEO_FAST_APP_ID);
        QQLiveLog.i(TAG, "getExtraParams:" + extraParams);
        return extraParams;
    }

    @Override
    public boolean getIsAutoMode() {
        return mIsAutoMode;
    }

    @Override
    public long getUnixTime() {
        return mUnixTime;
    }

    @Override
    public String getMachineAbi() {
        return mSupportMachineBit;
    }

    /**
     * From here on, each getter returns whichever accessor call it contains, and that accessor's
     * name differs from the getter's. For example, getAppPlatform reads getPopTimes and getOs
     * reads getAppVersionBuild, so follow the call, not the getter name, when changing either
     * side.
     */
    @Override
    public int getAppPlatform() {
        return UpdateRequestInfoAccessor.getPopTimes(this);
    }

    @Override
    public int getAppVersionBuild() {
        return UpdateRequestInfoAccessor.getPopInterval(this);
    }

    @Override
    public int getOs() {
        return UpdateRequestInfoAccessor.getAppVersionBuild(this);
    }

    @Override
    public int getPlatform() {
        return UpdateRequestInfoAccessor.getRemindType(this);
    }

    @Override
    public String getStrAppVersionName() {
        return UpdateRequestInfoAccessor.getApkName(this);
    }

    @Override
    public String getStrCpu() {
        return UpdateRequestInfoAccessor.getVersionName(this);
    }

    @Override
    public String getStrDeviceId() {
        return UpdateRequestInfoAccessor.getApkMd5(this);
    }

    @Override
    public String getStrDeviceType() {
        return UpdateRequestInfoAccessor.getBundleId(this);
    }

    @Override
    public String getStrGuid() {
        return UpdateRequestInfoAccessor.getBuildNo(this);
    }

    @Override
    public String getStrMarketId() {
        return UpdateRequestInfoAccessor.getApkSize(this);
    }

    @Override
    public String getStrOriIp() {
        return UpdateRequestInfoAccessor.getPackageName(this);
    }

    @Override
    public String getStrOsVersion() {
        return UpdateRequestInfoAccessor.getUpdateDescription(this);
    }

    @Override
    public String getStrQq() {
        return UpdateRequestInfoAccessor.getChannelId(this);
    }

    @Override
    public int getInnerReq() {
        return UpdateRequestInfoAccessor.getGrayType(this);
    }

    @Override
    public boolean getNeedHandleUpdate() {
        // Returns the accessor's isDialogMode result.
        return UpdateRequestInfoAccessor.isDialogMode(this);
    }

    @Override
    public boolean getIsDialogMode() {
        // Returns the accessor's isNeedHandleUpdate result.
        return UpdateRequestInfoAccessor.isNeedHandleUpdate(this);
    }
}
