/*
 * Fills the "avatar" and "title" keys for a second item, in the same two-key layout that
 * VLCommonRequester$13 uses.
 */
package com.tencent.submarine.business.mvvm.viewmodel;

import java.util.HashMap;

class VLCommonRequester$15 extends HashMap<String, String> {
    public final VLCommonRequester this$0;

    public VLCommonRequester$15(final VLCommonRequester this$0) {
        super();
        this.this$0 = this$0;
        this.put("avatar", "https://images.example/avatar/avatar_2");
        this.put("title", "品牌");
    }
}
