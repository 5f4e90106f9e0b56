/*
 * Single entry point of every select task; it must return a non-null result.
 */
package com.tencent.qqlive.qadsplash.task;

import androidx.annotation.NonNull;

public interface IQAdSelectTask<T> {

    @NonNull
    QAdSelectResult<T> execute();
}
