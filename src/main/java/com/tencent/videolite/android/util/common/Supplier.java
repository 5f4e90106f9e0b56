/*
 * Contract for producing a value on demand, with no arguments.
 */
package com.tencent.videolite.android.util.common;

public interface Supplier<T> {

    T get();

}
