/*
 * Collects native thread traces from this app's processes, coordinated through files in
 * files/trace_dump_dir. Each process that enables dumping locks its own trace_dump_proc-<name>
 * file and watches the folder for creation of the trace_dump_observer trigger. On that event it
 * writes thread_trace-<name>, plus flock-<name> when flock dump is on. A caller of dump takes the
 * shared trace_dump_lock and pauses its own watcher. It then finds the other live processes,
 * deletes their old outputs, creates the trigger and dumps itself. Finally it polls until the
 * others' files appear or the timeout passes, and resumes its watcher.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.anr;

import android.app.ActivityManager;
import android.content.Context;
import android.os.FileObserver;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.stabilityguard.export.statistics.CrashCollectInfo;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardJniBridge;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.IOUtils;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.ProcessUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 获取Native函数调用栈
 */
public class TraceDumper {

    private static final String TAG = "TraceDumper";
    private static final String TRACE_DIR = "trace_dump_dir";

    private static final String TRACE_DUMP_OBSERVER_FILE = "trace_dump_observer";
    private static final String TRACE_FILE_PREFIX = "thread_trace-";
    private static final String FLOCK_FILE_PREFIX = "flock-";
    private static final String PROCESS_LOCK_PREFIX = "trace_dump_proc-";
    private static final String TRACE_LOCK_FILE = "trace_dump_lock";
    /**
     * Watcher for the trigger file; created by enableTraceDump and cleared when it is disabled.
     */
    private static FileObserver fileObserver;

    private static boolean isEnabled = false;
    private static boolean isFlockDumpEnabled = false;
    /**
     * Marks this process as alive to other processes' dumps; set at most once per process.
     */
    private static File traceProcLock;


    /**
     * 获取当前进程ams中所有存活的进程列表，包括有进程锁的进程
     */
    private static List<String> buildFileObserverDumpProcessList(Context context, CrashCollectInfo agg) {
        List<String> aliveProcessList = new ArrayList<>();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        String currentProcessName = ProcessUtils.currProcessName();
        if (runningAppProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
                // Example: for package com.app, com.app:push counts. The current process is left
                // out because it dumps itself.
                if (appProcess.processName.startsWith(context.getPackageName())
                        && !appProcess.processName.equals(currentProcessName)) {
                    aliveProcessList.add(appProcess.processName);
                }
            }
        }

        agg.putParam("ProcessSizeInAMS", aliveProcessList.size());

