/*
 * Encodes and decodes a reply under JCE tags 0 to 2: a required error code, an optional version
 * string and an optional list of DMEmojiInfo records. Each optional field is left out of the
 * output when null, which matches the non-required reads.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CacheDMEmojiResponse extends JceStruct {
    /**
     * This shared static list is passed to the list read as a type sample. It is never assigned
     * decoded data itself.
     */
    public static ArrayList<DMEmojiInfo> cache_vecAutoEmojiUpdateData = new ArrayList<>();
    public int errCode = 0;
    public String dataVersion = "";
    public ArrayList<DMEmojiInfo> vecAutoEmojiUpdateData = null;

    static {
        // Adding one default element before any decoding tells the list read which struct type to
        // build for each entry.
        cache_vecAutoEmojiUpdateData.add(new DMEmojiInfo());
    }

    public CacheDMEmojiResponse() {
    }

    public CacheDMEmojiResponse(int errCode, String dataVersion, ArrayList<DMEmojiInfo> vecAutoEmojiUpdateData) {
        this.errCode = errCode;
        this.dataVersion = dataVersion;
        this.vecAutoEmojiUpdateData = vecAutoEmojiUpdateData;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // A stream without tag 0 fails to decode, while a missing tag 1 or 2 is tolerated.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.dataVersion = jceInputStream.readString(1, false);
        this.vecAutoEmojiUpdateData = (ArrayList) jceInputStream.read(cache_vecAutoEmojiUpdateData, 2, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.dataVersion != null) {
            jceOutputStream.write(this.dataVersion, 1);
        }
        if (this.vecAutoEmojiUpdateData != null) {
            jceOutputStream.write(this.vecAutoEmojiUpdateData, 2);
        }
    }
}
