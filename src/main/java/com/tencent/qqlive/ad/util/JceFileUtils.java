package com.tencent.qqlive.ad.util;

import android.text.TextUtils;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.qadconfig.util.QADFileUtil;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.ByteArrayOutputStream;

/**
 * Stores a JCE struct in a file as its UTF-8 JCE bytes and reads it back into a given struct.
 */
public class JceFileUtils {
    private static final String TAG = "JceFileUtils";

    public static boolean writeToFile(JceStruct struct, String path) {
        if (struct == null || TextUtils.isEmpty(path)) {
            return false;
        }
        try {
            return QADFileUtil.write2File(struct.toByteArray("UTF-8"), path);
        } catch (Throwable e) {
            QAdLog.e(TAG, "writeToFile error: " + e.getMessage());
            return false;
        }
    }

    /**
     * Fills the struct from the file; false when the file is missing, empty or unreadable.
     */
    public static boolean readFromFile(JceStruct struct, String path) {
        if (struct == null || TextUtils.isEmpty(path) || !QADFileUtil.isFileExist(path)) {
            return false;
        }
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        if (!QADFileUtil.readFile(path, outStream) || outStream.size() == 0) {
            return false;
        }
        try {
            JceInputStream inputStream = new JceInputStream(outStream.toByteArray());
            inputStream.setServerEncoding("UTF-8");
            struct.readFrom(inputStream);
            return true;
        } catch (Throwable e) {
            QAdLog.e(TAG, "readFromFile error: " + e.getMessage());
            return false;
        }
    }
}
