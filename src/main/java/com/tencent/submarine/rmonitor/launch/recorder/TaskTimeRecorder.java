/*
 * Times startup tasks with the shared TimeRecorder logic and prints them as one log block, longest
 * first. Building that block also sets the hasSlowCall flag whenever a value exceeds
 * SLOW_CALL_DURATION, and printCostTime checks the flag only after the block is built, reporting a
 * StrictMode slow call when asked. The timing map is static, so all instances share it.
 */
package com.tencent.submarine.rmonitor.launch.recorder;

import android.os.StrictMode;

import androidx.annotation.NonNull;

import com.tencent.submarine.basic.injector.struct.Singleton;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/***
 * 启动耗时统计
 */
public class TaskTimeRecorder extends TimeRecorder {

    // 超过多久视为慢调用
    private static final long SLOW_CALL_DURATION = 150;
    private static final String TAG = "TaskTimeRecorder";

    private static final Map<String, Long> sCalTimeMap = new ConcurrentHashMap<>();

    private static final Singleton<TaskTimeRecorder> INSTANCE = new Singleton<TaskTimeRecorder>() {
        @Override
        public TaskTimeRecorder create(final Object... params) {
            return new TaskTimeRecorder();
        }
    };

    /**
     * 是否有慢调用
     */
    private boolean hasSlowCall;

    private TaskTimeRecorder() {

    }

    private String getAllCostTimeString() {
        // An empty map yields an empty log string and leaves hasSlowCall as it was.
        if (sCalTimeMap.keySet().size() == 0) {
            return "";
        }
        /**
         * sort by value
         */
        List<Map.Entry<String, Long>> group = sortByCostTime();

        StringBuilder builder = new StringBuilder();
        String line = "\n-------启动耗时统计开始-------\n";
        builder.append(line);
        Iterator<Map.Entry<String, Long>> iterator = group.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Long> entry = iterator.next();
            String tag = entry.getKey();
            Long costTime = entry.getValue();
            builder.append(tag)
                    .append(" 耗时：")
                    .append(costTime)
                    .append("\n");
            // Values are read as milliseconds: with the 150 ms limit an entry of 200 sets the flag
            // but 150 does not. Nothing in this class clears the flag, so one slow entry keeps it
            // true for every later print.
            if (costTime > SLOW_CALL_DURATION) {
                hasSlowCall = true;
            }
        }
        line = "-------启动耗时统计结束-------\n";
        builder.append(line);
        return builder.toString();
    }

    public static TaskTimeRecorder getInstance() {
        return INSTANCE.get();
    }

    /**
     * 根据耗时进行排序
     *
     * @return List
     */
    private List<Map.Entry<String, Long>> sortByCostTime() {
        List<Map.Entry<String, Long>> list = new ArrayList<>(sCalTimeMap.entrySet());
        // Sorts a copied list, leaving the map untouched; comparing o2 to o1 gives descending
        // order, so {a=30, b=200} prints b first.
        Collections.sort(list,
                (o1, o2) -> o2.getValue().compareTo((o1.getValue())));
        return list;
    }

    @NonNull
    @Override
    public Map<String, Long> getCollection() {
        return sCalTimeMap;
    }

    public void printCostTime(boolean notifySlow) {
        // The string must be built before the check below, because building it is what updates
        // hasSlowCall.
        QQLiveLog.i(TAG, getAllCostTimeString());
        if (notifySlow && hasSlowCall) {
            String reason = "存在启动任务超时，请根据耗时日志排查";
            // StrictMode only reports this when the thread policy detects custom slow calls.
            StrictMode.noteSlowCall(reason);
        }
    }
}
