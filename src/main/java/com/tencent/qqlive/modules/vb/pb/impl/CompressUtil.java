/*
 * Compresses and decompresses whole byte arrays in memory with GZIP, copying through a 4096-byte
 * buffer in both directions. Both methods use isPackageDataEmpty as a guard, so null or
 * zero-length input gives null rather than an empty array. An IOException also gives null, after
 * its stack trace is printed.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class CompressUtil {

    public static byte[] compressGZIP(byte[] data) {
        if (isPackageDataEmpty(data)) {
            return null;
        }
        ByteArrayInputStream byteArrInputstream = new ByteArrayInputStream(data);
        ByteArrayOutputStream byteArrOutputStream = new ByteArrayOutputStream();
        try {
            GZIPOutputStream zipOutputStream = new GZIPOutputStream(byteArrOutputStream);
            int len;
            byte[] temp = new byte[4096];
            while ((len = byteArrInputstream.read(temp)) > 0) {
                zipOutputStream.write(temp, 0, len);
            }
            // finish must come before toByteArray, because it writes the remaining deflated data
            // and the GZIP trailer into the byte array stream.
            zipOutputStream.finish();
            zipOutputStream.close();
            return byteArrOutputStream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] decompressGZIP(byte[] data) {
        if (isPackageDataEmpty(data)) {
            return null;
        }
        ByteArrayInputStream in = new ByteArrayInputStream(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPInputStream gunzip = new GZIPInputStream(in)) {
            byte[] buffer = new byte[4096];
            int offset;
            // Reads until the GZIP stream reports its end, so the output can be any size. Input
            // that is not valid GZIP throws IOException, and the method then returns null.
            while ((offset = gunzip.read(buffer)) > 0) {
                out.write(buffer, 0, offset);
            }
            out.flush();
            return  out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isPackageDataEmpty(byte[] data) {
        if (data == null || data.length <= 0) {
            return true;
        }
        return false;
    }
}
