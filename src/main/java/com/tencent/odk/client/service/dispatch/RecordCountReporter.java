/*
 * Posts a record count as an ampersand-joined form string to the URL from
 * StatConfig.getBossReportUrl, together with app and device fields; BossSendCallback handles the
 * reply. It does nothing while NetworkStateMonitor reports no network.
 */
package com.tencent.odk.client.service.dispatch;

import android.content.Context;

import com.tencent.odk.StatConfig;
import com.tencent.odk.client.repository.AppInfo;
import com.tencent.odk.client.utils.HttpClient;
import com.tencent.odk.client.utils.Logger;
import com.tencent.odk.client.utils.MiscUtils;

public class RecordCountReporter implements Runnable {
    private Context context;
    private long count = 0;

    public RecordCountReporter(Context context, long num) {
        this.context = context;
        this.count = num;

    }

    @Override
    public void run() {
        // needsRefresh returns false only while the state stays 3, so without a network this run
        // posts nothing and does not retry.
        if (!NetworkStateMonitor.getInstance(context).needsRefresh()) {
            return;
        }

        try {
            //上报总数
            String params = buildReportParams();

            HttpClient.post(StatConfig.getBossReportUrl(), params.getBytes(), new BossSendCallback(context, params));
        } catch (Throwable e) {
            // Any failure while building or posting is only logged; nothing here retries the post.
            Logger.error("send record num", e);
        }
    }

    /**
     * Fields are key=value pairs joined by "&"; omgid, omgbizid and appid are sent empty.
     */
    private String buildReportParams() {
        StringBuilder data = new StringBuilder();
        data.append("BossId=");
        data.append("YOUR_BOSS_ID");
        data.append("&Pwd=");
        data.append("YOUR_BOSS_PWD");
        data.append("&count=");
        data.append(count);
        data.append("&appkey=");
        data.append(StatConfig.getAppKey(context));
        data.append("&ui=");
        data.append(StatConfig.getCustomUserId(context));
        data.append("&omgid=");
        data.append("&omgbizid=");
        data.append("&ov=");
        data.append(AppInfo.getOsVersion(context));
        data.append("&md=");
        // "&" in the model name becomes "-" so it cannot start a new field; the other values are
        // appended as returned.
        data.append(AppInfo.getDeviceModel(context).replaceAll("&", "-"));
        data.append("&appid=");
        data.append("&av=");
        data.append(AppInfo.getAppVersion(context));
        data.append("&sv=");
        data.append("5.1.9.024");
        data.append("&_dc=");
        // Math.random() times Long.MAX_VALUE, rounded, gives a random long from 0 up to
        // Long.MAX_VALUE.
        data.append(Math.round(Math.random() * Long.MAX_VALUE));

        // The whole assembled string, separators included, goes through MiscUtils.sanitize.
        return MiscUtils.sanitize(data.toString());
    }
}
