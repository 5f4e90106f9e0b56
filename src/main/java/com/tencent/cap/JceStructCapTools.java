/*
 * Does the same loopback exchange as ByteArrayCapTools, but for a JceStruct. The struct is
 * serialized with UTF-8 server encoding and sent with its runtime class name in the envelope. The
 * reply payload is decoded into a new instance of that same class. It returns null for null input
 * and the original struct when the exchange throws. Otherwise it returns decodeWup's result, which
 * is null for an empty payload or when instantiation fails.
 */
package com.tencent.cap;

import android.util.Base64;
import android.util.Log;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import org.json.JSONObject;

/**
 * 切片传数接口，可通过该接口将JceStruct传递到cap接口层，cap接口层再对数据进行处理
 * 注意：需要依赖JCE.jar
 */
public class JceStructCapTools {
    private static final String TAG = "JceStructCapTools";
    /**
     * The same charset is set on both the output stream for encoding and the input stream for
     * decoding.
     */
    private static final String ENCODE_CODE = "UTF-8";

    public static JceStruct capJceStructMsg(JceStruct sendData, int version, Object serviceCmd, int seq, boolean isReq) {
        int frameType = BaseCapTools.getTypeFlag(1, version, isReq);
        if (sendData == null) {
            return null;
        }
        byte[] encodeData = encodeWup(sendData);
        if (encodeData == null) {
            Log.e(TAG, "encode failed!!");
            return sendData;
        }
        try (Socket socket = new Socket();) {
            socket.connect(new InetSocketAddress("127.0.0.1", BaseCapTools.CAP_TOOLS_LOCAL_PORT), BaseCapTools.CONNECT_SERVER_TIMEOUT);
            // The struct's fully qualified class name goes into the envelope's className field.
            byte[] data = BaseCapTools.getSendJsonObjectByteData(encodeData, frameType, serviceCmd, seq, sendData.getClass().getName());

            try (DataOutputStream os = new DataOutputStream(socket.getOutputStream());
                 DataInputStream ds = new DataInputStream(socket.getInputStream())) {
                BaseCapTools.sendToServer(os, frameType, data);
                byte[] respData = BaseCapTools.readFromServer(ds);
                JSONObject jsonObject = BaseCapTools.readRecvJsonObject(respData);
                String payload = jsonObject.getString(BaseCapTools.DATA_KEY);
                byte[] responseData = Base64.decode(payload, Base64.DEFAULT);
                // The reply is decoded into sendData's runtime class, not into the declared
                // JceStruct type.
                return decodeWup(sendData.getClass(), responseData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sendData;
    }

    public static <T extends JceStruct> T decodeWup(Class<T> clz, byte[] sBuffer) {
        // A null or empty buffer yields null rather than an empty struct.
        if (sBuffer == null || sBuffer.length <= 0) {
            return null;
        }
        try {
            // newInstance needs an accessible no-argument constructor; otherwise the caught
            // exceptions lead to a null return.
            T jce = clz.newInstance();
            JceInputStream inputStream = new JceInputStream(sBuffer);
            inputStream.setServerEncoding(ENCODE_CODE);
            // Fields are filled from the buffer with the UTF-8 server encoding set just above.
            jce.readFrom(inputStream);
            return jce;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] encodeWup(JceStruct jce) {
        if (jce == null) {
            return null;
        }
        // Each call uses a fresh output stream, so the returned bytes hold only this struct's
        // serialization.
        JceOutputStream baos = new JceOutputStream();
        baos.setServerEncoding(ENCODE_CODE);
        jce.writeTo(baos);
        return baos.toByteArray();
    }
}
