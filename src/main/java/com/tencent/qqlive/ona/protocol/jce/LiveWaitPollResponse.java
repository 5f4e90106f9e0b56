/*
 * Holds one poll response as a JCE struct whose 25 fields are numbered by tags 0 to 24. readFrom
 * decodes each field by its tag from a JceInputStream, passing the static cache_ objects as type
 * templates for the two maps and the four nested structs. writeTo encodes the same fields under
 * the same tags, so the tag numbers in the two methods must stay identical. Only errCode is read
 * as required; every other tag may be missing from the input.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class LiveWaitPollResponse extends JceStruct {
    /**
     * Type template for the refreshTimeOut map: its single entry, an empty-string key mapped to 0,
     * shows the decoder that the map holds String keys and Integer values.
     */
    public static Map<String, Integer> cache_refreshTimeOut = new HashMap();
    /**
     * Assigned in the static block rather than here; class initialization runs both in textual
     * order, so the template is filled before any readFrom call can use it.
     */
    public static Map<String, Integer> cache_refreshFlag;
    /**
     * Prototype struct that tells readFrom which type to decode for tag 9; the other cache_
     * structs serve tags 22 to 24 the same way.
     */
    public static Action cache_liveEndAction;
    public static LiveLightInfo cache_lightInfo;
    public static LiveStarChatRoomInfo cache_chatRoomInfo;
    public static MatchGraphicLive cache_matchGraphicLive;
    public int errCode = 0;
    public String pollContext = "";
    public Map<String, Integer> refreshTimeOut = null;
    public Map<String, Integer> refreshFlag = null;
    public long onlineNumber = 0;
    public long attentNumber = 0;
    public long giftCount = 0;
    public long myGiftCount = 0;
    public int liveStatus = 0;
    public Action liveEndAction = null;
    public int pollTimeOut = 0;
    public long serverTime = 0;
    public long liveStartTime = 0;
    public String streamId = "";
    public long playCount = 0;
    public long likeNum = 0;
    public long waitRank = 0;
    public int vipJump = 0;
    public int liveSubStatus = 0;
    /**
     * Defaults to true, and readFrom passes the current value as its fallback, so a fresh instance
     * keeps true when tag 19 is absent.
     */
    public boolean isPraiseOpen = true;
    public boolean isGiftUse = true;
    public long popularity = 0;
    public LiveLightInfo lightInfo = null;
    public LiveStarChatRoomInfo chatRoomInfo = null;
    public MatchGraphicLive matchGraphicLive = null;

    // Prototype instances used by JceInputStream to decode the struct and map fields
    static {
        // One boxed 0 is the sample value in both map templates.
        Integer defaultValue = 0;
        cache_refreshTimeOut.put("", defaultValue);
        cache_refreshFlag = new HashMap();
        cache_refreshFlag.put("", defaultValue);
        cache_liveEndAction = new Action();
        cache_lightInfo = new LiveLightInfo();
        cache_chatRoomInfo = new LiveStarChatRoomInfo();
        cache_matchGraphicLive = new MatchGraphicLive();
    }

    public LiveWaitPollResponse() {
    }

    /**
     * Stores every argument as given, including the map and struct references, so later changes
     * the caller makes to those objects show through this response. A null reference argument is
     * accepted and makes writeTo leave that tag out.
     */
    public LiveWaitPollResponse(int errCode, String pollContext, Map<String, Integer> refreshTimeOut, Map<String, Integer> refreshFlag, long onlineNumber, long attentNumber, long giftCount, long myGiftCount, int liveStatus, Action liveEndAction, int pollTimeOut, long serverTime, long liveStartTime, String streamId, long playCount, long likeNum, long waitRank, int vipJump, int liveSubStatus, boolean isPraiseOpen, boolean isGiftUse, long popularity, LiveLightInfo lightInfo, LiveStarChatRoomInfo chatRoomInfo, MatchGraphicLive matchGraphicLive) {
        this.errCode = errCode;
        this.pollContext = pollContext;
        this.refreshTimeOut = refreshTimeOut;
        this.refreshFlag = refreshFlag;
        this.onlineNumber = onlineNumber;
        this.attentNumber = attentNumber;
        this.giftCount = giftCount;
        this.myGiftCount = myGiftCount;
        this.liveStatus = liveStatus;
        this.liveEndAction = liveEndAction;
        this.pollTimeOut = pollTimeOut;
        this.serverTime = serverTime;
        this.liveStartTime = liveStartTime;
        this.streamId = streamId;
        this.playCount = playCount;
        this.likeNum = likeNum;
        this.waitRank = waitRank;
        this.vipJump = vipJump;
        this.liveSubStatus = liveSubStatus;
        this.isPraiseOpen = isPraiseOpen;
        this.isGiftUse = isGiftUse;
        this.popularity = popularity;
        this.lightInfo = lightInfo;
        this.chatRoomInfo = chatRoomInfo;
        this.matchGraphicLive = matchGraphicLive;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The true flag marks tag 0 as required, so JceInputStream treats a missing errCode as a
        // decode failure instead of keeping the current value.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // String reads take no fallback value, so pollContext is overwritten with whatever
        // readString returns even when tag 1 is absent, unlike the numeric reads.
        this.pollContext = jceInputStream.readString(1, false);
        // The unchecked cast is needed because read returns the decoded object typed from the
        // template; the decoded map, not the template, becomes the field.
        this.refreshTimeOut = (Map) jceInputStream.read(cache_refreshTimeOut, 2, false);
        this.refreshFlag = (Map) jceInputStream.read(cache_refreshFlag, 3, false);
        // Each numeric and boolean read passes the field's current value as its fallback. For
        // example, decoding a stream that carries only tag 0 = 5 into a new instance gives errCode
        // 5, onlineNumber 0 and isPraiseOpen true.
        this.onlineNumber = jceInputStream.read(this.onlineNumber, 4, false);
        this.attentNumber = jceInputStream.read(this.attentNumber, 5, false);
        this.giftCount = jceInputStream.read(this.giftCount, 6, false);
        this.myGiftCount = jceInputStream.read(this.myGiftCount, 7, false);
        this.liveStatus = jceInputStream.read(this.liveStatus, 8, false);
        this.liveEndAction = (Action) jceInputStream.read(cache_liveEndAction, 9, false);
        this.pollTimeOut = jceInputStream.read(this.pollTimeOut, 10, false);
        this.serverTime = jceInputStream.read(this.serverTime, 11, false);
        this.liveStartTime = jceInputStream.read(this.liveStartTime, 12, false);
        this.streamId = jceInputStream.readString(13, false);
        this.playCount = jceInputStream.read(this.playCount, 14, false);
        this.likeNum = jceInputStream.read(this.likeNum, 15, false);
        this.waitRank = jceInputStream.read(this.waitRank, 16, false);
        this.vipJump = jceInputStream.read(this.vipJump, 17, false);
        this.liveSubStatus = jceInputStream.read(this.liveSubStatus, 18, false);
        this.isPraiseOpen = jceInputStream.read(this.isPraiseOpen, 19, false);
        this.isGiftUse = jceInputStream.read(this.isGiftUse, 20, false);
        this.popularity = jceInputStream.read(this.popularity, 21, false);
        this.lightInfo = (LiveLightInfo) jceInputStream.read(cache_lightInfo, 22, false);
        this.chatRoomInfo = (LiveStarChatRoomInfo) jceInputStream.read(cache_chatRoomInfo, 23, false);
        this.matchGraphicLive = (MatchGraphicLive) jceInputStream.read(cache_matchGraphicLive, 24, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Primitive fields are written unconditionally, so their tags always appear in the output.
        jceOutputStream.write(this.errCode, 0);
        // Reference fields are guarded, and a null one is simply omitted; a reader then sees an
        // absent optional tag, which readFrom accepts.
        if (this.pollContext != null) {
            jceOutputStream.write(this.pollContext, 1);
        }
        if (this.refreshTimeOut != null) {
            jceOutputStream.write(this.refreshTimeOut, 2);
        }
        if (this.refreshFlag != null) {
            jceOutputStream.write(this.refreshFlag, 3);
        }
        jceOutputStream.write(this.onlineNumber, 4);
        jceOutputStream.write(this.attentNumber, 5);
        jceOutputStream.write(this.giftCount, 6);
        jceOutputStream.write(this.myGiftCount, 7);
        jceOutputStream.write(this.liveStatus, 8);
        if (this.liveEndAction != null) {
            jceOutputStream.write(this.liveEndAction, 9);
        }
        jceOutputStream.write(this.pollTimeOut, 10);
        jceOutputStream.write(this.serverTime, 11);
        jceOutputStream.write(this.liveStartTime, 12);
        if (this.streamId != null) {
            jceOutputStream.write(this.streamId, 13);
        }
        jceOutputStream.write(this.playCount, 14);
        jceOutputStream.write(this.likeNum, 15);
        jceOutputStream.write(this.waitRank, 16);
        jceOutputStream.write(this.vipJump, 17);
        jceOutputStream.write(this.liveSubStatus, 18);
        jceOutputStream.write(this.isPraiseOpen, 19);
        jceOutputStream.write(this.isGiftUse, 20);
        jceOutputStream.write(this.popularity, 21);
        // The three trailing nested structs are optional on both sides, so a response without any
        // of them still round-trips through writeTo and readFrom.
        if (this.lightInfo != null) {
            jceOutputStream.write(this.lightInfo, 22);
        }
        if (this.chatRoomInfo != null) {
            jceOutputStream.write(this.chatRoomInfo, 23);
        }
        if (this.matchGraphicLive != null) {
            jceOutputStream.write(this.matchGraphicLive, 24);
        }
    }
}
