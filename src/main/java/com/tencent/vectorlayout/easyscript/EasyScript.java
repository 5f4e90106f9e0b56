/*
 * Wraps a ScriptContext as a script environment; most instance methods forward directly to that
 * context. The static helpers convert script values to Java types, turn values into and out of
 * JSON through the global script functions toJSON and toOBJECT, and set nested properties. Script
 * objects are ScriptValue handles that must be released. Several helpers release handles they
 * receive or create, which decides who owns each handle. Construction also creates a
 * FunctionDispatchManager, which installs the dispatching callback on the context's global object.
 */
package com.tencent.vectorlayout.easyscript;

import android.text.TextUtils;

import com.tencent.vectorlayout.scripting.JavaCallback;
import com.tencent.vectorlayout.scripting.ScriptContext;
import com.tencent.vectorlayout.scripting.ScriptRuntime;
import com.tencent.vectorlayout.scripting.ScriptValue;
import com.tencent.vectorlayout.vnutil.tool.VLThreadManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONTokener;

/**
 * 基于 {@link ScriptContext} 实现的小程序环境
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class EasyScript {

    private final ScriptContext mContext;
    private final FunctionDispatchManager mFuncDispatchManager;

    // Runs the call later on the DOM thread. The task works on twins of the function and receiver,
    // and afterwards releases the call result and both twins. Non-script or released functions are
    // ignored; a released or non-script receiver becomes null; args are passed unchanged.
    public static void call(final Object func, final Object thisVal, final Object... args) {
        if (!(func instanceof ScriptValue)) {
            return;
        }
        ScriptValue funcValue = (ScriptValue) func;
        if (!funcValue.isReleased() && funcValue.isFunction()) {
            final ScriptValue twinFunc = funcValue.twin();
            final ScriptValue twinThis = isScriptValueValid(thisVal) ? ((ScriptValue) thisVal).twin() : null;
            VLThreadManager.getInstance().executeInDomThread(new Runnable() {
                @Override
                public void run() {
                    release(twinFunc.call(twinThis, args));
                    release(twinFunc);
                    release(twinThis);
                }
            });
        }
    }

    public EasyScript(ScriptContext context) {
        mContext = context;
        // Creating the manager registers dispatchingFunctionCall on the global object at once, so
        // the context must be usable at this point.
        mFuncDispatchManager = new FunctionDispatchManager(context);
    }

    public ScriptValue buildCardObject(ScriptValue card, int engineId) {
        return mContext.buildCardObject(card, engineId);
    }

    public byte[] compileToBytecode(String script, String scriptId) {
        return mContext.compileToBytecode(script, scriptId);
    }

    public ScriptValue createArray() {
        return mContext.createArray();
    }

    public ScriptValue createFunction(JavaCallback callback) {
        return mContext.createFunction(callback);
    }

    public ScriptValue createObject() {
        return mContext.createObject();
    }

    public ScriptValue createUndefined() {
        return mContext.createUndefined();
    }

    public boolean executeBooleanScript(String script, String scriptId) {
        return mContext.executeBooleanScript(script, scriptId);
    }

    public Object executeBytecode(byte[] bytecode, int flag, int len) {
        return mContext.executeBytecode(bytecode, flag, len);
    }

    public double executeDoubleScript(String script, String scriptId) {
        return mContext.executeDoubleScript(script, scriptId);
    }

    public int executeIntegerScript(String script, String scriptId) {
        return mContext.executeIntegerScript(script, scriptId);
    }

    public Object executeModuleScript(String script, String scriptId) {
        return mContext.executeModuleScript(script, scriptId);
    }

    public Object executeScript(String script, String scriptId) {
        return mContext.executeScript(script, scriptId);
    }

    public String executeStringScript(String script, String scriptId) {
        return mContext.executeStringScript(script, scriptId);
    }

    public ScriptValue executeValueScript(String script, String scriptId) {
        return mContext.executeValueScript(script, scriptId);
    }

    public void executeVoidScript(String script, String scriptId) {
        mContext.executeVoidScript(script, scriptId);
    }

    public ScriptContext getContext() {
        return mContext;
    }

    public ScriptRuntime getRuntime() {
        return mContext.getRuntime();
    }

    public ScriptValue globalThis() {
        return mContext.globalThis();
    }

    public boolean isReleased() {
        return mContext.isReleased();
    }

    /**
     * 注册一个可复用的函数分发者，所谓可复用指的是一个函数分发者，可以分发在不同解析环境下的函数调用
     *
     * @param obj            接收函数分发者的一个对象（如：element）
     * @param funcNames      将调用 dispatchScriptFunction 的函数名
     * @param functorProxies 提供函数调用分发的函数对象
     */
    public void registerFunctionDispatcher(ScriptValue obj, String[] funcNames, FunctionDispatcher functorProxies) {
        mFuncDispatchManager.registerDispatcher(obj, funcNames, functorProxies);
    }

    public void registerGlobalApi(String apiName, AbsScriptApi api) {
        // Both local handles are released once the property is set. toScriptFunction builds a
        // fresh callback on every registration.
        ScriptValue global = mContext.globalThis();
        ScriptValue apiFunc = api.toScriptFunction();
        global.set(apiName, apiFunc);
        apiFunc.release();
        global.release();
    }

    public void registerGlobalModule(String moduleName, AbsScriptModule module) {
        ScriptValue global = mContext.globalThis();
        ScriptValue moduleObj = module.toScriptObject();
        // setObjectDeeply releases the global handle itself, so only the module object is released
        // here. That object is the module's cached handle, so this release makes the module's next
        // toScriptObject build a new one.
        setObjectDeeply(global, moduleName, moduleObj);
        moduleObj.release();
    }

    public void release() {
        mContext.release();
    }

    public static boolean convert2Boolean(Object object) {
        // Follows script-style truthiness: NaN, 0.0, integer 0, an empty string and an undefined
        // script value are false. Any other object is true, for example 2.5 gives true.
        boolean ret = false;
        if (object == null) {
            return ret;
        }

        if (object instanceof Boolean) {
            ret = ((Boolean) object).booleanValue();
        } else if (object instanceof Integer) {
            ret = ((Integer) object).intValue() != 0;
        } else if (object instanceof Number) {
            double value = ((Number) object).doubleValue();
            ret = !Double.isNaN(value) && Double.compare(value, 0) != 0;
        } else if (object instanceof String) {
            ret = ((String) object).length() > 0;
        } else if (object instanceof ScriptValue) {
            ret = !((ScriptValue) object).isUndefined();
        } else {
            ret = true;
        }

        return ret;
    }

    public static double convert2Double(Object object) {
        // Numbers convert directly and strings are parsed. Unparsable strings and all other types
        // give 0, for example 3.5 from the string 3.5 and 0 from abc.
        double ret = 0;
        if (object instanceof Number) {
            ret = ((Number) object).doubleValue();
        }
        if (object instanceof String) {
            try {
                ret = Double.parseDouble((String) object);
            } catch (NumberFormatException e) {
                ret = 0;
            }
        }
        return ret;
    }

    public static float convert2Float(Object object) {
        float ret = 0;
        if (object instanceof Number) {
            ret = ((Number) object).floatValue();
        }
        if (object instanceof String) {
            try {
                ret = Float.parseFloat((String) object);
            } catch (NumberFormatException e) {
                ret = 0;
            }
        }
        return ret;
    }

    public static int convert2Integer(Object object) {
        // A string such as 3.5 fails Integer.parseInt and gives 0, while the Number 3.5 truncates
        // to 3.
        int ret = 0;
        if (object instanceof Number) {
            ret = ((Number) object).intValue();
        }

        if (object instanceof String) {
            try {
                ret = Integer.parseInt((String) object);
            } catch (NumberFormatException e) {
                ret = 0;
            }
        }
        return ret;
    }

    public static Map<String, Object> convert2Map(ScriptValue object) {
        // Nested script values are stored as their toString text and released, so the map holds no
        // handles. A null or undefined input returns an immutable empty map.
        if (object == null || object.isUndefined()) {
            return Collections.emptyMap();
        }
        String[] keys = object.getKeys();
        Map<String, Object> map = new HashMap<>(keys.length);
        for (String key : keys) {
            Object val = object.get(key);
            if (val instanceof ScriptValue) {
                String str = val.toString();
                ((ScriptValue) val).release();
                val = str;
            }
            map.put(key, val);
        }
        return map;
    }

    public static String convert2String(Object object) {
        // Null becomes the text null rather than an empty string.
        return object == null ? "null" : object.toString();
    }

    public static ScriptValue getFunction(ScriptValue object, String functionName) {
        // The returned handle belongs to the caller; null means the property is missing or is not
        // a function.
        return hasFunction(object, functionName) ? object.getScriptValue(functionName) : null;
    }

    public static boolean hasFunction(ScriptValue obj, String name) {
        // typeOf 返回 3 表示函数类型
        return (obj != null && !obj.isUndefined() && !obj.isReleased()
                && obj.typeOf(name) == 3);
    }

    public static boolean isArray(Object object) {
        return object instanceof ScriptValue && ((ScriptValue) object).isArray();
    }

    public static boolean isFunction(Object object) {
        return object instanceof ScriptValue && ((ScriptValue) object).isFunction();
    }

    public static boolean isObject(Object object) {
        return object instanceof ScriptValue && ((ScriptValue) object).isObject();
    }

    private static boolean isScriptValueValid(Object object) {
        if (!(object instanceof ScriptValue)) {
            return false;
        }
        return !((ScriptValue) object).isReleased();
    }

    public static Object parseJsonData(ScriptValue object) {
        // Gets text from the script's toJSON and gives any failure there null. It then tries
        // JSONTokener.nextValue, which yields a JSONObject, JSONArray or primitive; if the tokener
        // throws, the raw text is returned.
        Object data = null;
        String jsonStr;
        try {
            jsonStr = parseJsonString(object);
        } catch (Throwable ignored) {
            return null;
        }
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                data = new JSONTokener(jsonStr).nextValue();
            } catch (JSONException ignored) {
            }
        }
        return data != null ? data : jsonStr;
    }

    public static String parseJsonString(ScriptValue object) {
        // Relies on a global toJSON script function to turn the value into text. The temporary
        // global handle is released even if the call throws.
        if (object == null || object.isUndefined()) {
            return "";
        }
        ScriptValue scriptGlobal = object.getContext().globalThis();
        try {
            return scriptGlobal.executeStringFunction("toJSON", object);
        } finally {
            scriptGlobal.release();
        }
    }

    public static ScriptValue parseScriptValue(ScriptContext context, String description) {
        // Does the reverse of parseJsonString through the global toOBJECT function. It returns
        // null for empty text or a released context; otherwise the caller owns the returned
        // handle.
        if (TextUtils.isEmpty(description) || context.isReleased()) {
            return null;
        }
        ScriptValue scriptGlobal = context.globalThis();
        try {
            return scriptGlobal.executeValueFunction("toOBJECT", description);
        } finally {
            scriptGlobal.release();
        }
    }

    public static String parseString(Object object) {
        // Objects and arrays go through toJSON; everything else goes through String.valueOf, so
        // script strings and numbers give their toString text.
        if (object == null) {
            return "";
        }
        if (object instanceof ScriptValue && (((ScriptValue) object).isObject() || ((ScriptValue) object).isArray())) {
            return parseJsonString((ScriptValue) object);
        }
        return String.valueOf(object);
    }

    /**
     * 深度递归设置对象值
     *
     * @param obj     被递归对象
     * @param nameKey 以前缀+点号（.）的方式表示的深度递归字段名
     * @param newObj  被设置的值对象
     */
    public static void setObjectDeeply(ScriptValue obj, String nameKey, ScriptValue newObj) {
        // Splits at the first dot only. For a.b.c it sets property a, then recurses on that object
        // with b.c.
        int index = nameKey.indexOf('.');
        String subNameKey = null;
        if (index >= 0) {
            subNameKey = nameKey.substring(index + 1);
            nameKey = nameKey.substring(0, index);
        }
        // Every path releases obj, including this early exit for an empty segment such as the
        // middle of a..b, so callers hand over their handle.
        if (TextUtils.isEmpty(nameKey)) {
            obj.release();
            return;
        }
        boolean isLastKey = TextUtils.isEmpty(subNameKey);

        ScriptValue curObj = null;
        // An existing object property is descended into. An existing non-object, or any existing
        // value at the last key, is released and replaced.
        if (obj.hasOwnProperty(nameKey)) {
            Object current = obj.get(nameKey);
            if (isObject(current) && !isLastKey) {
                curObj = (ScriptValue) current;
            } else {
                release(current);
            }
        }
        if (curObj == null) {
            if (isLastKey) {
                // At the last key newObj is stored but never released here, so the caller keeps
                // ownership of newObj.
                curObj = newObj;
            } else {
                curObj = obj.getContext().createObject();
            }
            obj.set(nameKey, curObj);
        }
        obj.release();

        if (!isLastKey) {
            // The intermediate handle passes to the recursive call, which releases it.
            setObjectDeeply(curObj, subNameKey, newObj);
        }
    }

    public static boolean strictEquals(Object value0, Object value1) {
        // Compares by identity, then by equals, so Integer 1 and Double 1.0 are not equal.
        if (value0 == value1) {
            return true;
        }
        if (value0 == null) {
            return false;
        }
        return value0.equals(value1);
    }

    public static void release(Object object) {
        // Non-script values are ignored, so raw call results of any type can be passed.
        if (object instanceof ScriptValue) {
            ((ScriptValue) object).release();
        }
    }
}
