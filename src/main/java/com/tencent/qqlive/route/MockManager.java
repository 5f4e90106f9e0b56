/*
 * Lets a debug stub callback inspect and replace request and response payloads, for both JCE
 * commands and raw PB bytes. Each mock method returns its input unchanged unless PBConfig reports
 * that the stub is needed. In that case it passes the serialized original and a tag to the
 * callback. A non-empty byte array returned by the callback replaces the payload, decoded into a
 * new JCE command where needed, and JCE tags pair the decrypted body's class name with the command
 * id.
 */
package com.tencent.qqlive.route;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.ona.protocol.jce.RequestCommand;
import com.tencent.qqlive.ona.protocol.jce.RequestHead;
import com.tencent.qqlive.ona.protocol.jce.ResponseCommand;
import com.tencent.qqlive.route.v3.pb.PBConfig;

/**
 * debug环境下协议模拟器Mock，各种Mock代码封装入口
 */
public class MockManager {

    private static final String TAG = "MockManager";
    /**
     * JCE Request请求的cmd分隔符
     */
    private static final String JCE_REQUEST_SEPARATOR = "#";

    private static final String ServerEncoding = "utf-8";

    /**
     * Example: a GetVideoRequest body with cmd 42 gives the tag "GetVideoRequest#42".
     */
    public static String createJCERequestTag(int cmd, JceStruct request) {
        StringBuffer sb = new StringBuffer(request.getClass().getSimpleName());
        sb.append(JCE_REQUEST_SEPARATOR).append(cmd);
        return sb.toString();
    }

    /**
     * Uses the last "Request" in the body's class name, so "GetVideoRequest" with cmd 42 gives
     * "GetVideoResponse#42". A name without "Request", or with it only at index 0, is kept
     * unchanged.
     */
    public static String createJCEResponseTag(int cmd, JceStruct request) {
        String reqClsName = request.getClass().getSimpleName();
        String rspClsName;
        int idx = reqClsName.lastIndexOf("Request");
        if (idx > 0) {
            rspClsName = reqClsName.substring(0, idx) + "Response";
        } else {
            rspClsName = reqClsName;
        }

        StringBuffer sb = new StringBuffer(rspClsName);
        sb.append(JCE_REQUEST_SEPARATOR).append(cmd);
        return sb.toString();
    }

    /**
     * Decode errors are logged and swallowed, so the struct may be left partly filled and the
     * caller still receives it.
     */
    public static void injectJceContentWithBytes(JceStruct jceStruct, byte[] data) {
        try {
            JceInputStream jin = new JceInputStream(data);
            jin.setServerEncoding(ServerEncoding);
            jceStruct.readFrom(jin);
        } catch (Exception ex) {
            Log.e(TAG, "jceStruct read from mock data fail");
            ex.printStackTrace();
        }
    }

    private static void log(String tag, String msg) {
        Log.i(TAG, "[Mock]" + tag + ":" + msg);
    }

    public static RequestCommand mockJCERequestCommand(RequestCommand oriReq, JceStruct decryptJce) {
        if (!PBConfig.isNeedDebugStubCallback()) {
            return oriReq;
        }
        if (decryptJce == null) {
            return oriReq;
        }
        // A missing head leaves requestId and cmd at 0 for the callback.
        RequestHead head = oriReq.head;

        int requestId = 0;
        int cmd = 0;
        if (head != null) {
            requestId = head.requestId;
            cmd = head.cmdId;
        }

        //发起请求时
        byte[] ori = ProtocolPackage.jceStructToUTF8Byte(oriReq);

        String tag = MockManager.createJCERequestTag(cmd, decryptJce);
        byte[] mockBytes = PBConfig.getIDebugStubCallback().onRequestStart(requestId, ori, tag);

        // A null or empty result means no mock, so the original request is kept.
        if (mockBytes == null || mockBytes.length == 0) {
            MockManager.log(tag, "mock jce response data is empty");
            return oriReq;
        }

        MockManager.log(tag, "mock jce response data size:" + mockBytes.length);
        // A mock replaces the whole command by decoding into a fresh object; the original is not
        // patched.
        RequestCommand newObj = new RequestCommand();
        MockManager.injectJceContentWithBytes(newObj, mockBytes);

        return newObj;
    }

    public static ResponseCommand mockJCEResponseCommand(int requestId, int cmd, ResponseCommand oriRsp, JceStruct decryptJce, int[] errorCode) {
        if (!PBConfig.isNeedDebugStubCallback()) {
            return oriRsp;
        }

        // Cleared whenever the stub is active, even when no mock is applied, so errorCode must
        // have at least one element.
        errorCode[0] = 0;
        if (decryptJce == null) {
            return oriRsp;
        }

        //请求结束时
        byte[] ori = ProtocolPackage.jceStructToUTF8Byte(oriRsp);

        String tag = MockManager.createJCEResponseTag(cmd, decryptJce);
        byte[] mockBytes = PBConfig.getIDebugStubCallback().onRequestFinish(requestId, ori, tag);
        if (mockBytes == null || mockBytes.length == 0) {
            MockManager.log(tag, "mock jce response data is empty");
            return oriRsp;
        }

        MockManager.log(tag, "mock jce response data size:" + mockBytes.length);
        ResponseCommand newObj = new ResponseCommand();
        MockManager.injectJceContentWithBytes(newObj, mockBytes);

        return newObj;
    }

    /**
     * The PB variants use action as the tag and return the mock bytes as they are, with no
     * decoding.
     */
    public static byte[] mockPBRequestData(int requestId, String action, byte[] oriData) {
        if (!PBConfig.isNeedDebugStubCallback()) {
            return oriData;
        }

        //发起请求时
        byte[] mockBytes = PBConfig.getIDebugStubCallback().onRequestStart(requestId, oriData, action);

        if (mockBytes == null || mockBytes.length == 0) {
            MockManager.log(action, "mock pb request data is empty");
            return oriData;
        }

        MockManager.log(action, "mock pb request data size:" + mockBytes.length);
        return mockBytes;
    }


    public static byte[] mockPBResponseData(int requestId, String action, byte[] oriData, int[] errorCode) {
        if (!PBConfig.isNeedDebugStubCallback()) {
            return oriData;
        }

        // As in the JCE variant, errorCode[0] is zeroed once the stub is active, whether or not a
        // mock follows.
        errorCode[0] = 0;
        byte[] mockBytes = PBConfig.getIDebugStubCallback().onRequestFinish(requestId, oriData, action);

        if (mockBytes == null || mockBytes.length == 0) {
            MockManager.log(action, "mock pb response data is empty");
            return oriData;
        }

        MockManager.log(action, "mock pb response data size:" + mockBytes.length);
        return mockBytes;
    }
}
