/*
 * Returns one page of messages for a session, all required under tags 0 to 3: a ChatSessionInfo, a
 * list of ChatMessageData, a hasNext flag and a pageContext string. Two static templates, a blank
 * session and a list holding one blank ChatMessageData, tell readFrom what to decode. writeTo
 * writes each tag unconditionally.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ChatMessageResponseItem extends JceStruct {
    public static ChatSessionInfo cache_sessionInfo = new ChatSessionInfo();
    public static ArrayList<ChatMessageData> cache_msgInfos = new ArrayList<>();
    public ArrayList<ChatMessageData> msgInfos;
    public String pageContext;
    public ChatSessionInfo sessionInfo;
    public boolean hasNext;

    static {
        cache_msgInfos.add(new ChatMessageData());
    }

    public ChatMessageResponseItem() {
        this.sessionInfo = null;
        this.msgInfos = null;
        // hasNext defaults to true rather than the false a boolean field would get on its own.
        // sessionInfo and msgInfos start null and must be set before writeTo.
        this.hasNext = true;
        this.pageContext = "";
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.sessionInfo = (ChatSessionInfo) jceInputStream.read(cache_sessionInfo, 0, true);
        this.msgInfos = (ArrayList) jceInputStream.read(cache_msgInfos, 1, true);
        this.hasNext = jceInputStream.read(this.hasNext, 2, true);
        this.pageContext = jceInputStream.readString(3, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.sessionInfo, 0);
        jceOutputStream.write(this.msgInfos, 1);
        jceOutputStream.write(this.hasNext, 2);
        jceOutputStream.write(this.pageContext, 3);
    }

    public ChatMessageResponseItem(ChatSessionInfo sessionInfo, ArrayList<ChatMessageData> msgInfos, boolean hasNext, String pageContext) {
        this.sessionInfo = sessionInfo;
        this.msgInfos = msgInfos;
        this.hasNext = hasNext;
        this.pageContext = pageContext;
    }
}
