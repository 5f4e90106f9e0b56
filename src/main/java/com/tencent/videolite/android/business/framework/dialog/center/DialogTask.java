/*
 * Base for a dialog request: it holds a fixed priority that the queue orders by, and it builds its
 * dialog only when the dialog is to be shown.
 */
package com.tencent.videolite.android.business.framework.dialog.center;

import com.tencent.videolite.android.business.framework.dialog.SafeDialog;

public abstract class DialogTask {
    // 弹框的优先级
    protected int priority;

    // 构造器
    protected DialogTask(int priority) {
        this.priority = priority;
    }

    // 子类实现创建出Dialog
    public abstract SafeDialog createDialog();
}
