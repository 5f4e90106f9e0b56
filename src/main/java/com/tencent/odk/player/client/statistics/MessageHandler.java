package com.tencent.odk.player.client.statistics;

import com.tencent.odk.StatConfig;
import com.tencent.odk.client.utils.HttpClient;
import com.tencent.odk.client.utils.Logger;
import com.tencent.odk.client.utils.ResponseListener;

/**
 * Posts one counter's report to the boss report URL. On status 200 the counter's file is deleted
 * on the worker; otherwise the counter goes back to the list. Either way the round ends.
 */
class MessageHandler implements Runnable {
    private final ReportStatisticsJob job;
    private final String params;

    MessageHandler(ReportStatisticsJob job, String params) {
        this.job = job;
        this.params = params;
    }

    @Override
    public void run() {
        final StatisticsManager manager = StatisticsManager.getInstance(job.context);
        HttpClient.post(StatConfig.getBossReportUrl(), params.getBytes(), new ResponseListener() {
            @Override
            public void onResult(int statusCode, String response, Throwable error) {
                Logger.debug("statistics report " + job.counter.getName() + " : " + statusCode);
                if (statusCode == 200) {
                    StatisticsManager.deleteCounterFileOf(manager, job.counter);
                } else {
                    manager.addCounter(job.counter);
                }
                manager.flush();
            }
        });
    }
}
