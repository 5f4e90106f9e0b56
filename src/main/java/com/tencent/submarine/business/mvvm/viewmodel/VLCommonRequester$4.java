/*
 * Maps "wholeClick" to an Operation whose params come from VLCommonRequester$4$1, the same shape
 * as VLCommonRequester$6, $8 and $10.
 */
package com.tencent.submarine.business.mvvm.viewmodel;

import java.util.HashMap;

import trpc.vector_layout.page_view.Operation;

class VLCommonRequester$4 extends HashMap<String, Operation> {
    public final VLCommonRequester this$0;

    public VLCommonRequester$4(final VLCommonRequester this$0) {
        super();
        this.this$0 = this$0;
        this.put("wholeClick", new Operation.OperationBuilder().setParams(new VLCommonRequester$4$1(this)).build());
    }
}
