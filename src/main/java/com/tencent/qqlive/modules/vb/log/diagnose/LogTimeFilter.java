/*
 * Accepts .xlog files whose name carries an hour stamp that falls inside a millisecond window. The
 * name before its first dot is split on underscores. The first segment made only of digits is
 * parsed as yyyyMMddHH and compared against the start and end bounds, both of which are inclusive.
 * Names that yield no such segment, or that fail to parse, map to -1.
 */
package com.tencent.qqlive.modules.vb.log.diagnose;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

class LogTimeFilter implements IFileFilter {

    private static final String TAG = "LogTimeFilter";
    private static final String SUFFIX = ".xlog";
    private final long mStartTime;
    private final long mEndTime;

    public Pattern mNumberPattern = Pattern.compile("[0-9]*");
    private static final long DEFAULT_TIME_STAMP = -1;
    private static final String DATA_FORMAT_PATTERN = "yyyyMMddHH";
    @SuppressLint("SimpleDateFormat")
    private final SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(DATA_FORMAT_PATTERN);

    // 注意这里是使用毫秒，并非介绍使用的秒
    public LogTimeFilter(long startTime, long endTime) {
        mStartTime = startTime;
        mEndTime = endTime;
    }

    // 取文件名中第一个由"_"分隔的纯数字段，按 yyyyMMddHH 解析
    private long covertNameToTimeStamp(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return DEFAULT_TIME_STAMP;
        }
        try {
            // Only the text before the first dot is used. For example, a_b_42.xlog gives the
            // segments a, b and 42, and 42 is the one picked.
            String[] nameAndSuffix = fileName.split("\\.");
            String[] splitName = nameAndSuffix[0].split("_");
            String dateFormat = null;
            for (String ele : splitName) {
                if (isNumeric(ele)) {
                    dateFormat = ele;
                    break;
                }
            }
            if (dateFormat == null) {
                return DEFAULT_TIME_STAMP;
            }
            // The result is the start of that hour in local time, as epoch milliseconds. A segment
            // that cannot be parsed throws, and the catch below turns that into -1.
            Date date = mSimpleDateFormat.parse(dateFormat);
            return date.getTime();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return DEFAULT_TIME_STAMP;
        }
    }

    private boolean isNumeric(String str) {
        return mNumberPattern.matcher(str).matches();
    }

    @Override
    public boolean isMatch(File file) {
        if (file == null) {
            return false;
        }
        String fileName = file.getName();
        if (fileName != null && fileName.endsWith(SUFFIX)) {
            long timeStamp = covertNameToTimeStamp(fileName);
            // A name that failed to parse (-1) matches only when the window itself contains -1.
            return (timeStamp >= mStartTime && timeStamp <= mEndTime);
        }
        return false;
    }

    /**
     * With MIN_START_TIME as the start and MAX_END_TIME as the end, every .xlog name matches,
     * including those that parsed to -1.
     */
    public static final long MIN_START_TIME = Long.MIN_VALUE;
    public static final long MAX_END_TIME = Long.MAX_VALUE;
}
