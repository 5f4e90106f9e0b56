/*
 * Contract for writing computed CSS attributes and mutable states onto a Litho component builder,
 * returning an int result.
 */
package com.tencent.vectorlayout.core.widget.setter;

import com.facebook.litho.Component;
import com.tencent.vectorlayout.core.anim.MutableStates;
import com.tencent.vectorlayout.css.attri.IVLCssAttrs;

public interface INodeAttributeSetter<T extends Component.Builder<?>> {
    int setAttribute(T builder, MutableStates mutableStates, IVLCssAttrs attributePairs);
}
