/*
 * Declares the layout resource id that a view holder inflates.
 */
package com.tencent.videolite.android.offlinevideo.holder;

public interface ViewHolderSpec<DATA> {

    int getLayoutId();
}
