/*
 * Keeps one card's data as a JSON object tree and reads or changes it by key path. The json string
 * is parsed at most once, lazily, into mRawRoot. root() then hands out either that object or, when
 * a reactivity is set, a reactive wrapper of it, and each read and edit starts from root().
 * parentOf walks to the container of a path's last element: for update, insert and append it makes
 * missing objects and arrays on the way, while delete only walks what exists. remove, insert and
 * append report where items went and how many in an OperResult.
 */
package com.tencent.vectorlayout.data.input;

import android.text.TextUtils;

import com.tencent.vectorlayout.data.keypath.VLKeyPath;
import com.tencent.vectorlayout.data.keypath.VLKeyPathElement;
import com.tencent.vectorlayout.data.reactivity.VLJSONArray;
import com.tencent.vectorlayout.data.reactivity.VLJSONObject;
import com.tencent.vectorlayout.data.reactivity.VLReactivity;
import com.tencent.vectorlayout.vnutil.tool.VLLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Card data held as one JSON object tree, read and written by key path. Once a reactivity is set
 * the root is wrapped in a VLJSONObject, so reads record dependencies and writes trigger them.
 */
public class VLJsonCardDataInfo implements IVLCardDataInfo {
    private static final String TAG = "VLJsonCardDataInfo";

    /**
     * The source text; null for copies made by deepCopy, which start from an already parsed tree.
     */
    private final String mJson;
    /**
     * Parsed from mJson on first use (or by preCopy); deepCopy clones it.
     */
    private JSONObject mRawRoot;
    /**
     * The object that reads and writes go through: the reactive wrapper of mRawRoot, or mRawRoot
     * itself when there is no reactivity. root() builds it lazily; setVLReactivity and a
     * non-reactive replace clear it, so the next root() rebuilds it.
     */
    private JSONObject mRoot;
    private VLReactivity mReactivity;

    /**
     * A null, empty or malformed json gives an empty root object.
     */
    public VLJsonCardDataInfo(String json) {
        mJson = json;
    }

    private VLJsonCardDataInfo(JSONObject rawRoot, VLReactivity reactivity) {
        mJson = null;
        mRawRoot = rawRoot;
        mReactivity = reactivity;
    }

    /**
     * Synchronized, so concurrent first calls parse once and all get the same cached object.
     */
    private synchronized JSONObject getRawRoot() {
        if (mRawRoot == null) {
            JSONObject root = null;
            if (!TextUtils.isEmpty(mJson)) {
                try {
                    root = new JSONObject(mJson);
                } catch (JSONException e) {
                    VLLogger.e(TAG, "invalid card data: " + e.getMessage());
                }
            }
            // A skipped or failed parse still caches an empty object, so an invalid json is not
            // parsed again on later calls.
            mRawRoot = root != null ? root : new JSONObject();
        }
        return mRawRoot;
    }

    private JSONObject root() {
        if (mRoot == null) {
            JSONObject raw = getRawRoot();
            // Wrapping happens here rather than at parse time, so a reactivity set after parsing
            // still covers the whole tree.
            mRoot = mReactivity != null ? mReactivity.reactiveRootObject(raw) : raw;
        }
        return mRoot;
    }

    /**
     * Parses the json now, so the cards that copy this data do not each parse it.
     */
    public void preCopy() {
        getRawRoot();
    }

    @Override
    public void setVLReactivity(VLReactivity vlReactivity) {
        mReactivity = vlReactivity;
        // Dropping the cached root makes the next root() wrap the same raw data with the new
        // reactivity, or hand it out unwrapped when null is passed.
        mRoot = null;
    }

    @Override
    public VLReactivity getVLReactivity() {
        return mReactivity;
    }

    /**
     * An index only steps into an array and a key only into an object; any other pairing, an
     * absent key or an index out of range gives null.
     */
    private static Object child(Object container, VLKeyPathElement element) {
        if (element.isIndex() && container instanceof JSONArray) {
            return ((JSONArray) container).opt(element.optIndex());
        }
        if (element.isKey() && container instanceof JSONObject) {
            return ((JSONObject) container).opt(element.optKey());
        }
        return null;
    }

