/*
 * Bridges the diagnosis library's LoggerAdapter callbacks to the app's own logging. Flushing goes
 * to Logger. Log-file lookup walks VBLog's log folder with FileFinder and a LogTimeFilter.
 * Diagnosis messages are written through VBLog at info level, under subtags of TAG.
 */
package com.tencent.qqlive.modules.vb.log.diagnose;

import com.tencent.qqlive.log.Logger;
import com.tencent.qqlive.modules.vb.log.VBLog;
import com.tencent.qqlive.modules.vb.log.VBLogTag;
import com.tencent.tddiag.protocol.LogLevel;
import com.tencent.tddiag.protocol.LoggerAdapter;

import java.io.File;
import java.util.List;

/**
 * 网络诊断的log适配
 * 1.增加public key添加字段；
 * 2.增加flush日志的接口；
 * 3.增加获取日志文件的接口；
 * 4.增加打印网络诊断信息的接口。
 */
public class DiagnoseLogAdapter implements LoggerAdapter {
    public final static VBLogTag TAG = VBLogTag.newBaseTag("Diagnose");

    @Override
    public void flushLog() {
        Logger.getInstance().flush();
    }

    @Override
    public List<File> getLogFiles(long startTime, long endTime) {
        String folderPath = VBLog.getInstance().getLogFolderPath();
        // Both bounds are multiplied by 1000 because LogTimeFilter compares milliseconds; a start
        // of 3600 becomes 3600000.
        return FileFinder.searchFiles(new LogTimeFilter(startTime * 1000, endTime * 1000), folderPath);
    }

    @Override
    public void printDiagnoseLog(String tag, String message, Throwable e) {
        String msg = VBLog.getInstance().buildLogContentWithThrowable(e, message);
        VBLog.getInstance().i(TAG.subTag(tag), msg);
    }

    @Override
    public String getPubKey() {
        // Delegates to the interface's default implementation, which Kotlin exposes to Java
        // callers through DefaultImpls.
        return LoggerAdapter.DefaultImpls.getPubKey(this);
    }

    @Override
    public void setColorLevel(@LogLevel int colorLevel) {
    }
}
