/*
 * Carries a chat message push response in the JCE tagged binary format: an error code, then
 * optional session, message, video, actor, two button and reporting fields. readFrom decodes each
 * field by its numeric tag and writeTo encodes it under the same tag, so both methods and any peer
 * must agree on the numbering 0 to 10. Only tag 0 is required on read. Every other field may be
 * absent on read and is skipped on write when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiChatMsgPushResponse extends JceStruct {
    /**
     * These static instances are shared by all objects of this class; readFrom passes them to the
     * stream as type templates for the nested structs at tags 1 to 6.
     */
    public static ChatSessionInfo cache_chatSessionInfo = new ChatSessionInfo();
    public static ChatMessageData cache_lastedMsgData = new ChatMessageData();
    public static ChatVideoMessage cache_lastedVideoData = new ChatVideoMessage();
    public static DokiBaseLiteInfo cache_actorInfo = new DokiBaseLiteInfo();
    public static ActionBarInfo cache_leftBtn = new ActionBarInfo();
    public static ActionBarInfo cache_rightBtn = new ActionBarInfo();
    /**
     * Tag 0 is the only field readFrom requires, and writeTo always writes it.
     */
    public int errCode = 0;
    /**
     * 对话信息
     */
    public ChatSessionInfo chatSessionInfo = null;
    /**
     * 新消息数据
     */
    public ChatMessageData lastedMsgData = null;
    /**
     * 视频消息数据
     */
    public ChatVideoMessage lastedVideoData = null;
    public DokiBaseLiteInfo actorInfo = null;
    /**
     * 左button配置
     */
    public ActionBarInfo leftBtn = null;
    /**
     * 右button配置
     */
    public ActionBarInfo rightBtn = null;
    public String content = "";
    /**
     * 上报参数
     */
    public String reportEventId = "";
    public String reportKey = "";
    public String reportParams = "";

    public DokiChatMsgPushResponse() {
    }

    public DokiChatMsgPushResponse(int errCode, ChatSessionInfo chatSessionInfo, ChatMessageData lastedMsgData, ChatVideoMessage lastedVideoData, DokiBaseLiteInfo actorInfo, ActionBarInfo leftBtn, ActionBarInfo rightBtn, String content, String reportEventId, String reportKey, String reportParams) {
        this.errCode = errCode;
        this.chatSessionInfo = chatSessionInfo;
        this.lastedMsgData = lastedMsgData;
        this.lastedVideoData = lastedVideoData;
        this.actorInfo = actorInfo;
        this.leftBtn = leftBtn;
        this.rightBtn = rightBtn;
        this.content = content;
        this.reportEventId = reportEventId;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override
    public void readFrom(JceInputStream _os) {
        // Fields are read in tag order 0 to 10. The current errCode is passed as the stream's
        // fallback value, but the required flag makes a missing tag 0 fail decoding instead.
        this.errCode = _os.read(this.errCode, 0, true);
        this.chatSessionInfo = (ChatSessionInfo) _os.read(cache_chatSessionInfo, 1, false);
        this.lastedMsgData = (ChatMessageData) _os.read(cache_lastedMsgData, 2, false);
        this.lastedVideoData = (ChatVideoMessage) _os.read(cache_lastedVideoData, 3, false);
        this.actorInfo = (DokiBaseLiteInfo) _os.read(cache_actorInfo, 4, false);
        this.leftBtn = (ActionBarInfo) _os.read(cache_leftBtn, 5, false);
        this.rightBtn = (ActionBarInfo) _os.read(cache_rightBtn, 6, false);
        // The strings at tags 7 to 10 are optional, so a message that lacks them still decodes.
        this.content = _os.readString(7, false);
        this.reportEventId = _os.readString(8, false);
        this.reportKey = _os.readString(9, false);
        this.reportParams = _os.readString(10, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        // Null nested structs and strings are left out of the stream entirely, so a reader sees
        // the tag as absent rather than as an empty value.
        if (this.chatSessionInfo != null) {
            _os.write(this.chatSessionInfo, 1);
        }
        if (this.lastedMsgData != null) {
            _os.write(this.lastedMsgData, 2);
        }
        if (this.lastedVideoData != null) {
            _os.write(this.lastedVideoData, 3);
        }
        if (this.actorInfo != null) {
            _os.write(this.actorInfo, 4);
        }
        if (this.leftBtn != null) {
            _os.write(this.leftBtn, 5);
        }
        if (this.rightBtn != null) {
            _os.write(this.rightBtn, 6);
        }
        if (this.content != null) {
            _os.write(this.content, 7);
        }
        if (this.reportEventId != null) {
            _os.write(this.reportEventId, 8);
        }
        if (this.reportKey != null) {
            _os.write(this.reportKey, 9);
        }
        if (this.reportParams != null) {
            _os.write(this.reportParams, 10);
        }
    }

}
