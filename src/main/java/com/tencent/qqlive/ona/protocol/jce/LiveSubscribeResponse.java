/*
 * Reply to LiveSubscribeRequest with an error code, a list of LiveSubscribeInfo entries, a page
 * context and a more-pages flag under JCE tags 0 to 3. Only the error code is required. The list
 * is decoded through cache_subscribes and, like the page context, is written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 查询预约直播节目单 rsp
 */
public final class LiveSubscribeResponse extends JceStruct {
    /**
     * Holds a single blank LiveSubscribeInfo purely so the reader knows the element type of the
     * list at tag 1.
     */
    public static ArrayList<LiveSubscribeInfo> cache_subscribes = new ArrayList<LiveSubscribeInfo>();
    static {
        LiveSubscribeInfo tmp = new LiveSubscribeInfo();
        cache_subscribes.add(tmp);
    }
    public int errCode = 0;
    public ArrayList<LiveSubscribeInfo> subscribes = null;
    public String pageContext = "";
    public boolean hasNextPage = true;

    public LiveSubscribeResponse() {
    }

    public LiveSubscribeResponse(int errCode, ArrayList<LiveSubscribeInfo> subscribes, String pageContext, boolean hasNextPage) {
        this.errCode = errCode;
        this.subscribes = subscribes;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.subscribes = (ArrayList<LiveSubscribeInfo>) jceInputStream.read(cache_subscribes, 1, false);
        this.pageContext = jceInputStream.readString(2, false);
        // hasNextPage falls back to its current value, which is true on a new object, when tag 3
        // is missing.
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        ArrayList<LiveSubscribeInfo> subscribes = this.subscribes;
        if (subscribes != null) {
            jceOutputStream.write(subscribes, 1);
        }
        String pageContext = this.pageContext;
        if (pageContext != null) {
            jceOutputStream.write(pageContext, 2);
        }
        // Because it is a primitive, the flag is always written, unlike the list and the page
        // context.
        jceOutputStream.write(this.hasNextPage, 3);
    }
}
