/*
 * Fills a two-key map, an "avatar" image address and a "title" text; VLCommonRequester$15 uses the
 * same keys with different values.
 */
package com.tencent.submarine.business.mvvm.viewmodel;

import java.util.HashMap;

class VLCommonRequester$13 extends HashMap<String, String> {
    public final VLCommonRequester this$0;

    public VLCommonRequester$13(final VLCommonRequester this$0) {
        super();
        this.this$0 = this$0;
        this.put("avatar", "https://images.example/avatar/avatar_1");
        this.put("title", "盟可睐大秀");
    }
}
