/*
 * Stores CSS attribute values in a SparseArray keyed by each VLCssAttrType's index and offers set
 * operations over them: overwrite, fill gaps, inherit flagged types from a parent, list differing
 * types, and re-evaluate values that depend on the context. Every method that takes another
 * IVLCssAttrs casts it to VLCssAttrs to reach its array directly. Keys map back to types through
 * VLCssAttrType.VN_RICH_CSS_ATTRIBUTE_TYPE_ARRAY, so every stored index must be valid in that
 * array.
 */
package com.tencent.vectorlayout.css.attri.impl;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.vectorlayout.css.VLCssContext;
import com.tencent.vectorlayout.css.YogaRatioClient;
import com.tencent.vectorlayout.css.attri.IVLCssAttrs;
import com.tencent.vectorlayout.css.attri.VLCssAttrType;
import androidx.core.util.Consumer;

import java.util.List;

public class VLCssAttrs implements IVLCssAttrs {

    private SparseArray<Object> mAttrValues = new SparseArray<>();
    /**
     * Last context the values were recomputed for; refreshAllAttributes compares against it to
     * skip repeated work.
     */
    private VLCssContext mCssContext;

    @Override
    public void clear() {
        mAttrValues.clear();
    }

    @Override
    public void clone(IVLCssAttrs src) {
        // Replaces this object's array with a clone of the source's, dropping all entries this
        // object held before.
        mAttrValues = ((VLCssAttrs) src).mAttrValues.clone();
    }

    @Override
    public boolean containsKey(@NonNull VLCssAttrType<?> type) {
        return mAttrValues.indexOfKey(type.getIndex()) >= 0;
    }

    @Override
    public void copy(IVLCssAttrs src) {
        SparseArray<Object> srcCssStyles = ((VLCssAttrs) src).mAttrValues;

        // Source entries overwrite any value already stored here under the same index.
        for (int i = srcCssStyles.size() - 1; i >= 0; i--) {
            int index = srcCssStyles.keyAt(i);
            mAttrValues.put(index, srcCssStyles.valueAt(i));
        }
    }

    @Override
    public void copyWithoutConflict(IVLCssAttrs src) {
        SparseArray<Object> srcCssAttrs = ((VLCssAttrs) src).mAttrValues;

        for (int i = srcCssAttrs.size() - 1; i >= 0; i--) {
            int index = srcCssAttrs.keyAt(i);
            // Only indexes with no value here are filled, so existing entries win over the source.
            if (mAttrValues.get(index) == null) {
                mAttrValues.put(index, srcCssAttrs.valueAt(i));
            }
        }
    }

    @Override
    public void diff(IVLCssAttrs src, List<VLCssAttrType<?>> diffList) {
        VLCssAttrs otherCssAttributes = (VLCssAttrs) src;

        // Each local key whose value does not equal the other's is listed; a key missing from the
        // other yields null there, and equals(null) is false, so that key is listed too.
        for (int i = mAttrValues.size() - 1; i >= 0; i--) {
            int index = mAttrValues.keyAt(i);
            Object o = otherCssAttributes.mAttrValues.get(index);
            if (!mAttrValues.valueAt(i).equals(o)) {
                diffList.add(VLCssAttrType.VN_RICH_CSS_ATTRIBUTE_TYPE_ARRAY[index]);
            }
        }

        // The second pass lists keys that only the other side has; keys held by both were already
        // judged by the first pass, so no type is added twice.
        for (int i = otherCssAttributes.mAttrValues.size() - 1; i >= 0; i--) {
            int index = otherCssAttributes.mAttrValues.keyAt(i);
            if (mAttrValues.get(index) == null) {
                diffList.add(VLCssAttrType.VN_RICH_CSS_ATTRIBUTE_TYPE_ARRAY[index]);
            }
        }
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public <T> T getAppliedCSSValue(@NonNull VLCssAttrType<T> type) {
        return (T) mAttrValues.get(type.getIndex());
    }

    @Nullable
    @Override
    public Object getAppliedUncheckedCSSValue(@NonNull VLCssAttrType type) {
        return mAttrValues.get(type.getIndex());
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T> T getCssValue(@NonNull VLCssAttrType<T> type) {
        Object obj = mAttrValues.get(type.getIndex());
        if (obj == null) {
            // The type's initial value is returned but not stored, so containsKey stays false
            // afterwards.
            obj = type.initValue();
        }
        return (T) obj;
    }

    @Override
    public void inherit(IVLCssAttrs parent) {
        if (parent != null) {
            SparseArray<Object> parentAttrValues = ((VLCssAttrs) parent).mAttrValues;
            for (int i = parentAttrValues.size() - 1; i >= 0; i--) {
                int index = parentAttrValues.keyAt(i);

                // Only types flagged in the inheritance array are taken, and only where this
                // object has no value of its own.
                if (VLCssAttrType.VN_RICH_CSS_ATTRIBUTE_INHERITANCE_ARRAY[index]) {
                    if (mAttrValues.get(index) == null) {
                        mAttrValues.put(index, parentAttrValues.valueAt(i));
                    }
                }
            }
        }
    }

    @Override
    public boolean isEmpty() {
        return mAttrValues.size() == 0;
    }

    @Override
    public void put(@NonNull VLCssAttrType<?> type, @NonNull Object value) {
        mAttrValues.put(type.getIndex(), value);
    }

    @Override
    public void refreshAllAttributes(VLCssContext cssContext) {
        // A null context, or one equal to the stored one, leaves all values untouched.
        if (cssContext == null || cssContext.equals(mCssContext)) {
            return;
        }

        // A clone is stored, so later changes to the caller's context object cannot alter the copy
        // that the next call compares against.
        mCssContext = cssContext.clone();
        for (int i = mAttrValues.size() - 1; i >= 0; i--) {
            Object value = mAttrValues.valueAt(i);
            // Only values implementing YogaRatioClient depend on the context; all other values are
            // left as they are.
            if (value instanceof YogaRatioClient) {
                ((YogaRatioClient) value).recompute(cssContext);
            }
        }
    }

    @Override
    public int size() {
        return mAttrValues.size();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("VNRichCssAttrs@").append(hashCode()).append(":{\n");
        int size = mAttrValues.size();
        for (int i = 0; i < size; i++) {
            int key = mAttrValues.keyAt(i);
            VLCssAttrType<?> type = VLCssAttrType.VN_RICH_CSS_ATTRIBUTE_TYPE_ARRAY[key];
            sb.append('\t').append(type).append(":")
                    .append(((VLCssAttrType) type).toStringForValue(mAttrValues.valueAt(i)))
                    .append(";\n");
        }
        sb.append("}");
        return sb.toString();
    }

    @Override
    public void visit(Consumer<VLCssAttrType<?>> consumer) {
        // A null consumer is ignored; otherwise each stored type is passed to it in ascending
        // index order.
        if (consumer == null) {
            return;
        }
        for (int i = 0; i < mAttrValues.size(); i++) {
            int index = mAttrValues.keyAt(i);
            consumer.accept(VLCssAttrType.VN_RICH_CSS_ATTRIBUTE_TYPE_ARRAY[index]);
        }
    }
}
