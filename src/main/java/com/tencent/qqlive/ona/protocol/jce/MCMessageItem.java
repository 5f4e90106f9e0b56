/*
 * Describes one message entry in a notice list. It wraps MCMessageContent three ways: the
 * message's own content, a list of parent contents and a feed content. It also carries reply
 * parameters and an action. readFrom decodes tags 0 to 8, and writeTo emits them in the same
 * order. Decoding an item recurses into MCMessageContent, and MCGetNoticeListV1Response in turn
 * decodes lists of these items.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class MCMessageItem extends JceStruct {
    public static MCMessageContent cache_content;
    public static MCMessageContent cache_feed;
    public static ArrayList<MCMessageContent> cache_parentList;
    public static MCReplyParamInfo cache_replyParamInfo;
    public static Action cache_action;
    public String msgId = "";
    public int msgSource = 0;
    public int msgType = 0;
    public long time = 0;
    public MCMessageContent content = null;
    public ArrayList<MCMessageContent> parentList = null;
    public MCMessageContent feed = null;
    public MCReplyParamInfo replyParamInfo = null;
    public Action action = null;

    static {
        // The parent-list template holds one MCMessageContent so the reader knows the element type
        // of tag 5. The other templates are plain fresh instances, with content and feed using
        // separate ones although both decode the same type.
        cache_content = new MCMessageContent();
        ArrayList<MCMessageContent> templateParents = new ArrayList<>();
        cache_parentList = templateParents;
        templateParents.add(new MCMessageContent());
        cache_feed = new MCMessageContent();
        cache_replyParamInfo = new MCReplyParamInfo();
        cache_action = new Action();
    }

    public MCMessageItem() {
    }

    public MCMessageItem(String msgId, int msgSource, int msgType, long time, MCMessageContent content, ArrayList<MCMessageContent> parentList, MCMessageContent feed, MCReplyParamInfo replyParamInfo, Action action) {
        this.msgId = msgId;
        this.msgSource = msgSource;
        this.msgType = msgType;
        this.time = time;
        this.content = content;
        this.parentList = parentList;
        this.feed = feed;
        this.replyParamInfo = replyParamInfo;
        this.action = action;
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        // Id, source and type (tags 0 to 2) are required, so an item without them fails to decode.
        // Time and every tag after it are optional.
        this.msgId = inputStream.readString(0, true);
        this.msgSource = inputStream.read(this.msgSource, 1, true);
        this.msgType = inputStream.read(this.msgType, 2, true);
        this.time = inputStream.read(this.time, 3, false);
        this.content = (MCMessageContent) inputStream.read(cache_content, 4, false);
        this.parentList = (ArrayList) inputStream.read(cache_parentList, 5, false);
        this.feed = (MCMessageContent) inputStream.read(cache_feed, 6, false);
        this.replyParamInfo = (MCReplyParamInfo) inputStream.read(cache_replyParamInfo, 7, false);
        this.action = (Action) inputStream.read(cache_action, 8, false);
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        // The id and the three numeric fields are written unconditionally. Time goes out as a long
        // on tag 3 even when it is 0.
        outputStream.write(this.msgId, 0);
        outputStream.write(this.msgSource, 1);
        outputStream.write(this.msgType, 2);
        outputStream.write(this.time, 3);
        // From tag 4 on, each nested value is written only when non-null, matching the optional
        // reads above.
        MCMessageContent contentValue = this.content;
        if (contentValue != null) {
            outputStream.write(contentValue, 4);
        }
        ArrayList<MCMessageContent> parents = this.parentList;
        if (parents != null) {
            outputStream.write(parents, 5);
        }
        MCMessageContent feedValue = this.feed;
        if (feedValue != null) {
            outputStream.write(feedValue, 6);
        }
        MCReplyParamInfo replyParams = this.replyParamInfo;
        if (replyParams != null) {
            outputStream.write(replyParams, 7);
        }
        Action actionValue = this.action;
        if (actionValue != null) {
            outputStream.write(actionValue, 8);
        }
    }
}
