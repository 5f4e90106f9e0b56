/*
 * Records lifecycle timestamps for each process in one MMKV store shared by all the app's
 * processes, and later turns them into daily statistics per process. The constructor works out a
 * short process name and today's date. It then runs an IO task that adds the current pid to the
 * pid set for this process and date, and adds the date and the process name to two global sets.
 * The put methods store values under keys built from process, date and current pid.
 * loadProcessDataListByDate reads them back with the same key layout for each pid in a date's pid
 * sets. clearOutdatedData keeps only today's keys and the process name set.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.monitor;

import android.os.Process;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardGlobalConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardProxy;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.monitor.bean.ProcessData;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.monitor.bean.StatisticsItem;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.ProcessUtils;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

//进程数据记录类
public class ProcessDataStore {

    private static final String TAG = "ProcessDataStore";

    private static final String MMKV_NAME = "proc_monitor";

    public static final String KEY_MAIN_PID = "main_pid";

    public static final String KEY_LAST_BG_TIME = "last_bg_time";
    public static final String KEY_LAST_FG_TIME = "last_fg_time";
    public static final String KEY_LAST_SCREEN_OFF_TIME = "last_screen_off";
    public static final String KEY_LAST_PAUSED_TIME = "last_paused_time";
    public static final String KEY_LAST_ALIVE_TIME = "last_alive";
    public static final String KEY_STARTUP_COMPONENT = "startup_component";

    public static final String KEY_PID_SET = "pid_set_";
    public static final String KEY_DATE_SET = "date_set";
    public static final String KEY_PROCESS_NAME_SET = "process_name_set";

    public static final String PROCESS_NAME_MAIN  = "main";

    /**
     * Opened in multi-process mode, so every process of the app reads and writes this one store.
     */
    private MMKV mmkv;

    /**
     * Captured once in the constructor, so every key this instance writes keeps the date the
     * process started on, even if the process runs into the next day.
     */
    private String currentDate;
    private String currentProcessName;

    public ProcessDataStore() {
        currentProcessName = initProcessName();
        currentDate = TimeUtils.getDate();

        MMKV.initialize(StabilityGuardGlobalConfig.getAppContext());
        mmkv = MMKV.mmkvWithID(MMKV_NAME, MMKV.MULTI_PROCESS_MODE);

        //初始化数据
        StabilityGuardProxy.execIOTask(new Runnable() {
            @Override
            public void run() {
                // The three sets are read, changed and written back while other processes may be
                // doing the same; without the cross-process lock, two processes starting together
                // could both read the old set and the later write would drop the other's pid.
                mmkv.lock();
                try {
                    // Key has the form "pid_set_" + process name + "_" + date, for example
                    // "pid_set_push_" followed by today's date.
                    Set<String> pidSet = mmkv.getStringSet(getPidSetKeyCurrentDate(currentProcessName), new HashSet<>());
                    pidSet.add(String.valueOf(Process.myPid()));
                    Set<String> dateSet = mmkv.getStringSet(KEY_DATE_SET, new HashSet<>());
                    dateSet.add(String.valueOf(currentDate));
                    Set<String> processSet = mmkv.getStringSet(KEY_PROCESS_NAME_SET, new HashSet<>());
                    processSet.add(String.valueOf(currentProcessName));

                    mmkv.putStringSet(getPidSetKeyCurrentDate(currentProcessName), pidSet)
                            .putStringSet(KEY_DATE_SET, dateSet)
                            .putStringSet(KEY_PROCESS_NAME_SET, processSet)
                            .apply();
                } finally {
                    mmkv.unlock();
                }
            }
        });
    }

    /**
     * 拼接MMKV的key：进程_日期_pid_key
     */
    private String getKey(String process, String date, String pid, String key) {
        // Example: process "push", pid "1234" and key "last_alive" give "push_" + date +
        // "_1234_last_alive"; loadProcessDataListByDate rebuilds exactly this form to read values
        // back.
        return new StringBuilder(process).append("_").append(date).append("_").append(pid).append("_").append(key).toString();
    }

    /**
     * 拼接当前进程、当前日期和当前pid下的MMKV的key
     */
    private String getKeyWithProcessAndDate(String key) {
        // Uses the live pid but the date and process name fixed at construction.
        return getKey(this.currentProcessName, this.currentDate, String.valueOf(Process.myPid()), key);
    }

    /**
     * 获取某日期的某个进程的pid_set的key
     */
    private String getPidSetKey(String processName, String date) {
        return KEY_PID_SET + processName + "_" + date;
    }

    private String getPidSetKeyCurrentDate(String processName) {
        return getPidSetKey(processName, this.currentDate);
    }

    /**
     * 清理过期数据
     */
    public void clearOutdatedData() {
        // A key survives if today's date text appears anywhere in it or if it is the process name
        // set; everything else is removed, including date_set and the pid sets of older days.
        String[] allKeys = mmkv.allKeys();
        if(allKeys == null || allKeys.length == 0) {
            return;
        }

        List<String> keyToDelete = new ArrayList<>(Arrays.asList(allKeys));
        for(String key : allKeys) {
            // This is a substring match, so a key is kept wherever the date appears in it, not
            // only at the date position of getKey.
            if(key.contains(currentDate) || TextUtils.equals(key, KEY_PROCESS_NAME_SET)) {
                keyToDelete.remove(key);
            }
        }

        mmkv.removeValuesForKeys(keyToDelete.toArray(new String[keyToDelete.size()]));

        // date_set contains no date in its own name, so it was just deleted; it is rewritten here
        // holding only today.
        Set<String> dateSet = new HashSet<>();
        dateSet.add(String.valueOf(currentDate));
        mmkv.putStringSet(KEY_DATE_SET, dateSet);
    }


    /**
     * Example: the process named package + ":push" becomes ":push" after the package is removed,
     * then "push"; the main process, whose name equals the package, becomes empty and is stored as
     * "main".
     */
    private String initProcessName() {
        String processName = ProcessUtils.currProcessName();
        String appPackageName = StabilityGuardGlobalConfig.getAppContext().getPackageName();
        processName = processName.replace(appPackageName, "");
        if(TextUtils.isEmpty(processName)) {
            processName = PROCESS_NAME_MAIN;
        }

        processName = processName.replace(":", "");
        return processName;
    }

    public String getCurrentProcessName() {
        return currentProcessName;
    }

    /**
     * 返回除了今天之外，其他所有日期的set
     */
    public Set<String> getDateSetWithoutToday() {
        // Reads all recorded dates and then removes today from the returned set.
        Set<String> dateSet = mmkv.getStringSet(KEY_DATE_SET, new HashSet<>());
        dateSet.remove(currentDate);
        return dateSet;
    }

    public Set<String> getProcessNameSet() {
        return mmkv.getStringSet(KEY_PROCESS_NAME_SET, new HashSet<>());
    }

    //加载所有进程的ProcessData数据
    public List<ProcessData> loadProcessDataListByDate(Set<String> processNameSet, String date) {
        // Returns null rather than an empty list for a null or empty name set.
        if(processNameSet == null || processNameSet.size() == 0) {
            return null;
        }

        List<ProcessData> processDataList = new ArrayList<>();
        for(String processName : processNameSet) { //遍历每个进程
            if(TextUtils.isEmpty(processName)) {
                continue;
            }

            // A process with no pids recorded for this date gets no ProcessData entry in the
            // result.
            Set<String> pidSet = mmkv.getStringSet(getPidSetKey(processName, date), new HashSet<>());
            if(pidSet.size() == 0) {
                continue;
            }

            HashMap<String, Integer> startupComptomap = new HashMap<>();
            ProcessData processData = new ProcessData(processName, date);
            StatisticsItem statisticsItemAfterBg = new StatisticsItem();
            StatisticsItem statisticsItemAfterScreenOff = new StatisticsItem();

            long pausedCount = 0L;

            for(String pid : pidSet) { //遍历每个进程的所有pid
                String mainPid = null;
                // For the main process each pid is its own main pid. Any other process looks up
                // the main pid it stored under its own key; if none was stored, this gives "-1",
                // and under that pid no main-process timestamps are normally found, so the reads
                // below fall back to -1.
                if(TextUtils.equals(PROCESS_NAME_MAIN, processName)) {
                    mainPid = String.valueOf(pid);
                } else {
                    mainPid = String.valueOf(mmkv.getLong(getKey(processName, date, pid, KEY_MAIN_PID), -1));
                }

                // Background, screen-off and pause times are always read under the main process
                // name and main pid, so a secondary process is measured against the main process
                // it belonged to.
                long lastBgTime = mmkv.getLong(getKey(PROCESS_NAME_MAIN, date, mainPid, KEY_LAST_BG_TIME), -1);
                long lastScreenOffTime = mmkv.getLong(getKey(PROCESS_NAME_MAIN, date, mainPid, KEY_LAST_SCREEN_OFF_TIME), -1);
                long lastPausedTime = mmkv.getLong(getKey(PROCESS_NAME_MAIN, date, mainPid, KEY_LAST_PAUSED_TIME), -1);
                long lastAliveTime = mmkv.getLong(getKey(processName, date, pid, KEY_LAST_ALIVE_TIME), -1);

                // Example: last background 1000 and last alive 4000 add 3000 to the average; a pid
                // with no alive time after going to background adds nothing.
                if(lastAliveTime != -1 && lastBgTime != -1 && lastAliveTime > lastBgTime) {
                    statisticsItemAfterBg.add(lastAliveTime - lastBgTime);
                }

                if(lastScreenOffTime != -1 && lastAliveTime != -1 && lastAliveTime > lastScreenOffTime) {
                    statisticsItemAfterScreenOff.add(lastAliveTime - lastScreenOffTime);
                }

                // Uses >= where the two checks above use >, so an alive time equal to the pause
                // time still counts as paused.
                if(lastAliveTime != -1 && lastPausedTime != -1 && lastAliveTime >= lastPausedTime) {
                    pausedCount += 1;
                }

                //启动组件的计数
                String startComp = mmkv.getString(getKey(processName, date, pid, KEY_STARTUP_COMPONENT), null);
                // Counts how many pids of this process started from each component; pids with no
                // stored component are left out.
                if(!TextUtils.isEmpty(startComp)) {
                    if(startupComptomap.containsKey(startComp)) {
                        startupComptomap.put(startComp, startupComptomap.get(startComp) + 1);
                    } else {
                        startupComptomap.put(startComp, 1);
                    }
                }
            }

            if(TextUtils.equals(processName, PROCESS_NAME_MAIN)) {
                // Example: 5 pids, of which 3 were alive at or after their last pause, give 2
                // exits in the foreground. Other processes keep 0.
                processData.setExitInFgCount((int) (pidSet.size() - pausedCount));
            }

            processData.setAliveAfterBg(statisticsItemAfterBg.getAverage());
            processData.setAliveAfterScreenOff(statisticsItemAfterScreenOff.getAverage());
            // The startup count is the number of distinct pids recorded for the process on that
            // date.
            processData.setStartupCount(pidSet.size());
            processData.setStartupComponentToCount(startupComptomap);

            processDataList.add(processData);
        }//遍历每个进程

        return processDataList;
    }

    //存储数据到当前进程
    public void put(String dataKey, String dataValue) {
        // Key is scoped to the current process, start date and pid, as built by
        // getKeyWithProcessAndDate.
        String finalKey = getKeyWithProcessAndDate(dataKey);
        mmkv.putString(finalKey, dataValue);
    }

    public void put(String dataKey, long dataValue) {
        String finalKey = getKeyWithProcessAndDate(dataKey);
        mmkv.putLong(finalKey, dataValue);
    }

}
