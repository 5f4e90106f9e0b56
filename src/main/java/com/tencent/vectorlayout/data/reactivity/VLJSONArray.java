/*
 * Wraps a JSONArray so that reads report dependencies and writes report changes to a VLReactivity.
 * Each indexed read tracks its index and length tracks "size". Values read out are converted with
 * reactive and written back, so later reads return the same converted object. Each mutation
 * records a VLDataChangeInfo and passes "this", "size" if the length changed, and every affected
 * index to mergedTrigger. Static helpers edit plain JSONArrays in place and route VLJSONArray
 * arguments to the instance methods, which call them on the raw target.
 */
package com.tencent.vectorlayout.data.reactivity;

import androidx.annotation.NonNull;

import com.tencent.vectorlayout.data.data.VLDataChangeInfo;
import com.tencent.vectorlayout.vnutil.tool.VLLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VLJSONArray extends JSONArray {

    /**
     * Sent with every trigger from this class and tracked on nested arrays that are read out, so
     * readers of a child array hear of any change to it.
     */
    public static final String SELF_MUTATION_KEY = "this";
    /**
     * Tracked by length() and triggered only when a mutation changes the element count.
     */
    public static final String SIZE_MUTATION_KEY = "size";

    private final VLReactivity mReactivity;
    private final JSONArray mTarget;

    /**
     * Holds only the latest mutation's change info; each new mutation overwrites it and
     * getArrayChangeInfo clears it.
     */
    private VLDataChangeInfo mArrayChangeInfo;

    public VLJSONArray(@NonNull VLReactivity reactivity, @NonNull JSONArray target) {
        mReactivity = reactivity;
        mTarget = target;
    }

    /**
     * Deep copy into plain containers: a VLJSONArray is unwrapped first, nested containers are
     * cloned recursively, null gives null, and a failed put is only logged.
     */
    public static JSONArray cloneJsonArray(JSONArray arr) {
        if (arr == null) {
            return null;
        }

        JSONArray result = new JSONArray();
        if (arr instanceof VLJSONArray) {
            arr = ((VLJSONArray) arr).mTarget;
        }
        int n = arr.length();
        for (int i = 0; i < n; ++i) {
            Object child = arr.opt(i);
            if (child instanceof JSONObject) {
                child = VLJSONObject.cloneJsonObject((JSONObject) child);
            } else if (child instanceof JSONArray) {
                child = cloneJsonArray((JSONArray) child);
            }
            try {
                result.put(i, child);
            } catch (JSONException e) {
                VLLogger.e("VLJSON", e.toString());
            }
        }

        return result;
    }

    // 生成新增的 ChangeInfo
    private void createAddChangeInfo(int fromIndex, int changedCount) {
        mArrayChangeInfo = new VLDataChangeInfo(VLDataChangeInfo.Type.ADD, fromIndex, changedCount);
    }

    // 生成删除的 ChangeInfo
    private void createRemoveChangeInfo(int fromIndex, int changedCount) {
        mArrayChangeInfo = new VLDataChangeInfo(VLDataChangeInfo.Type.REMOVE, fromIndex, changedCount);
    }

    // 生成更新的 ChangeInfo
    private void createUpdateChangeInfo(int fromIndex, int changedCount) {
        mArrayChangeInfo = new VLDataChangeInfo(VLDataChangeInfo.Type.UPDATE, fromIndex, changedCount);
    }

    private void putTrigger(@NonNull VLJSONArray target, boolean isSizeChanged, int startKey, int endKey) {
        // Capacity fits the index range plus the two named keys. For example, appending to a
        // length-3 array sends ["this", "size", 3].
        List<Object> keys = new ArrayList<>(endKey - startKey + 1 + 2);
        keys.add(SELF_MUTATION_KEY);

        if (isSizeChanged) {
            keys.add(SIZE_MUTATION_KEY);
        }

        for (int i = startKey; i <= endKey; ++i) {
            keys.add(i);
        }

        mReactivity.mergedTrigger(target, keys);
    }

    @Override
    public Object get(int index) throws JSONException {
        mReactivity.track(this, index);

        Object obj = mTarget.get(index);
        // Writing the converted value back keeps one reactive instance per slot, so later reads
        // and the identity-based equals see the same object.
        Object result = mReactivity.reactive(obj);
        if (result != obj) {
            mTarget.put(index, result);
        }

        // Exact class check: a nested VLJSONArray is also tracked under "this", so the reader
        // reruns on any change to the child, not only on a change to this slot.
        if (result.getClass() == VLJSONArray.class) {
            mReactivity.track(result, SELF_MUTATION_KEY);
        }

        return result;
    }

    public VLDataChangeInfo getArrayChangeInfo() {
        VLDataChangeInfo changeInfo = mArrayChangeInfo;
        mArrayChangeInfo = null;
        return changeInfo;
    }

    public JSONArray getTarget() {
        return mTarget;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }

    @Override
    public boolean equals(Object o) {
        return this == o;
    }

    public boolean insertItems(int index, Object[] insertItems) throws JSONException {
        // On success the change is ADD at index for the inserted count, and the trigger runs from
        // index to the new end because later items shift. For example, inserting 2 items at index
        // 1 of 3 triggers this, size and 1..4.
        boolean result = insertItems(mTarget, index, insertItems);
        if (result) {
            createAddChangeInfo(index, insertItems.length);
            putTrigger(this, true, index, mTarget.length() - 1);
        }

        return result;
    }

    @Override
    public boolean isNull(int index) {
        mReactivity.track(this, index);
        return mTarget.isNull(index);
    }

    @Override
    public int length() {
        mReactivity.track(this, SIZE_MUTATION_KEY);
        return mTarget.length();
    }

    @Override
    public Object opt(int index) {
        mReactivity.track(this, index);

        Object newObj;
        Object obj = mTarget.opt(index);

        // A null slot is returned as is, with no conversion or write-back; a failed write-back is
        // only printed and the converted value is still returned.
        if (obj != null) {
            newObj = mReactivity.reactive(obj);

            if (newObj != obj) {
                try {
                    mTarget.put(index, newObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                obj = newObj;
            }

            if (newObj.getClass() == VLJSONArray.class) {
                mReactivity.track(newObj, SELF_MUTATION_KEY);
            }
        }

        return obj;
    }

    @Override
    public JSONArray put(int value) {
        // An append records ADD at the old length with count 1 and triggers that one new index
        // plus "size"; the other single-value put overloads repeat this pattern.
        int originalLength = mTarget.length();
        mTarget.put(value);

        createAddChangeInfo(originalLength, 1);
        putTrigger(this, true, originalLength, originalLength);

        return this;
    }

    @Override
    public Object remove(int index) {
        Object result;

        // The length is read before removing so the trigger can cover every slot that shifted. For
        // example, removing index 1 of 5 triggers this, size and 1..4.
        int originalLength = this.mTarget.length();

        result = mTarget.remove(index);
        // A null result means nothing was removed, so no change info or trigger is produced.
        if (result != null) {
            createRemoveChangeInfo(index, 1);
            result = mReactivity.reactive(result);
            putTrigger(this, true, index, originalLength - 1);
        }

        return result;
    }

    public ArrayList<Object> removeItems(int removeIndex, int removeCount) {
        int originalLength = this.mTarget.length();

        ArrayList<Object> removedItems = removeItems(mTarget, removeIndex, removeCount);
        // The removed count can be smaller than requested when the range runs past the end. For
        // example, removeItems(3, 10) on 5 items removes 2 and triggers 3..4.
        int removeSize = removedItems.size();
        if (removeSize > 0) {
            createRemoveChangeInfo(removeIndex, removeSize);
            putTrigger(this, true, removeIndex, originalLength - 1);
        }

        return removedItems;
    }

    public boolean sortItems(Comparator<Object> comparator) {
        boolean result = sortItems(mTarget, comparator);
        if (result) {
            int size = mTarget.length();

            // Sorting reorders every slot without changing the length, so the change is UPDATE
            // over all items and "size" is not triggered.
            createUpdateChangeInfo(0, size);
            putTrigger(this, false, 0, size - 1);
        }

        return result;
    }

    public List<Object> splice(int start, int deleteCount, Object[] insertItems) {
        int originalLength = this.mTarget.length();

        List<Object> deletedItems = splice(mTarget, start, deleteCount, insertItems);
        // Reported only when something was deleted or inserted; the whole new array counts as
        // updated.
        if (deletedItems.size() > 0 || (insertItems != null && insertItems.length > 0)) {
            int newLength = this.mTarget.length();
            int maxLength = Math.max(originalLength, newLength);

            createUpdateChangeInfo(0, newLength);
            // Triggers from start through the end of whichever length was larger, since all those
            // slots may have shifted. For example, splice(1, 2, [x]) on 5 items gives length 4 and
            // triggers this, size and 1..4.
            putTrigger(this, originalLength != newLength, Math.min(start, originalLength), maxLength - 1);
        }

        return deletedItems;
    }

    @Override
    public String toString() {
        return mTarget.toString();
    }

    public static boolean insertItems(@NonNull JSONArray array, int index, Object[] insertItems) throws JSONException {
        if (array instanceof VLJSONArray) {
            return ((VLJSONArray) array).insertItems(index, insertItems);
        }

        // Returns false with no change for an index outside 0..length or when there are no items
        // to insert.
        if (index < 0 || index > array.length() || insertItems == null || insertItems.length == 0) {
            return false;
            // put items at the end
        } else if (index == array.length()) {
            for (Object o : insertItems) {
                array.put(o);
            }
            // remove all items, insert the new items and regenerate json array
        } else {
            // JSONArray has no insert, so every item is removed from the end (avoiding shifts),
            // reversed back into order, spliced in the list and put back. For example, [a, b, c]
            // with [x] at 1 becomes [a, x, b, c].
            ArrayList<Object> mutableList = new ArrayList<>(array.length());
            for (int i = array.length() - 1; i >= 0; --i) {
                mutableList.add(array.remove(i));
            }
            Collections.reverse(mutableList);
            mutableList.addAll(index, Arrays.asList(insertItems));
            for (Object o : mutableList) {
                array.put(o);
            }
        }

        return true;
    }

    public static boolean sortItems(@NonNull JSONArray array, Comparator<Object> comparator) {
        if (array instanceof VLJSONArray) {
            return ((VLJSONArray) array).sortItems(comparator);
        }

        // Fewer than two items or no comparator means there is nothing to sort.
        if (array == null
                || array.length() < 2
                || comparator == null) {
            return false;
        }

        ArrayList<Object> mutableList = new ArrayList<>(array.length());
        // Items are collected last to first and Collections.sort is stable, so items the
        // comparator ranks equal end up in the reverse of their earlier order.
        for (int i = array.length() - 1; i >= 0; --i) {
            mutableList.add(array.remove(i));
        }
        Collections.sort(mutableList, comparator);
        for (Object o : mutableList) {
            array.put(o);
        }

        return true;
    }

    @Override
    public JSONArray put(long value) {
        int originalLength = mTarget.length();
        mTarget.put(value);

        createAddChangeInfo(originalLength, 1);
        putTrigger(this, true, originalLength, originalLength);

        return this;
    }

    public static ArrayList<Object> removeItems(@NonNull JSONArray array, int removeIndex, int removeCount) {
        if (array instanceof VLJSONArray) {
            return ((VLJSONArray) array).removeItems(removeIndex, removeCount);
        }

        final ArrayList<Object> removedItems = new ArrayList<>();
        // An invalid start, a non-positive count or a start past the end returns an empty list and
        // leaves the array unchanged.
        if (removeIndex < 0 || removeCount <= 0 || removeIndex >= array.length()) {
            return removedItems;
        }

        // The end is clamped to the length, and removal runs backwards so lower indices stay
        // valid; the list is then reversed into array order.
        final int maxIndex = Math.min(array.length(), removeIndex + removeCount);
        for (int i = maxIndex - 1; i >= removeIndex; --i) {
            removedItems.add(array.remove(i));
        }

        Collections.reverse(removedItems);
        return removedItems;
    }

    public static List<Object> splice(@NonNull JSONArray array, int start, int deleteCount, Object[] insertItems) {
        if (array instanceof VLJSONArray) {
            return ((VLJSONArray) array).splice(start, deleteCount, insertItems);
        }

        List<Object> deletedItems = null;
        // A negative start counts from the end and is clamped at 0. For example, on 4 items -1
        // becomes 3 and -10 becomes 0.
        if (start < 0) {
            start += array.length();
            if (start < 0) {
                start = 0;
            }
        }

        // A start past the end is clamped to the length and nothing is deleted, so the call can
        // only append.
        if (start > array.length()) {
            start = array.length();
        } else if (deleteCount > 0) {
            deletedItems = removeItems(array, start, deleteCount);
        }

        try {
            // insertItems returns false for null or empty items, so a pure delete inserts nothing.
            insertItems(array, start, insertItems);
        } catch (JSONException e) {
            VLLogger.e("VLJSON", "", e);
        }

        return deletedItems == null ? Collections.<Object>emptyList() : deletedItems;
    }

    @Override
    public JSONArray put(double value) throws JSONException {
        int originalLength = mTarget.length();
        mTarget.put(value);

        createAddChangeInfo(originalLength, 1);
        putTrigger(this, true, originalLength, originalLength);

        return this;
    }

    @Override
    public JSONArray put(boolean value) {
        int originalLength = mTarget.length();
        mTarget.put(value);

        createAddChangeInfo(originalLength, 1);
        putTrigger(this, true, originalLength, originalLength);

        return this;
    }

    @Override
    public JSONArray put(Object value) {
        int originalLength = mTarget.length();
        // Unlike the primitive overloads, this stores the object in its reactive form.
        mTarget.put(mReactivity.reactive(value));

        createAddChangeInfo(originalLength, 1);
        putTrigger(this, true, originalLength, originalLength);

        return this;
    }

    @Override
    public JSONArray put(int index, int value) throws JSONException {
        // Indexed puts accept only 0..length, where index == length appends and also triggers
        // "size". Other indexes are ignored, and no change info is recorded. The other indexed
        // overloads follow the same steps.
        if (index >= 0 && index <= mTarget.length()) {
            boolean isSizeChanged = index == mTarget.length();
            mReactivity.track(this, index);
            mTarget.put(index, value);
            putTrigger(this, isSizeChanged, index, index);
        }

        return this;
    }

    @Override
    public JSONArray put(int index, long value) throws JSONException {
        if (index >= 0 && index <= mTarget.length()) {
            boolean isSizeChanged = index == mTarget.length();
            mReactivity.track(this, index);
            mTarget.put(index, value);
            putTrigger(this, isSizeChanged, index, index);
        }

        return this;
    }

    @Override
    public JSONArray put(int index, double value) throws JSONException {
        if (index >= 0 && index <= mTarget.length()) {
            boolean isSizeChanged = index == mTarget.length();
            mReactivity.track(this, index);
            mTarget.put(index, value);
            putTrigger(this, isSizeChanged, index, index);
        }

        return this;
    }

    @Override
    public JSONArray put(int index, Object value) throws JSONException {
        if (index >= 0 && index <= mTarget.length()) {
            boolean isSizeChanged = index == mTarget.length();
            mReactivity.track(this, index);
            mTarget.put(index, value);
            putTrigger(this, isSizeChanged, index, index);
        }

        return this;
    }

    @Override
    public JSONArray put(int index, boolean value) throws JSONException {
        if (index >= 0 && index <= mTarget.length()) {
            boolean isSizeChanged = index == mTarget.length();
            mReactivity.track(this, index);
            mTarget.put(index, value);
            putTrigger(this, isSizeChanged, index, index);
        }

        return this;
    }
}
