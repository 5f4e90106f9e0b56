/*
 * Holds shared settings for the dynamic rewarded ad: an image loader, an event handler, an init
 * timeout and a debug flag, reached through one shared instance. Callers set values through the
 * setters and read them back later.
 */
package com.tencent.ams.xsad.rewarded.dynamic;

import com.tencent.ams.dsdk.event.DKEventHandler;
import com.tencent.mtt.hippy.adapter.image.HippyImageLoader;

public class DKRewardedAdConfig {

    /**
     * 10 * 1000L gives 10000; the long literal keeps the product in long arithmetic.
     */
    private static final long DEFAULT_INIT_TIME_OUT = 10 * 1000L;
    private static final boolean DEFAULT_DEBUG_ENABLE = false;

    private HippyImageLoader mHippyImageLoader;
    private long mInitDKTimeout = DEFAULT_INIT_TIME_OUT;
    private boolean mDynamicDebugEnable = DEFAULT_DEBUG_ENABLE;
    private DKEventHandler mDKEventHandler = null;

    public static DKRewardedAdConfig getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Restores the timeout default and drops the loader and handler, but leaves the debug flag as
     * it was.
     */
    public void clear() {
        mHippyImageLoader = null;
        mDKEventHandler = null;
        mInitDKTimeout = DEFAULT_INIT_TIME_OUT;
    }

    public DKEventHandler getDKEventHandler() {
        return mDKEventHandler;
    }

    public HippyImageLoader getHippyImageLoader() {
        return mHippyImageLoader;
    }

    public long getInitDKTimeout() {
        return mInitDKTimeout;
    }

    public boolean isDynamicDebugEnable() {
        return mDynamicDebugEnable;
    }

    public void setDKEventHandler(
            DKEventHandler dkEventHandler) {
        mDKEventHandler = dkEventHandler;
    }

    public void setDynamicDebugEnable(
            boolean dynamicDebugEnable) {
        mDynamicDebugEnable = dynamicDebugEnable;
    }

    public void setHippyImageLoader(
            HippyImageLoader hippyImageLoader) {
        mHippyImageLoader = hippyImageLoader;
    }

    public void setInitDKTimeout(long initDKTimeout) {
        mInitDKTimeout = initDKTimeout;
    }

    /**
     * Private so that only Holder creates the instance.
     */
    private DKRewardedAdConfig() {

    }

    public static class Holder {

        /**
         * Built when Holder is first initialized, on the first getInstance call; the JVM runs that
         * once, so every call returns this same object.
         */
        private static final DKRewardedAdConfig INSTANCE = new DKRewardedAdConfig();

        private Holder() {

        }
    }

}
