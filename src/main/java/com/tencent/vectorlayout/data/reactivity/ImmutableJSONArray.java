/*
 * Presents a JSONArray as a read-only view. Reads go to the wrapped array, and each nested object
 * or array comes back wrapped again through ImmutableJSONObject.immutableCopy. Each mutator it
 * overrides throws UnsupportedOperationException. Given a VLJSONArray, it wraps that array's raw
 * target instead and takes over its pending change info, which getArrayChangeInfo hands out once.
 * The inherited JSONArray storage stays empty, so behavior comes from the overridden methods.
 */
package com.tencent.vectorlayout.data.reactivity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.vectorlayout.data.data.VLDataChangeInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImmutableJSONArray extends JSONArray {

    private final JSONArray mTarget;

    private VLDataChangeInfo mArrayChangeInfo;

    public ImmutableJSONArray(@NonNull JSONArray target) {
        if (target instanceof VLJSONArray) {
            VLJSONArray vlJSONArray = ((VLJSONArray) target);
            // Unwrapping goes past the reactive layer, so reads through this view are not tracked.
            // getArrayChangeInfo on the source also clears the info there, which moves it into
            // this view.
            mTarget = vlJSONArray.getTarget();
            mArrayChangeInfo = vlJSONArray.getArrayChangeInfo();
        } else {
            mTarget = target;
        }
    }

    @Override
    public Object get(int index) throws JSONException {
        return ImmutableJSONObject.immutableCopy(mTarget.get(index));
    }

    @Nullable
    public VLDataChangeInfo getArrayChangeInfo() {
        // One-shot: returns the pending change info and clears it, so a second call gives null.
        VLDataChangeInfo changeInfo = mArrayChangeInfo;
        mArrayChangeInfo = null;
        return changeInfo;
    }

    @Override
    public int hashCode() {
        // Identity-based, matching equals, so two views over the same data are never equal.
        return System.identityHashCode(this);
    }

    @Override
    public boolean equals(Object o) {
        return this == o;
    }

    @Override
    public boolean isNull(int index) {
        return mTarget.isNull(index);
    }

    @Override
    public String join(String separator) throws JSONException {
        // Rebuilt here because the inherited join would read the superclass's empty storage.
        // Values come from this view's get, so nested containers print through their wrappers,
        // numbers go through numberToString and other values are quoted.
        StringBuilder buffer = new StringBuilder();
        int length = length();
        for(int i = 0; i < length; i++) {
            if(i > 0) {
                buffer.append(separator);
            }
            Object value = get(i);
            if(value == null
                    || value instanceof Boolean
                    || value == JSONObject.NULL
                    || value instanceof JSONArray
                    || value instanceof JSONObject) {
                buffer.append(value);
            } else if(value instanceof Number) {
                buffer.append(JSONObject.numberToString((Number)value));
            } else {
                buffer.append(JSONObject.quote(value.toString()));
            }
        }

        return buffer.toString();
    }

    @Override
    public int length() {
        return mTarget.length();
    }

    @Override
    public Object opt(int index) {
        return ImmutableJSONObject.immutableCopy(mTarget.opt(index));
    }

    @Override
    public JSONArray put(int value) {
        // Every put overload, remove and toJSONObject reject changes.
        throw new UnsupportedOperationException();
    }

    @Override
    public Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public JSONObject toJSONObject(JSONArray names) throws JSONException {
        throw new UnsupportedOperationException();
    }

    @Override
    public String toString() {
        // Serialized by VLJSONObject.toJsonString; toString(int) below ignores indentSpaces and
        // returns the same text.
        return VLJSONObject.toJsonString(this);
    }

    @Override
    public String toString(int indentSpaces) throws JSONException {
        return toString();
    }

    @Override
    public JSONArray put(long value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public JSONArray put(double value) throws JSONException {
        throw new UnsupportedOperationException();
    }

    @Override
    public JSONArray put(boolean value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public JSONArray put(Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public JSONArray put(int index, int value) throws JSONException {
        throw new UnsupportedOperationException();
    }

    @Override
    public JSONArray put(int index, long value) throws JSONException {
        throw new UnsupportedOperationException();
    }

    @Override
    public JSONArray put(int index, double value) throws JSONException {
        throw new UnsupportedOperationException();
    }

    @Override
    public JSONArray put(int index, Object value) throws JSONException {
        throw new UnsupportedOperationException();
    }

    @Override
    public JSONArray put(int index, boolean value) throws JSONException {
        throw new UnsupportedOperationException();
    }
}
