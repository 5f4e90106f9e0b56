package com.tencent.qqlive.route;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.ona.protocol.jce.BusinessHead;
import com.tencent.qqlive.ona.protocol.jce.RequestCommand;
import com.tencent.qqlive.ona.protocol.jce.RequestHead;
import com.tencent.qqlive.ona.protocol.jce.ResponseCommand;

/**
 * The route wire format: a RequestCommand (head, business head, request struct as body) out and a
 * ResponseCommand (head, response struct as body) back, each JCE-encoded in UTF-8.
 */
public class ProtocolPackage {

    public static byte[] jceStructToUTF8Byte(JceStruct struct) {
        JceOutputStream os = new JceOutputStream();
        os.setServerEncoding("UTF-8");
        struct.writeTo(os);
        return os.toByteArray();
    }

    public static boolean bytesToJceStruct(byte[] data, JceStruct struct) {
        if (data == null || struct == null) {
            return false;
        }
        try {
            JceInputStream is = new JceInputStream(data);
            is.setServerEncoding("UTF-8");
            struct.readFrom(is);
            return true;
        } catch (Exception e) {
            Log.e("ProtocolPackage", e);
            return false;
        }
    }

    public static byte[] packRequest(RequestHead head, BusinessHead businessHead, JceStruct request) {
        RequestCommand command = new RequestCommand();
        command.head = head;
        command.businessHead = businessHead;
        command.body = jceStructToUTF8Byte(request);
        return jceStructToUTF8Byte(command);
    }

    /**
     * Returns null when the data is not a ResponseCommand.
     */
    public static ResponseCommand unpackResponse(byte[] data) {
        ResponseCommand command = new ResponseCommand();
        return bytesToJceStruct(data, command) ? command : null;
    }

    /**
     * The response struct of a request is the class of the same package named with "Response" in
     * place of the trailing "Request"; null when there is none or the body does not decode.
     */
    public static JceStruct unpackBody(JceStruct request, byte[] body) {
        String name = request.getClass().getName();
        if (!name.endsWith("Request") || body == null) {
            return null;
        }
        try {
            Class<?> clazz = Class.forName(name.substring(0, name.length() - "Request".length()) + "Response");
            JceStruct response = (JceStruct) clazz.newInstance();
            return bytesToJceStruct(body, response) ? response : null;
        } catch (Exception e) {
            Log.e("ProtocolPackage", e);
            return null;
        }
    }
}
