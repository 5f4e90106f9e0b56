/*
 * Links the interceptor chain to the movement flow. Each intercepted clipboard text starts a
 * movement run, and the same result object is then returned unchanged so the chain carries on.
 */
package com.tencent.videolite.android.movement.clipboardlogic;

import com.tencent.videolite.android.movement.clipboardlogic.callback.ResultCallback;
import com.tencent.videolite.android.util.interceptor.Interceptor;
import com.tencent.videolite.android.util.interceptor.Result;

public class ClipboardInterceptor implements Interceptor<String> {
    @Override
    public Result intercept(Result<String> result) {
        startMovement(result.getValue());
        return result;
    }

    private void startMovement(String clipText) {
        // Mode 1 picks NoopClipboardFetcher in ClipboardPresenter, and the empty callback exists
        // only because start() throws on a null one.
        new MovementBuilder()
                .setType(0)
                .setMode(1)
                .setText(clipText)
                .setCallback(new ResultCallback() {
                    @Override
                    public void accept(Object o) {
                    }
                }).start();
    }
}
