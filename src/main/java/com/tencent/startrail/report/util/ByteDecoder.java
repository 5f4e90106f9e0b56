package com.tencent.startrail.report.util;

/**
 * The SDK's decoder for the strings it keeps hidden. It decodes nothing: every answer is null, and
 * the callers' fallbacks run.
 */
public class ByteDecoder {

    public static String decode(byte[] data) {
        return null;
    }
}
