/*
 * Gzip-compresses and decompresses whole byte arrays in memory, streaming through a 4096-byte
 * buffer. Any IOException, such as input that is not gzip data, is passed on to the caller.
 */
package com.tencent.qqlive.modules.vb.jce.impl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

class VBJCECompressAssist {
    public VBJCECompressAssist() {
    }

    public static byte[] compress(byte[] data) throws IOException {
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        GZIPOutputStream gzipos = new GZIPOutputStream(baos);
        byte[] buf = new byte[4096];

        int len;
        while((len = bais.read(buf)) > 0) {
            gzipos.write(buf, 0, len);
        }

        // finish must run before toByteArray so that the gzip trailer is part of the returned
        // bytes.
        gzipos.finish();
        gzipos.close();
        byte[] retData = baos.toByteArray();
        return retData;
    }

    public static byte[] decompress(byte[] data) throws IOException {
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        GZIPInputStream gzipis = new GZIPInputStream(bais);
        try {
            byte[] buf = new byte[4096];

            int len;
            while((len = gzipis.read(buf)) > 0) {
                baos.write(buf, 0, len);
            }
        } finally {
            // Closed in finally so the inflater is released even when corrupt data makes read
            // throw.
            gzipis.close();
        }

        baos.flush();
        byte[] retData = baos.toByteArray();
        return retData;
    }
}
