// Part of the local server stand-in (see LocalServer): one JCE call as the JCE service frames it
// (VBJCEQmfPackage, VBJCEFramePackage, VBJCEHeaderPackage): a QMF frame (magic 19, length, command
// id, request id, flags, app id, ..., the gzip'd payload, ETX 3) around a JCE frame (0x26, length,
// version, ten reserved bytes, a RequestCommand, 0x28). The RequestCommand is the program's or the
// older version's (datamodel/litejce, whose head's LogReport has a String callType at tag 0): only
// the head's request id is read. The answer repeats the request's QMF head
// with the access-layer result field set and carries a ResponseCommand whose body is the data
// file's struct. A command with no data file answers access-layer result 12 (no such function, as
// the trpc side answers), which the JCE service passes to its caller as the error code.
package com.tencent.submarine.stubserver;

import com.qq.taf.jce.JceDecodeException;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.ona.protocol.jce.RequestCommand;
import com.tencent.qqlive.ona.protocol.jce.RequestHead;
import com.tencent.qqlive.ona.protocol.jce.ResponseCommand;
import com.tencent.qqlive.ona.protocol.jce.ResponseHead;
import com.tencent.submariene.data.convert.PBToJSONFormat;
import com.tencent.submarine.basic.log.QQLiveLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

final class JceCall {

    private static final String TAG = "LocalServer";
    private static final byte QMF_MAGIC = 19;
    private static final byte QMF_ETX = 3;
    private static final int QMF_HEAD_LENGTH = 89;
    private static final int QMF_RESULT_OFFSET = 11;
    private static final int QMF_DATA_LENGTH_OFFSET = 85;
    private static final byte JCE_MAGIC = 0x26;
    private static final byte JCE_ETX = 0x28;
    private static final int JCE_HEAD_LENGTH = 16;
    private static final int NO_DATA = 12;

    private final byte[] mQmfHead;
    final int cmdId;
    private final int mRequestId;

    static boolean isFrame(byte[] data) {
        return data.length > QMF_HEAD_LENGTH && data[0] == QMF_MAGIC && data[data.length - 1] == QMF_ETX;
    }

    JceCall(byte[] frame) throws IOException {
        mQmfHead = Arrays.copyOf(frame, QMF_HEAD_LENGTH);
        cmdId = ByteBuffer.wrap(frame).getShort(9) & 0xffff;
        byte[] jceFrame = LocalServer.gunzip(Arrays.copyOfRange(frame, QMF_HEAD_LENGTH, frame.length - 1));
        byte[] command = Arrays.copyOfRange(jceFrame, JCE_HEAD_LENGTH, jceFrame.length - 1);
        int requestId;
        try {
            RequestHead head = read(new RequestCommand(), command).head;
            requestId = head == null ? 0 : head.requestId;
        } catch (JceDecodeException e) {
            com.tencent.videolite.android.datamodel.litejce.RequestHead head =
                    read(new com.tencent.videolite.android.datamodel.litejce.RequestCommand(), command).head;
            requestId = head == null ? 0 : head.requestId;
        }
        mRequestId = requestId;
    }

    private static <T extends JceStruct> T read(T struct, byte[] data) {
        JceInputStream in = new JceInputStream(data);
        in.setServerEncoding("utf-8");
        struct.readFrom(in);
        return struct;
    }

    byte[] answer(LocalServer server) throws IOException {
        QQLiveLog.i(TAG, "jce command " + cmdId);
        JSONObject json = server.readData("jce-" + cmdId + ".json");
        if (json == null) {
            return qmfFrame(NO_DATA, new byte[0]);
        }
        ResponseCommand response = new ResponseCommand();
        response.head = new ResponseHead();
        response.head.cmdId = cmdId;
        response.head.requestId = mRequestId;
        response.body = toBytes(toStruct(json));
        byte[] commandBytes = toBytes(response);
        int jceLength = JCE_HEAD_LENGTH + commandBytes.length + 1;
        ByteBuffer jceFrame = ByteBuffer.allocate(jceLength);
        jceFrame.put(JCE_MAGIC).putInt(jceLength).put((byte) 1);
        ((Buffer) jceFrame).position(JCE_HEAD_LENGTH);
        jceFrame.put(commandBytes).put(JCE_ETX);
        return qmfFrame(0, jceFrame.array());
    }

