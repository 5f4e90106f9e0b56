/*
 * Base for cell view models whose data is a protocol Block. It only reorders the arguments into
 * the parent constructor.
 */
package com.tencent.submarine.business.mvvm.submarinevm;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.submarine.basic.mvvm.base.BaseCellVM;

public abstract class BaseBlockCellVM extends BaseCellVM<Block> {

    public BaseBlockCellVM(Block data, AdapterContext context) {
        super(context, data);
    }
}
