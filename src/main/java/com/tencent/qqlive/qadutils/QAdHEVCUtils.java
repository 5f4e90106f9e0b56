/*
 * Decides whether an ad video of a given definition should use H.265 or H.264 by asking the
 * player's capability interface whether the device supports HEVC at that definition's resolution.
 * The definition name is mapped to a fixed width and height, the check runs as a task on
 * QAdThreadManager, and the caller waits at most 500 ms. A timeout or failure falls back to 0,
 * meaning H.264. The capability object is created lazily and shared through a static field.
 */
package com.tencent.qqlive.qadutils;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.tencent.qqlive.player.QAdPlayerUtils;
import com.tencent.qqlive.playerinterface.IQAdPlayerCapability;
import com.tencent.qqlive.protocol.pb.AdVideoEncodeProtocolType;
import com.tencent.qqlive.qadcore.data.QAdResolutionInfo;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class QAdHEVCUtils {
    public static final String TAG = "QAdHEVCUtils";
    /**
     * Longest wait, in milliseconds, for the background capability check before falling back to
     * H.264.
     */
    private static final int TVK_INTERFACE_TIMEOUT_INTERVAL = 500;
    private static final int UHD_WIDTH = 3840;// 4k视频高竖版width
    private static final int UHD_HEIGHT = 2160;// 4k视频height
    private static final int FHD_WIDTH = 1920;// 1080P视频高竖版width
    private static final int FHD_HEIGHT = 1080;// 1080P视频height
    private static final int SHD_WIDTH = 1280;// 720P视频高竖版width
    private static final int SHD_HEIGHT = 720;// 720P视频height
    private static final int HD_WIDTH = 848;// 480P视频高竖版width
    private static final int HD_HEIGHT = 480;// 480P视频height
    private static final int SD_WIDTH = 480;// 270P视频高竖版width
    private static final int SD_HEIGHT = 270;// 270P视频height
    private static IQAdPlayerCapability sIQAdPlayerCapability = null;
    /**
     * Definition names known to the lookup; any other name yields no resolution and therefore
     * H.264.
     */
    private static final Map<String, QAdResolutionInfo> sResolutionInfoMap;

    static {
        sResolutionInfoMap = new HashMap<>();
        sResolutionInfoMap.put("uhd", new QAdResolutionInfo(UHD_WIDTH, UHD_HEIGHT));
        sResolutionInfoMap.put("fhd", new QAdResolutionInfo(FHD_WIDTH, FHD_HEIGHT));
        sResolutionInfoMap.put("shd", new QAdResolutionInfo(SHD_WIDTH, SHD_HEIGHT));
        sResolutionInfoMap.put("hd", new QAdResolutionInfo(HD_WIDTH, HD_HEIGHT));
        sResolutionInfoMap.put("sd", new QAdResolutionInfo(SD_WIDTH, SD_HEIGHT));
    }

    private volatile static int s_init_state = InitState.NOT_INIT;

    /**
     * Synchronized so concurrent checks create a single capability instance; if the factory
     * returns null, creation is tried again on the next call.
     */
    private static synchronized IQAdPlayerCapability createPlayerCapabilityCreator() {
        if (null == sIQAdPlayerCapability) {
            sIQAdPlayerCapability = QAdPlayerUtils.createPlayerCapabilityCreator();
        }
        return sIQAdPlayerCapability;
    }

    public static int getEncodeProtocolType(String definition) {
        // The check runs as a submitted task so the caller's wait is bounded by the timeout.
        Callable<Integer> hevcCallable = () -> getEncodeProtocolTypeInner(definition);
        Future<Integer> futureObj = QAdThreadManager.INSTANCE.submit(hevcCallable);
        // 0 (H.264) is also returned directly when the thread manager gives back no future.
        int encodeType = 0;
        if (null == futureObj) {
            QAdLog.w(TAG, "getEncodeProtocolType: hevcCallable is null");
            return encodeType;
        }
        try {
            // A timeout, an interrupt or an exception thrown by the task is logged and leaves
            // encodeType at 0.
            encodeType = futureObj.get(TVK_INTERFACE_TIMEOUT_INTERVAL, TimeUnit.MILLISECONDS);
        } catch (ExecutionException | InterruptedException | TimeoutException e) {
            QAdLog.e(TAG, e, "getEncodeProtocolType");
        }
        return encodeType;
    }

    public static AdVideoEncodeProtocolType getEncodeProtocolTypeEnum(String definition) {
        // Converts the 0 or 1 result with AdVideoEncodeProtocolType.fromValue.
        return AdVideoEncodeProtocolType.fromValue(getEncodeProtocolType(definition));
    }

    // 返回值：0 为 H264，1 为 H265
    private static int getEncodeProtocolTypeInner(@NonNull String definition) {
        // For example fhd maps to 1920 by 1080, which is the size passed to isSupportHEVC; an
        // unknown or null definition returns 0 here.
        QAdResolutionInfo resolutionInfo = getResolutionInfo(definition);
        if (resolutionInfo == null) {
            QAdLog.w(TAG, "resolutionInfo is null");
            return 0;
        }
        IQAdPlayerCapability capability = createPlayerCapabilityCreator();
        // H.265 is chosen only when a capability object exists and reports HEVC support for this
        // width and height; otherwise execution falls through to H.264.
        if (capability != null && capability.isSupportHEVC(resolutionInfo.getWidth(), resolutionInfo.getHeight())) {
            QAdLog.i(TAG, "getEncodeProtocolTypeInner: defn(" + definition + ") support H265，"
                    + " width = " + resolutionInfo.getWidth()
                    + ", height = " + resolutionInfo.getHeight());
            return 1;
        }
        if (capability == null) {
            QAdLog.w(TAG, "getEncodeProtocolTypeInner: capability is null");
        }
        QAdLog.i(TAG, "getEncodeProtocolTypeInner: defn(" + definition + ") support H264");
        return 0;
    }

    public static QAdResolutionInfo getResolutionInfo(String definition) {
        // HashMap lookup; null or unlisted names return null.
        return sResolutionInfoMap.get(definition);
    }

    @IntDef({InitState.NOT_INIT, InitState.INITIALIZING, InitState.INITIALIZED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface InitState {
        int NOT_INIT = 0;
        int INITIALIZING = 1;
        int INITIALIZED = 2;
    }
}
