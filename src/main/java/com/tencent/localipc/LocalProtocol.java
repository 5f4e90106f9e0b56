package com.tencent.localipc;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Framing of LocalTransport's loopback requests. A frame is the sequence (int), the payload length
 * (int) and the payload. A request payload is a JSON object: "seq", "port", the Base64 "data", and
 * "optional" when one is given; a response payload is a JSON object whose "data" holds the Base64
 * reply.
 */
public final class LocalProtocol {
    private static final AtomicInteger SEQUENCE = new AtomicInteger();

    private LocalProtocol() {
    }

    /**
     * Packs version (4 bits), option (11 bits), the need-response flag (1 bit) and a running
     * counter (16 bits) into one sequence number.
     */
    public static int newSequence(int version, int opt, boolean needResp) {
        int counter = SEQUENCE.incrementAndGet() & 0xFFFF;
        return ((version & 0xF) << 28) | ((opt & 0x7FF) << 17) | ((needResp ? 1 : 0) << 16) | counter;
    }

    public static byte[] pack(byte[] req, int seq, Object optional, int port, Object extra) throws JSONException, IOException {
        JSONObject json = new JSONObject();
        json.put("seq", seq);
        json.put("port", port);
        json.put("data", Base64.encodeToString(req, Base64.NO_WRAP));
        if (optional != null) {
            json.put("optional", String.valueOf(optional));
        }
        if (extra != null) {
            json.put("extra", String.valueOf(extra));
        }
        return json.toString().getBytes("UTF-8");
    }

    public static void write(DataOutputStream out, int seq, byte[] payload) throws IOException {
        out.writeInt(seq);
        out.writeInt(payload.length);
        out.write(payload);
        out.flush();
    }

    /**
     * Reads one frame and answers its payload.
     */
    public static byte[] read(DataInputStream in) throws IOException {
        in.readInt();
        int length = in.readInt();
        if (length < 0) {
            throw new IOException("bad frame length " + length);
        }
        byte[] payload = new byte[length];
        in.readFully(payload);
        return payload;
    }

    public static JSONObject parseResponse(byte[] payload) throws JSONException, IOException {
        return new JSONObject(new String(payload, "UTF-8"));
    }
}
