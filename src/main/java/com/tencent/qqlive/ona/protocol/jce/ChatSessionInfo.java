/*
 * Describes one chat session: sessionId (tag 0) and sessionType (tag 1) are required, and tags 2
 * through 9 are optional. It nests ChatSessionExtraInfo at tag 8, and ChatSessionOperateRequest
 * carries a whole ChatSessionInfo at its own tag 0. readFrom and writeTo walk the tags in the same
 * ascending order, which differs from the alphabetical field declarations.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChatSessionInfo extends JceStruct {
    /**
     * Shared static template, common to all instances, that tells the stream which struct type to
     * build for tag 8.
     */
    public static ChatSessionExtraInfo cache_extraInfo = new ChatSessionExtraInfo();
    public ChatSessionExtraInfo extraInfo = null;
    public int functionMask = 0;
    public String headerUrl = "";
    public boolean inBlackList = false;
    public boolean muted = false;
    public String parentId = "";
    public String sessionId = "";
    public String sessionName = "";
    public int sessionType = 0;
    public long timestamp = 0;

    public ChatSessionInfo() {
    }

    /**
     * Parameters follow tag order, sessionId (tag 0) through parentId (tag 9), not field order, so
     * swapping any of the several String or boolean arguments still compiles.
     */
    public ChatSessionInfo(String sessionId, int sessionType, String headerUrl, String sessionName, long timestamp, boolean muted, boolean inBlackList, int functionMask, ChatSessionExtraInfo extraInfo, String parentId) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.headerUrl = headerUrl;
        this.sessionName = sessionName;
        this.timestamp = timestamp;
        this.muted = muted;
        this.inBlackList = inBlackList;
        this.functionMask = functionMask;
        this.extraInfo = extraInfo;
        this.parentId = parentId;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.sessionId = jceInputStream.readString(0, true);
        this.sessionType = jceInputStream.read(this.sessionType, 1, true);
        this.headerUrl = jceInputStream.readString(2, false);
        this.sessionName = jceInputStream.readString(3, false);
        // For the optional primitives the current value is passed as the fallback, so a missing
        // tag leaves timestamp, muted, inBlackList or functionMask as it was.
        this.timestamp = jceInputStream.read(this.timestamp, 4, false);
        this.muted = jceInputStream.read(this.muted, 5, false);
        this.inBlackList = jceInputStream.read(this.inBlackList, 6, false);
        this.functionMask = jceInputStream.read(this.functionMask, 7, false);
        this.extraInfo = (ChatSessionExtraInfo) jceInputStream.read(cache_extraInfo, 8, false);
        this.parentId = jceInputStream.readString(9, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // sessionId is required and written without a null check; primitives are always written,
        // while the optional strings and extraInfo are written only when non-null.
        jceOutputStream.write(this.sessionId, 0);
        jceOutputStream.write(this.sessionType, 1);
        if (this.headerUrl != null) {
            jceOutputStream.write(this.headerUrl, 2);
        }
        if (this.sessionName != null) {
            jceOutputStream.write(this.sessionName, 3);
        }
        jceOutputStream.write(this.timestamp, 4);
        jceOutputStream.write(this.muted, 5);
        jceOutputStream.write(this.inBlackList, 6);
        jceOutputStream.write(this.functionMask, 7);
        if (this.extraInfo != null) {
            jceOutputStream.write(this.extraInfo, 8);
        }
        if (this.parentId != null) {
            jceOutputStream.write(this.parentId, 9);
        }
    }
}
