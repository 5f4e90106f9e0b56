/*
 * Holds a reply to a comment-list request as a JCE struct. It starts with an error code and a
 * next-time duration, both required, followed by optional comments, timing, session and support
 * data. readFrom decodes tags 0 to 8, and writeTo writes them back in the same order, leaving out
 * list, string and struct tags whose fields are null. The comment and emoji-animation lists decode
 * through static one-element template lists shared by every instance.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DMCommentListResponse extends JceStruct {
    public int bContinued;
    public int dwLoopInterval;
    public ArrayList<DMEmojiAnimateInfo> emojiAnimateList;
    public long ddwLastStamp;
    public String strSessionKey;
    /**
     * Shared decoding templates; the static block gives each list one element so the stream knows
     * the entry type, here DMComment and DMEmojiAnimateInfo.
     */
    public static ArrayList<DMComment> cache_commentList = new ArrayList<>();
    public static StarSupportInfo cache_starSupportInfo = new StarSupportInfo();
    public static ArrayList<DMEmojiAnimateInfo> cache_emojiAnimateList = new ArrayList<>();
    public int errCode = 0;
    public int dwNextTimeDur = 0;
    public ArrayList<DMComment> commentList = null;
    public StarSupportInfo starSupportInfo = null;

    static {
        cache_commentList.add(new DMComment());
        cache_emojiAnimateList.add(new DMEmojiAnimateInfo());
    }

    /**
     * Sets the fields not initialized inline. With these defaults commentList, starSupportInfo and
     * emojiAnimateList are null, so writeTo emits only tags 0, 1, 3, 4, 5 and 6; tag 6 is an empty
     * session key.
     */
    public DMCommentListResponse() {
        this.ddwLastStamp = 0L;
        this.dwLoopInterval = 0;
        this.bContinued = 0;
        this.strSessionKey = "";
        this.emojiAnimateList = null;
    }

    public DMCommentListResponse(int errCode, int dwNextTimeDur, ArrayList<DMComment> commentList, long ddwLastStamp,
            int dwLoopInterval, int bContinued, String strSessionKey, StarSupportInfo starSupportInfo,
            ArrayList<DMEmojiAnimateInfo> emojiAnimateList) {
        this.errCode = errCode;
        this.dwNextTimeDur = dwNextTimeDur;
        this.commentList = commentList;
        this.ddwLastStamp = ddwLastStamp;
        this.dwLoopInterval = dwLoopInterval;
        this.bContinued = bContinued;
        this.strSessionKey = strSessionKey;
        this.starSupportInfo = starSupportInfo;
        this.emojiAnimateList = emojiAnimateList;
    }

    @Override
    public void readFrom(JceInputStream stream) {
        this.errCode = stream.read(this.errCode, 0, true);
        this.dwNextTimeDur = stream.read(this.dwNextTimeDur, 1, true);
        // Comments arrive as a list of DMComment entries, each decoded through DMComment.readFrom
        // with its own tags 0 to 35.
        this.commentList = (ArrayList) stream.read(cache_commentList, 2, false);
        this.ddwLastStamp = stream.read(this.ddwLastStamp, 3, false);
        this.dwLoopInterval = stream.read(this.dwLoopInterval, 4, false);
        this.bContinued = stream.read(this.bContinued, 5, false);
        this.strSessionKey = stream.readString(6, false);
        this.starSupportInfo = (StarSupportInfo) stream.read(cache_starSupportInfo, 7, false);
        this.emojiAnimateList = (ArrayList) stream.read(cache_emojiAnimateList, 8, false);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(this.errCode, 0);
        stream.write(this.dwNextTimeDur, 1);
        if (this.commentList != null) {
            stream.write(this.commentList, 2);
        }
        stream.write(this.ddwLastStamp, 3);
        stream.write(this.dwLoopInterval, 4);
        stream.write(this.bContinued, 5);
        if (this.strSessionKey != null) {
            stream.write(this.strSessionKey, 6);
        }
        if (this.starSupportInfo != null) {
            stream.write(this.starSupportInfo, 7);
        }
        if (this.emojiAnimateList != null) {
            stream.write(this.emojiAnimateList, 8);
        }
    }
}
