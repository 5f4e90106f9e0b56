/*
 * A plugin listener told of success, of failure with a code, and of a path with a level.
 */
package com.tencent.rmonitor.natmem;

import com.tencent.rmonitor.base.plugin.listener.IBaseListener;

public interface INatMemListener extends IBaseListener {

    void onNativeMemoryCeil(String path, int level);

    void onFail(int code);

    void onSuccess();
}
