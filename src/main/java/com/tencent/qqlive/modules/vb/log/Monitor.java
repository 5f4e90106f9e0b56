/*
 * Counts log calls, and on exactly the 1000th call tells the caller to check the log folder. The
 * check is scheduled 30 seconds later on the main thread and reports one outcome: an xlog error,
 * no log file, a log file modified within the last day, or only older log files. setFolder has to
 * be called first, because checkLogWork does nothing while the folder is empty.
 */
package com.tencent.qqlive.modules.vb.log;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.qqlive.log.Logger;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 检查日志文件的创建情况，并对创建情况做一个统计。
 */
class Monitor {
    public static final int LOG_COUNT_TRIGGER_CHECK = 1000;
    private static final int TIME_ONE_DAY = 24 * 60 * 60 * 1000;

    private final AtomicInteger mLogCount = new AtomicInteger(0);

    private String mFolder;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public void setFolder(String folder) {
        mFolder = folder;
    }

    public void checkLogWork() {
        if (TextUtils.isEmpty(mFolder)) {
            return;
        }

        // The delayed Runnable is posted to the main looper, so the folder scan runs on the main
        // thread.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkLogWorkInner();
            }
        }, 30 * 1000);
    }

    public void checkLogWorkInner() {
        if (Logger.getInstance().isXLogException()) {
            Report.reportLogFileCreate("xlog_err");
            return;
        }

        File folder = new File(mFolder);
        // A path that names a plain file rather than a folder ends the check without any report.
        if (folder.isFile()) {
            return;
        }

        File[] files = folder.listFiles();
        if (files == null || files.length <= 0) {//no file
            Report.reportLogFileCreate("no_exist");
        } else {
            boolean hasLog = false;
            for (File file : files) {
                String fileName = file.getName();

                // Names that end in .xlog, or that contain .mmap anywhere, count as log files.
                boolean isLog = fileName.endsWith(".xlog") || fileName.contains(".mmap");
                boolean isModified = isInOneDayModify(file);

                if (isLog) {
                    hasLog = true;
                }

                // 日志文件存在，并且是1天内修改的。
                if (isLog && isModified) {
                    Report.reportLogFileCreate("exist_modified");
                    return;
                }
            }
            if (hasLog) {
                Report.reportLogFileCreate("exist");
            } else {
                Report.reportLogFileCreate("no_exist");
            }
        }
    }

    public boolean isInOneDayModify(File file) {
        if (file == null) {
            return false;
        }

        long lastModifing = file.lastModified();
        long now = System.currentTimeMillis();

        if ((now - lastModifing) < TIME_ONE_DAY) {
            return true;
        }
        return false;
    }

    public boolean isNeedCheck() {
        int count = mLogCount.get();
        // Once the count passes 1000 it stops growing, so it cannot overflow. incrementAndGet is
        // atomic, so only one caller sees exactly 1000 and gets true.
        if (count > LOG_COUNT_TRIGGER_CHECK) {
            return false;
        }

        count = mLogCount.incrementAndGet();
        if (count == LOG_COUNT_TRIGGER_CHECK) {
            return true;
        }

        return false;
    }
}
