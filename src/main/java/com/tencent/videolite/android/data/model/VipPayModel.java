/*
 * Holds a login flag and VIP user info in public fields set after construction, and supplies
 * VipPayItem to render them.
 */
package com.tencent.videolite.android.data.model;

import com.tencent.qqlive.pay.metadata.VipUserInfo;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.data.model.adapter.VipPayItem;

public class VipPayModel extends SimpleModel {

    public boolean isLogin;
    public VipUserInfo vipInfo;

    public VipPayModel() {
        // No data object is passed; the two fields carry all the state.
        super(null);
    }

    @Override
    public SimpleItem createItem() {
        return new VipPayItem(this);
    }
}