    /**
     * Walks to the container that holds the last element of keyPath. With create, missing objects
     * and arrays on the way are made (an array where the next element is an index) and index 0 of
     * result.firstCreateParentKeyPathIndex records where that began.
     */
    private Object parentOf(VLKeyPath keyPath, boolean create, OperResult result) {
        Object current = root();
        for (int i = 0; i < keyPath.length() - 1; i++) {
            VLKeyPathElement element = keyPath.get(i);
            Object next = child(current, element);
            // JSONObject.NULL counts as missing, so a null in the data is replaced by a new
            // container when creating.
            if (next == null || next == JSONObject.NULL) {
                // Only a missing key of an object can be filled. A missing array slot, or a scalar
                // met midway (a string has no children and is no JSONObject), ends the walk with
                // null.
                if (!create || !(current instanceof JSONObject) || !element.isKey()) {
                    return null;
                }
                // The container type follows the next element. For path list[0] on an empty root,
                // list becomes a new JSONArray and firstCreateParentKeyPathIndex is 0. For a.b.c,
                // both a and b become objects and the index stays 0, the first one made.
                next = keyPath.get(i + 1).isIndex() ? new JSONArray() : new JSONObject();
                try {
                    ((JSONObject) current).put(element.optKey(), next);
                } catch (JSONException e) {
                    return null;
                }
                if (result != null && result.firstCreateParentKeyPathIndex < 0) {
                    result.firstCreateParentKeyPathIndex = i;
                }
                // The new container is read back through current, so the walk goes on with what
                // current returns for that key rather than the local object.
                next = child(current, element);
            }
            current = next;
        }
        return current;
    }

    @Override
    public boolean update(VLKeyPath keyPath, Object data) {
        if (keyPath == null || keyPath.isEmpty()) {
            // An empty path means the whole root, and only an object can take its place.
            if (!(data instanceof JSONObject)) {
                return false;
            }
            replace((JSONObject) data);
            return true;
        }
        // Missing parents are made before the last element is checked, so they stay even when
        // false comes back.
        Object parent = parentOf(keyPath, true, null);
        VLKeyPathElement last = keyPath.getLast();
        try {
            if (last.isKey() && parent instanceof JSONObject) {
                ((JSONObject) parent).put(last.optKey(), data);
                return true;
            }
            // JSONArray.put pads with nulls past the end: setting index 4 on an array of length 2
            // puts nulls at 2 and 3. A negative index gives false.
            if (last.isIndex() && parent instanceof JSONArray && last.optIndex() >= 0) {
                ((JSONArray) parent).put(last.optIndex(), data);
                return true;
            }
        } catch (JSONException e) {
            VLLogger.e(TAG, "update " + keyPath.getKeyPathString() + ": " + e.getMessage());
        }
        return false;
    }

    @Override
    public Object query(VLKeyPath keyPath) {
        Object current = root();
        // An empty path also returns the root, because the loop never runs.
        if (keyPath == null) {
            return current;
        }
        // The walk stops at the first missing step and returns null.
        for (int i = 0; i < keyPath.length() && current != null; i++) {
            current = child(current, keyPath.get(i));
        }
        return current;
    }

    /**
     * Up to length items of the array at keyPath from offset on; null when no array is there.
     */
    @Override
    public List<Object> queryArrayValues(VLKeyPath keyPath, int offset, int length) {
        Object value = query(keyPath);
        if (!(value instanceof JSONArray)) {
            return null;
        }
        JSONArray array = (JSONArray) value;
        // A negative length means up to the end. The end uses the offset as given, before it is
        // clamped to 0. For 10 items, offset 4 and length 3 give items 4 to 6, while offset -2 and
        // length 5 give end 3 and items 0 to 2. An offset past the end gives an empty list.
        int end = length < 0 ? array.length() : Math.min(array.length(), offset + length);
        List<Object> values = new ArrayList<>();
        for (int i = Math.max(offset, 0); i < end; i++) {
            values.add(array.opt(i));
        }
        return values;
    }

    @Override
    public JSONObject getRootObject() {
        return root();
    }

    @Override
    public OperResult remove(VLKeyPath keyPath, int index, int length) {
        OperResult result = new OperResult();
        Object value = query(keyPath);
        if (value instanceof JSONArray) {
            // removeIndex is the index asked for, and removeCount is what removeItems actually
            // took out. A path with no array there, or a removal of nothing, leaves success false.
            int removed = VLJSONArray.removeItems((JSONArray) value, index, length).size();
            result.success = removed > 0;
            if (result.success) {
                result.removeIndex = index;
                result.removeCount = removed;
            }
        }
        return result;
    }

