/*
 * Pushes a chat update for one user. The user id, chat session, message id and time are required
 * JCE tags 0 to 3, and an optional ChatMessageData list follows under tag 4. readFrom fails on
 * input that lacks any of the first four tags. writeTo writes those four without null checks and
 * writes msgInfos only when it is non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class MessageUpdatePush extends JceStruct {
    public static ChatSessionInfo cache_session = new ChatSessionInfo();
    public static ArrayList<ChatMessageData> cache_msgInfos = new ArrayList<>();
    public String userId = "";
    public ChatSessionInfo session = null;
    public String msgId = "";
    /**
     * msgTime is a required long under tag 3, so its default of 0 never stands in for a missing
     * tag while decoding.
     */
    public long msgTime = 0;
    public ArrayList<ChatMessageData> msgInfos = null;

    static {
        // One sample ChatMessageData tells the decoder the element type of tag 4.
        cache_msgInfos.add(new ChatMessageData());
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.userId = jceInputStream.readString(0, true);
        this.session = (ChatSessionInfo) jceInputStream.read(cache_session, 1, true);
        this.msgId = jceInputStream.readString(2, true);
        this.msgTime = jceInputStream.read(this.msgTime, 3, true);
        this.msgInfos = (ArrayList) jceInputStream.read(cache_msgInfos, 4, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.userId, 0);
        jceOutputStream.write(this.session, 1);
        jceOutputStream.write(this.msgId, 2);
        jceOutputStream.write(this.msgTime, 3);
        if (this.msgInfos != null) {
            jceOutputStream.write(this.msgInfos, 4);
        }
    }

    public MessageUpdatePush(String userId, ChatSessionInfo session, String msgId, long msgTime, ArrayList<ChatMessageData> msgInfos) {
        this.userId = userId;
        this.session = session;
        this.msgId = msgId;
        this.msgTime = msgTime;
        this.msgInfos = msgInfos;
    }

    public MessageUpdatePush() {
    }
}
