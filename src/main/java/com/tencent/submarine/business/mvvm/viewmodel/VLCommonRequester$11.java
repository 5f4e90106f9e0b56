/*
 * Wraps the given cards into a CardList stored under the single "list" key, and also keeps the raw
 * List in val$cards alongside the enclosing VLCommonRequester reference.
 */
package com.tencent.submarine.business.mvvm.viewmodel;

import java.util.HashMap;
import java.util.List;

import trpc.vector_layout.page_view.CardList;

class VLCommonRequester$11 extends HashMap<String, CardList> {
    public final VLCommonRequester this$0;
    public final List val$cards;

    public VLCommonRequester$11(final VLCommonRequester this$0, final List cards) {
        super();
        this.this$0 = this$0;
        this.val$cards = cards;
        this.put("list", new CardList.Builder().setCards(cards).build());
    }
}
