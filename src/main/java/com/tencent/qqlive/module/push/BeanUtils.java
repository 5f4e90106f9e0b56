/*
 * Converts between the push wire protocol and bean objects. parsePushMessages walks a buffer of
 * framed messages: it reads a fixed header, lets makePushMessage pick a response subclass by
 * command, and lets that object read its own body. parsePollingResponse turns a JSON polling reply
 * into one content message. For requests, createRequestBean creates the request object and sets
 * its command code, and buildRegisterRequest fills the register payload from device, network and
 * config values.
 */
package com.tencent.qqlive.module.push;

import android.content.Context;
import android.os.Build;

import com.tencent.qqlive.module.push.bean.HeartBeatRequest;
import com.tencent.qqlive.module.push.bean.HeartBeatResponse;
import com.tencent.qqlive.module.push.bean.OtherAppPushRequest;
import com.tencent.qqlive.module.push.bean.OtherAppPushResponse;
import com.tencent.qqlive.module.push.bean.PushAckRequest;
import com.tencent.qqlive.module.push.bean.PushContentMessage;
import com.tencent.qqlive.module.push.bean.PushRequest;
import com.tencent.qqlive.module.push.bean.PushResponse;
import com.tencent.qqlive.module.push.bean.RegisterRequest;
import com.tencent.qqlive.module.push.bean.RegisterResponse;
import com.tencent.qqlive.module.push.bean.jce.PushRegisterRequest;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

class BeanUtils {

    /**
     * Returns the frames decoded before the first stop condition, so a partial list is normal.
     * Each frame has a start byte that must be 2, then a 15-byte header in total (a byte, three
     * shorts and a long). The chosen response reads the body, and the frame ends with a byte that
     * must be 3. maxLength is compared with the sum of the header length fields, not with the
     * bytes actually read.
     */
    static List<PushResponse> parsePushMessages(byte[] data, int maxLength) {
        List<PushResponse> messages = new ArrayList<PushResponse>();
        int readLength = 0;
        ByteArrayInputStream bais = null;
        DataInputStream dis = null;
        try {
            bais = new ByteArrayInputStream(data);
            dis = new DataInputStream(bais);
            PushResponse response;
            do {
                byte stx = dis.readByte();
                if (stx != 2){
                    break;
                }
                short length = dis.readShort();
                short version = dis.readShort();
                short tag = dis.readShort();
                long seq = dis.readLong();
                PushLog.info("BeanUtils", "parsePushResponse command: " + tag);
                byte etx = 0;
                // An unknown command yields null, so its body is not consumed and etx stays 0,
                // which makes the check below end parsing there.
                response = makePushMessage(tag);
                if (response != null) {
                    response.setStx(stx)
                            .setLength(length)
                            .setVersion(version)
                            .setCommand(tag)
                            .setSeq(seq);
                    // The body is read before the end byte because the stream is sequential. A
                    // subclass that reads too few or too many bytes makes the next byte differ
                    // from 3, and the loop stops.
                    response.readBody(dis);
                    etx = dis.readByte();
                    response.setEtx(etx);
                    messages.add(response);
                }
                if (etx != 3){
                    break;
                }
                // Example: two frames with length fields 40 and 40 and a maxLength of 80 stop
                // after the second frame, since 80 is not less than 80.
                readLength += length;
            } while (readLength < maxLength);
        } catch (IOException e) {
            // A truncated buffer throws EOFException here, and the frames already decoded are
            // still returned.
            PushLog.logException("BeanUtils", e);
        } finally {
            if (dis != null){
                try {
                    dis.close();
                } catch (Exception e) {
                }
            }
        }
        return messages;
    }

    /**
     * Yields a message only when code is 0 and seq is positive. Otherwise, or on malformed JSON or
     * a missing msg field, it returns null. A missing code defaults to -1 and so is rejected.
     */
    static PushContentMessage parsePollingResponse(String data) {
        PushContentMessage msg = null;
        try {
            JSONObject json = new JSONObject(data);
            int code = json.optInt("code", -1);
            int seq = json.optInt("seq", 0);
            if (code == 0 && seq > 0){
                msg = new PushContentMessage();
                // The flag is narrowed to a byte, so 257 becomes 1 and 255 becomes -1.
                msg.setType((byte) json.optInt("flag", 0));
                msg.setSeq(seq);
                msg.setContent(json.getString("msg"));
            }
        } catch (Exception e) {
            PushLog.error("BeanUtils", "parsePollingResponse error : " + e);
            msg = null;
        }
        return msg;
    }

