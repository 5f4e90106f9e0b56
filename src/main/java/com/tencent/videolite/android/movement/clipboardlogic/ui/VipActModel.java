package com.tencent.videolite.android.movement.clipboardlogic.ui;

import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.litejce.VipActAccount;

/**
 * One account row of the VIP activity dialog; a tap selects its account.
 */
public class VipActModel extends SimpleModel<VipActAccount> {

    public VipActModel(VipActAccount account) {
        super(account);
    }

    @Override
    public SimpleItem createItem() {
        return new VipActItem(this);
    }
}