    @Override
    public boolean delete(VLKeyPath keyPath) {
        if (keyPath == null || keyPath.isEmpty()) {
            return false;
        }
        // No parents are made, so a path through missing data gives false.
        Object parent = parentOf(keyPath, false, null);
        VLKeyPathElement last = keyPath.getLast();
        if (last.isKey() && parent instanceof JSONObject) {
            // JSONObject.remove returns the old value, so a key that was absent gives false.
            return ((JSONObject) parent).remove(last.optKey()) != null;
        }
        if (last.isIndex() && parent instanceof JSONArray) {
            return VLJSONArray.removeItems((JSONArray) parent, last.optIndex(), 1).size() > 0;
        }
        return false;
    }

    /**
     * Puts object under a key (making missing parents), or inserts it into an array at an index.
     */
    @Override
    public OperResult insert(VLKeyPath keyPath, Object object) {
        OperResult result = new OperResult();
        if (keyPath == null || keyPath.isEmpty()) {
            return result;
        }
        Object parent = parentOf(keyPath, true, result);
        VLKeyPathElement last = keyPath.getLast();
        try {
            // An existing value under the key is overwritten; appendIndex and appendCount stay
            // unset for a key.
            if (last.isKey() && parent instanceof JSONObject) {
                ((JSONObject) parent).put(last.optKey(), object);
                result.success = true;
            } else if (last.isIndex() && parent instanceof JSONArray) {
                // The index is clamped into 0..length: for an array of 3, index 7 inserts at 3
                // (the end) and -1 inserts at 0.
                int index = Math.min(Math.max(last.optIndex(), 0), ((JSONArray) parent).length());
                result.success = VLJSONArray.insertItems((JSONArray) parent, index, new Object[]{object});
                if (result.success) {
                    result.appendIndex = index;
                    result.appendCount = 1;
                }
            }
        } catch (JSONException e) {
            VLLogger.e(TAG, "insert " + keyPath.getKeyPathString() + ": " + e.getMessage());
        }
        return result;
    }

    /**
     * Adds objects at the end of the array at keyPath, making the array when it is missing.
     */
    @Override
    public OperResult append(VLKeyPath keyPath, Object... objects) {
        OperResult result = new OperResult();
        if (keyPath == null || keyPath.isEmpty() || objects == null || objects.length == 0) {
            return result;
        }
        Object array = query(keyPath);
        // A missing or JSON null value is replaced by a new empty array through insert, which also
        // makes missing parents. The path is queried again so the array used is the one the tree
        // now holds.
        if (array == null || array == JSONObject.NULL) {
            insert(keyPath, new JSONArray());
            array = query(keyPath);
        }
        // A non-array value at the path, or an insert that could not make the array, ends here
        // with success false.
        if (!(array instanceof JSONArray)) {
            return result;
        }
        // New items start at the old length: appending 2 objects to an array of 3 gives
        // appendIndex 3 and appendCount 2.
        int index = ((JSONArray) array).length();
        try {
            result.success = VLJSONArray.insertItems((JSONArray) array, index, objects);
        } catch (JSONException e) {
            VLLogger.e(TAG, "append " + keyPath.getKeyPathString() + ": " + e.getMessage());
        }
        if (result.success) {
            result.appendIndex = index;
            result.appendCount = objects.length;
        }
        return result;
    }

    @Override
    public IVLCardDataInfo deepCopy() {
        // A root that root() has already built is cloned; otherwise the raw tree is cloned, parsed
        // first if needed. The copy keeps the same reactivity but has no root of its own yet, so
        // it builds one on first use.
        JSONObject source = mRoot != null ? mRoot : getRawRoot();
        return new VLJsonCardDataInfo(VLJSONObject.cloneJsonObject(source), mReactivity);
    }

    /**
     * A reactive root keeps its wrapper and swaps the target, so every effect that read the old
     * data reruns. A null data gives an empty root.
     */
    @Override
    public void replace(JSONObject data) {
        // A reactive object passed in is unwrapped to its target, so the new raw root is never a
        // wrapper.
        JSONObject target = data instanceof VLJSONObject ? ((VLJSONObject) data).getTarget() : data;
        if (target == null) {
            target = new JSONObject();
        }
        // The root is taken before mRawRoot changes, so an existing wrapper is found and reused.
        // Without a reactivity the cached root is cleared, so the next root() returns the new
        // object.
        JSONObject current = root();
        mRawRoot = target;
        if (current instanceof VLJSONObject) {
            ((VLJSONObject) current).replaceTarget(target);
        } else {
            mRoot = null;
        }
    }
}
