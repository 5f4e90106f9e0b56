/*
 * Copies a ConfigSnapshot into a Bundle. Four header ints go under fixed keys; then each entry is
 * converted by its type code into an int, boolean, String, float, double or byte value, or an
 * array of one of those. Array values are split on "||". An empty value or the marker
 * "dual_sim_cloud_string_null" gives an empty array, and for strings the marker becomes null. The
 * method returns 0 on success and -4 for a null snapshot, a null entry or value, or any parse
 * error. On failure the bundle keeps whatever was written before it.
 */
package talvarix.internal;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.Map;

public final class RuleBundleFiller {
    public static int fillBundle(ConfigSnapshot snapshot, Bundle bundle) {
        if (snapshot == null)
            return -4;
        // The bundle keys differ from the field names: version goes to adapter_id, state to
        // model_case_id, startTime to solution_id and endTime to rule_id.
        bundle.putInt("adapter_id", snapshot.version);
        bundle.putInt("model_case_id", snapshot.state);
        bundle.putInt("solution_id", snapshot.startTime);
        bundle.putInt("rule_id", snapshot.endTime);
        Map<String, ConfigSnapshot.Entry> entries = snapshot.entries;
        // A null entries map is accepted; only the four header ints are written and 0 is returned.
        if (entries != null) {
            for (String key : entries.keySet()) {
                ConfigSnapshot.Entry entry = entries.get(key);
                // One bad entry aborts the whole fill with -4, and entries already handled stay in
                // the bundle.
                if (entry == null || entry.value == null)
                    return -4;
                try {
                    // Codes not listed, including 2102282 through 2102287, fall to default and are
                    // skipped without error.
                    switch (entry.code) {
                        case 2102273:
                            // Scalar cases skip empty values, so the key stays absent. For
                            // example, "42" puts 42, "" puts nothing, and "4x" throws, which makes
                            // the method return -4.
                            if (!TextUtils.isEmpty(entry.value))
                                bundle.putInt(key, Integer.parseInt(entry.value));
                            break;
                        case 2102274:
                            // The marker is matched ignoring case here and in the other array
                            // cases. The single-string case (2102277) and the per-element check in
                            // the string array compare case-sensitively.
                            if (entry.value.length() == 0 || "dual_sim_cloud_string_null".equalsIgnoreCase(entry.value)) {
                                int[] emptyInts = new int[0];
                                bundle.putIntArray(key, emptyInts);
                                break;
                            }
                            // split takes a regex, so the pipes are escaped. "1||2||3" gives {1,
                            // 2, 3}. split drops trailing empty pieces, so "1||2||" gives {1, 2}.
                            // "1||||2" yields an empty middle element, which fails parseInt and
                            // returns -4.
                            String[] intParts = entry.value.split("\\|\\|");
                            int[] ints = new int[intParts.length];
                            for (int j = 0; j < intParts.length; j++) {
                                ints[j] = Integer.parseInt(intParts[j]);
                            }
                            bundle.putIntArray(key, ints);
                            break;
                        case 2102275:
                            if (!TextUtils.isEmpty(entry.value))
                                bundle.putBoolean(key, Boolean.parseBoolean(entry.value));
                            break;
                        case 2102276:
                            if (entry.value.length() == 0 || "dual_sim_cloud_string_null".equalsIgnoreCase(entry.value)) {
                                boolean[] emptyBooleans = new boolean[0];
                                bundle.putBooleanArray(key, emptyBooleans);
                                break;
                            }
                            String[] booleanParts = entry.value.split("\\|\\|");
                            boolean[] booleans = new boolean[booleanParts.length];
                            for (int j = 0; j < booleanParts.length; j++) {
                                booleans[j] = Boolean.parseBoolean(booleanParts[j]);
                            }
                            bundle.putBooleanArray(key, booleans);
                            break;
                        case 2102277:
                            // Unlike the other cases, an empty string is stored as an empty
                            // string; only the exact marker becomes a null value.
                            if ("dual_sim_cloud_string_null".equals(entry.value)) {
                                bundle.putString(key, null);
                                break;
                            }
                            bundle.putString(key, entry.value);
                            break;
                        case 2102278:
                            if (entry.value.length() == 0 || "dual_sim_cloud_string_null".equalsIgnoreCase(entry.value)) {
                                String[] emptyStrings = new String[0];
                                bundle.putStringArray(key, emptyStrings);
                                break;
                            }
                            String[] strArray = entry.value.split("\\|\\|");
                            for (int j = 0; j < strArray.length; j++) {
                                // Elements equal to the marker become null, so
                                // "a||dual_sim_cloud_string_null||b" gives {"a", null, "b"}.
                                if ("dual_sim_cloud_string_null".equals(strArray[j]))
                                    strArray[j] = null;
                            }
                            bundle.putStringArray(key, strArray);
                            break;
                        case 2102279:
                            if (!TextUtils.isEmpty(entry.value))
                                bundle.putFloat(key, Float.parseFloat(entry.value));
                            break;
                        case 2102280:
                            if (entry.value.length() == 0 || "dual_sim_cloud_string_null".equalsIgnoreCase(entry.value)) {
                                float[] emptyFloats = new float[0];
                                bundle.putFloatArray(key, emptyFloats);
                                break;
                            }
                            String[] floatParts = entry.value.split("\\|\\|");
                            float[] floats = new float[floatParts.length];
                            for (int j = 0; j < floatParts.length; j++) {
                                floats[j] = Float.parseFloat(floatParts[j]);
                            }
                            bundle.putFloatArray(key, floats);
                            break;
                        case 2102281:
                            if (!TextUtils.isEmpty(entry.value))
                                bundle.putDouble(key, Double.parseDouble(entry.value));
                            break;
                        case 2102288:
                            if (entry.value.length() == 0 || "dual_sim_cloud_string_null".equalsIgnoreCase(entry.value)) {
                                double[] emptyDoubles = new double[0];
                                bundle.putDoubleArray(key, emptyDoubles);
                                break;
                            }
                            String[] doubleParts = entry.value.split("\\|\\|");
                            double[] doubles = new double[doubleParts.length];
                            for (int j = 0; j < doubleParts.length; j++) {
                                doubles[j] = Double.parseDouble(doubleParts[j]);
                            }
                            bundle.putDoubleArray(key, doubles);
                            break;
                        case 2102289:
                            if (!TextUtils.isEmpty(entry.value))
                                bundle.putByte(key, Byte.parseByte(entry.value));
                            break;
                        case 2102290:
                            if (entry.value.length() == 0 || "dual_sim_cloud_string_null".equalsIgnoreCase(entry.value)) {
                                byte[] emptyBytes = new byte[0];
                                bundle.putByteArray(key, emptyBytes);
                                break;
                            }
                            String[] byteParts = entry.value.split("\\|\\|");
                            byte[] bytes = new byte[byteParts.length];
                            for (int j = 0; j < byteParts.length; j++) {
                                bytes[j] = Byte.parseByte(byteParts[j]);
                            }
                            bundle.putByteArray(key, bytes);
                            break;
                        default:
                            break;
                    }
                } catch (Exception exception) {
                    return -4;
                }
            }
        }
        return 0;
    }
}
