/*
 * An immutable set of request parameters for a dynamic ad, such as ad type, play time and
 * position, recent ads, strategy params, unlock and video info, and request type. Values are set
 * through the nested Builder and copied once by build. The outer class has no setters, so nothing
 * but a Builder writes its fields.
 */
package com.tencent.qqlive.mediaad.dynamicad;

import com.tencent.qqlive.ona.protocol.jce.ContentUnlockInfo;
import com.tencent.qqlive.ona.protocol.jce.DynamicAdInfo;
import com.tencent.qqlive.ona.protocol.jce.DynamicVideoInfo;

import java.util.ArrayList;
import java.util.Map;

public class QAdDynamicRequestInfo {
    /**
     * 请求广告类型
     */
    private int mAdType;
    /**
     * 第一次请求
     */
    private boolean mIsFirstRequest;
    /**
     * 总播放时长
     */
    private long mTotalPlayTime;
    /**
     * 动态广告场景种类
     */
    private int mDynamicAdSceneType;
    /**
     * Copied from Builder.adExposeNum, and stays 0 when the builder never sets it.
     */
    private int mAdExposeNum;
    /**
     * 视频播放位置
     */
    private long mVideoPlayPosition;
    /**
     * 最近播放的广告信息
     */
    private ArrayList<DynamicAdInfo> mRecentPlayedAdInfos;
    /**
     * 策略参数
     */
    private Map<String, String> mStrategyParams;
    /**
     * 内容解锁信息
     */
    private ContentUnlockInfo mContentUnlockInfo;
    /**
     * 是否只请求间隔
     */
    private boolean mIsOnlyRequestInterval;
    /**
     * 视频信息
     */
    private DynamicVideoInfo mDynamicVideoInfo;
    /**
     * 请求类型
     */
    private int mRequestType;

    /**
     * Each method stores one value and returns this, so calls can be chained and given in any
     * order. A field that is never set keeps the Java default: 0, false or null.
     */
    public static class Builder {
        private int adType;
        private boolean isFirstRequest;
        private long totalPlayTime;
        private int dynamicAdSceneType;
        private int adExposeNum;
        private long videoPlayPosition;
        private ArrayList<DynamicAdInfo> recentPlayedAdInfos;
        private Map<String, String> strategyParams;
        private ContentUnlockInfo contentUnlockInfo;
        private boolean isOnlyRequestInterval;
        private DynamicVideoInfo dynamicVideoInfo;
        private int requestType;

        /**
         * Holds the last value passed. Calling it twice keeps the second value.
         */
        public Builder adExposeNum(int adExposeNum) {
            this.adExposeNum = adExposeNum;
            return this;
        }

        public Builder adType(int adType) {
            this.adType = adType;
            return this;
        }

        /**
         * Each call creates a new instance from the builder's current values. The same builder can
         * be changed and built again without affecting earlier results.
         */
        public QAdDynamicRequestInfo build() {
            QAdDynamicRequestInfo info = new QAdDynamicRequestInfo();
            info.mAdType = this.adType;
            info.mIsFirstRequest = this.isFirstRequest;
            info.mTotalPlayTime = this.totalPlayTime;
            info.mDynamicAdSceneType = this.dynamicAdSceneType;
            info.mAdExposeNum = this.adExposeNum;
            info.mVideoPlayPosition = this.videoPlayPosition;
            info.mRecentPlayedAdInfos = this.recentPlayedAdInfos;
            info.mStrategyParams = this.strategyParams;
            info.mContentUnlockInfo = this.contentUnlockInfo;
            info.mIsOnlyRequestInterval = this.isOnlyRequestInterval;
            info.mDynamicVideoInfo = this.dynamicVideoInfo;
            info.mRequestType = this.requestType;
            return info;
        }

        public Builder contentUnlockInfo(ContentUnlockInfo contentUnlockInfo) {
            this.contentUnlockInfo = contentUnlockInfo;
            return this;
        }

        public Builder dynamicAdSceneType(int dynamicAdSceneType) {
            this.dynamicAdSceneType = dynamicAdSceneType;
            return this;
        }

        public Builder dynamicVideoInfo(DynamicVideoInfo dynamicVideoInfo) {
            this.dynamicVideoInfo = dynamicVideoInfo;
            return this;
        }

        public Builder isFirstRequest(boolean isFirstRequest) {
            this.isFirstRequest = isFirstRequest;
            return this;
        }

        public Builder isOnlyRequestInterval(boolean isOnlyRequestInterval) {
            this.isOnlyRequestInterval = isOnlyRequestInterval;
            return this;
        }

        /**
         * Stores the reference, not a copy. Later changes to the caller's list are seen through
         * getRecentPlayedAdInfos.
         */
        public Builder recentPlayedAdInfos(ArrayList<DynamicAdInfo> recentPlayedAdInfos) {
            this.recentPlayedAdInfos = recentPlayedAdInfos;
            return this;
        }

        public Builder requestType(int requestType) {
            this.requestType = requestType;
            return this;
        }

        /**
         * Stores the map reference, not a copy, so the built info and the caller share one map.
         */
        public Builder strategyParams(Map<String, String> strategyParams) {
            this.strategyParams = strategyParams;
            return this;
        }

        public Builder totalPlayTime(long totalPlayTime) {
            this.totalPlayTime = totalPlayTime;
            return this;
        }

        public Builder videoPlayPosition(long videoPlayPosition) {
            this.videoPlayPosition = videoPlayPosition;
            return this;
        }
    }

    /**
     * Like every getter here, it returns the value captured at build time. Lists and maps come
     * back as the same references that were passed in, and are null when never set.
     */
    public int getAdExposeNum() {
        return mAdExposeNum;
    }

    public int getAdType() {
        return mAdType;
    }

    public ContentUnlockInfo getContentUnlockInfo() {
        return mContentUnlockInfo;
    }

    public int getDynamicAdSceneType() {
        return mDynamicAdSceneType;
    }

    public DynamicVideoInfo getDynamicVideoInfo() {
        return mDynamicVideoInfo;
    }

    public ArrayList<DynamicAdInfo> getRecentPlayedAdInfos() {
        return mRecentPlayedAdInfos;
    }

    public int getRequestType() {
        return mRequestType;
    }

    public Map<String, String> getStrategyParams() {
        return mStrategyParams;
    }

    public long getTotalPlayTime() {
        return mTotalPlayTime;
    }

    public long getVideoPlayPosition() {
        return mVideoPlayPosition;
    }

    public boolean isFirstRequest() {
        return mIsFirstRequest;
    }

    public boolean isOnlyRequestInterval() {
        return mIsOnlyRequestInterval;
    }
}
