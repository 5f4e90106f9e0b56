/*
 * Maps "wholeClick" to one Operation whose params are the single-url map of
 * VLCommonRequester$10$1, which receives this map as its back reference.
 */
package com.tencent.submarine.business.mvvm.viewmodel;

import java.util.HashMap;

import trpc.vector_layout.page_view.Operation;

class VLCommonRequester$10 extends HashMap<String, Operation> {
    public final VLCommonRequester this$0;

    public VLCommonRequester$10(final VLCommonRequester this$0) {
        super();
        this.this$0 = this$0;
        this.put("wholeClick", new Operation.OperationBuilder().setParams(new VLCommonRequester$10$1(this)).build());
    }
}
