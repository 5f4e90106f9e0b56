/*
 * Creates the concrete task for a given request.
 */
package com.tencent.videolite.android.component.network.api;

public interface TaskFactory<T extends BaseTask> {
    T create(Request mRequestParam);
}
