/*
 * Encodes and decodes a response with an int error code at tag 0 and a list of
 * GameDownloadItemData at tag 1. Both tags are required on the wire.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GameSubscibeResponse extends JceStruct {
    /**
     * Shared prototype list passed to the decoder. Its single element tells the stream which type
     * to build for each entry of tag 1.
     */
    public static ArrayList<GameDownloadItemData> cache_data = new ArrayList();
    public ArrayList<GameDownloadItemData> data = null;
    public int errCode = 0;

    static {
        cache_data.add(new GameDownloadItemData());
    }

    public GameSubscibeResponse() {}

    public GameSubscibeResponse(int errCode, ArrayList<GameDownloadItemData> data) {
        this.errCode = errCode;
        this.data = data;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // The current value is passed as the default, but required=true makes a missing tag 0 an
        // error instead.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.data = (ArrayList) jceInputStream.read(cache_data, 1, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.data, 1);
    }
}
