/*
 * Gives a read-only view of a JSONObject and supplies immutableCopy, the helper both immutable
 * wrappers use to wrap the values they return. Lookups delegate to the target, with get and opt
 * wrapping nested containers, while the mutators it overrides throw UnsupportedOperationException.
 * A VLJSONObject is first unwrapped to its raw target.
 */
package com.tencent.vectorlayout.data.reactivity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImmutableJSONObject extends JSONObject {

    private final JSONObject mTarget;

    /**
     * Private, so instances come only from immutableCopy.
     */
    private ImmutableJSONObject(@NonNull JSONObject target) {
        if (target instanceof VLJSONObject) {
            mTarget = ((VLJSONObject) target).getTarget();
        } else {
            mTarget = target;
        }
    }

    /**
     * Returns existing immutable wrappers unchanged, wraps any other JSONObject or JSONArray, and
     * passes everything else through. For example, a String or null comes back as is, while a
     * VLJSONObject becomes a view of its raw target.
     */
    public static Object immutableCopy(Object target) {
        if (target instanceof JSONObject) {
            if (target instanceof ImmutableJSONObject) {
                return target;
            }
            return new ImmutableJSONObject((JSONObject) target);
        } else if (target instanceof JSONArray) {
            if (target instanceof ImmutableJSONArray) {
                return target;
            }
            return new ImmutableJSONArray((JSONArray) target);
        }

        return target;
    }

    @NonNull
    @Override
    public JSONObject accumulate(@NonNull String name, @Nullable Object value) throws JSONException {
        throw new UnsupportedOperationException();
    }

    @NonNull
    @Override
    public Object get(@NonNull String name) throws JSONException {
        return ImmutableJSONObject.immutableCopy(mTarget.get(name));
    }

    @Override
    public boolean has(@Nullable String name) {
        return mTarget.has(name);
    }

    @Override
    public boolean isNull(@Nullable String name) {
        return mTarget.isNull(name);
    }

    @NonNull
    @Override
    public Iterator<String> keys() {
        // keys and names come straight from the target without wrapping.
        return mTarget.keys();
    }

    @Override
    public int length() {
        return mTarget.length();
    }

    @Nullable
    @Override
    public JSONArray names() {
        return mTarget.names();
    }

    @Nullable
    @Override
    public Object opt(@Nullable String name) {
        return ImmutableJSONObject.immutableCopy(mTarget.opt(name));
    }

    @NonNull
    @Override
    public JSONObject put(@NonNull String name, @Nullable Object value) throws JSONException {
        throw new UnsupportedOperationException();
    }

    @Nullable
    @Override
    public Object remove(@Nullable String name) {
        throw new UnsupportedOperationException();
    }

    @Nullable
    @Override
    public JSONArray toJSONArray(@Nullable JSONArray names) throws JSONException {
        throw new UnsupportedOperationException();
    }

    @NonNull
    @Override
    public String toString() {
        // The inherited storage is empty, so the text comes from VLJSONObject.toJsonString; the
        // indent variant below returns the same string.
        return VLJSONObject.toJsonString(this);
    }

    @NonNull
    @Override
    public String toString(int indentSpaces) throws JSONException {
        return toString();
    }
}
