// small working replacement for the JCE runtime (com.qq.taf.jce)
package com.qq.taf.jce;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * Text dump of struct fields. {@code display} writes one indented "name: value" line per field
 * and opens nested structs, lists and maps on lines of their own; {@code displaySimple} writes the
 * values on one line, separated by '|' when another field follows.
 */
public class JceDisplayer {
    private final StringBuilder sb;
    private final int level;

    public JceDisplayer(StringBuilder sb, int level) {
        this.sb = sb;
        this.level = level;
    }

    private void indent(String fieldName) {
        for (int i = 0; i < level; i++) {
            sb.append('\t');
        }
        if (fieldName != null) {
            sb.append(fieldName).append(": ");
        }
    }

    /** Writes one field; nested values are written one level deeper. */
    public JceDisplayer display(Object value, String fieldName) {
        indent(fieldName);
        if (value == null) {
            sb.append("null\n");
        } else if (value instanceof JceStruct) {
            sb.append("{\n");
            ((JceStruct) value).display(sb, level + 1);
            indent(null);
            sb.append("}\n");
        } else if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            // An empty map still spans two lines here ("0, {" then "}"), while the JCE runtime
            // writes "0, {}" on one line; empty lists and arrays differ the same way, the runtime
            // writing "0, []".
            sb.append(map.size()).append(", {\n");
            JceDisplayer entryDisplayer = new JceDisplayer(sb, level + 1);
            JceDisplayer partDisplayer = new JceDisplayer(sb, level + 2);
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                entryDisplayer.display("(", null);
                partDisplayer.display(entry.getKey(), null);
                partDisplayer.display(entry.getValue(), null);
                entryDisplayer.display(")", null);
            }
            indent(null);
            sb.append("}\n");
        } else if (value instanceof Collection || (value.getClass().isArray() && !(value instanceof byte[]))) {
            Object[] items = value instanceof Collection ? ((Collection<?>) value).toArray() : boxed(value);
            sb.append(items.length).append(", [\n");
            JceDisplayer itemDisplayer = new JceDisplayer(sb, level + 1);
            for (Object item : items) {
                itemDisplayer.display(item, null);
            }
            indent(null);
            sb.append("]\n");
        } else {
            appendScalar(value);
            sb.append('\n');
        }
        return this;
    }

    /** Writes one value on the current line, followed by '|' when {@code hasNext}. */
    public JceDisplayer displaySimple(Object value, boolean hasNext) {
        if (value instanceof JceStruct) {
            sb.append('{');
            ((JceStruct) value).displaySimple(sb, level + 1);
            sb.append('}');
        } else if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            sb.append('{');
            int i = 0;
            JceDisplayer inner = new JceDisplayer(sb, level + 1);
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                if (i++ > 0) {
                    sb.append(',');
                }
                inner.displaySimple(entry.getKey(), true);
                inner.displaySimple(entry.getValue(), false);
            }
            sb.append('}');
        } else if (value instanceof Collection || (value != null && value.getClass().isArray() && !(value instanceof byte[]))) {
            Object[] items = value instanceof Collection ? ((Collection<?>) value).toArray() : boxed(value);
            sb.append('[');
            JceDisplayer inner = new JceDisplayer(sb, level + 1);
            for (int i = 0; i < items.length; i++) {
                inner.displaySimple(items[i], i < items.length - 1);
            }
            sb.append(']');
        } else if (value == null) {
            sb.append("null");
        } else {
            appendScalar(value);
        }
        if (hasNext) {
            sb.append('|');
        }
        return this;
    }

    private void appendScalar(Object value) {
        if (value instanceof byte[]) {
            for (byte b : (byte[]) value) {
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
        } else if (value instanceof Boolean) {
            sb.append((Boolean) value ? 'T' : 'F');
        } else {
            sb.append(value);
        }
    }

    private static Object[] boxed(Object array) {
        Object[] out = new Object[Array.getLength(array)];
        for (int i = 0; i < out.length; i++) {
            out[i] = Array.get(array, i);
        }
        return out;
    }
}
