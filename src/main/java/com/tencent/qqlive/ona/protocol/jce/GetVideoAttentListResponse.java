/*
 * Decodes and encodes a JCE response with a required error code at tag 0, an optional version,
 * flag and total at tags 1 to 3, and an optional list of VideoAttentItem at tag 4. readFrom and
 * writeTo use the same tag numbers, so a tag change must be made in both to stay readable by the
 * other side.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetVideoAttentListResponse extends JceStruct {
    /**
     * Static and shared by every instance: it holds one sample VideoAttentItem, added in the
     * static block, so the decoder knows which element type to build for tag 4.
     */
    public static ArrayList<VideoAttentItem> cache_VideoAttentInfoList = new ArrayList();
    public long dataVersion;
    public int errCode;
    public ArrayList<VideoAttentItem> VideoAttentInfoList = null;
    public int total = 0;
    public int updateFlag = 0;

    public GetVideoAttentListResponse() {
        this.errCode = 0;
        this.dataVersion = 0;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        // Required read: a stream without tag 0 makes readFrom fail instead of falling back to
        // zero.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.dataVersion = jceInputStream.read(this.dataVersion, 1, false);
        this.updateFlag = jceInputStream.read(this.updateFlag, 2, false);
        this.total = jceInputStream.read(this.total, 3, false);
        this.VideoAttentInfoList = (ArrayList) jceInputStream.read(cache_VideoAttentInfoList, 4, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.dataVersion, 1);
        jceOutputStream.write(this.updateFlag, 2);
        jceOutputStream.write(this.total, 3);
        if (this.VideoAttentInfoList != null) {
            jceOutputStream.write(this.VideoAttentInfoList, 4);
        }
    }

    public GetVideoAttentListResponse(int errCode, long dataVersion, int updateFlag, int total, ArrayList<VideoAttentItem> list) {
        this.errCode = 0;
        this.dataVersion = 0;
        this.errCode = errCode;
        this.dataVersion = dataVersion;
        this.updateFlag = updateFlag;
        this.total = total;
        this.VideoAttentInfoList = list;
    }

    static {
        VideoAttentItem videoAttentItem = new VideoAttentItem();
        cache_VideoAttentInfoList.add(videoAttentItem);
    }
}
