/*
 * Bundles the host's log, config, ABS, alarm and page-business callbacks and the Application into
 * one immutable holder, built through a fluent builder. Callers get a Builder from newBuilder,
 * call any subset of setters in any order, then call build, which copies the builder's current
 * values into final fields. Nothing is validated, so any member that was never set stays null, and
 * later changes to the builder do not reach a config that is already built.
 */
package com.tencent.qqlive.modules.vb.quickplay;

import android.app.Application;

import com.tencent.qqlive.modules.vb.quickplay.export.IQQLiveLog;
import com.tencent.qqlive.modules.vb.quickplay.export.IQuickABSConfigCallback;
import com.tencent.qqlive.modules.vb.quickplay.export.IQuickPlayAlarmCallback;
import com.tencent.qqlive.modules.vb.quickplay.export.IQuickPlayConfigCallback;
import com.tencent.qqlive.modules.vb.quickplay.export.IQuickPlayPageBusinessCallback;

/**
 * 首刷秒开的注册的配置类。
 */
public class QuickPlayCallbackConfig {

    /**
     * 首刷秒开的日志的回调，用于自定义日志输出。
     */
    public final IQQLiveLog mLog;

    /**
     * 首刷秒开的配置的回调，通过该Callback可以设置首刷秒开整体功能开关和腾讯视频的秒开缓存大小。
     */
    public final IQuickPlayConfigCallback mPlayConfigCallback;

    /**
     * 首刷秒开的独播abs拉取的ID配置的回调，通过该Callback可以设置首刷秒开功能的独播abs拉取的ID。
     */
    public final IQuickABSConfigCallback mAbsConfigCallback;

    /**
     * 首刷秒开的埋点统计的回调，通过该Callback可以完成首刷秒开的自定义埋点上报。
     */
    public final IQuickPlayAlarmCallback mAlarmCallback;

    /**
     * Application实例
     */
    public final Application mApplication;

    /**
     * 首刷秒开的秒开的业务回调，通过该Callback可以让外部参与到首刷秒开功能中去。
     */
    public final IQuickPlayPageBusinessCallback mPageBusinessCallback;

    /**
     * Reads the builder's private fields directly, which the nested class allows; a null builder
     * throws NullPointerException on the first read.
     */
    public QuickPlayCallbackConfig(Builder builder) {
        mLog = builder.mLog;
        mPlayConfigCallback = builder.mPlayConfigCallback;
        mAbsConfigCallback = builder.mAbsConfigCallback;
        mAlarmCallback = builder.mAlarmCallback;
        mApplication = builder.mApplication;
        mPageBusinessCallback = builder.mPageBusinessCallback;
    }

    /**
     * Each call returns a fresh builder whose fields are all null, so no state is shared between
     * configs.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * 首刷秒开的注册的配置类的创建类，通过Buider可以进行各种配置，各项回调接口设置。
     */
    public static final class Builder {

        /**
         * These fields start as null and only change through the setters below; build copies
         * whatever they hold at that moment.
         */
        private IQQLiveLog mLog;
        private IQuickPlayConfigCallback mPlayConfigCallback;
        private IQuickABSConfigCallback mAbsConfigCallback;
        private IQuickPlayAlarmCallback mAlarmCallback;
        private Application mApplication;
        private IQuickPlayPageBusinessCallback mPageBusinessCallback;


        /**
         * May be called more than once; each call takes a new snapshot, so one builder can produce
         * several configs that differ only in what was set between calls.
         */
        public QuickPlayCallbackConfig build() {
            return new QuickPlayCallbackConfig(this);
        }

        /**
         * Like the other setters, this stores the value as given and returns the same builder for
         * chaining; passing null clears a value set earlier.
         */
        public Builder setAbsConfigCallback(IQuickABSConfigCallback mAbsConfigCallback) {
            this.mAbsConfigCallback = mAbsConfigCallback;
            return this;
        }

        public Builder setAlarmCallback(IQuickPlayAlarmCallback mAlarmCallback) {
            this.mAlarmCallback = mAlarmCallback;
            return this;
        }

        public Builder setApplication(Application mApplication) {
            this.mApplication = mApplication;
            return this;
        }

        public Builder setLog(IQQLiveLog log) {
            this.mLog = log;
            return this;
        }

        public Builder setPageBusinessCallback(IQuickPlayPageBusinessCallback mPageBusinessCallback) {
            this.mPageBusinessCallback = mPageBusinessCallback;
            return this;
        }

        public Builder setPlayConfigCallback(IQuickPlayConfigCallback mPlayConfigCallback) {
            this.mPlayConfigCallback = mPlayConfigCallback;
            return this;
        }
    }

}
