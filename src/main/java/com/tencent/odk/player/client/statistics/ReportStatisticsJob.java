/*
 * Serializes a counter's persisted totals, together with app and device identity, into one
 * ampersand-joined parameter string. The sum fields are worked out from the counter's separate
 * counts at send time.
 */
package com.tencent.odk.player.client.statistics;

import android.content.Context;
import android.os.Build;

import com.tencent.odk.player.client.repository.DeviceInfo;
import com.tencent.odk.player.client.repository.SystemInfo;
import com.tencent.odk.client.utils.Logger;
import com.tencent.odk.player.client.util.StringEncoder;
import com.tencent.odk.client.utils.SchedulerHolder;

/**
 * Turns one StatisticsCounter into a query string and hands it to MessageHandler on the engine worker.
 * Building happens on the caller's thread; sending happens on the engine's worker (SchedulerHolder).
 */
public class ReportStatisticsJob implements Runnable {

    StatisticsCounter counter;
    Context context;


    public ReportStatisticsJob(Context context, StatisticsCounter counter) {
        this.context = context;
        this.counter = counter;
    }

    @Override
    public void run() {
        // Any failure while building or scheduling is logged and swallowed, so nothing is thrown
        // out of the thread running this job and no MessageHandler is queued.
        try {
            String params = buildParams();
            SchedulerHolder.execute(new MessageHandler(this,params));
        } catch (Throwable e) {
            Logger.error("ReportStatisticsInfoJob",e);
        }
    }

    /**
     * Every key=value pair is followed by an ampersand except the last one, _dc, so the string
     * never ends with a separator. Model, manufacturer and fingerprint pass through StringEncoder;
     * the other values, including the release string, are appended as they are.
     */
    private String buildParams() {

        StringBuilder sb = new StringBuilder(200);
        // params
        sb.append("BossId=" + "YOUR_BOSS_ID" + "&");
        sb.append("Pwd=" + "YOUR_BOSS_PWD" + "&");
        sb.append("appkey=" + DeviceInfo.getAppKey(context) + "&");
        sb.append("omgid=" + DeviceInfo.getOmgId(context) + "&");
        sb.append("omgbizid=" + "&");
        // device
        sb.append("android_id=" + DeviceInfo.getAndroidId(context) + "&");
        sb.append("model=" + StringEncoder.encode(SystemInfo.getModel(context)) + "&");
        sb.append("mf=" + StringEncoder.encode(SystemInfo.getManufacturer(context)) + "&");
        sb.append("os_ver=" + Build.VERSION.RELEASE + "&");
        sb.append("sdk_ver=" + "4.2.3" + "&");
        sb.append("app_ver=" + DeviceInfo.getAppVersion(context) + "&");
        sb.append("rom=" + StringEncoder.encode(Build.FINGERPRINT) + "&");
        // statistics
        sb.append("op_date=" + counter.getDate() + "&");
        int conCount = counter.getConCount();
        int disCount = counter.getDisConCount();
        // Totals are computed here, not stored: a counter holding 5 connect and 2 disconnect
        // events yields vv_total_count=7.
        sb.append("vv_total_count=" + (conCount + disCount) + "&");
        sb.append("vv_con_count=" + conCount + "&");
        sb.append("vv_discon_count=" + disCount + "&");
        int realTimeUploadCount = counter.getRealTimeUploadCount();
        sb.append("realtime_upload_count=" + realTimeUploadCount + "&");
        int batchUploadCount = counter.getBatchUploadCount();
        sb.append("bath_upload_count=" + batchUploadCount + "&");
        // The upload total adds the two paths, so realtime 3 plus batch 4 gives vv_upload_count=7.
        sb.append("vv_upload_count=" + (realTimeUploadCount + batchUploadCount) + "&");
        int rejectByLengthCount = counter.getRejectByLengthCount();
        int rejectByServerCount = counter.getRejectByServerCount();
        int rejectByDbCount = counter.getRejectByDbCount();
        // The lost total is the sum of the three reject causes; each cause is also sent on its own
        // below.
        sb.append("vv_lost_total_count=" + (rejectByLengthCount + rejectByServerCount
                + rejectByDbCount) + "&");
        sb.append("local_count=" + counter.getDbCount() + "&");
        sb.append("vv_reject_count=" + rejectByLengthCount + "&");
        sb.append("vv_lost_by_db_count=" + rejectByDbCount + "&");
        sb.append("vv_lost_by_server_count=" + rejectByServerCount + "&");
        sb.append("db_rebuild=" + counter.getDbRebuildCount() + "&");
        // next_init_date is the empty string when the counter never recorded another day's
        // database preparation, because the counter loads it with an empty default.
        sb.append("next_init_date=" + counter.getNextDate() + "&");
        sb.append("next_init_local_count=" + counter.getNextDbCount() + "&");


        // for no cache
        sb.append("_dc=" + Math.random());
        return sb.toString();

    }
}
