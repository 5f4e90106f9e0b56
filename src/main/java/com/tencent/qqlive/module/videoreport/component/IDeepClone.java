/*
 * Lets a type return a non-null deep copy of itself.
 */
package com.tencent.qqlive.module.videoreport.component;

import androidx.annotation.NonNull;

public interface IDeepClone<T> {

    /**
     * 深拷贝
     */
    @NonNull
    T deepClone();
}
