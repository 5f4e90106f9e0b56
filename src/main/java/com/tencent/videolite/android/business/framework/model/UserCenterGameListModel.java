/*
 * Wraps a whole list of H5GameInfo as one model, so a single UserCenterGameListItem, made fresh on
 * each createItem call, covers all of them.
 */
package com.tencent.videolite.android.business.framework.model;

import com.tencent.videolite.android.business.framework.model.item.UserCenterGameListItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;

import java.util.List;

import trpc.video_app_lite.video_h5game_entry.H5GameInfo;

public class UserCenterGameListModel extends SimpleModel<List<H5GameInfo>> {

    public UserCenterGameListModel(List<H5GameInfo> originData) {
        super(originData);
    }

    @Override
    public SimpleItem createItem() {
        return new UserCenterGameListItem(this);
    }
}
