/*
 * Answers the pay library's refresh request by releasing the VipPayManager singleton's state.
 */
package com.tencent.videolite.android.pay;

import com.tencent.qqlive.paylogic.support.PayRefreshListener;
import com.tencent.videolite.android.business.VipPayManager;

public class UserInfoRefresher implements PayRefreshListener {


    @Override
    public void onRefresh() {
        VipPayManager.getInstance().release();
    }
}