    /**
     * Maps the header command to an empty response object of the matching type. Any other value
     * returns null, which parsePushMessages treats as the end of input.
     */
    private static PushResponse makePushMessage(int command) {
        PushResponse msg = null;
        switch (command) {
            case 515:
                PushLog.debug("BeanUtils", "makePushMsg command MSG_COMMAND_PUSH");
                msg = new PushContentMessage();
                break;
            case 2049:
                PushLog.debug("BeanUtils", "makePushMsg command MSG_COMMAND_OTHER_PUSH");
                msg = new OtherAppPushResponse();
                break;
            case 1793:
                PushLog.debug("BeanUtils", "makePushMsg command MSG_COMMAND_JCE_PUSH");
                msg = new RegisterResponse();
                break;
            case 1794:
                PushLog.debug("BeanUtils", "makePushMsg command MSG_COMMAND_HEART");
                msg = new HeartBeatResponse();
                break;
        }
        return msg;
    }

    /**
     * Writes only the low 32 bits of the value, most significant byte first. For example,
     * 0x12345678 becomes 0x12, 0x34, 0x56, 0x78, and any higher bits are dropped.
     */
    private static byte[] longToBytes (long sourceNumber) {
        byte[] longBytes = new byte[4];
        longBytes[0] = (byte) ((sourceNumber & 0xff000000L) >> 24);
        longBytes[1] = (byte) ((sourceNumber & 0xff0000L) >> 16);
        longBytes[2] = (byte) ((sourceNumber & 0xff00L) >> 8);
        longBytes[3] = (byte) (sourceNumber & 0xffL);
        return longBytes;
    }

    /**
     * Creates the request for the given class and sets its wire command. A class not listed here
     * returns null. The unchecked cast holds because each branch builds exactly the class that was
     * passed.
     */
    static <T extends PushRequest> T createRequestBean(Class<T> reqClass, Context context) {
        PushRequest msg = null;
        if (reqClass == RegisterRequest.class){
            PushRegisterRequest request = buildRegisterRequest(context);
            msg = new RegisterRequest(request);
            msg.setCommand((short) 1793);
        } else if (reqClass == PushAckRequest.class){
            msg = new PushAckRequest();
            msg.setCommand((short) 516);
        } else if (reqClass == HeartBeatRequest.class){
            msg = new HeartBeatRequest(PushUtils.isForegroundAndUnlocked(context));
            msg.setCommand((short) 1794);
        } else if (reqClass == OtherAppPushRequest.class){
            msg = new OtherAppPushRequest();
            msg.setCommand((short) 2050);
        }
        return (T) msg;
    }

    /**
     * Fills the register payload from PushConfig, the network type, the app version and OS build
     * fields, with "1" or "0" standing for booleans.
     */
    private static PushRegisterRequest buildRegisterRequest(Context context) {
        PushRegisterRequest request = new PushRegisterRequest();
        request.guid = PushConfig.getDeviceId();
        try {
            request.qq = new String(longToBytes(0L), "UTF-8");
        } catch (Exception e) {
        }
        request.omgId = PushConfig.getPolicyTag();
        request.netState = String.valueOf(toNetStateCode(NetworkUtil.getNetworkTypeCode(context)));
        request.bid = PushConfig.getAppId();
        request.appVer = PushUtils.formatVersion(PushUtils.getAppVersionName(context));
        request.pushOn = PushConfig.isAllowPush() ? "1" : "0";
        // This flag is "1" only when the notification status code equals 1; every other code sends
        // "0".
        request.systemPushOn = String.valueOf(PushUtils.getNotificationStatus(context).code == 1 ? "1" : "0");
        request.deviceInfoMap = new HashMap<String, String>();
        request.deviceInfoMap.put("osver", Build.VERSION.RELEASE);
        request.deviceInfoMap.put("sdkver", String.valueOf(Build.VERSION.SDK_INT));
        // A null brand or model is stored as an empty string.
        request.deviceInfoMap.put("firm", Build.BRAND == null ? "" : Build.BRAND);
        request.deviceInfoMap.put("model", Build.MODEL == null ? "" : Build.MODEL);
        // Notification status is queried a second time here, so the code in the map and
        // systemPushOn come from two separate reads.
        PushUtils.StatusResult statusResult = PushUtils.getNotificationStatus(context);
        request.deviceInfoMap.put("notification_code", String.valueOf(statusResult.code));
        request.deviceInfoMap.put("notification_message", statusResult.msg == null ? "" : statusResult.msg);
        request.deviceInfoMap.put("launch_from", PushConfig.getChannel());
        request.deviceInfoMap.put("topon", PushConfig.isAutoStartAllowed() ? "1" : "0");
        return request;
    }

    /**
     * Translates the local network type: 2 becomes 8, 3 becomes 4, 4 becomes 2, and anything else
     * becomes 0.
     */
    private static int toNetStateCode(int netType) {
        int code = 0;
        switch (netType) {
            case 2:
                code = 8;
                break;
            case 3:
                code = 4;
                break;
            case 4:
                code = 2;
                break;
        }
        return code;
    }
}
