/*
 * Wraps one H5GameInfo, builds its UserCenterGameInfoItem, and joins the game's recommend reason
 * and intro into a single info line.
 */
package com.tencent.videolite.android.business.framework.model;

import android.text.TextUtils;

import com.tencent.videolite.android.business.framework.model.item.UserCenterGameInfoItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;

import trpc.video_app_lite.video_h5game_entry.H5GameInfo;

public class UserCenterGameInfoModel extends SimpleModel<H5GameInfo> {

    public UserCenterGameInfoModel(H5GameInfo originData) {
        super(originData);
    }

    @Override
    public SimpleItem createItem() {
        return new UserCenterGameInfoItem(this);
    }

    public String getInfo() {
        // When both texts are present they are joined as "reason | intro", so "Fun" and "Puzzle"
        // give "Fun | Puzzle". With the reason empty the intro is returned as is, and with only
        // the intro empty the reason is returned.
        if (!TextUtils.isEmpty(mOriginData.game_recommend_reason) && !TextUtils.isEmpty(mOriginData.game_intro)) {
            return mOriginData.game_recommend_reason + " | " + mOriginData.game_intro;
        } else if (TextUtils.isEmpty(mOriginData.game_recommend_reason)) {
            return mOriginData.game_intro;
        } else if (TextUtils.isEmpty(mOriginData.game_intro)) {
            return mOriginData.game_recommend_reason;
        } else {
            return "";
        }
    }
}
