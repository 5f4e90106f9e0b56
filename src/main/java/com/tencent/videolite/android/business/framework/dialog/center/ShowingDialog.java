/*
 * Records a shown dialog together with the priority and activity key of the task that created it,
 * for the dialog center's checks.
 */
package com.tencent.videolite.android.business.framework.dialog.center;

import com.tencent.videolite.android.business.framework.dialog.SafeDialog;

public class ShowingDialog {
    // 弹框的优先级
    public int priority;
    // 弹框所属Activity的Key
    public int key;
    // Dialog对象
    public SafeDialog dialog;


    ShowingDialog(SafeDialog dialog, int priority, int key){
        this.dialog = dialog;
        this.key = key;
        this.priority = priority;
    }
}
