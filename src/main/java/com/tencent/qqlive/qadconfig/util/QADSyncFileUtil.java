/*
 * Serializes file reads and writes per path. Every method first rejects an empty path, and also a
 * null struct or byte array where one is passed. It then locks on the interned path string and
 * delegates to QADFileUtil, QADProtocolPackageHelper or QADUtil. Because equal strings intern to
 * one shared instance, concurrent calls here on the same path text run one at a time, while
 * different paths proceed in parallel. Parcel writes marshal to bytes before writing; parcel reads
 * gather the bytes, then unmarshal them, logging the time each stage takes.
 */
package com.tencent.qqlive.qadconfig.util;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.ByteArrayOutputStream;

public class QADSyncFileUtil {

    private static final String TAG = "QADSyncFileUtil";

    public static boolean deleteFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        // The lock is the interned String, so it only matches callers that pass the same path
        // text; a relative and an absolute spelling of one file get different locks.
        synchronized (filePath.intern()) {
            return QADFileUtil.deleteFile(filePath);
        }
    }

    public static boolean readCache(JceStruct src, String filePath) {
        if (src == null || TextUtils.isEmpty(filePath)) {
            return false;
        }
        synchronized (filePath.intern()) {
            return QADProtocolPackageHelper.readFromCache(src, filePath);
        }
    }

    public static String readFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        synchronized (filePath.intern()) {
            return QADFileUtil.read(filePath);
        }
    }

    /**
     * Returns null when the path is empty, the read fails, the file is empty, or unmarshalling
     * throws; otherwise it returns a Parcel built from the file's whole contents.
     */
    public static Parcel readParcelableCache(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        synchronized (filePath.intern()) {
            long startTime = SystemClock.elapsedRealtime();
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            boolean readFile = QADFileUtil.readFile(filePath, data);
            if (readFile) {
                QAdLog.i(TAG, "readFile costTime:" + (SystemClock.elapsedRealtime() - startTime));
                Parcel result = null;
                long unmarshallTime = SystemClock.elapsedRealtime();
                if (data.size() > 0) {
                    try {
                        result = QADUtil.unmarshall(data.toByteArray());
                        QAdLog.i(TAG, "unmarshall costTime:" + (SystemClock.elapsedRealtime() - unmarshallTime));
                    } catch (Exception e) {
                        QAdLog.e(TAG, e);
                    } finally {
                        QADUtil.close(data);
                    }
                }
                return result;
            }
            return null;
        }
    }

    public static WriteResult writeCache(JceStruct src, String filePath) {
        if (src == null) {
            return WriteResult.FAIL_STRUCT_EMPTY;
        }
        if (TextUtils.isEmpty(filePath)) {
            return WriteResult.FAIL_PATH_EMPTY;
        }
        synchronized (filePath.intern()) {
            return QADProtocolPackageHelper.writeToCache(src, filePath);
        }
    }

    public static boolean writeFile(byte[] data, String filePath) {
        if (data == null || TextUtils.isEmpty(filePath)) {
            return false;
        }
        synchronized (filePath.intern()) {
            return QADFileUtil.write2File(data, filePath);
        }
    }

    /**
     * Outcomes: a null src gives FAIL_STRUCT_EMPTY and an empty path gives FAIL_PATH_EMPTY.
     * Marshalling to null or zero bytes gives FAIL_STRUCT_TRANSFORM, and a false write gives
     * FAIL_IO_WRITE. Any exception from marshalling or writing is logged and gives FAIL_OTHER.
     */
    public static WriteResult writeParcelableCache(Parcelable src, String filePath) {
        if (src == null) {
            return WriteResult.FAIL_STRUCT_EMPTY;
        }
        if (TextUtils.isEmpty(filePath)) {
            return WriteResult.FAIL_PATH_EMPTY;
        }
        synchronized (filePath.intern()) {
            try {
                byte[] data = QADUtil.marshall(src);
                if (data == null || data.length <= 0) {
                    return WriteResult.FAIL_STRUCT_TRANSFORM;
                }

                return QADFileUtil.write2File(data, filePath)
                        ? WriteResult.SUCCESS
                        : WriteResult.FAIL_IO_WRITE;
            } catch (Exception e) {
                QAdLog.e(TAG, e);
            }

            return WriteResult.FAIL_OTHER;
        }
    }
}
