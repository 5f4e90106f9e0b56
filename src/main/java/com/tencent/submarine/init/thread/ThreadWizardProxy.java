/*
 * Drives ThreadWizard stack monitoring. initAndStart builds its config from the collection and
 * stack-cut switches plus optional per-key cut sizes from JSON, passes it to ThreadWizard, and
 * when collection is on schedules a repeating report. Each report splits the process's thread
 * stack records by total stack size, sorts each group by used stack in descending order, and
 * writes the top five default-size and top three custom-size entries into a flat map. It adds the
 * virtual memory size and sends the map as a "ThreadStackRss" event. The config lives in a static
 * field that reporting requires, so initialisation must come first.
 */
package com.tencent.submarine.init.thread;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.thread.ThreadStackInfo;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.thread.ThreadWizard;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.thread.ThreadWizardConfig;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.report.VideoReportUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ThreadWizardProxy {
    private static final String TAG = "ThreadWizardProxy";
    /**
     * Cached answer of isProcess64Bit; null until the first call.
     */
    private static Boolean processIs64Bit;
    /**
     * 系统默认的栈大小（KB），总栈大小不小于该值的线程视为自定义栈大小
     */
    private static final int STACK_DEFAULT_SIZE_KB = 1150;
    /**
     * Set by initAndStart; startStackReport does nothing while it is null.
     */
    private static ThreadWizardConfig wizardConfig;

    /**
     * 输出Thread 的 Stack，包括默认栈大小TopN，以及经过裁剪的自定义栈大小TopN
     *
     * @param pid 进程ID
     * @param map 输出
     */
    public static void fillThreadStackForMap(int pid, @NonNull Map<String, Object> map) {
        List<ThreadStackInfo> threadStackInfos = ThreadWizard.INSTANCE.getThreadStackInfos(pid);
        List<ThreadStackInfo> defaultThreadStackList = new LinkedList<>();
        List<ThreadStackInfo> customThreadStackList = new LinkedList<>();
        for (ThreadStackInfo item : threadStackInfos) {
            // A thread with 1150 KB or more of total stack goes to the custom group, e.g. 2048 KB
            // is custom while 1040 KB is default.
            if (item.totalStackKB >= STACK_DEFAULT_SIZE_KB) {
                customThreadStackList.add(item);
            } else {
                defaultThreadStackList.add(item);
            }
        }
        threadStackInfos.clear();

        // Both groups are sorted by usedStackKB with the larger value first, so putTopN takes the
        // heaviest users.
        Collections.sort(defaultThreadStackList,
                (o1, o2) -> Integer.compare(o2.usedStackKB, o1.usedStackKB)
        );

        Collections.sort(
                customThreadStackList,
                (o1, o2) -> Integer.compare(o2.usedStackKB, o1.usedStackKB)
        );

        // Produces keys such as defaultStackTop0_key through defaultStackTop4_isExit, and
        // customStackTop0_key through customStackTop2_isExit.
        putTopN(defaultThreadStackList, "defaultStackTop", 5, map);
        putTopN(customThreadStackList, "customStackTop", 3, map);
    }

    public static long getVmSizeMB(int pid) {
        // Stays -1 when the stat file cannot be read, has too few fields or field 22 is not a
        // number.
        long vmSize = -1;
        try (

                BufferedReader reader = new BufferedReader(new FileReader("/proc/" + pid + "/stat"), 1024)
        ) {
            String[] stats = reader.readLine().split(" ");
            if (stats.length > 22) {
                // Field 22 of /proc/<pid>/stat is vsize in bytes; dividing twice by 1024 gives MB,
                // e.g. 2147483648 becomes 2048.
                vmSize = Long.parseLong(stats[22]) / 1024 / 1024;
            }
        } catch (IOException | NumberFormatException e) {
            QQLiveLog.e(TAG, e);
        }
        return vmSize;
    }

    // 初始化
    public static void initAndStart(boolean isSupport, boolean isSupportStackCut, JSONObject threadStackCutStrategyJson) {
        ThreadWizardConfig.Builder builder = new ThreadWizardConfig.Builder()
                .enableStackCut(isSupportStackCut)
                .enableStackCollect(isSupport);
        // The strategy JSON is used only when stack cutting is on; an empty map leaves the
        // builder's own stack settings in place.
        if (isSupportStackCut && threadStackCutStrategyJson != null) {
            Map<String, Integer> configMap = jsonConfigToMap(threadStackCutStrategyJson);
            if (!configMap.isEmpty()) {
                builder.setStackConfig(configMap);
            }
        }

        wizardConfig = builder.build();
        ThreadWizard.INSTANCE.initWizard(wizardConfig);

        // Reporting starts only when collection is enabled, and only after the config field is set
        // above.
        if (isSupport) {
            startStackReport();
        }

    }

    // for api = 21, get 32 or 64 bit for current process
    private static boolean is64BitV21(Context c) {
        // A null context is reported as 32-bit.
        if (c == null) {
            return false;
        }
        try {
            ClassLoader cl = c.getClassLoader();
            // ClassLoader.findLibrary is not public, so it is called by reflection to get the path
            // the loader resolves for "art".
            Method findLibraryMethod = ClassLoader.class.getDeclaredMethod("findLibrary", String.class);
            findLibraryMethod.setAccessible(true);
            String value = (String) findLibraryMethod.invoke(cl, "art");
            if (value != null) {
                // default android usually have /system/lib64/libart.so path.
                return value.contains("lib64");
            }
        } catch (Exception e) {
            QQLiveLog.e(TAG, e);
        }
        return false;
    }

    // get 32 or 64 bit for current process
    public static boolean isProcess64Bit(Context c) {
        // Computed once and then reused for the process's lifetime.
        if (processIs64Bit == null) {
            // API 23+ asks the platform directly, API 21–22 falls back to the library-path check,
            // and older versions count as 32-bit.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                processIs64Bit = android.os.Process.is64Bit();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                processIs64Bit = is64BitV21(c);
            } else {
                processIs64Bit = false;
            }
        }
        return processIs64Bit;
    }

    @NonNull
    public static Map<String, Integer> jsonConfigToMap(@NonNull JSONObject json) {
        // getInt throws on a value it cannot read as an int, which ends the loop; keys read before
        // that one stay in the map.
        Map<String, Integer> configMap = new HashMap<>();
        Iterator<String> keyIterator = json.keys();
        try {
            while (keyIterator.hasNext()) {
                String key = keyIterator.next();
                configMap.put(key, json.getInt(key));
            }
        } catch (JSONException e) {
            QQLiveLog.e(TAG, e);
        }
        return configMap;
    }

    public static void putTopN(List<ThreadStackInfo> stackList, String tag, int topN, Map<String, Object> map) {
        // Clamping lets shorter lists work; an empty list writes nothing.
        if (stackList.size() < topN) {
            topN = stackList.size();
        }
        int index = 0;
        for (ThreadStackInfo item : stackList) {
            // Index starts at 0, so the third custom entry gives keys like
            // customStackTop2_usedStackKB; the int sizes are widened to long.
            map.put(tag + index + "_key", item.threadKey);
            map.put(tag + index + "_totalStackKB", (long) item.totalStackKB);
            map.put(tag + index + "_usedStackKB", (long) item.usedStackKB);
            map.put(tag + index + "_isExit", item.isExit);
            index++;
            if (index >= topN) {
                break;
            }
        }
    }

    public static void startStackReport() {
        final int apiVersion = Build.VERSION.SDK_INT;
        // Android 9、10 以及 12 以上版本不上报
        if (apiVersion == 28 || apiVersion == 29 || apiVersion > 31) {
            return;
        }

        // No config means initAndStart has not run, so there is nothing to report yet.
        if (wizardConfig == null) {
            return;
        }

        // Taken once when the schedule is set up, so reportDurationMS keeps growing across
        // reports, roughly 240000 for the first and 720000 for the second.
        final long startTimestamp = System.currentTimeMillis();
        SubmarineThreadManager.getInstance().postHandlerThreadDelayed(new Runnable() {
            // Captured when the runnable is built, so every repeat reports the same pid.
            private final int currentPid = android.os.Process.myPid();

            @Override
            public void run() {
                // At most 35 keys are written: 4 for each of the up to 8 top entries, plus 3
                // summary values.
                Map<String, Object> map = new HashMap<>(256);
                fillThreadStackForMap(currentPid, map);

                map.put("vmSizeMB", getVmSizeMB(currentPid));

                map.put("stackReduceEnable", getWizardConfig().isEnableStackCut());
                map.put("reportDurationMS", System.currentTimeMillis() - startTimestamp);

                // After sending, the runnable reposts itself, and no code here stops that loop.
                VideoReportUtils.reportEvent("ThreadStackRss", null, map);
                // 每8分钟上报1次
                SubmarineThreadManager.getInstance().postHandlerThreadDelayed(this, 480L * 1000L);
            }
        }, 240L * 1000L); // 四分钟后开始首次上报
    }

    /**
     * Returns null until initAndStart has run.
     */
    public static ThreadWizardConfig getWizardConfig() {
        return wizardConfig;
    }
}
