/*
 * Holds one chat message. Required tags 0 to 4 carry msgId, type, raw payload bytes, timestamp and
 * fromUserId; optional tags 5 to 7 carry seqId, a nested ChatReplyData and a list of longs. The
 * static cache_ objects are shared templates that tell readFrom the payload, nested struct and
 * list element types. writeTo walks the same tags and checks for null only on the optional ones.
 * The payload is kept as opaque bytes and is not interpreted here.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ChatMessageData extends JceStruct {
    /**
     * A one-byte template that marks tag 2 as a byte array; its content is never the decoded
     * payload.
     */
    public static byte[] cache_data = new byte[1];
    public static ArrayList<Long> cache_showList;
    public static ChatReplyData cache_replyData;
    public byte[] data;
    public String fromUserId;
    public String msgId;
    public ChatReplyData replyData;
    public String seqId;
    public ArrayList<Long> showList;
    public long timestamp;
    public int type;

    static {
        cache_data[0] = 0;
        cache_replyData = new ChatReplyData();
        // The single 0L entry lets the stream infer that showList holds longs.
        cache_showList = new ArrayList<>();
        cache_showList.add(0L);
    }

    /**
     * data starts null even though tag 2 is required and written without a check, so it must be
     * assigned before writeTo. replyData and showList also start null and are then simply omitted.
     */
    public ChatMessageData() {
        this.msgId = "";
        this.type = 0;
        this.data = null;
        this.timestamp = 0;
        this.fromUserId = "";
        this.seqId = "";
        this.replyData = null;
        this.showList = null;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.msgId = jceInputStream.readString(0, true);
        this.type = jceInputStream.read(this.type, 1, true);
        this.data = jceInputStream.read(cache_data, 2, true);
        this.timestamp = jceInputStream.read(this.timestamp, 3, true);
        this.fromUserId = jceInputStream.readString(4, true);
        this.seqId = jceInputStream.readString(5, false);
        this.replyData = (ChatReplyData) jceInputStream.read(cache_replyData, 6, false);
        this.showList = (ArrayList) jceInputStream.read(cache_showList, 7, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.msgId, 0);
        jceOutputStream.write(this.type, 1);
        jceOutputStream.write(this.data, 2);
        jceOutputStream.write(this.timestamp, 3);
        jceOutputStream.write(this.fromUserId, 4);
        if (this.seqId != null) {
            jceOutputStream.write(this.seqId, 5);
        }
        if (this.replyData != null) {
            jceOutputStream.write(this.replyData, 6);
        }
        if (this.showList != null) {
            jceOutputStream.write(this.showList, 7);
        }
    }

    public ChatMessageData(String msgId, int type, byte[] data, long timestamp, String fromUserId, String seqId, ChatReplyData replyData, ArrayList<Long> showList) {
        this.msgId = msgId;
        this.type = type;
        this.data = data;
        this.timestamp = timestamp;
        this.fromUserId = fromUserId;
        this.seqId = seqId;
        this.replyData = replyData;
        this.showList = showList;
    }
}
