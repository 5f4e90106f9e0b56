/*
 * Maps "wholeClick" to one Operation built from the url params of VLCommonRequester$6$1, which
 * keeps this map as its back reference.
 */
package com.tencent.submarine.business.mvvm.viewmodel;

import java.util.HashMap;

import trpc.vector_layout.page_view.Operation;

class VLCommonRequester$6 extends HashMap<String, Operation> {
    public final VLCommonRequester this$0;

    public VLCommonRequester$6(final VLCommonRequester this$0) {
        super();
        this.this$0 = this$0;
        this.put("wholeClick", new Operation.OperationBuilder().setParams(new VLCommonRequester$6$1(this)).build());
    }
}
