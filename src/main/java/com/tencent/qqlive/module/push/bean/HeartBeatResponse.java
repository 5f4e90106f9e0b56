/*
 * Decodes a heartbeat reply body into a JCE struct and exposes its status, with -1 meaning no
 * struct was parsed.
 */
package com.tencent.qqlive.module.push.bean;

import com.tencent.qqlive.module.push.bean.jce.PushHeartResponse;

import java.io.DataInputStream;
import java.io.IOException;

public class HeartBeatResponse extends PushResponse{
    private PushHeartResponse response;

    public int getStatus() {
        return response != null ? response.status : -1;
    }

    @Override
    public String toString() {
        return "result:"+getStatus();
    }

    @Override
    public void readBody(DataInputStream in) throws IOException {
        // The header length counts the 16 framing bytes (STX, length, version, command, sequence,
        // ETX), so only the rest is body. The length field must be set before this runs.
        int responseDataLenLen = length - (8+2+2+2+2);
        if (responseDataLenLen > 0) {
            byte[] data = new byte[responseDataLenLen];
            in.readFully(data);
            PushHeartResponse response = parseStruct(data, PushHeartResponse.class);
            if (response != null) {
                this.response = response;
            }
        }
    }
}
