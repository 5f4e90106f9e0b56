/*
 * Carries the inputs of one crash collection (context, crash type, timing, thresholds and trace
 * options) as public mutable fields that the collectors read. CommonInfoCollector compares
 * processStartTime and crashTime as milliseconds, and a start time of 0 or less skips its
 * startup-crash check.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.export.statistics;

import android.content.Context;

import androidx.annotation.NonNull;

public class CrashInfoCollectRequest {
    /**
     * 异常类型-无
     */
    public static final int TYPE_UNKNOWN = 0;
    /**
     * 异常类型-Native 例如SIGSEGV
     */
    public static final int TYPE_NATIVE = 1;
    /**
     * 异常类型-Java层捕获的异常
     */
    public static final int TYPE_JAVA = 2;

    /**
     * 异常类型-错误
     */
    public static final int TYPE_ERROR = 3;

    /**
     * 异常类型-ANR
     */
    public static final int TYPE_ANR = 4;

    /**
     * 默认的线程数量采集阈值
     */
    public static final int DEFAULT_THRESHOLD_COUNT_THRESHOLD = 350;
    /**
     * 默认的上限比例
     */
    public static final float DEFAULT_CELLING_RATIO = 0.85f;

    /**
     * Supplies system services, package data and file paths to the collectors.
     */
    @NonNull
    public Context context;

    /**
     * Left at TYPE_UNKNOWN unless set; CommonInfoCollector checks for ANR overlap only when this
     * is TYPE_JAVA or TYPE_NATIVE.
     */
    public int type = TYPE_UNKNOWN;

    /**
     * 解析好的崩溃栈信息
     */
    public String stack;

    /**
     * 采集线程时超过该值就触发告警
     */
    public int threadCountCollectThreshold = DEFAULT_THRESHOLD_COUNT_THRESHOLD;

    /**
     * 触发VSS上限信息的采集告警时使用
     */
    public float vssCellingRatio = DEFAULT_CELLING_RATIO;

    /**
     * 触发FD达到上限信息的采集告警时使用
     */
    public float fdCellingRatio = DEFAULT_CELLING_RATIO;


    /**
     * 触发线程达到上限信息的采集告警时使用
     */
    public float threadCellingThreshold = DEFAULT_CELLING_RATIO;

    /**
     * 进程启动时间
     */
    public long processStartTime;

    /**
     * Trace超时时间
     */
    public long traceTimeout = 5000;

    /**
     * 是否需要精简Trace
     */
    public boolean clipTrace = true;

    /**
     * 是否需要Trace当前进程所有线程
     */
    public boolean needTraceCurrProcess;

    /**
     * 是否需要Trace其他进程所有线程
     */
    public boolean needTraceOtherProcess;

    /**
     * 是否需要dump Profilo内部日志
     */
    public boolean needProfiloLog;

    /**
     * 是否需要获取所有Profilo开始时间
     */
    public boolean needProfiloAllProcess;
    /**
     * 崩溃时间
     */
    public long crashTime;
}
