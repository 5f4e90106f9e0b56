package com.tencent.qqlive.modules.vb.quickplay.export;

import android.app.PendingIntent;

/**
 * Description: 闹钟回调
 */
public interface IQuickPlayAlarmCallback {

    /**
     * 设置闹钟回调
     *
     * @param type       闹钟类型
     * @param triggerAtMillis  触发的具体时间点
     * @param operation  闹钟的推送intent
     */
    void setAlarm(long type, long triggerAtMillis, PendingIntent operation);

    /**
     * 取消闹钟回调
     *
     * @param operation 闹钟的推送intent
     */
    void cancel(PendingIntent operation);

}
