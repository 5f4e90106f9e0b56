/*
 * Decodes and encodes a reply made of an error code at tag 0 and a list of follow items at tag 1,
 * both required, so readFrom fails when either tag is missing from the stream.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FanTuanQueryFollowResponse extends JceStruct {
    public static ArrayList<FanTuanFollowItem> cache_followList = new ArrayList<>();
    public int errCode = 0;
    public ArrayList<FanTuanFollowItem> followList = null;

    static {
        // One default item is enough for the JCE reader to learn the element type; the static list
        // is shared by every instance and only serves as that sample.
        FanTuanFollowItem item = new FanTuanFollowItem();
        cache_followList.add(item);
    }

    public FanTuanQueryFollowResponse() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.followList = (ArrayList) jceInputStream.read(cache_followList, 1, true);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.followList, 1);
    }

    public FanTuanQueryFollowResponse(int errCode, ArrayList<FanTuanFollowItem> followList) {
        this.errCode = errCode;
        this.followList = followList;
    }
}
