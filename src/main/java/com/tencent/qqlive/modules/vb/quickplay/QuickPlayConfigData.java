/*
 * Holds the quick-play tuning values as a mutable bean that starts from defaults: an on/off flag,
 * cache capacity, minimum validity in seconds, refresh lead time in seconds and the vid count per
 * request. The flag starts at FUNCTION_CLOSE and reads that way until setFunctionOpen is called
 * with another value. Setters store what they are given with no range or sign check, so callers
 * must keep the values meaningful themselves.
 */
package com.tencent.qqlive.modules.vb.quickplay;

/**
 * 首刷秒开的配置数据类。
 */
public class QuickPlayConfigData {

    /**
     * 功能关闭标志
     */
    public static final int FUNCTION_CLOSE = 0;

    /**
     * 功能开启标志
     */
    public static final int FUNCTION_OPEN = 1;

    /**
     * 默认秒开缓存视频数量
     */
    private static final int DEFAULT_CACHE_SIZE = 90;

    /**
     * 默认秒开视频数据有效时间
     */
    private static final long DEFAULT_MIN_EFFECTIVE_TIME = 300L;

    /**
     * 默认秒开视频过期刷新时间，单位：s
     */
    private static final long DEFAULT_A_HEAD_REFRESH_TIME = 300L;

    /**
     * 默认单次秒开拉流的视频数量
     */
    private static final int DEFAULT_REQUEST_VID_SIZE = 20;

    /**
     * 是否开启功能 0 关闭 1 开启
     */
    private int isFunctionOpen = FUNCTION_CLOSE;

    /**
     * 秒开的缓存总大小
     */
    private int cacheSize = DEFAULT_CACHE_SIZE;

    /**
     * 最小有效时间，单位秒
     */
    private long minEffectiveTime = DEFAULT_MIN_EFFECTIVE_TIME;

    /**
     * 提前多少时间刷新数据，单位秒
     */
    private long aHeadRefreshTime  = DEFAULT_A_HEAD_REFRESH_TIME;

    /**
     * 单次拉流的vid数量
     */
    private int requestVidSize = DEFAULT_REQUEST_VID_SIZE;


    public int getCacheSize() {
        return cacheSize;
    }

    /**
     * The getter and setter names drop the leading "a" of the field aHeadRefreshTime, while
     * toString still prints the field name.
     */
    public long getHeadRefreshTime() {
        return aHeadRefreshTime;
    }

    public long getMinEffectiveTime() {
        return minEffectiveTime;
    }

    public int getRequestVidSize() {
        return requestVidSize;
    }

    /**
     * Returns an int flag rather than a boolean, so compare it with FUNCTION_OPEN or
     * FUNCTION_CLOSE; because setFunctionOpen accepts any int, other values can come back here
     * unchanged.
     */
    public int isFunctionOpen() {
        return isFunctionOpen;
    }

    /**
     * Zero or negative sizes are stored as given; nothing here clamps them.
     */
    public void setCacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
    }

    public void setFunctionOpen(int functionOpen) {
        isFunctionOpen = functionOpen;
    }

    public void setHeadRefreshTime(long headRefreshTime) {
        this.aHeadRefreshTime = headRefreshTime;
    }

    public void setMinEffectiveTime(long minEffectiveTime) {
        this.minEffectiveTime = minEffectiveTime;
    }

    public void setRequestVidSize(int requestVidSize) {
        this.requestVidSize = requestVidSize;
    }

    /**
     * Prints every field by its field name, for use in log lines.
     */
    @Override
    public String toString() {
        return "QuickPlayConfigData{" +
                "isFunctionOpen=" + isFunctionOpen +
                ", cacheSize=" + cacheSize +
                ", minEffectiveTime=" + minEffectiveTime +
                ", aHeadRefreshTime=" + aHeadRefreshTime +
                ", requestVidSize=" + requestVidSize +
                '}';
    }
}