        File rooFile = getRootFolder(context);
        File[] files = rooFile.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name != null && name.startsWith(PROCESS_LOCK_PREFIX);
            }
        });
        if (files != null) {
            agg.putParam("ProcessLockSize", files.length);
            for (File file : files) {
                // Splits on the first dash only, so trace_dump_proc-com.app:push yields
                // com.app:push even if the name holds more dashes.
                String[] splited = file.getName().split("-", 2);
                if (splited.length != 2) {
                    continue;
                }
                String procName = splited[1];
                if (aliveProcessList.contains(procName) || TextUtils.equals(procName, currentProcessName)) {
                    continue;
                }
                // A null lock is taken to mean the owner still holds the file, so it counts as
                // alive even if AMS did not list it. A lock that succeeds is released at once.
                FileLock fileLock = IOUtils.tryLockFile(file);
                if (fileLock == null) {
                    aliveProcessList.add(procName);
                } else {
                    IOUtils.unlock(fileLock);
                }
            }
        }
        agg.putParam("ProcessSizeAfterTryLock", aliveProcessList.size());
        return aliveProcessList;
    }


    /**
     * The returned watcher dumps this process's trace and flock info under its own name, which the
     * requesting process is polling for.
     */
    private static FileObserver createDumpFileObserver(final Context context) {
        File dir = getObserverFolder(context);
        return new FileObserver(dir.getAbsolutePath()) {
            @Override
            public void onEvent(int event, @Nullable String path) {
                // Only the creation of the trigger starts a dump, not a rewrite of an existing
                // file, which is why the sender deletes it first.
                if (event ==  FileObserver.CREATE && TextUtils.equals(path, TRACE_DUMP_OBSERVER_FILE)) {
                    SGLogger.i(TAG, "receive trace dump command, start trace dump");

                    // 收到信号，开始执行trace dump操作
                    doTraceDump(context);
                    // 统一dump所有的存息信息
                    dumpFlockInfoInner(context, ProcessUtils.currProcessName());
                    SGLogger.i(TAG, "finish trace dump command");
                }
            }
        };
    }

    /**
     * Writes to a timestamped temporary file and renames it into place, so pollers never read a
     * half-written trace. On failure the final file is deleted, and callers check exists() on the
     * returned File.
     */
    private static File doTraceDump(Context context) {
        File dumpFile = new File(getTraceDumpPath(context, ProcessUtils.currProcessName()));
        File dumpTmpFile = new File(dumpFile.getAbsolutePath() + "_" + System.currentTimeMillis());
        if (dumpTrace(dumpTmpFile.getAbsolutePath())) {
            dumpTmpFile.renameTo(dumpFile);
        } else {
            dumpFile.delete();
        }
        return dumpFile;
    }


    /**
     * Synchronized keeps this process's threads apart, while the file lock keeps dumps from
     * different processes from overlapping. Returns null when disabled, otherwise the collected
     * trace and flock paths.
     */
    public synchronized static List<String> dump(Context context, boolean isDumpCurrentProcess, boolean isSendDumpForAllProcess, long timeout, CrashCollectInfo crashCollectInfo) {
        if (!isEnabled) {
            return null;
        }
        File lockFile = new File(getObserverFolder(context), TRACE_LOCK_FILE);
        FileLock fileLock = IOUtils.lockFile(lockFile);
        try {
            return dumpTraceInner(context, isDumpCurrentProcess, isSendDumpForAllProcess, timeout, crashCollectInfo);
        } finally {
            IOUtils.unlock(fileLock);
        }
    }

    /**
     * An old flock file is deleted first so it is never taken for this dump. The file is returned
     * whether or not the native write produced it, so callers check exists().
     */
    private static File dumpFlockInfoInner(Context context, String processName) {
        if (isFlockDumpEnabled) {
            SGLogger.i(TAG, "dumpFlockInfoInner processName = " + processName);
            // 存息信息跟着trace文件一起dump下来
            File flockInfoFile = getFlockInfoFile(context, processName);
            if (flockInfoFile.exists()) {
                flockInfoFile.delete();
            }
            StabilityGuardJniBridge.dumpAllFlockInfo(flockInfoFile.getAbsolutePath());
            return flockInfoFile;
        }
        return null;
    }

    private static boolean dumpTrace(String dumpFile) {
        IOUtils.ensureParentFolderCreated(dumpFile);
        // Without the native library nothing can be written, so this reports failure and
        // doTraceDump deletes the target.
        if (!StabilityGuardJniBridge.isSoLoadSuccessful()) {
            return false;
        }
        return StabilityGuardJniBridge.nativeDumpThreadTrace(dumpFile);
    }

    private static List<String> dumpTraceInner(Context context, boolean isDumpCurrentProcess, boolean isSendDumpForAllProcess, long timeout, CrashCollectInfo crashCollectInfo) {

        List<String> dumpProcessList = new ArrayList<>();
        // Paused so that this process's own trigger does not start a second dump of itself through
        // onEvent.
        FileObserver observer = TraceDumper.fileObserver;
        if (observer != null) {
            observer.stopWatching();
        }
        if (isSendDumpForAllProcess) {
            dumpProcessList.addAll(buildFileObserverDumpProcessList(context, crashCollectInfo));

            // 发送消息给其他进程
            if (!dumpProcessList.isEmpty()) {
                SGLogger.i(TAG, "send dump command to process: " + TextUtils.join(",", dumpProcessList));

                // 创建文件夹并且删除上一次dump trace的数据
                File file = new File(context.getFilesDir(), TRACE_DIR);
                // Old outputs of each target are deleted first, so the polling below only finds
                // files written for this request.
                for (String proc : dumpProcessList) {
                    new File(getTraceDumpPath(context, proc)).delete();
                    getFlockInfoFile(context, proc).delete();
                }
                file.mkdirs();

                // Deleting and rewriting the trigger makes watchers see a fresh CREATE event; its
                // content is never read.
                File observerTriggerFile = new File(getObserverFolder(context), TRACE_DUMP_OBSERVER_FILE);
                if (observerTriggerFile.exists()) {
                    observerTriggerFile.delete();
                }
                IOUtils.writeStringToFile(observerTriggerFile, "dump_trace", false);
            }
        }

        SGLogger.i(TAG, "start dump...");
        long start = System.currentTimeMillis();
        List<String> dumpFileList = new ArrayList<>();
        if (isDumpCurrentProcess) {
            SGLogger.i(TAG, "start dump current process...");
            File currentProcDumpFile = doTraceDump(context);
            //dump当前进程的存息信息
            File currentProcFlockInfoFile = dumpFlockInfoInner(context, ProcessUtils.currProcessName());
            if (currentProcDumpFile.exists()) {
                dumpFileList.add(currentProcDumpFile.getAbsolutePath());
            }
            SGLogger.i(TAG, "start dump flock...");
            if (currentProcFlockInfoFile != null && currentProcFlockInfoFile.exists()) {
                dumpFileList.add(currentProcFlockInfoFile.getAbsolutePath());
                SGLogger.i(TAG, "start dump flock... path = " + currentProcFlockInfoFile.getAbsolutePath());
            }
            SGLogger.i(TAG, "finish dump current process, isSuccess: " + currentProcDumpFile.exists());
        }

        // Polls every 50 ms until every listed process has produced a trace (and its flock file
        // when flock dump is enabled) or the timeout runs out. The timeout counts from start, so
        // the current process's dump uses part of it. A trace found in time is kept even if its
        // flock file is still missing at the end.
        while ((System.currentTimeMillis() - start) < timeout && !dumpProcessList.isEmpty()) {
            Iterator<String> iterator = dumpProcessList.iterator();
            while (iterator.hasNext()) {
                String proc = iterator.next();
                String tracePath = getTraceDumpPath(context, proc);
                File flockInfoFile = getFlockInfoFile(context, proc);
                // The contains check stops a trace found on an earlier pass from being added again
                // while its flock file is awaited.
                if (new File(tracePath).exists() && !dumpFileList.contains(tracePath)) {
                    SGLogger.i(TAG, "dump process finish: " + proc + ", path: " + tracePath);
                    dumpFileList.add(tracePath);
                }
                // Example: with flock dump on, a process whose trace exists but whose flock file
                // does not stays listed for the next pass. With it off, the trace alone removes
                // it, and any flock file present is still collected.
                if (dumpFileList.contains(tracePath) && (!isFlockDumpEnabled || flockInfoFile.exists())) {
                    if (flockInfoFile.exists()) {
                        SGLogger.i(TAG, "dump flock finish: " + proc + ", path: " + flockInfoFile.getAbsolutePath());
                        dumpFileList.add(flockInfoFile.getAbsolutePath());
                    }
                    iterator.remove();
                }
            }
            SystemClock.sleep(50);
        }

        SGLogger.i(TAG, "dump trace cost: " + (System.currentTimeMillis() - start)
                + ", trace count: " + dumpFileList.size());
        // Reads the field afresh, so a watcher cleared by enableTraceDump(false) during the wait
        // is not restarted.
        FileObserver currentObserver = TraceDumper.fileObserver;
        if (currentObserver != null) {
            currentObserver.startWatching();
        }
        return dumpFileList;
    }

    public static void enableFlockDump(boolean enableFlockDump, String[] hookList) {
        // Unchanged state is a no-op; otherwise the flag and the native hook over hookList switch
        // together.
        if (isFlockDumpEnabled == enableFlockDump) {
            return;
        }
        isFlockDumpEnabled = enableFlockDump;

        StabilityGuardJniBridge.enableMMKVFlockHook(enableFlockDump, hookList);
    }


    public static void enableTraceDump(Context context, boolean enable, boolean enableFlockDump, String[] hookList) {
        // When enable already matches, flock settings are not applied either. Example: a second
        // enable-true call leaves the first call's flock setting.
        if (isEnabled == enable) {
            return;
        }
        isEnabled = enable;
        enableFlockDump(enableFlockDump, hookList);
        if (isEnabled) {
            // The watcher and process lock are created once under the class lock. Disabling only
            // stops and drops the watcher, and traceProcLock stays set, so a later enable does not
            // lock again.
            synchronized (TraceDumper.class) {
                if (fileObserver == null) {
                    fileObserver = createDumpFileObserver(context);
                    fileObserver.startWatching();
                }
                if (traceProcLock == null) {
                    String lockFileName = PROCESS_LOCK_PREFIX + ProcessUtils.currProcessName();
                    traceProcLock = new File(getRootFolder(context), lockFileName);
                    // Holding this lock lets other processes' dump lists count this one as alive
                    // through tryLockFile.
                    FileLock processLock = IOUtils.lockFile(traceProcLock);
                    SGLogger.i(TAG, "lock process lock success: " + (processLock != null));
                }
            }
        } else {
            FileObserver observer = fileObserver;
            if (observer != null) {
                observer.stopWatching();
                fileObserver = null;
            }
        }
    }

    private static File getFlockInfoFile(Context context, String processName) {
        File root = new File(context.getFilesDir(), TRACE_DIR);
        return new File(root.getAbsolutePath() + "/" + FLOCK_FILE_PREFIX +  processName);
    }

    /**
     * Example: process com.app:push maps to files/trace_dump_dir/thread_trace-com.app:push;
     * getFlockInfoFile builds flock- names the same way.
     */
    private static String getTraceDumpPath(Context context, String processName) {
        File root = new File(context.getFilesDir(), TRACE_DIR);
        return root.getAbsolutePath() + "/" + TRACE_FILE_PREFIX + processName;
    }

    private static File getRootFolder(Context context) {
        return new File(context.getFilesDir(), TRACE_DIR);
    }

    private static File getObserverFolder(Context context) {
        File root = new File(context.getFilesDir(), TRACE_DIR);
        IOUtils.ensureParentFolderCreated(root.getAbsolutePath());
        return root;
    }
}
