/*
 * Parses a pushed content frame body into the inherited header fields plus four parts: a type
 * byte, a 4-byte message sequence, a 2-byte content length, and that many UTF-8 bytes.
 */
package com.tencent.qqlive.module.push.bean;

import com.tencent.qqlive.module.push.PushLog;

import java.io.DataInputStream;
import java.io.IOException;

public class PushContentMessage extends PushResponse{
    private byte type;
    private int seq2;
    private short length3;
    private String content;

    public PushContentMessage() {
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(byte type) {
        this.type = type;
    }

    /* 父类的seq是long类型，这里单独用int保存消息序列 */
    public void setSeq(int seq) {
        // This overloads rather than overrides the inherited setSeq(long). An int argument lands
        // here in seq2 and leaves the header seq untouched.
        this.seq2 = seq;
    }

    /* 父类的seq是long类型，这里单独用int保存消息序列 */
    public int getSeq2() {
        return seq2;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The mask prints the sequence as unsigned, so a seq2 of -1 shows as 4294967295.
        sb.append(" msgContent:").append(content)
        .append(" dwNewsSeq:").append(0xFFFFFFFFL&seq2)
        .append(" cMsgLen").append(length3);
        return sb.toString();
    }

    @Override
    public void readBody(DataInputStream in) throws IOException {
        type = in.readByte();
        seq2 = in.readInt();
        PushLog.info("PushContentMsg", "receive data seq : " + String.valueOf(seq2));
        length3 = in.readShort();
        // A negative length is rejected. A zero length reads nothing and leaves content as it was,
        // which is null unless setContent ran.
        if (length3 < 0) {
            throw new IOException("invalid content length: " + length3);
        }
        if (length3 != 0) {
            byte[] data = new byte[length3];
            in.readFully(data);
            String us=new String(data, "UTF-8");
            PushLog.info("PushContentMsg", "receive data str: "+us);
            content = us;
        }
    }
}
