/*
 * Holds process-wide image scheduling settings in one instance that is created on the first
 * getInstance call. init copies a config's debug flag, schedule type, attach-time first-frame flag
 * and cache-check level into fields. It then picks a logger, turns scheduling on and initializes
 * the schedule group manager. Other classes read the settings through the getters. getLogger
 * throws until init has run with a non-null config, so init must come first. A null config returns
 * early and leaves every field unchanged.
 */
package com.tencent.qqlive.modules.vb.image.impl.firstframe;

import com.facebook.common.internal.VisibleForTesting;
import com.tencent.qqlive.modules.vb.image.export.IVBImgScheduleLogger;
import com.tencent.qqlive.modules.vb.image.export.config.VBImageScheduleConfig;
import com.tencent.qqlive.modules.vb.image.export.enums.VBImageScheduleCheckCacheLevel;
import com.tencent.qqlive.modules.vb.image.export.enums.VBImageScheduleType;
import com.tencent.qqlive.modules.vb.image.impl.firstframe.log.VBDefaultImgScheduleLogger;
import com.tencent.qqlive.modules.vb.image.impl.firstframe.log.VBNoopImgScheduleLogger;
import com.tencent.qqlive.modules.vb.image.impl.firstframe.schedule.VBImageScheduleGroupMgr;

public class VBImageScheduleManager {

    public static final String SCHEDULE_TAG = "image_schedule";
    public static final String PERFORM_TAG = "image_perform";
    public static final String SCHEDULE_GROUP_TAG = "image_schedule_group";

    private IVBImgScheduleLogger mLogger;
    /**
     * Starts true, but init overwrites it, so the value follows the config only after init.
     */
    private boolean isDebug = true;
    private VBImageScheduleType mScheduleType;
    private boolean mNeedLoadFirstFrameOnAttach;
    private VBImageScheduleCheckCacheLevel mCheckFirstFrameCacheLevel;
    /**
     * Only init sets this to true; switchScheduleStatus can flip it afterwards.
     */
    private boolean isOpenSchedule = false;//是否开启schedule

    /**
     * The nested holder class is initialized on the first getInstance call. JVM class
     * initialization then builds the instance exactly once, even when several threads call at the
     * same time.
     */
    public static class InstanceHolder {
        private static VBImageScheduleManager sInstance = new VBImageScheduleManager();

        private InstanceHolder() {
        }
    }

    public static VBImageScheduleManager getInstance() {
        return InstanceHolder.sInstance;
    }

    private VBImageScheduleManager() {

    }

    public VBImageScheduleCheckCacheLevel getCheckFirstFrameCacheLevel() {
        return mCheckFirstFrameCacheLevel;
    }

    public IVBImgScheduleLogger getLogger() {
        if (mLogger == null) {
            throw new IllegalStateException("must call VBImageScheduleManager.init() first");
        }
        return mLogger;
    }

    public VBImageScheduleType getScheduleType() {
        return mScheduleType;
    }

    public void init(VBImageScheduleConfig config) {
        if (config == null) {
            return;
        }
        isDebug = config.isDebug();
        // In debug mode the shared default logger is used. Otherwise each init call creates a new
        // no-op logger, so log calls are silently dropped.
        mLogger = isDebug ?
            VBDefaultImgScheduleLogger.getInstance() : new VBNoopImgScheduleLogger();
        mScheduleType = config.getScheduleType();
        mNeedLoadFirstFrameOnAttach = config.isLoadFirstFrameOnAttach();
        mCheckFirstFrameCacheLevel = config.getCheckCacheLevel();

        isOpenSchedule = true;

        // Runs after the fields are filled, so the group manager can see the new settings during
        // its init.
        VBImageScheduleGroupMgr.init();
    }

    public boolean isDebug() {
        return isDebug;
    }

    public boolean isOpenSchedule() {
        return isOpenSchedule;
    }

    public boolean needLoadFirstFrameOnAttach() {
        return mNeedLoadFirstFrameOnAttach;
    }

    @VisibleForTesting
    public void switchScheduleStatus() {
        // Flips only the flag. If scheduling is enabled this way before init, the logger stays
        // null and getLogger still throws.
        isOpenSchedule = !isOpenSchedule;
    }
}
