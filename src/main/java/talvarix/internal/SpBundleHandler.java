/*
 * Serves an IPC call that reads or changes a named key-value store. handleCall accepts one call
 * code only, takes the action, store name, key and value type from the request Bundle, and opens
 * the store through TalvaRixRegistry. act_type 1 writes the typed value found under sp_data.
 * act_type 2 runs a read or a store-wide operation chosen by sp_type and puts its result into the
 * response Bundle. Any Throwable yields the failure code; every other path, including an unknown
 * action or type, returns success.
 */
package talvarix.internal;

import android.os.Bundle;

import java.util.Map;

public final class SpBundleHandler implements IpcCallHandler {

    @Override
    public final int handleCall(int callCode, Bundle req, Bundle resp) {
        // Any other call code is rejected before the request is read.
        if (callCode != SDK_SP_DATA_ACT) {
            return RET_CODE_FAIL;
        }
        try {
            int act_type = req.getInt("act_type");
            String sp_name = req.getString("sp_name");
            String sp_key = req.getString("sp_key");
            int sp_type = req.getInt("sp_type");
            req.get("sp_data");
            KeyValueStore instance = TalvaRixRegistry.getInstance(SdkEnv.getAppContext(), sp_name);
            // A local Bundle is made when none is supplied, so the branches below can put results
            // without a null check.
            if (resp == null) {
                resp = new Bundle();
            }
            switch (act_type) {
            case 1:
                // The Integer constants are unboxed here, so these are plain numeric comparisons.
                // A write with a type outside 1 to 5 stores nothing and still returns success.
                if (sp_type == SP_TYPE_STRING) {
                    // The value is read with the getter that matches sp_type. If sp_data holds
                    // another type, Bundle gives that getter's default, such as null, 0 or false.
                    String str = req.getString(req_sp_data_lable);
                    instance.putString(sp_key, str);
                }else if (sp_type == SP_TYPE_INT) {
                    int value = req.getInt(req_sp_data_lable);
                    instance.putInt(sp_key, value);
                }else if (sp_type == SP_TYPE_LONG) {
                    long value = req.getLong(req_sp_data_lable);
                    instance.putLong(sp_key, value);
                }else if (sp_type == SP_TYPE_FLOAT) {
                    float value = req.getFloat(req_sp_data_lable);
                    instance.putFloat(sp_key, value);
                }else if (sp_type == SP_TYPE_BOOLEAN) {
                    boolean value = req.getBoolean(req_sp_data_lable);
                    instance.putBoolean(sp_key, value);
                }
                break;
            case 2:
                if (sp_type == SP_TYPE_STRING) {
                    // Typed reads copy a value only when the key exists, so a missing key leaves
                    // no entry in the response rather than a default.
                    if(instance.hasKey(sp_key)) {
                        String value = instance.getString(sp_key);
                        resp.putString(sp_key, value);
                    }
                    break;
                }else if (sp_type == SP_TYPE_INT) {
                    if(instance.hasKey(sp_key)) {
                        int value = instance.getIntValue(sp_key);
                        resp.putInt(sp_key, value);
                    }
                    break;
                }else if (sp_type == SP_TYPE_LONG) {
                    if(instance.hasKey(sp_key)) {
                        long value = instance.getLongValue(sp_key);
                        resp.putLong(sp_key, value);
                    }
                    break;
                }else if (sp_type == SP_TYPE_FLOAT) {
                    if(instance.hasKey(sp_key)) {
                        float value = instance.getFloatValue(sp_key);
                        resp.putFloat(sp_key, value);
                    }
                    break;
                }else if (sp_type == SP_TYPE_BOOLEAN) {
                    if(instance.hasKey(sp_key)) {
                        boolean value = instance.getBoolean(sp_key, false);
                        resp.putBoolean(sp_key, value);
                    }
                    break;
                }else if (sp_type == SP_TYPE_HAS_KEY) {
                    // The response holds true for a present key and nothing for a missing one;
                    // false is never put.
                    if(instance.hasKey(sp_key)) {
                        boolean result = instance.hasKey(sp_key);
                        resp.putBoolean(sp_key, result);
                    }
                    break;
                }else if (sp_type == SP_TYPE_COMMIT) {
                    // Commit and clear put nothing into the response.
                    instance.commit();
                    break;
                }else if (sp_type == SP_TYPE_REMOVE) {
                    // The result of the removal is returned under the same key that was removed.
                    boolean result = instance.remove(sp_key);
                    resp.putBoolean(sp_key, result);
                    break;
                }else if (sp_type == SP_TYPE_CLEAR) {
                    instance.clear();
                    break;
                }else if (sp_type == SP_TYPE_IS_EMPTY) {
                    // The emptiness result is stored under whatever sp_key the request named.
                    boolean result = instance.isEmpty();
                    resp.putBoolean(sp_key, result);
                    break;
                }else if (sp_type == SP_TYPE_GET_ALL) {
                    // Only Integer, String, Long, Float and Boolean values are copied into a
                    // nested Bundle; nulls and other types are dropped. A null or empty map still
                    // puts an empty nested Bundle under sp_key.
                    Map<String, ?> all = instance.getAll();
                    Bundle req_bundle = new Bundle();
                    if (all != null && all.size() > 0) {
                        for (Map.Entry<String, ?> dataEntry : all.entrySet()) {
                            String key = dataEntry.getKey();
                            Object obj = dataEntry.getValue();
                            if (obj == null){
                                continue;
                            }
                            if (obj instanceof Integer) {
                                req_bundle.putInt(key, ((Integer) obj).intValue());
                            } else if (obj instanceof String) {
                                req_bundle.putString(key, (String) obj);
                            } else if (obj instanceof Long) {
                                req_bundle.putLong(key, ((Long) obj).longValue());
                            } else if (obj instanceof Float) {
                                req_bundle.putFloat(key, ((Float) obj).floatValue());
                            } else if (obj instanceof Boolean) {
                                req_bundle.putBoolean(key, ((Boolean) obj).booleanValue());
                            }
                        }
                    }
                    resp.putBundle(sp_key, req_bundle);
                    break;
                }else{
                    break;
                }
            default:
                break;
            }
        }catch (Throwable t) {
            // Any failure, such as a null request or an exception from the store, ends with the
            // failure code.
            Logger.noop();
            return RET_CODE_FAIL;
        }
        return RET_CODE_SUCC;
    }


    /**
     * The only call code that handleCall accepts.
     */
    private static final int SDK_SP_DATA_ACT = 0x10000001;

    private static final int RET_CODE_SUCC = 0;
    private static final int RET_CODE_FAIL = 5;

    private static final String req_sp_data_lable = "sp_data";

    /**
     * Codes 1 to 5 name value types and are used by both actions. Codes 6 to 11 name operations
     * and are acted on only for act_type 2.
     */
    private static final Integer SP_TYPE_STRING = 1;
    private static final Integer SP_TYPE_INT = 2;
    private static final Integer SP_TYPE_LONG = 3;
    private static final Integer SP_TYPE_FLOAT = 4;
    private static final Integer SP_TYPE_BOOLEAN = 5;
    private static final Integer SP_TYPE_HAS_KEY = 6;
    private static final Integer SP_TYPE_COMMIT = 7;
    private static final Integer SP_TYPE_REMOVE = 8;
    private static final Integer SP_TYPE_CLEAR = 9;
    private static final Integer SP_TYPE_IS_EMPTY = 10;
    private static final Integer SP_TYPE_GET_ALL = 11;
}
