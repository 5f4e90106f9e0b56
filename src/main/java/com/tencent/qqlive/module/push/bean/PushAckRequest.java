/*
 * Builds the fixed 20-byte acknowledgement frame for a received streaming message. setAckSeq
 * stores the sequence and copies it into the inherited seq. toBytes then writes it twice, as the
 * 8-byte header sequence and as a 4-byte ack field, with no JCE body.
 */
package com.tencent.qqlive.module.push.bean;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PushAckRequest extends PushRequest {

    //streaming的序列号
    public int ackSeq;

    public int getAckSeq() {
        return ackSeq;
    }

    public void setAckSeq(int ackSeq) {
        this.ackSeq = ackSeq;
        // Keeping both fields in step means getSeq and getAckSeq agree after this call.
        setSeq(ackSeq);
    }

    @Override
    public byte[] toBytes() {
        DataOutputStream out = null;
        ByteArrayOutputStream byteStream = null;
        try {
            byteStream = new ByteArrayOutputStream();
            out = new DataOutputStream(byteStream);
            //协议有效信息长度，包括命令码在内
            //1，协议头
            //2，占协议有效信息长度
            //2，占协议版本
            //2，占协议 command
            //8， dwSeq 占8个字节
            //4，ack序列
            //1，协议尾
            short length = (short) (1 + 2 + 2 + 2 + 8 + 4 + 1);
            //协议头
            out.writeByte(0x02);
            // The length is a constant 20 because this frame carries no variable body.
            out.writeShort(length);
            out.writeShort(getVersion());
            //命令字
            out.writeShort(getCommand());
            //序列
            out.writeLong(getAckSeq());
            //AckPush  streaming 的序列
            out.writeInt(getAckSeq());
            //协议尾
            out.writeByte(0x03);
            out.flush();
            return byteStream.toByteArray();

        } catch (IOException e) {
        } finally {
            try {
                if (byteStream != null) {
                    byteStream.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
            }
        }
        // Null is returned only if a write throws IOException.
        return null;
    }

}
