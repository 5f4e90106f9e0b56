/*
 * Decodes a registration reply body into a JCE struct and reports its status, or -1 when no body
 * was parsed.
 */
package com.tencent.qqlive.module.push.bean;

import com.tencent.qqlive.module.push.bean.jce.PushRegisterResponse;

import java.io.DataInputStream;
import java.io.IOException;

public class RegisterResponse extends PushResponse {

    private PushRegisterResponse response;

    @Override
    public void readBody(DataInputStream in) throws IOException {
        // Subtracts the 16 framing bytes from the header length, so a length of 30 gives a 14-byte
        // body.
        int length2 = this.length - (8 + 2 + 2 + 2 + 2);
        if (length2 > 0) {
            byte[] data = new byte[length2];
            in.readFully(data);
            PushRegisterResponse response = parseStruct(data, PushRegisterResponse.class);
            if (response != null) {
                this.response = response;
            }
        }
    }

    public int getStatus() {
        return response == null ? -1 : response.status;
    }

}
