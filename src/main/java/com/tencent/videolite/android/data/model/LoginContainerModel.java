/*
 * Holds login-row state in public fields that are filled after the no-argument constructor: login
 * type, icon URL, login flag, name, page id and VIP info. createItem supplies
 * LoginContainerAdapter to render it.
 */
package com.tencent.videolite.android.data.model;

import com.tencent.qqlive.pay.metadata.VipUserInfo;
import com.tencent.videolite.android.component.login.constants.LoginType;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.data.model.adapter.LoginContainerAdapter;

public class LoginContainerModel extends SimpleModel {

    public LoginType loginType;
    public String    iconUrl;
    public boolean   isLogin;
    public String    name;
    public String    pageId;
    public VipUserInfo vipInfo;

    public LoginContainerModel() {
        // Null is passed as the data, since all state lives in this class's fields.
        super(null);
    }

    @Override
    public SimpleItem createItem() {
        return new LoginContainerAdapter(this);
    }
}
