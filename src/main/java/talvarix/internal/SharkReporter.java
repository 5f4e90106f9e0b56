/*
 * Sends at most one statistics record per adapter in any 24-hour window through the ISharkQueue
 * service. reportFromBundle takes the ids from a Bundle, builds an error detail string and passes
 * everything to reportDailyStat. reportDailyStat checks and saves the last report time in
 * ModelConfigManager's prefs. It then packs the fields into a numbered map and queues the
 * serialized record with a callback that ignores the result.
 */
package talvarix.internal;

import android.os.Bundle;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import pelmelix.common.gourd.GourdEnv;
import pelmelix.common.gourd.vine.ISharkQueue;

public final class SharkReporter {
    public static void reportDailyStat(int adapterId, int solutionId, int ruleId, int resultCode, String errorDetail) {
        boolean shouldReport;
        ModelConfigManager.getInstance();
        long lastReportTime = ModelConfigManager.getPrefs().getLong(ConfigKeys.REPORT_TIME_PREFIX + adapterId, 0);
        ModelConfigManager.getInstance();
        long currentTime = System.currentTimeMillis();
        // Report at most once a day per adapter
        boolean sameDay = lastReportTime >= 0L && Math.abs(lastReportTime - currentTime) < 86400000;
        // The window is 24 hours in milliseconds, not a calendar day. A last time of 1,000 and a
        // current time of 86,401,000 differ by exactly 86,400,000, so a record is sent again. The
        // default of 0 is far from now, so the first call reports.
        if (!sameDay) {
            ModelConfigManager.getInstance();
            // The time is saved before the record is built and sent, so a missing queue still uses
            // up that window.
            ModelConfigManager.saveReportTime(adapterId, currentTime);
            shouldReport = true;
        } else {
            shouldReport = false;
        }
        if (!shouldReport) {
            return;
        }
        ItemListData data = new ItemListData();
        data.code = 99;
        ArrayList<StringMapData> items = new ArrayList<>();
        HashMap<Integer, String> map = new HashMap<>();
        // Keys 1 to 6 hold solution, rule, adapter, result code, error detail and an empty sixth
        // value.
        map.put(1, String.valueOf(solutionId));
        map.put(2, String.valueOf(ruleId));
        map.put(3, String.valueOf(adapterId));
        map.put(4, String.valueOf(resultCode));
        map.put(5, errorDetail);
        map.put(6, "");
        StringMapData item = new StringMapData();
        item.values = map;
        items.add(item);
        data.items = items;
        ISharkQueue queue = GourdEnv.getInstance().getService(ISharkQueue.class);
        if (queue != null) {
            queue.sendShark(4060, StructCodec.serialize(data), new SharkCallbackNoop());
        }
    }

    public static void reportFromBundle(Bundle bundle, int resultCode, Object[] params) {
        int adapterId = bundle.getInt("adapter_id");
        int ruleId = bundle.getInt("rule_id");
        int solutionId = bundle.getInt("solution_id");
        String detail;
        // Only failures carry detail. Params {"a", 5} give "params=/a/5" with Android's file
        // separator, and null params give an empty string.
        if (resultCode != 0) {
            StringBuilder sb = new StringBuilder();
            if (params != null) {
                sb.append("params=");
                for (Object param : params) {
                    sb.append(File.separator);
                    sb.append(param);
                }
            }
            detail = sb.toString();
        } else {
            detail = "";
        }
        reportDailyStat(adapterId, solutionId, ruleId, resultCode, detail);
    }
}
