/*
 * DefaultAttachLayer calls this when an item's play view is null while idle.
 */
package com.tencent.videolite.android.p.attach;

public interface ViewAttachCallback {
    void onDetached();
}
