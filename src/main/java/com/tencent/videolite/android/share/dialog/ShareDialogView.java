/*
 * Minimal dialog handle: show it, and ask whether it is currently showing.
 */
package com.tencent.videolite.android.share.dialog;

public interface ShareDialogView {
    void show();

    boolean isShowing();
}
