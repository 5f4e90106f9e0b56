/*
 * Tracks, per command id, when a server-imposed throttle began and how many seconds it lasts, and
 * decides whether a new request for that id may go out. setRequestLimitCache stores a start time
 * from VBPBConfig together with the delay, but only when the id has no entry yet and the delay is
 * positive; isPermittedPass compares the caller's current time against start plus delay and
 * removes the entry once the delay has passed. Both methods do nothing when
 * VBPBInitTask.isNetRequestLimited is false, and in that case isPermittedPass always allows the
 * request.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * 请求限流管理器，只要处理支持了限流的PB接口用到的cache的增、查、删等操作。
 */
class VBPBRequestLimitManager {
    private static final String TAG = "VBPBRequestLimitManager";
    /**
     * Each cached array must hold exactly two values, start time and delay; arrays of any other
     * length are ignored.
     */
    private static final int TIME_LENGTH = 2;

    /*用来存放需要限流的请求信息，key为cmdId，value为一个包含{startTime, delayTime}的数组
     * startTime - 请求的开始时间（毫秒）
     * delayTime - 后台设置的延迟时间（秒）*/
    private static final HashMap<String, long[]> sRequestLimitCache = new HashMap<>();

    private VBPBRequestLimitManager() {
    }

    public static class VBPBCacheManagerHolder {
        private final static VBPBRequestLimitManager INSTANCE = new VBPBRequestLimitManager();
    }

    public static VBPBRequestLimitManager getInstance() {
        return VBPBCacheManagerHolder.INSTANCE;
    }

    //增加某个cmdId的请求时间与限流
    private void requestLimitCache(String cmdId, long[] requestLimitInfo) {
        if (TextUtils.isEmpty(cmdId)) {
            return;
        }
        if (null == requestLimitInfo || TIME_LENGTH != requestLimitInfo.length) {
            return;
        }
        sRequestLimitCache.put(cmdId, requestLimitInfo);
    }

    //重置某个CmdId的请求时间与到限流等待时间的缓存
    private void resetRequestCache(String cmdId) {
        sRequestLimitCache.remove(cmdId);
    }

    /**
     * 判断pb接口是否可以继续发包。无限流或者超过限流时间才允许请求
     */
    public boolean isPermittedPass(String cmdId, long currentTime) {
        //开关全局关闭，直接放行
        if (!VBPBInitTask.isNetRequestLimited) {
            return true;
        }

        // An id with no entry has no active throttle.
        if (!sRequestLimitCache.containsKey(cmdId)) {
            return true;
        }
        boolean isPermittedPassed = true;
        long[] requestLimitInfo = sRequestLimitCache.get(cmdId);
        if (null != requestLimitInfo && TIME_LENGTH == requestLimitInfo.length) {
            long startTime = requestLimitInfo[0];
            // The delay is converted from seconds to milliseconds: with start 10,000 and delay 5,
            // a current time of 14,000 gives 4,000, which is below 5,000, so the request is
            // blocked; at 15,000 it passes and the entry is removed.
            long delayTime = requestLimitInfo[1] * 1000L;
            isPermittedPassed = currentTime - startTime >= delayTime;
            if (isPermittedPassed) {
                resetRequestCache(cmdId);
            }
            VBPBLog.d(TAG, "startTime:" + startTime + " currentTime:" + currentTime + " delayTime:" + delayTime);
            VBPBLog.d(TAG, "isPermittedPassed: " + isPermittedPassed);
        }
        return isPermittedPassed;
    }

    public void setRequestLimitCache(String cmdId, long delayTime) {
        //开关全局关闭，不管存
        if (!VBPBInitTask.isNetRequestLimited) {
            return;
        }
        // An existing entry is kept as it is, so a second limit arriving while one is active does
        // not extend the window; a zero or negative delay stores nothing.
        if (!sRequestLimitCache.containsKey(cmdId) && delayTime > 0) {
            long startTime = VBPBConfig.getTimeStamp();
            long[] requestLimitInfo = {startTime, delayTime};
            requestLimitCache(cmdId, requestLimitInfo);
        }
    }

}
