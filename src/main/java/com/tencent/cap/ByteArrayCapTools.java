/*
 * Sends a byte array through the BaseCapTools framing to the service on the loopback port and
 * returns the decoded data field of its reply. It returns null for null input. It returns the
 * input array unchanged when connecting, the exchange or the parsing throws.
 */
package com.tencent.cap;

import android.util.Base64;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import org.json.JSONObject;

/**
 * 切片传数接口，可通过该接口将byte[]传递到cap接口层，cap接口层再对数据进行处理
 */
public class ByteArrayCapTools {
    private static final String TAG = "ByteArrayCapTools";

    public static byte[] capByteArrayMsg(byte[] sendData, int version, Object serviceCmd, int seq, boolean isReq) {
        // The framework type is fixed at 1; a version-0 request gets frame type 100000001.
        int frameType = BaseCapTools.getTypeFlag(1, version, isReq);
        if (sendData == null) {
            return null;
        }
        try (Socket socket = new Socket();) {
            // Connecting fails if the local service does not answer within 50 ms, which leads to
            // the fallback return below.
            socket.connect(new InetSocketAddress("127.0.0.1", BaseCapTools.CAP_TOOLS_LOCAL_PORT), BaseCapTools.CONNECT_SERVER_TIMEOUT);
            // No class name is given, so the envelope carries no className key.
            byte[] data = BaseCapTools.getSendJsonObjectByteData(sendData, frameType, serviceCmd, seq, null);

            try (DataOutputStream os = new DataOutputStream(socket.getOutputStream());
                 DataInputStream ds = new DataInputStream(socket.getInputStream())) {
                BaseCapTools.sendToServer(os, frameType, data);
                byte[] respData = BaseCapTools.readFromServer(ds);
                JSONObject jsonObject = BaseCapTools.readRecvJsonObject(respData);
                String payload = jsonObject.getString(BaseCapTools.DATA_KEY);
                // DEFAULT decoding also accepts the single-line NO_WRAP form that BaseCapTools
                // sends.
                return Base64.decode(payload, Base64.DEFAULT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception, including a reply without a data field, falls through to returning
        // sendData as given.
        return sendData;
    }
}
