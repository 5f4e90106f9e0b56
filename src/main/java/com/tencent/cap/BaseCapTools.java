/*
 * Shared helpers for a request/response exchange with a local service. Payload bytes are
 * Base64-encoded into a JSON envelope along with a flag, a random session id, a timestamp, a class
 * name, a command and a sequence number. Each frame is written as a flag int, a length int and
 * then the UTF-8 body, and a reply is read back in the same framing and parsed as JSON.
 * getTypeFlag builds the frame-type integer that callers place both in the header and in the
 * envelope's flag field.
 */
package com.tencent.cap;

import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 切片传数接口，可通过该接口将byte[],jceStruct传递到cap接口层，cap接口层再对数据进行处理
 */
public class BaseCapTools {
    private static final String TAG = "BaseCapTools";

    public static final String CLASS_NAME = "className";
    public static final String SERVICE_CMD_KEY = "serviceCmd";
    public static final String DATA_KEY = "data";
    public static final String FLAG_KEY = "flag";
    public static final String SESSION_ID_KEY = "sessionId";
    public static final String SEQ_KEY = "seq";
    public static final String TIMESTAMP_KEY = "timestamp";
    public static final int REQ_FLAG = 1;
    public static final int RSP_FLAG = 2;
    public static final int PROTOCOL_VERSION_FLAG = 100000000;
    public static final int PROTOCOL_VERSION_1 = 0;
    public static final int PROTOCOL_VERSION_2 = 1;
    // 连接服务器超时50ms
    public static final int CONNECT_SERVER_TIMEOUT = 50;
    // cap服务端监听的本地端口
    public static final int CAP_TOOLS_LOCAL_PORT = 18989;

    /**
     * 获取数组的MD5
     */
    public static String getByteArrayMd5(byte[] arr) {
        try {
            // Java providers match algorithm names case-insensitively, so "md5" resolves to MD5.
            MessageDigest md5 = MessageDigest.getInstance("md5");
            md5.update(arr);
            // The BigInteger hex form drops leading zeros; a digest starting with byte 0x0a gives
            // a string starting "a", shorter than 32 characters.
            return new BigInteger(1, md5.digest()).toString(16);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when no MD5 implementation is available.
        return null;
    }

    public static byte[] getSendJsonObjectByteData(byte[] bytes, int flag, Object cmd, int seq, String className) throws JSONException {
        JSONObject sendJsonObject = new JSONObject();
        // Each envelope gets a fresh random session id.
        String sessionId = UUID.randomUUID().toString();
        // NO_WRAP keeps the Base64 text on one line with no embedded newlines.
        String data = Base64.encodeToString(bytes, Base64.NO_WRAP);
        sendJsonObject.put(DATA_KEY, data);
        sendJsonObject.put(FLAG_KEY, flag);
        sendJsonObject.put(SESSION_ID_KEY, sessionId);
        sendJsonObject.put(TIMESTAMP_KEY, System.currentTimeMillis());
        // With a null className, Android's JSONObject.put removes the mapping, so the key is left
        // out of the envelope.
        sendJsonObject.put(CLASS_NAME, className);
        // String.valueOf accepts any command object; a null command is sent as the text "null".
        sendJsonObject.put(SERVICE_CMD_KEY, String.valueOf(cmd));
        sendJsonObject.put(SEQ_KEY, seq);
        String jsonData = sendJsonObject.toString();
        // The whole envelope, including the Base64 payload, is logged.
        Log.i(TAG, "[SEND]" + jsonData);
        return jsonData.getBytes(StandardCharsets.UTF_8);
    }

    public static void sendToServer(DataOutputStream os, int flag, byte[] sendData) throws IOException {
        // DataOutputStream writes both ints big-endian, and the stream is flushed after each part.
        os.writeInt(flag);
        os.flush();
        os.writeInt(sendData.length);
        os.flush();
        os.write(sendData);
        os.flush();
    }

    public static byte[] readFromServer(DataInputStream ds) throws IOException {
        // The reply's flag header is read only to advance past it; its value is discarded.
        ds.readInt();
        int respLength = ds.readInt();
        if (respLength < 0) {
            throw new IOException("invalid response length: " + respLength);
        }
        // The initial capacity is capped at 8192, so a large declared length does not allocate its
        // full size up front.
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(respLength, 8192));
        byte[] buffer = new byte[8192];
        int remaining = respLength;
        // read may return fewer bytes than asked. A length of 20000 is consumed in reads of at
        // most 8192, 8192 and 3616 bytes.
        while (remaining > 0) {
            int read = ds.read(buffer, 0, Math.min(buffer.length, remaining));
            // A stream that ends before the declared length is reached raises EOFException.
            if (read < 0) {
                throw new EOFException();
            }
            out.write(buffer, 0, read);
            remaining -= read;
        }
        return out.toByteArray();
    }

    public static JSONObject readRecvJsonObject(byte[] recvData) throws JSONException {
        String jsonData = new String(recvData, StandardCharsets.UTF_8);
        Log.i(TAG, "[RECV]" + jsonData);
        return new JSONObject(jsonData);
    }

    public static int getTypeFlag(int frameworkType, int frameworkVersion, boolean isReq) {
        // For type 1, version 1 (PROTOCOL_VERSION_2), a request gives 100000000 + 2 + 1 =
        // 100000003 and a response gives 100000004. Version 0 gives 100000001 and 100000002.
        return frameworkType * PROTOCOL_VERSION_FLAG + frameworkVersion * 2 + (isReq ? REQ_FLAG : RSP_FLAG);
    }
}
