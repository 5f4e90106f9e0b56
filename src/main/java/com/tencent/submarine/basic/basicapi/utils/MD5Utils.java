/*
 * Computes hex digests and an HMAC for strings, byte arrays and files. MD5, SHA-1 and HMAC-SHA1
 * results all go through bufferToHex, which writes each byte as two lowercase characters taken
 * from hexDigits. The string and byte methods print their failures and return null. The file
 * methods read in 4096-byte chunks and send a main-thread call to SimpleTracer.throwOrTrace before
 * reading; I/O errors propagate to the caller and the stream is closed in finally.
 */
package com.tencent.submarine.basic.basicapi.utils;

import android.os.Looper;

import com.tencent.submarine.basic.injector.tracer.SimpleTracer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * md5工具类
 *
 */
public class MD5Utils {
    private static final String TAG = "MD5Utils";

    /**
     * HMAC-SHA1 Algorithm值
     */
    private static final String HMAC_SHA1 = "HmacSHA1";

    /**
     * Index i holds the lowercase hex digit for value i; appendHexPair reads it for every byte of
     * every result.
     */
    public static char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};


    public static String getHmacSHA1(byte[] data, byte[] salt) {
        try {
            // salt is the HMAC key; an empty salt makes SecretKeySpec throw
            // IllegalArgumentException, which is caught as a Throwable and gives null.
            SecretKeySpec signingKey = new SecretKeySpec(salt, HMAC_SHA1);
            Mac mac = Mac.getInstance(HMAC_SHA1);
            mac.init(signingKey);
            byte[] rawHmacData = mac.doFinal(data);
            // HMAC-SHA1 yields 20 bytes, so the result is 40 hex characters.
            return bufferToHex(rawHmacData);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getMD5String(String str) {
        // Encodes with the platform default charset; a null str throws NullPointerException, and
        // the result is 32 hex characters.
        return getMD5String(str.getBytes());
    }

    public static String getSHA1String(String base) {
        try {
            // "SHA1" is an alias that the standard providers resolve to SHA-1, giving 40 hex
            // characters.
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            digest.update(base.getBytes(StandardCharsets.UTF_8));
            return bufferToHex(digest.digest());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getMD5String(byte[] bytes) {
        String resultString = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(bytes);
            resultString = bufferToHex(md.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Null only when no MD5 provider exists.
        return resultString;
    }

    public static boolean checkPassword(String password, String md5PwdStr) {
        if (password == null) {
            return false;
        }
        // Returns true only for a non-null password whose MD5 hex string equals md5PwdStr. A null
        // md5PwdStr gives false.
        String s = getMD5String(password);
        return s.equals(md5PwdStr);
    }

    /**
     * 获取文件MD5值
     */
    public static String getFileMD5String(File file) throws IOException {

        // The check only reports; reading goes on unless throwOrTrace itself throws.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            String msg = "call getFileMD5String must in sub thread : " + Thread.currentThread().getName() + ", file : " + file;
            SimpleTracer.throwOrTrace(TAG, "", msg);
        }

        FileInputStream in = null;
        String ret = null;
        try {
            MessageDigest digester = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] bytes = new byte[4096];
            int length;
            // read returns -1 at end of file; for example, a 10000-byte file is fed in chunks of
            // 4096, 4096 and 1808 bytes.
            while ((length = in.read(bytes)) > 0) {
                digester.update(bytes, 0, length);
            }
            ret = bufferToHex(digester.digest());
        } catch (NoSuchAlgorithmException e) {
            SimpleTracer.trace(TAG, "", "getFileMD5String err : " + e.getCause() + ", file : " + file);
        } finally {
            // in stays null if opening failed, so close runs only on a stream that was actually
            // opened.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    SimpleTracer.trace(TAG, "", "" + e);
                }
            }
        }
        return ret;
    }


    /**
     * 获取文件SHA1值
     */
    public static String getFileSHA1String(File file) throws IOException {

        if (Looper.myLooper() == Looper.getMainLooper()) {
            String msg = "call getFileSHA1String must in sub thread : " + Thread.currentThread().getName() + ", file : " + file;
            SimpleTracer.throwOrTrace(TAG, "", msg);
        }

        FileInputStream in = null;
        String ret = null;
        try {
            // Same flow as getFileMD5String, but with SHA-1, giving 40 hex characters.
            MessageDigest digester = MessageDigest.getInstance("SHA-1");
            in = new FileInputStream(file);
            byte[] bytes = new byte[4096];
            int length;
            while ((length = in.read(bytes)) > 0) {
                digester.update(bytes, 0, length);
            }
            ret = bufferToHex(digester.digest());
        } catch (NoSuchAlgorithmException e) {
            SimpleTracer.trace(TAG, "", "getFileMD5String err : " + e.getCause() + ", file : " + file);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    SimpleTracer.trace(TAG, "", "" + e);
                }
            }
        }
        return ret;
    }

    private static String bufferToHex(byte[] bytes) {
        return bufferToHex(bytes, 0, bytes.length);
    }

    /**
     * m is the start offset and n the byte count; the buffer is sized to 2n because each byte
     * becomes two characters.
     */
    private static String bufferToHex(byte[] bytes, int m, int n) {
        StringBuffer stringbuffer = new StringBuffer(2 * n);
        int k = m + n;
        for (int l = m; l < k; l++) {
            appendHexPair(bytes[l], stringbuffer);
        }
        return stringbuffer.toString();
    }

    private static void appendHexPair(byte bt, StringBuffer stringbuffer) {
        // Masking after the byte widens to int removes the sign extension: byte -1 (0xFF) gives
        // indexes 15 and 15, so "ff".
        char c0 = hexDigits[(bt & 0xf0) >> 4];
        char c1 = hexDigits[bt & 0xf];
        stringbuffer.append(c0);
        stringbuffer.append(c1);
    }

    /**
     * Characters 0x01 to 0x7F are copied as they are. Any other character becomes the two or three
     * byte values of its UTF-8 form, appended as decimal integers: 'é' (0xE9) gives 195 then 169,
     * so "195169".
     */
    private static String utf16to8(String s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c >= 0x0001 && c <= 0x007F) {
                sb.append(s.charAt(i));
            } else if (c > 0x07FF) {
                sb.append((c >> 12) & 0x0F | 0xE0);
                sb.append((c >> 6) & 0x3F | 0x80);
                sb.append(c & 0x3F | 0x80);
            } else {
                sb.append((c >> 6) & 0x1f | 0xC0);
                sb.append(c & 0x3F | 0x80);
            }
        }
        return sb.toString();
    }
}
