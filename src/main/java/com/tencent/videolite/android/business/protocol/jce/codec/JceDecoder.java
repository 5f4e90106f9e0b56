package com.tencent.videolite.android.business.protocol.jce.codec;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.lang.reflect.Field;

/**
 * Turns JCE structs into bytes and back. Every method returns null (or 0) instead of throwing when
 * the data, the class or the struct is missing or does not parse.
 */
public class JceDecoder {

    private static final String ENCODING = "UTF-8";

    public static byte[] serialize(JceStruct struct) {
        if (struct == null) {
            return null;
        }
        try {
            JceOutputStream os = new JceOutputStream();
            os.setServerEncoding(ENCODING);
            struct.writeTo(os);
            return os.toByteArray();
        } catch (Throwable e) {
            return null;
        }
    }

    public static byte[] encode(JceStruct struct) {
        return serialize(struct);
    }

    /**
     * Creates an instance of structClass and reads data into it.
     */
    @SuppressWarnings("unchecked")
    public static <T extends JceStruct> T decode(byte[] data, Class<?> structClass) {
        if (data == null || data.length == 0 || structClass == null
                || !JceStruct.class.isAssignableFrom(structClass)) {
            return null;
        }
        try {
            JceStruct struct = (JceStruct) structClass.newInstance();
            JceInputStream is = new JceInputStream(data);
            is.setServerEncoding(ENCODING);
            struct.readFrom(is);
            return (T) struct;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Same as decode, with the struct class looked up by its full name in the given class loader
     * (this class's loader when null).
     */
    public static JceStruct decodeByName(String className, byte[] data, ClassLoader classLoader) {
        if (className == null) {
            return null;
        }
        try {
            ClassLoader loader = classLoader != null ? classLoader : JceDecoder.class.getClassLoader();
            return decode(data, Class.forName(className, true, loader));
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * The struct's own result code: its int field errCode, or 0 when it has none.
     */
    public static int getStructId(JceStruct struct) {
        if (struct == null) {
            return 0;
        }
        for (Class<?> c = struct.getClass(); c != null && c != JceStruct.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField("errCode");
                field.setAccessible(true);
                Object value = field.get(struct);
                return value instanceof Integer ? (Integer) value : 0;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (Throwable e) {
                return 0;
            }
        }
        return 0;
    }
}
