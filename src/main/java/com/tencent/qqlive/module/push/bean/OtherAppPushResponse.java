/*
 * Reads the body of a third-party push frame and decodes it straight into a ThirdPushResponse
 * through a UTF-8 JceInputStream. It relies on the inherited length having been set from the frame
 * header before readBody runs, and records the derived body size for logging.
 */
package com.tencent.qqlive.module.push.bean;

import com.qq.taf.jce.JceInputStream;
import com.tencent.qqlive.module.push.PushLog;
import com.tencent.qqlive.module.push.bean.jce.ThirdPushResponse;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;

public class OtherAppPushResponse extends PushResponse{
    private int length2;
    private ThirdPushResponse response;

    public ThirdPushResponse getResponse() {
        return response;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("STX:").append(stx)
        .append(" length:").append(length)
        .append(" wVersion:").append(version)
        .append(" wCommand:").append(command)
        .append(" dwNewsSeq:").append(seq)
        .append(" cMsgLen").append(length2)
        .append(" Msg:").append(response == null ? "null":response.toString())
        .append(" ETX:").append(etx);
        return sb.toString();
    }

    @Override
    public void readBody(DataInputStream in) throws IOException {
        //长度2个字节
        //数据长度需要根据Length减去协议头各字段的长度
        //第一部分：STX  占1个字节
        //第二部分：Length 占2个字节
        //第三部分：wVersion 占2个字节，
        //第四部分：wCommand 占 2个字节，
        //第五部分：dwSeq 占8个字节， long
        int responseDataLenLen = length - (8+2+2+2+2);
        // Kept so toString can report the body size; a header length of 40 gives 24 body bytes.
        length2 = responseDataLenLen;
        PushLog.info("OtherAppPushMsg", "OtherAppPushMsg length:"+length2+" responseDataLenLen:"+responseDataLenLen+" seq:"+seq);
        if (responseDataLenLen <= 0) {
            // A length of 16 or less means an empty body, so nothing is read and response stays
            // null.
            return;
        }
        byte[] data = new byte[responseDataLenLen];
        in.readFully(data);
        PushLog.info("OtherAppPushMsg", "receive other push data byte: "+ Arrays.toString(data));
        // Any decode error is logged and leaves response null, but the body bytes have already
        // been read from the stream either way.
        try {
            JceInputStream inputStream = new JceInputStream(data);
            inputStream.setServerEncoding("utf-8");
            ThirdPushResponse response = new ThirdPushResponse();
            response.readFrom(inputStream);
            this.response = response;
        } catch (Throwable e) {
            PushLog.logException("OtherAppPushMsg", e);
        }
    }
}
