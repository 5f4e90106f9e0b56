/*
 * Serializes a request holding a list of fan-group ids and an operation type, with the list under
 * required tag 0 and optType under optional tag 1; readFrom and writeTo must keep these tag
 * numbers in step.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FanTuanQueryFollowRequest extends JceStruct {
    public static ArrayList<String> cache_fanTuanIdList = new ArrayList<>();
    public ArrayList<String> fanTuanIdList = null;
    public int optType = 0;

    static {
        // The single empty string acts as a type sample, telling the JCE reader to decode tag 0 as
        // a list of strings.
        cache_fanTuanIdList.add("");
    }

    public FanTuanQueryFollowRequest() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.fanTuanIdList = (ArrayList) jceInputStream.read(cache_fanTuanIdList, 0, true);
        this.optType = jceInputStream.read(this.optType, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.fanTuanIdList, 0);
        jceOutputStream.write(this.optType, 1);
    }

    public FanTuanQueryFollowRequest(ArrayList<String> fanTuanIdList, int optType) {
        this.fanTuanIdList = fanTuanIdList;
        this.optType = optType;
    }
}
