/*
 * Receives the AsyncInflateItem once its inflation has finished.
 */
package com.tencent.submarine.basic.component.ui.asyntools;

/**
 * 异步加载完成的回调，在主线程调用.
 */
public interface OnInflateFinishedCallback {
    void onInflateFinished(AsyncInflateItem item);
}
