/*
 * Serializes JCE structs to bytes and reads them back, with the server encoding set to UTF-8 both
 * ways. byteToJceStruct and jceStructToUTF8Byte are the two halves. clone runs one into the other.
 * The cache methods pair them with QADFileUtil reads and writes and report failure as false or as
 * a WriteResult.
 */
package com.tencent.qqlive.qadconfig.util;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.ByteArrayOutputStream;

/**
 * JCE structs to and from UTF-8 encoded bytes, cache files and copies of themselves.
 */
public class QADProtocolPackageHelper {

    private static final String TAG = "QADProtocolPackageHelper";
    private static final String ENCODING = "UTF-8";

    public static byte[] jceStructToUTF8Byte(JceStruct struct) {
        if (struct == null) {
            return null;
        }
        JceOutputStream outputStream = new JceOutputStream();
        // Strings are written in this encoding, and byteToJceStruct sets the same one to read them
        // back.
        outputStream.setServerEncoding(ENCODING);
        struct.writeTo(outputStream);
        return outputStream.toByteArray();
    }

    /**
     * Reads the bytes into the struct; false when there are none or they do not decode.
     */
    public static boolean byteToJceStruct(JceStruct struct, byte[] bytes) {
        // An empty array counts as missing data, so a zero-length cache file never reaches
        // readFrom.
        if (struct == null || bytes == null || bytes.length == 0) {
            return false;
        }
        try {
            JceInputStream inputStream = new JceInputStream(bytes);
            inputStream.setServerEncoding(ENCODING);
            // readFrom fills the struct the caller passed in, so on success the result is in that
            // struct, not in a new one.
            struct.readFrom(inputStream);
            return true;
        } catch (Throwable throwable) {
            QAdLog.e(TAG, throwable, "byteToJceStruct " + struct.getClass().getSimpleName());
            return false;
        }
    }

    /**
     * Copies src's fields into dst by writing src out and reading it into dst.
     */
    public static boolean clone(JceStruct src, JceStruct dst) {
        if (src == null || dst == null) {
            return false;
        }
        try {
            // A throw while writing src is caught here; a failure while reading into dst is
            // already turned into false by byteToJceStruct.
            return byteToJceStruct(dst, jceStructToUTF8Byte(src));
        } catch (Throwable throwable) {
            QAdLog.e(TAG, throwable, "clone " + src.getClass().getSimpleName());
            return false;
        }
    }

    public static boolean readFromCache(JceStruct struct, String filePath) {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        // readFile fills the buffer, and a failed read returns false before any decoding is tried.
        if (!QADFileUtil.readFile(filePath, data)) {
            return false;
        }
        return byteToJceStruct(struct, data.toByteArray());
    }

    public static WriteResult writeToCache(JceStruct struct, String filePath) {
        byte[] bytes;
        try {
            // A struct that throws while being written counts as a transform failure, the same as
            // a null struct, which gives null bytes.
            bytes = jceStructToUTF8Byte(struct);
        } catch (Throwable throwable) {
            QAdLog.e(TAG, throwable, "writeToCache " + filePath);
            return WriteResult.FAIL_STRUCT_TRANSFORM;
        }
        if (bytes == null || bytes.length == 0) {
            return WriteResult.FAIL_STRUCT_TRANSFORM;
        }
        // Only non-empty bytes reach the file, so FAIL_IO_WRITE means the file write itself
        // failed.
        return QADFileUtil.write2File(bytes, filePath) ? WriteResult.SUCCESS : WriteResult.FAIL_IO_WRITE;
    }
}
