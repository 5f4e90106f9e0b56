/*
 * Reply to a notify message list request, holding an error code, a paging flag and context, a
 * total count and the messages, read from and written to JCE tags 0 to 4. Only errCode is required
 * on read, and every other tag falls back to a default when absent. writeTo always emits the three
 * primitives but omits a null pageContext or msgList.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CircleGetNotifyMessageListResponse extends JceStruct {
    /**
     * This template list holds one blank message, built in the static block and shared by every
     * instance, from which the stream learns the element type when it decodes tag 4.
     */
    public static ArrayList<CircleNotifyMessage> cache_msgList = new ArrayList<>();
    public int errCode = 0;
    public boolean hasNextPage = true;
    public ArrayList<CircleNotifyMessage> msgList = null;
    public String pageContext = "";
    public int total = 0;

    static {
        cache_msgList.add(new CircleNotifyMessage());
    }

    public CircleGetNotifyMessageListResponse() {
    }

    public CircleGetNotifyMessageListResponse(int errCode, boolean hasNextPage, String pageContext, int total, ArrayList<CircleNotifyMessage> msgList) {
        this.errCode = errCode;
        this.hasNextPage = hasNextPage;
        this.pageContext = pageContext;
        this.total = total;
        this.msgList = msgList;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // Because the current values are passed as defaults, a reply without tags 1 or 3 leaves
        // hasNextPage at true and total at 0.
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 1, false);
        this.pageContext = jceInputStream.readString(2, false);
        this.total = jceInputStream.read(this.total, 3, false);
        this.msgList = (ArrayList) jceInputStream.read(cache_msgList, 4, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.hasNextPage, 1);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
        jceOutputStream.write(this.total, 3);
        if (this.msgList != null) {
            jceOutputStream.write(this.msgList, 4);
        }
    }
}
