/*
 * Converts between a raw CSS string and a typed value, in both directions.
 */
package com.tencent.vectorlayout.css.attri;

import com.tencent.vectorlayout.css.VLCssContext;

public interface IVLCssAttrParser<T> {
    T parse(String rawValue, VLCssContext cssContext);

    String toRawValue(T value, VLCssContext cssContext);
}
