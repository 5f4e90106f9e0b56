package com.tencent.videolite.android.mvvm.view;

import com.tencent.videolite.android.mvvm.vm.model.ProgressState;

public interface ModelListener {
    /**
     * Receives the new progress state each time the model changes.
     */
    void onModelChanged(ProgressState state);
}
