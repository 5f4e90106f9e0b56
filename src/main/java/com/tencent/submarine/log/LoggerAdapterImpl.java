/*
 * Supplies TDDiag with this app's logging: flushing, printing of diagnose messages, and the list
 * of log files to upload for a time window. getLogFiles reads the log folder from IVBLogService
 * and keeps logcat.log plus .xlog files whose name prefix and hour stamp fall in [begin, end).
 * When a public key exists, it also appends a file holding the MD5 hex of that key.
 * covertNameToTimeStamp turns file names into times with the shared yyyyMMddHH formatter, and
 * isFileNameMatch compares those times in seconds.
 */
package com.tencent.submarine.log;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;

import com.tencent.qqlive.log.Logger;
import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.tddiag.protocol.LoggerAdapter;
import com.tencent.tddiag.util.AlgorithmUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoggerAdapterImpl implements LoggerAdapter {

    private static final String TAG = "LoggerAdapterImpl";

    /**
     * Wait bound passed to Logger.syncFlush when TDDiag asks for a flush.
     */
    private static final long FLUSH_MAX_TIME = 500;
    /**
     * Sentinel for a file name that cannot be parsed into a time.
     */
    private static final long DEFAULT_TIME_STAMP = -1;
    private static final String DATA_FORMAT_PATTERN = "yyyyMMddHH";

    /**
     * Matches digit-only strings. It also matches the empty string, which isNumeric rejects before
     * using it.
     */
    private final Pattern numberPattern = Pattern.compile("[0-9]*");
    /**
     * Hour-resolution format used both to print stamps and to parse names. It uses the default
     * time zone, so hour stamps in names are read as local time.
     */
    @SuppressLint("SimpleDateFormat") private final SimpleDateFormat dateFormat = new SimpleDateFormat(DATA_FORMAT_PATTERN);

    @Override
    public void setColorLevel(int i) {

    }

    @Override
    public void flushLog() {
        Logger.getInstance().syncFlush(FLUSH_MAX_TIME);
    }

    @Override
    public List<File> getLogFiles(long beginStamp, long endStamp) {
        // Only files prefixed "SubmarineLog" (plus logcat.log) are selected. The result may be
        // null, which the log line shows as -1.
        List<File> logs = getLogFiles(beginStamp, endStamp, "SubmarineLog");
        QQLiveLog.i(TAG, "getLogFiles: " + (logs == null ? "-1" : logs.size()));
        return logs;
    }

    @Override
    public String getPubKey() {
        // Delegates to the interface's default implementation. Its value decides whether the
        // key-hash file is attached.
        return LoggerAdapter.DefaultImpls.getPubKey(this);
    }

    @Override
    public void printDiagnoseLog(String tag, String message, Throwable throwable) {
        if (throwable == null) {
            QQLiveLog.i(tag, message);
        } else {
            QQLiveLog.e(tag, throwable, message);
        }
    }

    /**
     * Returns null when the folder is unknown, missing or empty. Returns an empty list when files
     * exist but none match.
     */
    private List<File> getLogFiles(long beginStamp, long endStamp, String filterPrefix) {
        String logFolderPath = RAFT.get(IVBLogService.class).getLogFolderPath();
        if (TextUtils.isEmpty(logFolderPath)) {
            QQLiveLog.i(TAG, "getLogFiles logFolderPath abnormal");
            return null;
        }
        File logDirectory = new File(logFolderPath);
        if (!logDirectory.exists() || !logDirectory.isDirectory()) {
            QQLiveLog.i(TAG, "getLogFiles logDirectory abnormal " + logFolderPath);
            return null;
        }
        File[] files = logDirectory.listFiles();
        if (files == null || files.length == 0) {
            QQLiveLog.i(TAG, "getLogFiles listFiles abnormal " + (files == null));
            return null;
        }
        QQLiveLog.i(TAG, String.format("getLogFiles time: [%s - %s] filePrefix: [%s]", formatSecond(beginStamp), formatSecond(endStamp), filterPrefix));
        List<File> logs = new ArrayList<>();
        for (File itFile : files) {
            if (isFileNameMatch(itFile.getName(), beginStamp, endStamp, filterPrefix)) {
                logs.add(itFile);
            }
        }
        // The hash file is appended only when at least one log matched, so an empty result stays
        // empty.
        if (!logs.isEmpty() && !TextUtils.isEmpty(getPubKey())) {
            addPubKeyFile(logs);
        }
        return logs;
    }

    private String formatSecond(long stamp) {
        Calendar calendar = Calendar.getInstance();
        // Stamps are in seconds, so they are multiplied to milliseconds; for example, 3600 becomes
        // 3,600,000 ms.
        calendar.setTimeInMillis(stamp * 1000);
        return dateFormat.format(calendar.getTime());
    }

    private void addPubKeyFile(List<File> logs) {
        Application context = (Application) Config.getContext();
        // The file is placed in the xlog directory under the app's files dir.
        File cachePath = new File(getCachePath(context), "tdoslog_pubkey_hash.txt");
        try (FileWriter fileWriter = new FileWriter(cachePath)) {
            // The file holds the hex of the key's MD5, not the key itself. It is added to the list
            // only after the write succeeds; on IOException it is logged and left out.
            fileWriter.write(AlgorithmUtil.toHexString(AlgorithmUtil.getMd5(getPubKey())));
            logs.add(cachePath);
        } catch (IOException e) {
            QQLiveLog.i(TAG, "add pub key fail:" + e.getMessage());
        }
    }

    private static String getCachePath(Application context) {
        if (context == null) {
            return "";
        }
        return context.getFilesDir().getAbsolutePath() + File.separator + "xlog";
    }

    // 判断文件名时间戳是不是在要上传的log内
    private boolean isFileNameMatch(String fileName, long beginSecond, long endSecond, String filterPrefix) {
        // logcat.log is always included, whatever the time window or prefix.
        if (TextUtils.equals("logcat.log", fileName)) {
            return true;
        }
        // 过滤文件 名字含有相同前缀, 时间在 start~end 内
        int endIndex = fileName.lastIndexOf(".xlog");
        // endIndex <= 0 excludes names without ".xlog" as well as a bare ".xlog".
        if (endIndex <= 0) {
            return false;
        }
        long nameTime = covertNameToTimeStamp(fileName);
        // Parsed milliseconds become seconds so they can be compared with the window bounds.
        long fileTime = nameTime == DEFAULT_TIME_STAMP ? DEFAULT_TIME_STAMP : nameTime / 1000;
        // The logged check is inclusive at both ends and ignores the prefix. Only the value
        // returned below decides inclusion.
        QQLiveLog.i("LoggerAdapterImpl", "isFileNameMatch fileName:" + fileName + ", isMatch:" + (Math.max(beginSecond, fileTime) == Math.min(fileTime, endSecond)));
        // 此文件不是按照时间戳命名的
        if (fileTime == DEFAULT_TIME_STAMP) {
            return false;
        }
        // A name like SubmarineLog_yyyyMMddHH_x.xlog splits into three parts. At least two are
        // required, and the first must equal the prefix unless the prefix is empty.
        String[] times = fileName.substring(0, endIndex).split("_");
        if (times.length < 2) {
            return false;
        }
        if (!TextUtils.isEmpty(filterPrefix) && !TextUtils.equals(times[0], filterPrefix)) {
            return false;
        }
        // The window is half-open: a file stamped exactly at beginSecond is kept, and one stamped
        // exactly at endSecond is left out.
        return (beginSecond <= fileTime && fileTime < endSecond);
    }

    private boolean isNumeric(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        Matcher isNum = numberPattern.matcher(str);
        return isNum.matches();
    }

    // 文件名转换为时间戳
    private long covertNameToTimeStamp(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return DEFAULT_TIME_STAMP;
        }
        try {
            // 文件名形如 前缀_yyyyMMddHH_xxx.xlog, 取第一个"."之前的部分
            String longTimeLogName = fileName.split("\\.")[0];
            String[] names = longTimeLogName.split("_");
            // 去掉非数字的项(可能前缀"SubmarineLog")
            int start = 0;
            int length = names.length;
            // Finds the first all-digit segment. Earlier non-numeric segments such as the prefix
            // are skipped, and later segments are ignored.
            for (; start < length; ++start) {
                if (isNumeric(names[start])) {
                    break;
                }
            }
            // 没有在string中找到 yyyyMMddHH 中一部分
            if (start >= length) {
                return DEFAULT_TIME_STAMP;
            }
            // 解析得到时间戳
            Date data = dateFormat.parse(names[start]);
            if (data == null) {
                return DEFAULT_TIME_STAMP;
            }
            return data.getTime();
        } catch (Exception e) {
            QQLiveLog.e(TAG, "covertNameToTimeStamp: " + e.getMessage());
        }
        return DEFAULT_TIME_STAMP;
    }
}
