/*
 * Reports a page exposure on each resume and a stay-time event on each pause for one PageInfo
 * activity. onResume stamps the start time, builds the event from intent group fields, stored
 * referring-page fields, page params and intent extras, reports it and notifies page-change
 * listeners. It then pushes the page id and raises the step count, so the event carries the step
 * before the increment. onPause reports the elapsed time, blanks the reported intent extras and
 * makes this page the referrer for the next one.
 */
package com.tencent.videolite.android.component.stats;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.HashMap;

/**
 *  页面曝光与停留时长统计
 */
public class PageTimer {
    /**
     * 0 means no exposure is being timed; onPause reports only when it is set and resets it
     * afterwards, so a second pause reports nothing.
     */
    private long startTime;

    public void onResume(PageInfo page, Activity activity) {
        if (page == null) {
            return;
        }
        if (TextUtils.isEmpty(page.getPageId())) {
            return;
        }
        //记录开始时间
        startTime = SystemClock.elapsedRealtime();
        //曝光上报处理
        PageEvent dataSetBuilder = new PageEvent(PageEvent.defaultEventName, page.getPageId())
                .addFields(buildGroupParams(page, activity)) ;
        for (String key : StatsKeys.refPageKeys) {
            dataSetBuilder.addField(StatsKeys.stripFieldPrefix(key), PageStats.getStoreValue(key));
        }

        // Page params go in as extras, which report merges last, so they override any field of the
        // same key.
        dataSetBuilder.addExtras(page.getPageParams());
        // intent 相关
        if (activity != null && activity.getIntent() != null) {
            Intent intent = activity.getIntent();
            for (String key : StatsKeys.intentKeys) {
                dataSetBuilder.addField(StatsKeys.stripFieldPrefix(key), intent.getStringExtra(key));
            }
            for (String key : StatsKeys.fromAppKeys) {
                dataSetBuilder.addExtra(StatsKeys.stripFieldPrefix(key), intent.getStringExtra(key));
            }
        }
        dataSetBuilder.report();

        //页面变化通知
        PageChangeNotifier.getInstance().notifyListeners(page.getPageId());

        PageStats.pushPageId(page.getPageId());
        PageStats.setStepCount(PageStats.getStepCount() + 1);
    }

    public void onPause(PageInfo page, Activity activity) {
        if (TextUtils.isEmpty(page.getPageId())) {
            return;
        }
        long endTime = SystemClock.elapsedRealtime();
        // Example: resumed at elapsed 10000 ms and paused at 13500 ms gives stay_time 3500.
        if (startTime != 0 && endTime > startTime) {
            // 退出上报
            PageEvent event = new PageEvent(PageEvent.stayTimeEventName,page.getPageId())
                    .addFields(buildGroupParams(page, activity));
            for (String key : StatsKeys.refPageKeys) {
                event.addField(StatsKeys.stripFieldPrefix(key), PageStats.getStoreValue(key));
            }
            event.addStayTime(endTime - startTime)
                    .addExtras(page.getPageParams());
            // intent 相关
            if (activity != null && activity.getIntent() != null) {
                Intent intent = activity.getIntent();
                for (String key : StatsKeys.intentKeys) {
                    event.addField(StatsKeys.stripFieldPrefix(key), intent.getStringExtra(key));
                    // addField drops empty values, so blanking these stops a later resume of the
                    // same activity from reporting them again.
                    intent.putExtra(key,""); // 把返回报的字段清掉
                }
                for (String key : StatsKeys.fromAppKeys) {
                    event.addExtra(StatsKeys.stripFieldPrefix(key), intent.getStringExtra(key));
                    intent.putExtra(key,""); // 把返回报的字段清掉
                }
            }
            event.report();

            //退出的时候reset重点数据
            resetRefPages(page);
            startTime = 0;
        }
    }

    /**
     * Collects non-empty intent extras under the group keys with the prefix stripped, so an extra
     * field_group_id=g1 becomes group_id=g1; addFields ignores a null return.
     */
    private HashMap<String, String> buildGroupParams(PageInfo page, Activity activity) {
        if (TextUtils.isEmpty(page.getPageId())) {
            return null;
        }
        boolean hasIntent = (activity != null && activity.getIntent() != null);
        HashMap<String, String> params = new HashMap<>(StatsKeys.groupKeys.size());
        String value;
        for (String key : StatsKeys.groupKeys) {
            value = null;
            if (hasIntent) {
                value = activity.getIntent().getStringExtra(key);
            }
            if (!TextUtils.isEmpty(value)) {
                params.put(StatsKeys.stripFieldPrefix(key), value);
            }
        }
        return params;
    }

    //退出的时候重置上次的数据
    private void resetRefPages(PageInfo page) {
        for (String key : StatsKeys.refPageKeys) {
            PageStats.removeKey(key);
        }
        // refPageKeys holds only REF_PAGE_ID, so its removal is at once replaced by this page's
        // id, which the next page reports as its referrer.
        PageStats.setRefPageId(TextUtils.isEmpty(page.getPageId()) ? getClass().getSimpleName() : page.getPageId());
    }
}
