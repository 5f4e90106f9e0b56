/*
 * Static helpers that coerce loosely typed expression values into booleans, numbers and strings.
 * Null and unconvertible input map to false, zero or the empty string instead of an error. Numeric
 * text is parsed with a shared NumberFormat, and a parse failure only prints a stack trace in
 * debug mode. getBoolean alone falls back to the nutz Castors library for types it does not
 * handle.
 */
package com.tencent.vectorlayout.expression;

import org.nutz.castor.Castors;
import com.tencent.vectorlayout.vnutil.VLEnvironment;

import java.text.NumberFormat;

public class ValueConverter {
    /**
     * Created with the default locale when the class loads, so grouping and decimal symbols follow
     * that locale; in a US-style locale "1,234.5" parses to 1234.5.
     */
    private static final NumberFormat sNM = NumberFormat.getInstance();

    public static boolean getBoolean(Object value) {
        if (value == null) {
            return false;
        }
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        // Double, Float and Long are true when non-zero, and NaN also counts as true because it
        // never equals zero. Integer and any other type are not matched here and go to Castors.
        if (value instanceof Double) {
            return ((Double) value) != 0;
        }
        if (value instanceof Float) {
            return ((Float) value) != 0;
        }
        if (value instanceof Long) {
            return ((Long) value) != 0;
        }
        return Castors.me().castTo(value, Boolean.class);
    }

    public static double getDouble(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1 : 0;
        }
        if (value instanceof String) {
            try {
                // parse reads the longest numeric prefix, so "12px" gives 12.0. Text that starts
                // with no number throws, and the method falls through to 0.
                Number result = sNM.parse((String) value);
                return result.doubleValue();
            } catch (Exception e) {
                if (VLEnvironment.isDebug()) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }

    public static float getFloat(Object value) {
        if (value == null) {
            return 0F;
        }
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1F : 0F;
        }
        if (value instanceof String) {
            try {
                Number result = sNM.parse((String) value);
                return result.floatValue();
            } catch (Exception e) {
                if (VLEnvironment.isDebug()) {
                    e.printStackTrace();
                }
            }
        }
        return 0F;
    }

    public static int getInt(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1 : 0;
        }
        if (value instanceof String) {
            try {
                Number result = sNM.parse((String) value);
                // Fractions are truncated toward zero: "3.7" parses to the Double 3.7 and becomes
                // 3.
                return result.intValue();
            } catch (Exception e) {
                if (VLEnvironment.isDebug()) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }

    public static long getLong(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1 : 0;
        }
        if (value instanceof String) {
            try {
                Number result = sNM.parse((String) value);
                return result.longValue();
            } catch (Exception e) {
                if (VLEnvironment.isDebug()) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }

    public static Number getNumber(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Number) {
            return (Number) value;
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1 : 0;
        }
        if (value instanceof String) {
            try {
                // The parser's own type is returned: "3" yields a Long and "3.5" a Double, while
                // the fallbacks are Integer 0 or 1 through autoboxing.
                return sNM.parse((String) value);
            } catch (Exception e) {
                if (VLEnvironment.isDebug()) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }

    public static String getString(Object value) {
        if (value == null) {
            return "";
        }
        // Only these three types convert, through String.valueOf, so the Double 1.0 becomes "1.0".
        // Any other object, such as a map or a list, becomes the empty string.
        if (value instanceof Boolean || value instanceof String || value instanceof Number) {
            return String.valueOf(value);
        }
        return "";
    }
}
