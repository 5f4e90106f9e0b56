package com.tencent.vectorlayout.core.view;

import android.view.View;

/**
 * <p>View attach监听</p>
 */
public interface IVLViewAttachListener {
    /**
     * <p>view即将短暂脱离</p>
     */
    void viewWillDetachTemporary(View view);

    /**
     * <p>view再次attach回来</p>
     */
    void viewDidAttachBack(View view);
}
