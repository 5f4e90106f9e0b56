/*
 * Each call owns one Deflater or Inflater, drains it through a 4096-byte buffer into a growing
 * stream, and ends it in finally, so its native memory is released on every path, including early
 * returns.
 */
package com.tencent.qqlive.utils;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * Compresses and restores byte arrays in the zlib format. Both answer null for null input or data
 * that cannot be restored.
 */
public final class ZipUtils {
    private ZipUtils() {
    }

    public static byte[] zip(byte[] data) {
        if (data == null) {
            return null;
        }
        Deflater deflater = new Deflater();
        try {
            deflater.setInput(data);
            deflater.finish();
            // The capacity is only a starting guess because the stream grows as needed; the
            // minimum of 64 keeps tiny or empty input from starting at zero.
            ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(64, data.length / 2));
            byte[] buffer = new byte[4096];
            while (!deflater.finished()) {
                out.write(buffer, 0, deflater.deflate(buffer));
            }
            return out.toByteArray();
        } finally {
            deflater.end();
        }
    }

    public static byte[] unzip(byte[] data) {
        if (data == null) {
            return null;
        }
        Inflater inflater = new Inflater();
        try {
            inflater.setInput(data);
            ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 2);
            byte[] buffer = new byte[4096];
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                // Truncated input, or input that needs a preset dictionary, makes inflate return 0
                // without ever finishing. Without this check the loop would spin forever.
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    return null;
                }
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (DataFormatException e) {
            return null;
        } finally {
            inflater.end();
        }
    }
}
