/*
 * Builds the heartbeat frame sent to the push server. The constructor fills a JCE heartbeat struct
 * with a single isDesktop flag, and toBytes encodes that struct with encodeStruct and wraps it in
 * the shared frame: STX byte, length, version, command, sequence, body, ETX byte.
 */
package com.tencent.qqlive.module.push.bean;

import com.tencent.qqlive.module.push.PushLog;
import com.tencent.qqlive.module.push.bean.jce.PushHeartRequest;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class HeartBeatRequest extends PushRequest {
    private PushHeartRequest request = new PushHeartRequest();

    public HeartBeatRequest(boolean isDesktop) {
        this.request.heartInfo = new HashMap<>();
        // The flag is sent as the string "1" for desktop and "0" otherwise.
        this.request.heartInfo.put("isDesktop", String.valueOf(isDesktop ? 1 : 0));
        PushLog.debug("HeartBeatReq", "isDesktop:" + isDesktop);
    }
    @Override
    public byte[] toBytes() {
        DataOutputStream out = null;
        ByteArrayOutputStream byteStream = null;
        try {
            byte[] data = encodeStruct(request);
            byteStream = new ByteArrayOutputStream();
            out = new DataOutputStream(byteStream);
            //协议有效信息长度：数据 + 15字节协议头 + 1字节协议尾
            short length = (short) (data.length + 15 + 1);
            //协议头
            out.writeByte(0x02);
            //协议有效信息长度，包括命令码在内
            out.writeShort(length);
            out.writeShort(getVersion());
            //命令字
            out.writeShort(getCommand());
            //序列
            out.writeLong(getSeq());
            out.write(data);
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

        // Reached only when a write throws IOException, which is swallowed, so callers see a null
        // frame.
        return null;
    }
}
