/*
 * Starts the key-value service under the name JCEService. Its reporter drops regular reports and
 * only logs sampled ones at debug level, using the event name as the log tag.
 */
package com.tencent.qqlive.qadcore.network.init;

import com.tencent.qqlive.modules.vb.kv.adapter.IVBKVReport;
import com.tencent.qqlive.modules.vb.kv.service.VBKVServiceInitTask;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.Map;

public class QAdVBKVInitTask {
    public static void init() {
        VBKVServiceInitTask.init("JCEService", new IVBKVReport() {
            @Override
            public void report(String eventName, Map<String, Object> map) {

            }

            @Override
            public void samplingReport(String eventName, Map<String, Object> map) {
                QAdLog.d(eventName, map.toString());
            }
        });
    }

}
