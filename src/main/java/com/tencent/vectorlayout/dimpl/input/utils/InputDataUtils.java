/*
 * Loads an FBCard from a stream by buffering all of its bytes in memory and wrapping them as the
 * card root. validateCard then checks such a card and maps a missing card, a missing root node or
 * a too-high version to distinct nonzero codes. validateCard accepts the null that readFromFile
 * returns on failure, so the two can be chained directly.
 */
package com.tencent.vectorlayout.dimpl.input.utils;

import androidx.annotation.Nullable;

import com.tencent.vectorlayout.protocol.FBCard;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class InputDataUtils {

    private static final String UTF_8 = "utf-8";

    /**
     * Copies in 4096-byte chunks. A read error is printed and stops copying but keeps the bytes
     * already read, so a partly read stream can still report true. An empty stream reports false.
     */
    private static boolean readFile(InputStream is, ByteArrayOutputStream bos) {
        boolean result = false;
        if (null != is && null != bos) {
            try {
                byte[] buffer = new byte[4096];
                int readLength = 0;
                while (-1 != (readLength = is.read(buffer))) {
                    bos.write(buffer, 0, readLength);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (bos.size() > 0) {
                result = true;
            }
        }
        return result;
    }

    /**
     * 从文件中读取fbCard对象
     */
    @Nullable
    public static FBCard readFromFile(InputStream is) {
        FBCard fbCard = null;
        if (null != is) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            if (readFile(is, bos)) {
                if (bos.size() > 0) {
                    try {
                        fbCard = FBCard.getRootAsFBCard(ByteBuffer.wrap(bos.toByteArray()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The finally closes the stream whether parsing succeeds or throws; a
                        // parse failure is printed and the method returns null.
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return fbCard;
    }

    /**
     * 验证通过的错误码是0
     */
    public static int validateCard(@Nullable FBCard fbCard) {
        // The checks run in order, so a null card yields 115 before the node or version is looked
        // at. A version of 2 returns 129, while versions 0 and 1 pass.
        if (fbCard == null) {
            return 115;
        }

        if (fbCard.node() == null) {
            return 126;
        }

        if (fbCard.ver() > 1) {
            return 129;
        }

        return 0;
    }
}
