/*
 * Represents one chat message mapped to JCE tags 0 to 9: an id, a creation time, sender info, a
 * type, text, voice data, a sequence id, a play time, a display type and command content. Only
 * msgId is required when reading. writeTo always emits msgId and the four numeric fields on tags
 * 1, 3, 7 and 8. It skips the object and string fields that are null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MessageInfo extends JceStruct {
    /**
     * Both static instances are type samples for decoding tags 2 and 5, and every MessageInfo
     * shares them.
     */
    public static UserInfo cache_userInfo = new UserInfo();
    public static ApolloVoiceData cache_voiceData = new ApolloVoiceData();
    public String msgId = "";
    public long createTime = 0;
    public UserInfo userInfo = null;
    public int msgType = 0;
    public String textContent = "";
    public ApolloVoiceData voiceData = null;
    public String seqId = "";
    public long playTime = 0;
    public int showType = 0;
    public String cmdContent = "";

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.msgId = jceInputStream.readString(0, true);
        // Numeric reads pass the current field as the default, so absent tags 1, 3, 7 and 8 leave
        // those fields unchanged, 0 on a fresh object.
        this.createTime = jceInputStream.read(this.createTime, 1, false);
        this.userInfo = (UserInfo) jceInputStream.read(cache_userInfo, 2, false);
        this.msgType = jceInputStream.read(this.msgType, 3, false);
        this.textContent = jceInputStream.readString(4, false);
        // Voice data is decoded as a nested struct only when tag 5 is present.
        this.voiceData = (ApolloVoiceData) jceInputStream.read(cache_voiceData, 5, false);
        this.seqId = jceInputStream.readString(6, false);
        this.playTime = jceInputStream.read(this.playTime, 7, false);
        this.showType = jceInputStream.read(this.showType, 8, false);
        this.cmdContent = jceInputStream.readString(9, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // msgId is written unconditionally to match its required read.
        jceOutputStream.write(this.msgId, 0);
        jceOutputStream.write(this.createTime, 1);
        if (this.userInfo != null) {
            jceOutputStream.write(this.userInfo, 2);
        }
        // msgType is always written, even when it is still 0.
        jceOutputStream.write(this.msgType, 3);
        if (this.textContent != null) {
            jceOutputStream.write(this.textContent, 4);
        }
        if (this.voiceData != null) {
            jceOutputStream.write(this.voiceData, 5);
        }
        if (this.seqId != null) {
            jceOutputStream.write(this.seqId, 6);
        }
        jceOutputStream.write(this.playTime, 7);
        jceOutputStream.write(this.showType, 8);
        if (this.cmdContent != null) {
            jceOutputStream.write(this.cmdContent, 9);
        }
    }

    public MessageInfo(String msgId, long createTime, UserInfo userInfo, int msgType, String textContent, ApolloVoiceData voiceData, String seqId, long playTime, int showType, String cmdContent) {
        this.msgId = msgId;
        this.createTime = createTime;
        this.userInfo = userInfo;
        this.msgType = msgType;
        this.textContent = textContent;
        this.voiceData = voiceData;
        this.seqId = seqId;
        this.playTime = playTime;
        this.showType = showType;
        this.cmdContent = cmdContent;
    }

    public MessageInfo() {
    }
}
