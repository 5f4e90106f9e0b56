/*
 * Collects launch spans in the shared LaunchTimeRecorder and sends them as a single quality event.
 * Span calls feed the recorder, tags build up a '#'-joined string, and the one allowed report
 * first rewrites video_show in the shared map, then keeps only values within range and adds the
 * tag string.
 */
package com.tencent.submarine.rmonitor.launch.reporter;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.business.qualityreport.QualityReport;
import com.tencent.submarine.rmonitor.launch.recorder.LaunchTimeRecorder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class BeaconLaunchReporter implements LaunchReporter {
    
    /**
     * Static, so only the first report call in the process sends anything, across all instances.
     */
    private static final AtomicBoolean HAS_REPORTER = new AtomicBoolean(false);
    private static final String TAG_SEPARATOR = "#";
    private static final long FILTER_TIMEOUT = 60_000;

    private String tags = "";
    private final LaunchTimeRecorder launchTimeRecorder = LaunchTimeRecorder.getInstance();

    private synchronized void appendTag(String tag) {
        // No separator goes before the first tag: adding a and then b yields "a#b".
        if (!Utils.isEmpty(tags)) {
            tags += TAG_SEPARATOR;
        }
        tags += tag;
    }

    private Map<String, String> generateLaunchTimeParams() {
        processLaunchTimeData();
        return translationMap(launchTimeRecorder.getRecorder());
    }

    private Map<String, String> generateParams() {
        Map<String, String> params = new HashMap<>(generateLaunchTimeParams());
        params.put("app_launch_time_tag", tags);
        return params;
    }

    private void processLaunchTimeData() {
        Map<String, Long> recorder = launchTimeRecorder.getRecorder();
        long videoShowTime = launchTimeRecorder.getDuration("video_show");
        // The tag check below is a substring match. Example: video_show 3000, ad_init 200 and
        // ad_duration 1500 with show_splash_ad tagged gives 3000 - 1700 = 1300; a video_show of
        // 1500 is kept as is, so the result never goes negative.
        long adTime = launchTimeRecorder.getDuration("ad_init") +
                launchTimeRecorder.getDuration("ad_duration");
        // 有广告，并且展示广告的话，视频展示时间要扣除广告相关的耗时
        long videoTime = tags.contains("show_splash_ad") && videoShowTime > adTime ? videoShowTime - adTime : videoShowTime;
        // Writes into the recorder's live map; a missing video_show is stored as 0, which the
        // filter then drops.
        recorder.put("video_show", videoTime);
    }

    private Map<String, String> translationMap(Map<String, Long> timeMap) {
        Map<String, String> returnMap = new HashMap<>(timeMap.size());
        for (Map.Entry<String, Long> entry : timeMap.entrySet()) {
            String key = entry.getKey();
            // Both bounds are exclusive, so 0 and 60000 are dropped, as is any unfinished entry
            // that still holds an epoch start timestamp.
            long value = entry.getValue() == null ? 0 : entry.getValue();
            // 上报过滤数据：大于0且小于1min
            if (value < FILTER_TIMEOUT && value > 0) {
                if (key != null) {
                    returnMap.put(key, value + "");
                }
            }

        }
        return returnMap;
    }

    @Override
    public void addTag(@NonNull String tag) {
        appendTag(tag);
    }

    @Override
    public void beginSpan(@NonNull final String sectionName, @Nullable String scene) {
        // This reporter does not use the scene argument.
        launchTimeRecorder.beginTime(sectionName);
    }

    @Override
    public void endSpan(@NonNull final String sectionName) {
        launchTimeRecorder.endTime(sectionName);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void report() {
        if (HAS_REPORTER.compareAndSet(false, true)) {
            // The flag is set before sending, so a failed send is never retried.
            QualityReport.reportQualityEvent("app_launch_finished", generateParams());
        }
    }
}
