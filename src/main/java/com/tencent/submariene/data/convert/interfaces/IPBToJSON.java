/*
 * Contract for turning one value into JSON, optionally in short mode.
 */
package com.tencent.submariene.data.convert.interfaces;

public interface IPBToJSON {
    Object convertSingleObject(Object val, boolean useShortMode);
}
