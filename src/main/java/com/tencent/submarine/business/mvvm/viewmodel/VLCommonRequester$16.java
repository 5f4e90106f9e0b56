/*
 * Puts an already built CardList under the "list" key, unlike VLCommonRequester$11, which builds
 * one from raw cards; the same object is also kept in val$cardList.
 */
package com.tencent.submarine.business.mvvm.viewmodel;

import java.util.HashMap;

import trpc.vector_layout.page_view.CardList;

class VLCommonRequester$16 extends HashMap<String, CardList> {
    public final VLCommonRequester this$0;
    public final CardList val$cardList;

    public VLCommonRequester$16(final VLCommonRequester this$0, final CardList cardList) {
        super();
        this.this$0 = this$0;
        this.val$cardList = cardList;
        this.put("list", this.val$cardList);
    }
}
