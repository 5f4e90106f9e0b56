/*
 * Carries a required errCode at tag 0 and an optional list of VideoInfoPosterItem at tag 1 as a
 * JCE struct. cache_itemDatas holds one sample item, which readFrom passes to the reader as the
 * element template for that list.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class VideoListVideoInfoResponse extends JceStruct {
    public static ArrayList<VideoInfoPosterItem> cache_itemDatas = new ArrayList();
    public int errCode;
    public ArrayList<VideoInfoPosterItem> itemDatas;

    static {
        cache_itemDatas.add(new VideoInfoPosterItem());
    }

    public VideoListVideoInfoResponse() {
        this.errCode = 0;
        this.itemDatas = null;
    }

    public VideoListVideoInfoResponse(int errCode, ArrayList<VideoInfoPosterItem> itemDatas) {
        this.errCode = 0;
        this.itemDatas = null;
        this.errCode = errCode;
        this.itemDatas = itemDatas;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // Tag 1 is optional, so a reply that carries only an error code decodes without failure.
        this.itemDatas = (ArrayList) jceInputStream.read(cache_itemDatas, 1, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // itemDatas is null by default, so writeTo emits only tag 0 unless a list has been set.
        if (this.itemDatas != null) {
            jceOutputStream.write(this.itemDatas, 1);
        }
    }
}
