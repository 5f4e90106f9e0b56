package com.tencent.vectorlayout.css.attri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.vectorlayout.css.VLCssContext;
import androidx.core.util.Consumer;

import java.util.List;

/**
 * Store of CSS attribute values keyed by VLCssAttrType. getCssValue is declared never to return
 * null, while the getApplied variants return null when the attribute is absent, so callers must
 * pick the one that matches their null handling.
 */
public interface IVLCssAttrs {

    boolean isEmpty();

    int size();

    void copy(IVLCssAttrs target);

    void clone(IVLCssAttrs target);

    void copyWithoutConflict(IVLCssAttrs target);

    void inherit(IVLCssAttrs target);

    void diff(IVLCssAttrs target, List<VLCssAttrType<?>> diffAttrs);

    /**
     * Visit all VLCssAttrType keys
     */
    void visit(Consumer<VLCssAttrType<?>> visitor);

    boolean containsKey(@NonNull VLCssAttrType<?> cssAttrType);

    /**
     * Fetch Css attribute value of the given type.
     *
     * @param cssAttrType type for fetch
     * @return attr value
     */
    @NonNull
    <T> T getCssValue(@NonNull VLCssAttrType<T> cssAttrType);

    /**
     * Neither key nor value may be null.
     */
    void put(@NonNull VLCssAttrType<?> key, @NonNull Object value);

    /**
     * fetch attribute value which be applied by CSS Engine.
     *
     * @return null if not has this attribute
     */
    @Nullable
    Object getAppliedUncheckedCSSValue(@NonNull VLCssAttrType cssAttrType);

    /**
     * fetch attribute value which be applied by CSS Engine.
     *
     * @return null if not has this attribute
     */
    @Nullable
    <T> T getAppliedCSSValue(@NonNull VLCssAttrType<T> cssAttrType);

    /**
     * Refresh all values with the given css context.
     *
     * @param cssContext root css context
     */
    void refreshAllAttributes(VLCssContext cssContext);

    void clear();
}