    private byte[] qmfFrame(int result, byte[] payload) throws IOException {
        byte[] data = new byte[0];
        if (payload.length > 0) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
                gzip.write(payload);
            }
            data = zipped.toByteArray();
        }
        int length = QMF_HEAD_LENGTH + data.length + 1;
        ByteBuffer frame = ByteBuffer.allocate(length).put(mQmfHead);
        frame.putInt(1, length).putShort(QMF_RESULT_OFFSET, (short) result).putInt(QMF_DATA_LENGTH_OFFSET, payload.length);
        return frame.put(data).put(QMF_ETX).array();
    }

    private static byte[] toBytes(JceStruct struct) {
        JceOutputStream out = new JceOutputStream();
        out.setServerEncoding("utf-8");
        struct.writeTo(out);
        return out.toByteArray();
    }

    /**
     * The struct that the JSON names with "class", its public fields set from the JSON's keys; a
     * list or map that the JSON leaves out goes out empty, as a server writes it. A byte[] field
     * takes base64 text, or an object naming a struct with "class" (filled the same way and
     * written as its JCE bytes: the form of a TemplateItem's itemInfo).
     */
    static JceStruct toStruct(JSONObject json) throws IOException {
        try {
            return (JceStruct) fill(Class.forName(json.getString(PBToJSONFormat.CLS)), json);
        } catch (ReflectiveOperationException | org.json.JSONException | ClassCastException e) {
            throw new IOException("data names no JCE struct", e);
        }
    }

    private static Object fill(Class<?> cls, JSONObject json) throws ReflectiveOperationException {
        Object struct = cls.newInstance();
        for (Field field : cls.getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            if (json.has(field.getName())) {
                field.set(struct, value(field.getGenericType(), json.opt(field.getName())));
            } else if (field.get(struct) == null && field.getType().isAssignableFrom(ArrayList.class)) {
                field.set(struct, new ArrayList<>());
            } else if (field.get(struct) == null && field.getType().isAssignableFrom(HashMap.class)) {
                field.set(struct, new HashMap<>());
            }
        }
        return struct;
    }

    private static Object value(Type type, Object json) throws ReflectiveOperationException {
        Class<?> cls = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
        if (json instanceof JSONObject && JceStruct.class.isAssignableFrom(cls)) {
            return fill(cls, (JSONObject) json);
        }
        if (json instanceof JSONArray && List.class.isAssignableFrom(cls)) {
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(value(((ParameterizedType) type).getActualTypeArguments()[0], array.opt(i)));
            }
            return list;
        }
        if (json instanceof JSONObject && Map.class.isAssignableFrom(cls)) {
            JSONObject object = (JSONObject) json;
            Map<Object, Object> map = new HashMap<>();
            Type[] types = ((ParameterizedType) type).getActualTypeArguments();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(value(types[0], key), value(types[1], object.opt(key)));
            }
            return map;
        }
        if (cls == byte[].class) {
            return json instanceof JSONObject ? toBytes((JceStruct) fill(Class.forName(
                    ((JSONObject) json).optString(PBToJSONFormat.CLS)), (JSONObject) json))
                    : Base64.getDecoder().decode(String.valueOf(json));
        }
        String text = String.valueOf(json);
        if (cls == String.class) {
            return text;
        } else if (cls == int.class || cls == Integer.class) {
            return Integer.valueOf(text);
        } else if (cls == long.class || cls == Long.class) {
            return Long.valueOf(text);
        } else if (cls == short.class || cls == Short.class) {
            return Short.valueOf(text);
        } else if (cls == byte.class || cls == Byte.class) {
            return Byte.valueOf(text);
        } else if (cls == boolean.class || cls == Boolean.class) {
            return Boolean.valueOf(text);
        } else if (cls == float.class || cls == Float.class) {
            return Float.valueOf(text);
        } else if (cls == double.class || cls == Double.class) {
            return Double.valueOf(text);
        }
        throw new ReflectiveOperationException("no JSON form for " + type);
    }
}
