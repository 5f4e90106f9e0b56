/*
 * Wraps a plain JSONObject so that reads register a dependency with a VLReactivity and writes
 * notify it. Each read records the (target, key) pair, turns a nested plain JSONObject or
 * JSONArray into a reactive wrapper, and stores that wrapper back into the target so later reads
 * return the same wrapper. put, remove and replaceTarget call trigger or triggerAll, which reruns
 * the effects that earlier read the affected keys. The static helpers copy or serialize a tree of
 * these objects, and toString renders the wrapped target.
 */
package com.tencent.vectorlayout.data.reactivity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.vectorlayout.vnutil.tool.VLLogger;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

@SuppressWarnings("NullableProblems")
public class VLJSONObject extends JSONObject {

    @NonNull
    private final VLReactivity mReactivity;
    /**
     * Not final because replaceTarget swaps it; the key dependencies this class records are filed
     * under this inner object, not under the wrapper.
     */
    private JSONObject mTarget;

    public VLJSONObject(@NonNull VLReactivity reactivity,
                        @NonNull JSONObject target) {
        this.mReactivity = reactivity;
        this.mTarget = target;
    }

    /**
     * Produces a plain, untracked deep copy: keys come from the wrapper, whose keys() does not
     * track, but values are read from the unwrapped target with opt, so no dependency is recorded
     * and nothing is re-wrapped. Nested objects and arrays, including wrappers stored back by
     * earlier reads, are copied recursively; a null input returns null.
     */
    public static JSONObject cloneJsonObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        JSONObject cloneObj = new JSONObject();

        JSONObject targetObj = jsonObject;
        if (jsonObject instanceof VLJSONObject) {
            targetObj = ((VLJSONObject) jsonObject).mTarget;
        }
        Iterator it = jsonObject.keys();
        while (it.hasNext()) {
            String key = (String) it.next();
            Object value = targetObj.opt(key);
            if (value instanceof JSONObject) {
                value = cloneJsonObject((JSONObject) value);
            } else if (value instanceof JSONArray) {
                value = VLJSONArray.cloneJsonArray((JSONArray) value);
            }
            // A value that JSONObject.put rejects is logged and its key is left out of the copy,
            // instead of aborting the whole clone.
            try {
                cloneObj.put(key, value);
            } catch (JSONException e) {
                VLLogger.e("VLJSON", e.toString());
            }
        }
        return cloneObj;
    }

    /**
     * Walks the tree depth-first, emitting brackets around the recursive calls; on a VLJSONObject,
     * get(key) both tracks and wraps, so serializing inside a running effect makes that effect
     * depend on every key visited. Anything that is not an object or array is written as a leaf.
     */
    public static void toJSON(Object obj, JSONStringer writer) throws JSONException {
        if (obj instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) obj;
            writer.object();
            Iterator it = jsonObject.keys();
            while (it.hasNext()) {
                String key = (String) it.next();
                writer.key(key);
                toJSON(jsonObject.get(key), writer);
            }
            writer.endObject();
        } else if (obj instanceof JSONArray) {
            JSONArray jsonArray = (JSONArray) obj;
            writer.array();
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                toJSON(jsonArray.get(i), writer);
            }
            writer.endArray();
        } else {
            writer.value(obj);
        }
    }

    public static String toJsonString(Object value) {
        JSONStringer writer = new JSONStringer();
        // On a JSONException the error is logged and whatever the writer holds at that point is
        // returned.
        try {
            toJSON(value, writer);
        } catch (JSONException e) {
            VLLogger.e("VLJSON", e.toString());
        }
        return writer.toString();
    }

    @Override
    public Object get(String key) throws JSONException {
        mReactivity.track(mTarget, key);

        Object rawValue = mTarget.get(key);
        Object reactiveValue = mReactivity.reactive(rawValue);
        // This write-back goes straight to the target rather than through put, so no trigger
        // fires.
        if (reactiveValue != rawValue) {
            mTarget.putOpt(key, reactiveValue);
        }
        // A returned array wrapper also gets a dependency on itself under the key "this", in
        // addition to the key in this object.
        if (reactiveValue.getClass() == VLJSONArray.class) {
            mReactivity.track(reactiveValue, "this");
        }
        return reactiveValue;
    }

    public JSONObject getTarget() {
        return mTarget;
    }

    @Override
    public boolean has(@Nullable String key) {
        mReactivity.track(mTarget, key);
        return mTarget.has(key);
    }

    /**
     * Key iteration is not tracked, so an effect that only iterates keys records no dependency.
     */
    @Override
    @NonNull
    public Iterator<String> keys() {
        return mTarget.keys();
    }

    @Override
    @Nullable
    public Object opt(@Nullable String key) {
        mReactivity.track(mTarget, key);
        Object value = mTarget.opt(key);
        if (value != null) {
            Object reactiveValue = mReactivity.reactive(value);
            if (reactiveValue != value) {
                try {
                    mTarget.putOpt(key, reactiveValue);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (reactiveValue.getClass() == VLJSONArray.class) {
                mReactivity.track(reactiveValue, "this");
            }
            return reactiveValue;
        }
        return value;
    }

    @Override
    public JSONObject put(String key, @Nullable Object value) throws JSONException {
        if (value == null) {
            remove(key);
        } else {
            Object oldValue = mTarget.opt(key);
            mTarget.put(key, mReactivity.reactive(value));
            if (oldValue != value) {
                mReactivity.trigger(mTarget, key);
            }
        }
        return this;
    }

    @Override
    @Nullable
    public Object remove(@Nullable String key) {
        Object value = mTarget.remove(key);
        if (value != null) {
            mReactivity.trigger(mTarget, key);
            return mReactivity.reactive(value);
        }
        return null;
    }

    /**
     * The new target is installed before triggerAll runs, so rerun effects read and track the new
     * object; triggerAll is given the old target because that is where the existing dependencies
     * were recorded.
     */
    public void replaceTarget(@NonNull JSONObject targetNew) {
        final JSONObject target = mTarget;
        mTarget = targetNew;
        mReactivity.triggerAll(target);
    }

    @Override
    public String toString() {
        return mTarget.toString();
    }


}
