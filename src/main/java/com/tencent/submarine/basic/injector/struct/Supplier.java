/*
 * Declares a no-argument source of values of type T.
 */
package com.tencent.submarine.basic.injector.struct;

public interface Supplier<T> {

    T get();

}
