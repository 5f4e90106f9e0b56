/*
 * Keeps personalize flags and bucket data for the app, reading from the personalize service only
 * while the VB_PERSONALIZE_OPEN flag is on and from local storage otherwise. The update methods
 * always write to the service, and the getters choose their source on every call through
 * isRemoteEnabled. Local flag values come from BucketConfigManager's extent data, and local bucket
 * values come from ConfigKeys. One lazily created instance holds the service, which is looked up
 * once in the constructor.
 */
package com.tencent.videolite.android.startup2;

import com.tencent.qqlive.modules.vb.personalize.export.VBBucketInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBFlagInfo;
import com.tencent.qqlive.modules.vb.personalize.service.IVBPersonalizeService;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.videolite.android.business.config.settings.ConfigKeys;
import com.tencent.videolite.android.cloudconfig.BucketConfigManager;
import com.tencent.videolite.android.datamodel.FlagInfo;
import com.tencent.videolite.android.datamodel.config.ConfigFlags;
import com.tencent.videolite.android.datamodel.litejce.ExtentData;
import com.tencent.videolite.android.util.common.LazyValue;

public class PersonalizeManager {

    /**
     * Lazily built shared instance; its constructor fetches the personalize service from the
     * application context once.
     */
    private static LazyValue<PersonalizeManager> instanceHolder = new LazyValue<PersonalizeManager>() {
        @Override
        protected PersonalizeManager create(Object... args) {
            return new PersonalizeManager();
        }
    };

    private final IVBPersonalizeService service;

    public PersonalizeManager() {
        this.service = RAApplicationContext.getInstance().getService(IVBPersonalizeService.class);
    }

    public static PersonalizeManager getInstance() {
        return instanceHolder.get();
    }

    public void updateFlagInfo(ExtentData extentData) {
        // A null extentData counts as both flags being 0, so the service then receives false for
        // both.
        int checkFlag = extentData == null ? 0 : extentData.checkFlag;
        byte flagByte = extentData == null ? 0 : extentData.flagByte;
        // 给PB服务回写一份flag
        VBFlagInfo flagInfo = new VBFlagInfo();
        // Only an exact 1 counts as set: a checkFlag of 2 gives mIsChecking false.
        flagInfo.mIsChecking = checkFlag == 1;
        flagInfo.mIsDebugEnabled = flagByte == 1;
        service.setFlagInfo(flagInfo);
    }

    public FlagInfo getFlagInfo() {
        if (!isRemoteEnabled()) {
            // Local path: the flags come straight from the stored extent data, with flagByte
            // widened to int for the debug flag.
            final ExtentData extentData = BucketConfigManager.getExtentData();
            return new FlagInfo.Builder()
                    .setCheckFlag(extentData.checkFlag)
                    .setDebugFlag((int) extentData.flagByte)
                    .buildFlagInfo();
        } else {
            VBFlagInfo flagInfo = service.syncGetFlagInfo();
            FlagInfo.Builder flagInfoBuilder = new FlagInfo.Builder();
            // When the service has no flag info, neither setter runs and the builder keeps its own
            // defaults.
            if (flagInfo != null) {
                flagInfoBuilder.setCheckFlag(flagInfo.mIsChecking ? 1 : 0)
                        .setDebugFlag(flagInfo.mIsDebugEnabled ? 1 : 0);
            }
            return flagInfoBuilder.buildFlagInfo();
        }
    }

    /**
     * Writes to the service even while VB_PERSONALIZE_OPEN is off, when getBucketId and
     * getBucketExtra read from ConfigKeys instead.
     */
    public void updateBucketInfo(int bucketId, String extra) {
        VBBucketInfo bucketInfo = new VBBucketInfo();
        bucketInfo.mBucketId = bucketId;
        bucketInfo.mExtra = extra;
        service.setBucketInfo(bucketInfo);
    }

    public int getBucketId() {
        if (!isRemoteEnabled()) {
            return ConfigKeys.platBucketId.get();
        } else {
            VBBucketInfo bucketInfo = service.syncGetBucketInfo();
            // A missing bucket gives 0 here, and getBucketExtra returns null in the same case.
            return bucketInfo != null ? bucketInfo.mBucketId : 0;
        }
    }

    public String getBucketExtra() {
        if (!isRemoteEnabled()) {
            return ConfigKeys.platExtentExtra.get();
        } else {
            VBBucketInfo bucketInfo = service.syncGetBucketInfo();
            return bucketInfo != null ? bucketInfo.mExtra : null;
        }
    }

    private boolean isRemoteEnabled() {
        return ConfigFlags.VB_PERSONALIZE_OPEN.isEnabled();
    }
}
