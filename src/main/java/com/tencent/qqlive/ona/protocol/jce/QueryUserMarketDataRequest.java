/*
 * Request listing activity IDs as a list of strings under JCE tag 0, which is required on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class QueryUserMarketDataRequest extends JceStruct {
    public static ArrayList<String> cache_activityId = new ArrayList<>();
    public ArrayList<String> activityId = null;

    static {
        // The empty string only tells the decoder that the list elements are strings. It is not a
        // real ID.
        cache_activityId.add("");
    }

    public QueryUserMarketDataRequest() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.activityId = (ArrayList) jceInputStream.read(cache_activityId, 0, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // activityId is written with no null check, matching tag 0 being required when read back.
        jceOutputStream.write(this.activityId, 0);
    }

    public QueryUserMarketDataRequest(ArrayList<String> activityId) {
        this.activityId = activityId;
    }
}
