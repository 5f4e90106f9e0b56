/*
 * Computes MD5 and SHA-1 digests and renders them as lowercase hex. It accepts a string, a byte
 * array or a file. The file variants stream the file in 4096-byte chunks into a MessageDigest.
 * They still return null if the algorithm is unavailable, but let I/O errors reach the caller.
 * Every digest goes through toHexString, then bytesToHex, then appendHex, producing two characters
 * per byte.
 */
package com.tencent.videolite.android.basicapi.utils;

import android.os.Looper;

import com.tencent.videolite.android.log2.TraceLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileHasher {
    protected static char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String md5String(String s) {
        // getBytes() uses the platform default charset, so the hash of non-ASCII text depends on
        // that encoding.
        return md5Hex(s.getBytes());
    }

    public static boolean equalsSafe(String a, String b) {
        // A null a gives false even when b is also null. A null b with a non-null a gives false
        // through equals.
        if (a == null)
            return false;
        return a.equals(b);
    }

    public static String getFileMD5String(File file) throws IOException {
        final String TAG = "MD5Utils";
        // Calling on the main thread is only logged; the hashing still runs on the calling thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            TraceLog.illegalTrace(TAG, "", "call getFileMD5String must in sub thread : " + Thread.currentThread().getName() + ", file : " + file);
        }
        InputStream fis = null;
        String result = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            fis = new FileInputStream(file);
            byte[] buffer = new byte[4096];
            int numRead = 0;
            // read returns -1 at end of file, so the loop stops there. A zero-length read would
            // also end it.
            while ((numRead = fis.read(buffer)) > 0) {
                digest.update(buffer, 0, numRead);
            }
            result = toHexString(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            TraceLog.trace(TAG, "", "getFileMD5String err : " + e.getCause() + ", file : " + file);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException io) {
                }
            }
        }
        // An IOException from opening or reading propagates after the finally block closes the
        // stream. null comes back only when the algorithm lookup fails.
        return result;
    }

    public static String getFileSHA1String(File file) throws IOException {
        final String TAG = "MD5Utils";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            TraceLog.illegalTrace(TAG, "", "call getFileSHA1String must in sub thread : " + Thread.currentThread().getName() + ", file : " + file);
        }
        InputStream fis = null;
        String result = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            fis = new FileInputStream(file);
            byte[] buffer = new byte[4096];
            int numRead = 0;
            while ((numRead = fis.read(buffer)) > 0) {
                digest.update(buffer, 0, numRead);
            }
            result = toHexString(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            TraceLog.trace(TAG, "", "getFileMD5String err : " + e.getCause() + ", file : " + file);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception io) {
                }
            }
        }
        return result;
    }

    public static String md5Hex(byte[] source) {
        String result = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(source);
            byte[] bytes = digest.digest();
            result = toHexString(bytes);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }

    private static String toHexString(byte[] b) {
        return bytesToHex(b, 0, b.length);
    }

    private static String bytesToHex(byte[] bytes, int off, int len) {
        // Capacity is two characters per byte: a 16-byte MD5 digest gives 32 characters and a
        // 20-byte SHA-1 digest gives 40.
        StringBuffer sb = new StringBuffer(2 * len);
        for (int i = off, n = off + len; i < n; i++) {
            appendHex(bytes[i], sb);
        }
        return sb.toString();
    }

    private static void appendHex(byte b, StringBuffer sb) {
        // High nibble first. For the byte 0xA7 (stored as -89), masking with 0xf0 and shifting
        // right by 4 gives 10, which is 'a'. Masking with 0x0f gives 7, so the output is "a7". The
        // mask removes sign extension before the index is used.
        sb.append(hexDigits[(b & 0xf0) >> 4]).append(hexDigits[b & 0x0f]);
    }
}
