/*
 * Static helpers that gate and send page render reports through the RenderReportBridge service.
 * shutdown reads the enable switch on each call. hitReportSample draws a random value against the
 * configured sample size. reportPageRenderEvent packs one info's costs, cache flag, sample rate
 * and page report map into a single event.
 */
package com.tencent.submarine.pagemonitor;

import androidx.annotation.NonNull;

import com.tencent.raft.raftframework.RAFT;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * 渲染耗时的上报逻辑
 */
class RenderReporter {
    private static final String TAG = "RenderReporter";

    private static final String KEY_START_REQUEST = "start_request";
    private static final String KEY_LOADING_TIME = "loading_time";
    private static final String KEY_RENDER_TIME = "render_time";
    private static final String KEY_SAMPLE_RATE = "sample_rate";
    private static final String KEY_HIT_CACHE = "isHitCache";
    private static final String FIRST_RENDER_EVENT_KEY = "page_first_render"; /* 首页渲染 */

    private static final int MAX_SAMPLE_SIZE = 100;

    private static Random sSampleRandom = null;

    public RenderReporter() {
    }

    private static int getReportSampleSize() {
        return RAFT.get(RenderReportBridge.class).getReportSampleSize();
    }

    public static float getSampleRate() {
        // Example: size 5 gives 0.05, 150 is clamped to 1, and -3 to 0.
        float sampleSize = ((float) getReportSampleSize()) / MAX_SAMPLE_SIZE;
        if (sampleSize > 1f) {
            sampleSize = 1f;
        } else if (sampleSize < 0f) {
            sampleSize = 0f;
        }
        return sampleSize;
    }

    /**
     * 抽样对象。
     */
    public static boolean hitReportSample() {
        // Created on first use and reused for later calls.
        if (sSampleRandom == null) {
            sSampleRandom = new Random();
        }

        // nextInt(100) yields 0 to 99, so size 5 hits on 0 to 4, about 5% of calls.
        return sSampleRandom.nextInt(MAX_SAMPLE_SIZE) < getReportSampleSize();
    }

    /**
     * @param info 单个页面的渲染耗时详情
     */
    public static void reportPageRenderEvent(@NonNull PageRenderInfo info) {
        // The switch is checked again, since it may have changed after the fragment callbacks ran.
        if (shutdown()) {
            QQLiveLog.e(TAG, "[reportPageRenderEvent] shutdown");
            return;
        }
        Map<String, Object> reportInfo = new HashMap<>();
        reportInfo.put(KEY_SAMPLE_RATE, getSampleRate());
        reportInfo.put(KEY_HIT_CACHE, info.isCacheData() ? 1 : 0);
        reportInfo.put(KEY_START_REQUEST, info.getStartLoadCost());
        reportInfo.put(KEY_LOADING_TIME, info.getLoadDataCost());
        reportInfo.put(KEY_RENDER_TIME, info.getFinalRenderCost());
        // The page's report map is nested under one key instead of being merged into the top
        // level.
        reportInfo.put("cur_pg", info.getReportInfo());
        RAFT.get(RenderReportBridge.class).reportEvent(FIRST_RENDER_EVENT_KEY, reportInfo);
    }

    /**
     * 上报开关是否关闭。
     *
     * @return true: 此时应该关闭数据上报；false: 继续上报
     */
    public static boolean shutdown() {
        return !RAFT.get(RenderReportBridge.class).reportEnable();
    }
}
