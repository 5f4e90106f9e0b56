/*
 * Frames a device registration. The constructor takes a prebuilt JCE registration struct, and
 * toBytes encodes it and wraps it between the 15-byte header and 1-byte trailer used by the other
 * requests.
 */
package com.tencent.qqlive.module.push.bean;

import com.tencent.qqlive.module.push.PushLog;
import com.tencent.qqlive.module.push.bean.jce.PushRegisterRequest;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 推送注册信息
 */
public class RegisterRequest extends PushRequest {

    //其实私有数据
    private PushRegisterRequest request;

    public RegisterRequest(PushRegisterRequest request) {
        super();
        this.request = request;
    }

    public String getAppVer() {
        // Returns "0" when the request was built without a struct.
        return request != null ? request.appVer : "0";
    }

    @Override
    public byte[] toBytes() {
        DataOutputStream out = null;
        ByteArrayOutputStream byteStream = null;

        try {
            // Encoding happens first so the body size is known for the length field; a 50-byte
            // body gives a length of 66.
            byte[] data = encodeStruct(request);
            byteStream = new ByteArrayOutputStream();
            out = new DataOutputStream(byteStream);
            //协议有效信息长度：数据 + 15字节协议头 + 1字节协议尾
            short length = (short) (data.length + 15 + 1);
            //写协议头
            out.writeByte(0x02);
            //写协议有效信息长度，包括命令码在内
            out.writeShort(length);
            //写版本号
            out.writeShort(getVersion());
            //写命令
            out.writeShort(getCommand());
            //序列号
            out.writeLong(getSeq());
            out.write(data);
            //协议尾
            out.writeByte(0x03);
            out.flush();
            return byteStream.toByteArray();
        } catch (IOException e) {
            // Unlike the other requests, the failure is logged here, but toBytes still returns
            // null.
            PushLog.logException("RegisterJceReq", e);
        } finally {
            try {
                if (byteStream != null) {
                    byteStream.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e1) {
            }
        }
        return null;
    }

}
