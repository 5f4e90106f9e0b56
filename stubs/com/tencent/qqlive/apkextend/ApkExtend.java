// Small working replacement for the APK extra-data reader (apkextend): returns the text stored in
// the package file's ZIP comment (end of central directory record), or null when there is none.
package com.tencent.qqlive.apkextend;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;

public final class ApkExtend {
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_SIZE = 22;
    private static final int MAX_COMMENT = 0xFFFF;

    private ApkExtend() {
    }

    public static String read(String apkPath) throws IOException {
        if (apkPath == null) {
            return null;
        }
        RandomAccessFile file = new RandomAccessFile(apkPath, "r");
        try {
            long length = file.length();
            if (length < EOCD_SIZE) {
                return null;
            }
            int scan = (int) Math.min(length, EOCD_SIZE + MAX_COMMENT);
            byte[] tail = new byte[scan];
            file.seek(length - scan);
            file.readFully(tail);
            for (int i = scan - EOCD_SIZE; i >= 0; i--) {
                if (littleEndianInt(tail, i) == EOCD_SIGNATURE) {
                    int commentLength = (tail[i + 20] & 0xFF) | ((tail[i + 21] & 0xFF) << 8);
                    if (commentLength == 0 || i + EOCD_SIZE + commentLength > scan) {
                        return null;
                    }
                    return new String(tail, i + EOCD_SIZE, commentLength, Charset.forName("UTF-8"));
                }
            }
            return null;
        } finally {
            file.close();
        }
    }

    private static int littleEndianInt(byte[] b, int offset) {
        return (b[offset] & 0xFF) | ((b[offset + 1] & 0xFF) << 8) | ((b[offset + 2] & 0xFF) << 16)
                | ((b[offset + 3] & 0xFF) << 24);
    }
}
