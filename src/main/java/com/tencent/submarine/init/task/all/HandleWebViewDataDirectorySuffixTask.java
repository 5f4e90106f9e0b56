/*
 * Runs in every process at AttachBase on the main looper. On Android P and later, it gives WebView
 * a per-process data directory suffix and checks the WebView lock files. execute takes the process
 * name, sets it as the suffix, builds the relative lock paths for it, and tries a file lock on
 * each one under the app data directory. A lock that cannot be taken makes that file be deleted
 * and recreated.
 */
package com.tencent.submarine.init.task.all;

import android.os.Build;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.submarine.basic.basicapi.BasicApplication;
import com.tencent.submarine.basic.basicapi.helper.ProcHelper;
import com.tencent.submarine.basic.basicapi.utils.OEMUtils;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.List;

public class HandleWebViewDataDirectorySuffixTask extends InitTask {

    private static final String TAG = "InitTask";

    public HandleWebViewDataDirectorySuffixTask() {
        super(
            LoadType.AttachBase,
            ThreadStrategy.MainLooper,
            ProcessStrategy.ALL
        );
    }

    /**
     * Paths are relative to the app data directory. For a process name p, the list is
     * app_webview_p/webview_data.lock, plus app_hws_webview_p/webview_data.lock on Huawei devices.
     */
    private List<String> getWebViewLockFilePathList(String procName) {
        List<String> pathList = new ArrayList<>();

        String path = "app_webview_" + procName + "/webview_data.lock";
        pathList.add(path);

        if (OEMUtils.isHuaWeiManufacturer()) {
            path = "app_hws_webview_" + procName + "/webview_data.lock";
            pathList.add(path);
        }

        return pathList;
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    private boolean tryLockWebViewDataFile(File lockFile) {
        long startTime = System.currentTimeMillis();

        try {
            // A missing file returns false and is not created here.
            if (!lockFile.exists()) {
                return false;
            }

            try (RandomAccessFile randomAccessFile = new RandomAccessFile(lockFile, "rw")) {
                // tryLock does not block and returns null when another process holds an
                // overlapping lock, so the main thread does not wait on it.
                FileLock fileLock = randomAccessFile.getChannel().tryLock();

                if (null != fileLock) {
                    // 获取锁成功说明WebView正常，退出
                    fileLock.close();
                } else {
                    // 获取锁失败说明原来的文件有问题，新建
                    lockFile.delete();
                    lockFile.createNewFile();
                }
            }

        } catch (Exception e) {
            // Any exception is logged and returns false, and the finally block still logs the
            // elapsed time.
            QQLiveLog.e(TAG, e);
            return false;

        } finally {
            long usedTime = System.currentTimeMillis() - startTime;
            QQLiveLog.d(TAG, "lock web view data cost: " + usedTime);
        }

        return true;
    }

    //按进程设置WebView数据目录，并检查WebView锁文件，如果文件有问题则新建文件进行处理
    @Override
    public boolean execute() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                String procName = ProcHelper.getProcName();
                if (procName != null) {
                    // WebView rejects this call once a WebView has been used in the process, so
                    // this has to run before any WebView use; if it is rejected, the exception is
                    // caught and logged below.
                    WebView.setDataDirectorySuffix(procName);
                    List<String> pathList = getWebViewLockFilePathList(procName);

                    for (String webviewDataFilePath : pathList) {
                        File lockFile = new File(BasicApplication.getAppContext().getDataDir(), webviewDataFilePath);
                        // The boolean result is ignored, and each path is checked independently of
                        // the others.
                        tryLockWebViewDataFile(lockFile);
                    }
                }
            } catch (Exception e) {
                QQLiveLog.e(TAG, "handleWebViewDataDirectorySuffix(): ");
                QQLiveLog.e(TAG, e);
            }
        }
        return true;
    }
}
