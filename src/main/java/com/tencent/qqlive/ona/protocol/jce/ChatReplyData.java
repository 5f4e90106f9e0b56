/*
 * Wraps a required list of ChatReplyItem at tag 0 and an optional context string at tag 1;
 * readFrom decodes the list using the static one-element cache_replyList as its element template.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ChatReplyData extends JceStruct {
    /**
     * Shared by every instance as a decoding prototype; the single ChatReplyItem added below tells
     * the stream which element type to build.
     */
    public static ArrayList<ChatReplyItem> cache_replyList = new ArrayList<>();
    public String context = "";
    public ArrayList<ChatReplyItem> replyList = null;

    static {
        cache_replyList.add(new ChatReplyItem());
    }

    public ChatReplyData() {
    }

    public ChatReplyData(ArrayList<ChatReplyItem> replyList, String context) {
        this.replyList = replyList;
        this.context = context;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.replyList = (ArrayList) jceInputStream.read(cache_replyList, 0, true);
        this.context = jceInputStream.readString(1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // The list is required, so it is written with no null check and must be set before
        // writeTo.
        jceOutputStream.write(this.replyList, 0);
        if (this.context != null) {
            jceOutputStream.write(this.context, 1);
        }
    }
}
