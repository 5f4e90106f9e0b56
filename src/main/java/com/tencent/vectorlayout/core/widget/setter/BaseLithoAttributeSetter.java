/*
 * Turns a subclass-supplied table of node attribute setters, keyed by CSS attribute type, into an
 * ordered array without duplicates. It then runs every entry on a Litho component builder.
 * createAttributeSetters is called from the constructor, before the subclass's own field
 * initializers run, so implementations must not depend on them. Lookups by attribute type still go
 * to the original table.
 */
package com.tencent.vectorlayout.core.widget.setter;

import com.facebook.litho.Component;
import com.tencent.vectorlayout.core.anim.MutableStates;
import com.tencent.vectorlayout.core.anim.VLAnimator;
import com.tencent.vectorlayout.css.IVLCss;
import com.tencent.vectorlayout.css.attri.IVLCssAttrs;
import com.tencent.vectorlayout.css.attri.VLCssAttrType;
import com.tencent.vectorlayout.css.setter.SetterTypedArray;

import java.util.LinkedHashSet;

public abstract class BaseLithoAttributeSetter<T extends Component.Builder<?>> {
    private final SetterTypedArray<INodeAttributeSetter<T>> mNodeAttrSetters;
    private final INodeAttributeSetter<T>[] mNodeAttrSetterArray;


    @SuppressWarnings("unchecked")
    public BaseLithoAttributeSetter() {
        mNodeAttrSetters = createAttributeSetters();
        mNodeAttrSetterArray = toSetterArray(mNodeAttrSetters, new INodeAttributeSetter[0]);
    }

    public abstract SetterTypedArray<INodeAttributeSetter<T>> createAttributeSetters();

    /**
     * A setter registered under several attribute types appears once, at the position of its first
     * key, so it runs once per apply. Null entries are skipped.
     */
    private static <S> S[] toSetterArray(SetterTypedArray<S> typedArray, S[] defValue) {
        VLCssAttrType<?>[] keys = typedArray.getKeys();
        final LinkedHashSet<S> sets = new LinkedHashSet<>(keys.length);
        for (VLCssAttrType<?> key : keys) {
            S element = typedArray.get(key);
            if (element != null) {
                sets.add(element);
            }
        }
        return sets.toArray(defValue);
    }

    /**
     * A null builder is a no-op, and each setter's int result is discarded.
     */
    public void applyNodeProperties(T builder, MutableStates mutableStates, IVLCssAttrs attributePairs) {
        if (builder == null) {
            return;
        }
        for (INodeAttributeSetter<T> nodeAttrSetter : mNodeAttrSetterArray) {
            nodeAttrSetter.setAttribute(builder, mutableStates, attributePairs);
        }
    }

    @SuppressWarnings("unchecked")
    public INodeAttributeSetter<?> queryNodeAttributeSetter(VLCssAttrType<?> attrType) {
        return mNodeAttrSetters.get(attrType);
    }

    /**
     * Only forwards to the animator's own config; none of this class's node setters are involved.
     */
    public void applyAnimProperties(VLAnimator animator, IVLCss css, IVLCssAttrs attributePairs) {
        if (animator == null) {
            return;
        }
        animator.config(css, attributePairs);
    }

}
