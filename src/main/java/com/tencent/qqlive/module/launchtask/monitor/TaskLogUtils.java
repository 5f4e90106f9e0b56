/*
 * Records launch diagnostics: the order of registered tasks, per-task execution times and
 * lifecycle timings. Each record is logged through LLog. It is also appended to a per-process text
 * file under the app's external files directory, but only when the LaunchTask tag is loggable at
 * DEBUG. File objects are resolved once and cached, and every append runs in order on one
 * background thread. Lifecycle entries are held in memory and written together when StartComplete
 * arrives.
 */
package com.tencent.qqlive.module.launchtask.monitor;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.qqlive.module.launchtask.LaunchManager;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.qqlive.module.launchtask.util.LLog;
import com.tencent.qqlive.module.launchtask.util.ProcessUtil;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.ContextPathHooker;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class TaskLogUtils {

    private static final String TAG = "TaskLogUtils";
    private static final String FILE_DIR = "launchTask";
    private static final String LINKEDLIST_FILE_NAME = "linkedlist";
    private static final String EXEC_FILE_NAME = "exec";
    private static final String LIFECYCLE_FILE_NAME = "lifecycle";
    private static final String LOGGABLE_TAG = "LaunchTask";
    // 缓存创建的文件映射关系。用于复用文件，减少getExternalFilesDir触发的IO操作。
    private static final Map<String, File> sFileCaches = new HashMap<>();

    /**
     * Lifecycle entries waiting for StartComplete. It is filled even when file writing is off, and
     * it is cleared only after a flush to the file.
     */
    public static List<String> list = new ArrayList<>();

    /**
     * Stays 0 until ApplicationAttachBaseContext is seen, so entries logged before that carry the
     * absolute time in the elapsed column.
     */
    private static long attachBaseCreateTime = 0;
    /**
     * This flag and the one below make the first exec or linkedlist write in this process delete
     * the file left by an earlier run. Later writes then append to a fresh file.
     */
    private static boolean needCleanExecFile = true;
    private static boolean needCleanLinkedListFile = true;

    /**
     * One worker thread applies appends in submission order, so lines land in the order the print
     * methods ran, off the caller's thread.
     */
    private static final ExecutorService logExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "launch_task_log");
        }
    });

    /**
     * @param context 入参类型修改为 android.content.Context，{@link Scope.ALL_SELF} 即自身包名下所有类型的Context实例的 getExternalFilesDir 方法均会被Hook
     * @return 返回值类型修改为 {@link File}
     */
    @HookCaller(value = "getExternalFilesDir")
    @HookClass(value = "android.content.Context", scope = Scope.ALL_SELF)
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static File getLaunchTaskExternalFilesDir(Context context, String type) {
        // In pre-call mode, the root external files dir is fetched once (null type) from
        // ContextPathHooker's own context and cached. A non-null type is then built as a path
        // beneath that root instead of calling the platform again.
        if (!ContextPathHooker.pathPreCaller.isPreCallContextPath()) {
            return context.getExternalFilesDir(type);
        } else {
            if (ContextPathHooker.externalFilesDir == null) {
                synchronized (ContextPathHooker.externalFilesDirLock) {//锁防重入
                    if (ContextPathHooker.externalFilesDir == null) {
                        ContextPathHooker.externalFilesDir = ContextPathHooker.pathPreCaller.getContext()
                                .getExternalFilesDir(null);//用于禁止修改API，内部仍然调用context.getExternalFilesDir(null)
                    }
                }
            }
            if (type != null) {
                return ContextPathHooker.buildPath(ContextPathHooker.externalFilesDir, type);
            } else {
                return ContextPathHooker.externalFilesDir;
            }
        }
    }

    /**
     * Queues the append and returns at once. Each message is preceded by CRLF, so every file
     * starts with an empty line. IO errors are only logged, and the writer is closed in finally.
     */
    private static void addTxtToFileWrite(final File file, final String msg) {
        logExecutor.execute(new Runnable() {
            @Override
            public void run() {
                FileWriter writer = null;
                try {
                    writer = new FileWriter(file, true);
                    writer.write("\r\n");
                    writer.write(msg);
                } catch (IOException e) {
                    LLog.w(TAG, e);
                } finally {
                    if (writer != null) {
                        try {
                            writer.close();
                        } catch (IOException e) {
                            LLog.w(TAG, e);
                        }
                    }
                }
            }
        });
    }

    /**
     * Produces <launchTask dir>/<filename>_<process name>.txt, e.g. exec_<process name>.txt for
     * "exec". A null external files dir throws RuntimeException up through the calling print
     * method.
     */
    private static synchronized File getFileFromExternalFileDirWithName(String filename) {
        if (sFileCaches.containsKey(filename) && sFileCaches.get(filename) != null) {
            return sFileCaches.get(filename);
        }
        File filePath = getLaunchTaskExternalFilesDir(LaunchManager.getInstance().getContext(), FILE_DIR);
        if (filePath == null) {
            throw new RuntimeException("create file error");
        }
        File file = new File(filePath, filename + "_"
                + ProcessUtil.getProcessCanonicalName(LaunchManager.getInstance().getContext()) + ".txt");
        sFileCaches.put(filename, file);
        return file;
    }


    /**
     * Returns the builder so printExecTask can append timing columns; the text is "<task class> ,
     * <load type> , <thread strategy>".
     */
    private static StringBuilder getTaskInfo(InitTask task) {
        StringBuilder sb = new StringBuilder();
        sb.append(task.getClass().getName());
        sb.append(" , ");
        sb.append(task.getLoadType());
        sb.append(" , ");
        sb.append(task.getThreadStrategy());
        return sb;
    }

    /**
     * Android's default log level is INFO, so this returns true and file output stays off unless
     * the LaunchTask tag is raised to DEBUG.
     */
    private static boolean ignoreWriteFile() {
        if (!Log.isLoggable(LOGGABLE_TAG, Log.DEBUG)) {
            return true;
        }
        return false;
    }

    /**
     * Goes through LoadType.values() in declaration order, so the linkedlist file groups tasks by
     * load type, each group in LaunchManager's list order.
     */
    private static void printAllTask() {
        LoadType[] loadTypes = LoadType.values();
        for (LoadType loadType : loadTypes) {
            printListTaskByType(loadType);
        }
    }

    /**
     * Writes "<task info> , duration , start , end"; for example, start 1000 and end 1180 give
     * "... , 180 , 1000 , 1180". The old file is deleted on the caller's thread before the first
     * append is queued.
     */
    public synchronized static void printExecTask(InitTask task) {
        String taskInfo = getTaskInfo(task).append(" , ")
                .append(task.getEndExecTime() - task.getStartExecTime())
                .append(" , ").append(task.getStartExecTime())
                .append(" , ").append(task.getEndExecTime()).toString();
        LLog.i(TAG, "printExecTask >>> " + taskInfo);
        if (ignoreWriteFile()) {
            return;
        }
        if (needCleanExecFile) {
            File file = getFileFromExternalFileDirWithName(EXEC_FILE_NAME);

            if (file.isFile() && file.exists()) {
                file.delete();
            }
            needCleanExecFile = false;
        }
        addTxtToFileWrite(getFileFromExternalFileDirWithName(EXEC_FILE_NAME), taskInfo);
    }

    /**
     * Entries with an empty name are dropped. Each entry is "<name> , ms since attach , now"; for
     * example, attach at 5000 and ApplicationCreate at 5230 give "ApplicationCreate , 230 , 5230".
     */
    public synchronized static void printLifecycle(ILifeCycleType lifeCycleType) {
        if (TextUtils.isEmpty(lifeCycleType.name())) {
            return;
        }
        if (LifeCycleType.ApplicationAttachBaseContext == lifeCycleType) {
            attachBaseCreateTime = System.currentTimeMillis();
        }
        long currCreateTime = System.currentTimeMillis();
        String info = lifeCycleType.name() + " , " + (currCreateTime - attachBaseCreateTime) + " , " + System.currentTimeMillis();
        LLog.i(TAG, "printLifecycle >>> " + info);
        list.add(info);
        // StartComplete is added before the flush, so it is the last line written. The lifecycle
        // file is replaced at every StartComplete. When file writing is off, the entries stay in
        // the list.
        if ((lifeCycleType == LifeCycleType.StartComplete)) {
            if (ignoreWriteFile()) {
                return;
            }
            File file = getFileFromExternalFileDirWithName(LIFECYCLE_FILE_NAME);
            if (file.exists() && file.isFile()) {
                file.delete();
            }
            if (list == null || list.isEmpty()) {
                return;
            }
            for (String msg : list) {
                addTxtToFileWrite(getFileFromExternalFileDirWithName(LIFECYCLE_FILE_NAME), msg);
            }
            list.clear();
        }
    }

    private static void printListTask(List<InitTask> tasks) {
        if (tasks == null || tasks.isEmpty()) {
            return;
        }
        for (int i = 0; i < tasks.size(); i++) {
            printTask(tasks.get(i));
        }
    }

    private static void printListTaskByType(LoadType loadType) {
        List<InitTask> tasks = LaunchManager.getInstance().getTaskList(loadType);
        printListTask(tasks);
    }

    /**
     * Null entries are logged as errors and skipped. The linkedlist file is deleted before the
     * first task written in this process, and then each task appends one line.
     */
    private static void printTask(InitTask task) {
        if (task == null) {
            LLog.e(TAG, "task is null");
            return;
        }

        String taskInfo = getTaskInfo(task).toString();
        LLog.i(TAG, "add task order = " + taskInfo);

        if (ignoreWriteFile()) {
            return;
        }

        if (needCleanLinkedListFile) {
            File file = getFileFromExternalFileDirWithName(LINKEDLIST_FILE_NAME);

            if (file.isFile() && file.exists()) {
                file.delete();
            }
            needCleanLinkedListFile = false;
        }
        addTxtToFileWrite(getFileFromExternalFileDirWithName(LINKEDLIST_FILE_NAME), taskInfo);
    }

    /**
     * Sends every registered task to the log and the linkedlist file, under the same class lock as
     * the other print methods.
     */
    public synchronized static void printTaskListToFile() {
        printAllTask();
    }
}
