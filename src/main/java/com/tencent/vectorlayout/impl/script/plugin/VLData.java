/*
 * Bridges a reactive native data source to the script engine. Reads turn JSON objects and arrays
 * into script wrapper objects whose get, set, ownKeys, has and toJSON calls (plus modifyArray for
 * arrays) all go to one shared OperateCallback, which finds the backing JSON through a weak
 * reference stored on the wrapper and works on it in place. Writes go the other way: script values
 * become native JSON, and a wrapper hands back its own backing instance rather than a copy. watch
 * ties a script query and callback to an effect on the source's reactivity, and keeps it in
 * mDataWatchers until its returned unwatch function or release() disposes it.
 */
package com.tencent.vectorlayout.impl.script.plugin;

import android.text.TextUtils;

import com.tencent.vectorlayout.data.data.IVLDataSource;
import com.tencent.vectorlayout.data.keypath.VLKeyPath;
import com.tencent.vectorlayout.data.reactivity.VLEffect;
import com.tencent.vectorlayout.data.reactivity.VLJSONArray;
import com.tencent.vectorlayout.data.reactivity.VLJSONObject;
import com.tencent.vectorlayout.easyscript.EasyScript;
import com.tencent.vectorlayout.easyscript.FunctionDispatcher;
import com.tencent.vectorlayout.scripting.JavaCallback;
import com.tencent.vectorlayout.scripting.ScriptValue;
import com.tencent.vectorlayout.scriptplugin.IData;
import com.tencent.vectorlayout.vnutil.tool.Utils;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VLData implements IData {

    /**
     * Per-watch state: twin handles of the query and callback functions, the last value the effect
     * applied, and the effect and closure that let the watch be disabled later.
     */
    public static class ScriptValueHolder {
        public final ScriptValue closure;
        public final ScriptValue func;
        public VLEffect effect;
        public Object data;
        public VLEffect.Closure runnable;

        public ScriptValueHolder(ScriptValue closure, ScriptValue func, Object data) {
            this.closure = closure;
            this.func = func;
            this.data = data;
        }

        /**
         * Releases both function handles and the last stored value, so a holder must not be used
         * after this call.
         */
        public void release() {
            this.closure.release();
            this.func.release();
            EasyScript.release(data);
        }
    }

    /**
     * Name of a global script function that sort looks up to wrap each item before the script
     * comparator sees it.
     */
    private static final String METHOD_MAKE_PROXY = "_createScriptProxyObject";
    /**
     * Association key under which wrapWithDataScriptOperator stores the weak reference to the
     * backing JSON and from which findBackData reads it.
     */
    private static final String OPERATOR_DATA_KEY = "__data_pointer__";
    private final IVLDataSource mSource;
    private final EasyScript mEngine;
    private final OperateCallback mOperateCallback;
    /**
     * Watches that are still live; release() walks this set to dispose any watch whose unwatch
     * function was never called.
     */
    private final HashSet<ScriptValueHolder> mDataWatchers;

    public VLData(IVLDataSource source, EasyScript engine) {
        this.mOperateCallback = new OperateCallback();
        this.mDataWatchers = new HashSet<>();
        this.mSource = source;
        this.mEngine = engine;
    }

    /**
     * Yields backing JSON only for wrapper objects; anything else, or a wrapper whose weak
     * reference has been cleared, gives null, so callers fall back to parsing the value.
     */
    private Object findBackData(ScriptValue scriptValue) {
        if (scriptValue != null && scriptValue.isObject()) {
            Object rawData = scriptValue.getAssociation(OPERATOR_DATA_KEY);
            if (rawData instanceof WeakReference) {
                return ((WeakReference<?>) rawData).get();
            }
        }
        return null;
    }

    /**
     * Converts one array element: undefined becomes null and wrappers give back their JSON, but
     * unlike processValueForNative it does not build script arrays itself and leaves them to
     * parseJsonData.
     */
    private Object processSingleValueForNative(Object value) {
        if (!(value instanceof ScriptValue)) {
            return value;
        }
        ScriptValue scriptValue = (ScriptValue) value;
        if (scriptValue.isUndefined()) {
            return null;
        }
        Object data = findBackData(scriptValue);
        if (data != null) {
            return data;
        }
        return EasyScript.parseJsonData(scriptValue);
    }

    /**
     * Used for whole values written from script; a wrapper returns the same JSON instance, so
     * assigning a read value elsewhere shares that object rather than copying it.
     */
    private Object processValueForNative(Object value) {
        if (!(value instanceof ScriptValue)) {
            return value;
        }
        ScriptValue scriptValue = (ScriptValue) value;
        if (scriptValue.isUndefined()) {
            return null;
        }
        Object data = findBackData(scriptValue);
        if (data != null) {
            return data;
        }
        // Plain script arrays are rebuilt one element at a time, so wrapper elements inside them
        // keep their native identity.
        if (scriptValue.isArray()) {
            int length = scriptValue.length();
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < length; ++i) {
                Object temp = scriptValue.get(i);
                jsonArray.put(processSingleValueForNative(temp));
                // Each element handle from get(i) is released once it has been converted.
                EasyScript.release(temp);
            }
            return jsonArray;
        }
        return EasyScript.parseJsonData(scriptValue);
    }

    /**
     * JSON containers become new wrapper objects on every call; a Long within int range is
     * narrowed, e.g. 5L becomes Integer 5, while 3000000000L becomes double 3.0E9; any other value
     * passes through unchanged.
     */
    private Object processValueForScript(Object value) {
        if (!(value instanceof JSONArray) && !(value instanceof JSONObject)) {
            if (value instanceof Long) {
                Long lg = (Long) value;
                value = lg >= Integer.MIN_VALUE && lg <= Integer.MAX_VALUE ?
                        ((Long) value).intValue() : ((Long) value).doubleValue();
            }
        } else {
            value = wrapWithDataScriptOperator(value);
        }
        return value;
    }

    /**
     * Serializes the value and parses the text into a plain script value, not a wrapper, so writes
     * to the result do not reach the native data.
     */
    private Object toJSONScriptValue(Object value) {
        String jsonString = VLJSONObject.toJsonString(value);
        return EasyScript.parseScriptValue(this.mEngine.getContext(), jsonString);
    }

    private ScriptValue wrapWithDataScriptOperator(Object data) {
        // A fresh empty object is made on every call, so two reads of the same JSON give two
        // distinct wrappers.
        ScriptValue scriptValue = this.mEngine.createObject();
        String[] methodName = new String[]{
                "get", "set", "ownKeys", "has", "toJSON"
        };
        // Only arrays get modifyArray, which carries the push, pop, shift, unshift, sort and
        // splice operations.
        if (data instanceof JSONArray) {
            methodName = new String[]{
                    "get", "set", "ownKeys", "has", "toJSON", "modifyArray"
            };
        }

        // The reference is weak, so the wrapper does not keep the JSON alive; once it is
        // collected, every dispatched call sees null data.
        scriptValue.setAssociation(OPERATOR_DATA_KEY, new WeakReference<>(data));
        // One dispatcher serves all wrappers and tells them apart by the association on thisValue.
        this.mEngine.registerFunctionDispatcher(scriptValue, methodName, this.mOperateCallback);
        return scriptValue;
    }

    @Override
    public Object get(String key) {
        // The key is parsed as a key path, so nested paths resolve from the root; containers come
        // back wrapped.
        Object data = this.mSource.query(new VLKeyPath(key));
        return this.processValueForScript(data);
    }

    @Override
    public boolean has(String key) {
        // Only a null query result counts as absent.
        Object data = this.mSource.query(new VLKeyPath(key));
        return data != null;
    }

    @Override
    public Object ownKeys() {
        ScriptValue scriptValue = this.mEngine.createArray();
        // Lists only the root keys, never nested ones.
        for (String e : this.mSource.rootKeys()) {
            scriptValue.push(e);
        }
        return scriptValue;
    }

    @Override
    public void release() {
        // Each live effect is flagged disabled and dropped before its handles are released.
        for (ScriptValueHolder holder : this.mDataWatchers) {
            if (holder.effect != null) {
                holder.effect.disabled = true;
                holder.effect = null;
            }
            holder.runnable = null;
            holder.release();
        }
        // The set is cleared after the loop, since removing entries while iterating it would fail.
        this.mDataWatchers.clear();
    }

    @Override
    public void replace(JSONObject newSource) {
        this.mSource.replace(newSource);
    }

    @Override
    public void set(String key, Object value) {
        // The value is converted before insertion, so a wrapper value is stored as its backing
        // JSON instance.
        this.mSource.insert(new VLKeyPath(key), this.processValueForNative(value));
    }

    @Override
    public Object toJSON() {
        // Expects the root query to return a JSONObject; any other root type fails the cast.
        return toJSONScriptValue((JSONObject) this.mSource.query(null));
    }

    @Override
    public ScriptValue watch(ScriptValue closure, ScriptValue func) {
        // Returns null unless both arguments are functions; otherwise it returns an unwatch
        // function that disposes this one watch.
        if (closure != null && func != null && closure.isFunction() && func.isFunction()) {
            // The holder starts with this instance as a marker, so the first applied value does not notify.
            ScriptValueHolder holder = new ScriptValueHolder(closure.twin(), func.twin(), this);

            // The holder is tracked before its effect exists, so release() reaches it even if it
            // is never unwatched.
            this.mDataWatchers.add(holder);
            holder.runnable = new VLEffect.Closure() {
                @Override
                public void applyValue(Object newData) {
                    // The first call only stores the value because the old value is the marker;
                    // later calls notify with (new, old) only when the two are not strictly equal.
                    Object oldData = holder.data;
                    holder.data = newData;
                    if (oldData == VLData.this) {
                        return;
                    }
                    if (holder.func != null && !holder.func.isReleased()
                            && !EasyScript.strictEquals(oldData, holder.data)) {
                        Object newDataForScript = processValueForScript(holder.data);
                        Object oldDataForScript = processValueForScript(oldData);
                        holder.func.callVoid(null, newDataForScript, oldDataForScript);
                        // Converted values may be new proxies, so both are released right after
                        // the callback, except a new value that is the handle holder.data keeps.
                        if (newDataForScript != holder.data) {
                            EasyScript.release(newDataForScript);
                        }
                        EasyScript.release(oldDataForScript);
                    }
                }

                @Override
                public Object queryValue() {
                    // The effect gets its current value by calling the script query with no this
                    // value and no arguments.
                    return holder.closure.call(null);
                }
            };
            // The effect handle is kept so the unwatch function and release() can disable it.
            holder.effect = this.mSource.getReactivity().effect(holder.runnable);
            return this.mEngine.getContext().createFunction(new JavaCallback() {
                @Override
                public Object invoke(ScriptValue scriptValue, ScriptValue args) {
                    // A second call finds effect already null and returns at once, so unwatching
                    // twice releases nothing twice.
                    if (holder.effect == null) {
                        return null;
                    }
                    holder.effect.disabled = true;
                    holder.effect = null;
                    holder.runnable = null;
                    mDataWatchers.remove(holder);
                    holder.release();
                    return null;
                }
            });
        } else {
            return null;
        }
    }

    /**
     * Serves the script operations on wrapper objects, each working on the JSON recovered from the
     * wrapper it was called on.
     */
    public class OperateCallback extends FunctionDispatcher {
        private OperateCallback() {
        }

        /**
         * Arrays accept "length" in any case and non-negative numeric keys; e.g. "2" gives element
         * 2, while "-1" or "abc" give null, and the result is wrapped when it is a container.
         */
        private Object get(Object data, ScriptValue params) {
            Object result = null;
            String key = params.getString(0);
            if (data instanceof JSONObject) {
                result = ((JSONObject) data).opt(key);
            } else if (data instanceof JSONArray) {
                JSONArray array = (JSONArray) data;
                if ("length".equalsIgnoreCase(key)) {
                    result = array.length();
                } else {
                    int idx = Utils.optInt(key, -1);
                    if (idx >= 0) {
                        result = array.opt(idx);
                    }
                }
            }
            return processValueForScript(result);
        }

        /**
         * Arguments are converted to native values first and their handles released; push and
         * unshift return the new length, pop and shift return the removed item, splice returns a
         * script array of removed items, and sort and unknown names return null.
         */
        private Object handleArrayModification(JSONArray array, String methodName, ScriptValue params) {
            if (array == null || TextUtils.isEmpty(methodName)) {
                return null;
            }
            Object[] argsForNative = null;
            if (params != null && params.length() > 0) {
                int length = params.length();
                argsForNative = new Object[length];
                for (int i = 0; i < length; ++i) {
                    Object value = params.get(i);
                    argsForNative[i] = processSingleValueForNative(value);
                    EasyScript.release(value);
                }
            }

            switch (methodName) {
                case "push":
                case "unshift": {
                    if (argsForNative != null) {
                        // push inserts at the current end and unshift at index 0; a JSONException
                        // from the insert is ignored and the length is still returned.
                        int index = "push".equals(methodName) ? array.length() : 0;
                        try {
                            VLJSONArray.insertItems(array, index, argsForNative);
                        } catch (JSONException ignored) {
                        }
                    }
                    return array.length();
                }
                case "shift":
                case "pop": {
                    // An empty array returns null and is left unchanged.
                    if (array.length() > 0) {
                        int idx = "pop".equals(methodName) ? array.length() - 1 : 0;
                        Object item = array.remove(idx);
                        return processValueForScript(item);
                    }
                    return null;
                }
                case "sort": {
                    // Sorting needs a comparator argument and at least two items; otherwise the
                    // array is left as it is.
                    if (argsForNative != null && argsForNative.length > 0 && array.length() > 1) {
                        // The raw handle is read again from params because argsForNative holds
                        // only its converted form.
                        Object sortFunction = params.get(0);
                        if (sortFunction instanceof ScriptValue) {
                            ScriptValue sortFunc = (ScriptValue) sortFunction;
                            if (!sortFunc.isFunction()) {
                                EasyScript.release(sortFunc);
                                return null;
                            }
                            // If the proxy maker is missing or not a function, the array is left
                            // unsorted and both handles are released.
                            ScriptValue makeProxy = EasyScript.getFunction(mEngine.globalThis(), METHOD_MAKE_PROXY);
                            if (makeProxy == null || !makeProxy.isFunction()) {
                                EasyScript.release(sortFunc);
                                EasyScript.release(makeProxy);
                                return null;
                            }
                            VLJSONArray.sortItems(array, new Comparator<Object>() {
                                @Override
                                public int compare(Object o1, Object o2) {
                                    Object transformO1 = processValueForScript(o1);
                                    Object transformO2 = processValueForScript(o2);

                                    Object arg1 = transformO1 != null ? makeProxy.call(null, transformO1) : null;
                                    Object arg2 = transformO2 != null ? makeProxy.call(null, transformO2) : null;
                                    Object result = sortFunc.call(null, arg1, arg2);
                                    // Only an Integer result orders items; any other result, e.g.
                                    // -1.5, counts as 0, meaning equal.
                                    int sortResult = result instanceof Integer ? (int) result : 0;
                                    EasyScript.release(result);
                                    EasyScript.release(transformO1);
                                    EasyScript.release(transformO2);
                                    EasyScript.release(arg1);
                                    EasyScript.release(arg2);
                                    return sortResult;
                                }
                            });
                            EasyScript.release(sortFunc);
                            EasyScript.release(makeProxy);
                        }
                    }
                    break;
                }
                case "splice": {
                    ScriptValue result = mEngine.createArray();
                    if (argsForNative != null && argsForNative.length > 0) {
                        int length = argsForNative.length;
                        // Argument 0 is the start, argument 1 the delete count (-1 when absent)
                        // and the rest are inserted; e.g. splice(1, 2, "x") removes two items from
                        // index 1 and inserts "x". The first two must arrive as Integer for the
                        // casts.
                        for (Object removedItem : VLJSONArray.splice(array,
                                ((int) argsForNative[0]),
                                length > 1 ? ((int) argsForNative[1]) : -1,
                                length > 2 ? Arrays.copyOfRange(argsForNative, 2, argsForNative.length) : null
                        )) {
                            // Each removed item is converted, pushed, and then its local handle is
                            // released.
                            Object temp = processValueForScript(removedItem);
                            result.push(temp);
                            EasyScript.release(temp);
                        }
                    }
                    return result;
                }
                default:
                    break;
            }

            return null;
        }

        /**
         * Arrays report true only for numeric keys within 0..length-1, so "length" gives false
         * here even though ownKeys lists it.
         */
        private Object has(Object data, ScriptValue params) {
            boolean result = false;
            String key = params.getString(0);
            if (data instanceof JSONObject) {
                result = ((JSONObject) data).has(key);
            } else if (data instanceof JSONArray) {
                JSONArray array = (JSONArray) data;
                try {
                    int idx = Integer.parseInt(key);
                    result = idx >= 0 && idx < array.length();
                } catch (NumberFormatException ignored) {
                }
            }
            return result;
        }

        /**
         * Argument 0 is the method name and argument 1 the script array of its arguments, which is
         * released in finally even if the operation throws.
         */
        private Object modifyArray(Object data, ScriptValue params) {
            String methodName = params.getString(0);
            ScriptValue methodParams = params.getScriptValue(1);
            try {
                return handleArrayModification(((JSONArray) data), methodName, methodParams);
            } finally {
                methodParams.release();
            }
        }

        /**
         * Arrays list their index strings followed by "length"; e.g. a two-item array gives ["0",
         * "1", "length"].
         */
        private Object ownKeys(Object data, ScriptValue params) {
            ScriptValue result = mEngine.createArray();
            if (data instanceof JSONObject) {
                Iterator<String> keys = ((JSONObject) data).keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    result.push(key);
                }
            } else if (data instanceof JSONArray) {
                int length = ((JSONArray) data).length();
                for (int i = 0; i < length; ++i) {
                    result.push(Integer.toString(i));
                }
                result.push("length");
            }
            return result;
        }

        private Object set(Object data, ScriptValue params) {
            String key = params.getString(0);
            Object valueScript = params.get(1);
            // The script handle is released right after conversion; the native value is what gets
            // stored.
            Object value = processValueForNative(valueScript);
            EasyScript.release(valueScript);
            try {
                if (data instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) data;
                    jsonObject.put(key, value);
                } else if (data instanceof JSONArray) {
                    JSONArray array = (JSONArray) data;
                    // Non-numeric or negative keys leave the array unchanged, while an index past
                    // the end is padded with nulls by JSONArray.put.
                    int idx = Utils.optInt(key, -1);
                    if (idx >= 0) {
                        array.put(idx, value);
                    }
                }
            } catch (JSONException ignored) {
            }
            return null;
        }

        @Override
        public Object dispatchScriptFunction(String name, ScriptValue thisValue, ScriptValue argsValue) {
            // The target is taken from the wrapper the call was made on; an unknown method name
            // returns null.
            Object data = findBackData(thisValue);
            if ("has".equals(name)) {
                return has(data, argsValue);
            } else if ("ownKeys".equals(name)) {
                return ownKeys(data, argsValue);
            } else if ("get".equals(name)) {
                return get(data, argsValue);
            } else if ("set".equals(name)) {
                return set(data, argsValue);
            } else if ("modifyArray".equals(name)) {
                return modifyArray(data, argsValue);
            } else if ("toJSON".equals(name)) {
                return toJSONScriptValue(data);
            } else {
                return null;
            }
        }
    }
}
