/*
 * Identifies a page of messages to fetch, all required under tags 0 to 4: a nested
 * ChatSessionInfo, a msgId, a long msgTime, an int pageLocation and a pageContext string. readFrom
 * decodes the session through the shared cache_sessionInfo template. writeTo writes each tag with
 * no null check.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChatMessageRequestItem extends JceStruct {
    public static ChatSessionInfo cache_sessionInfo = new ChatSessionInfo();
    public String msgId;
    public long msgTime;
    public String pageContext;
    public int pageLocation;
    public ChatSessionInfo sessionInfo;

    public void readFrom(JceInputStream jceInputStream) {
        this.sessionInfo = (ChatSessionInfo) jceInputStream.read(cache_sessionInfo, 0, true);
        this.msgId = jceInputStream.readString(1, true);
        this.msgTime = jceInputStream.read(this.msgTime, 2, true);
        this.pageLocation = jceInputStream.read(this.pageLocation, 3, true);
        this.pageContext = jceInputStream.readString(4, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.sessionInfo, 0);
        jceOutputStream.write(this.msgId, 1);
        jceOutputStream.write(this.msgTime, 2);
        jceOutputStream.write(this.pageLocation, 3);
        jceOutputStream.write(this.pageContext, 4);
    }

    /**
     * sessionInfo starts null, so it must be assigned before writeTo. The other fields already
     * hold empty or zero values that serialize as they are.
     */
    public ChatMessageRequestItem() {
        this.sessionInfo = null;
        this.msgId = "";
        this.msgTime = 0;
        this.pageLocation = 0;
        this.pageContext = "";
    }

    public ChatMessageRequestItem(ChatSessionInfo sessionInfo, String msgId, long msgTime, int pageLocation, String pageContext) {
        this.sessionInfo = sessionInfo;
        this.msgId = msgId;
        this.msgTime = msgTime;
        this.pageLocation = pageLocation;
        this.pageContext = pageContext;
    }
}
