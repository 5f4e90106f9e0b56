/*
 * Maps "wholeClick" to an Operation whose params are the single-url map of VLCommonRequester$8$1;
 * no other operation key is added.
 */
package com.tencent.submarine.business.mvvm.viewmodel;

import java.util.HashMap;

import trpc.vector_layout.page_view.Operation;

class VLCommonRequester$8 extends HashMap<String, Operation> {
    public final VLCommonRequester this$0;

    public VLCommonRequester$8(final VLCommonRequester this$0) {
        super();
        this.this$0 = this$0;
        this.put("wholeClick", new Operation.OperationBuilder().setParams(new VLCommonRequester$8$1(this)).build());
    }
}
