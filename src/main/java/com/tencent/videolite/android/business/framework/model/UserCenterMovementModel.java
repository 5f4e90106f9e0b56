/*
 * Wraps one UserCenterActivitiesResponse as a single list model; createItem returns a new
 * UserCenterMovementItem bound to this model on each call.
 */
package com.tencent.videolite.android.business.framework.model;

import com.tencent.videolite.android.business.framework.model.item.UserCenterMovementItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.litejce.UserCenterActivitiesResponse;

public class UserCenterMovementModel extends SimpleModel<UserCenterActivitiesResponse> {

    public UserCenterMovementModel(UserCenterActivitiesResponse originData) {
        super(originData);
    }

    @Override
    public SimpleItem createItem() {
        return new UserCenterMovementItem(this);
    }
}
