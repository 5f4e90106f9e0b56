package com.tencent.submarine.business.favorite.api;

import com.tencent.qqlive.protocol.pb.submarine.SubmarineFavoriteItem;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineOperateFavoriteType;

import java.util.List;

/**
 * 收藏删除回调接口
 */
public interface FavoriteRemoveCallback {
    /**
     * @param errCode          错误码
     * @param operateType      操作类型
     * @param removingFavorite 收藏记录
     */
    void callback(int errCode, SubmarineOperateFavoriteType operateType, List<SubmarineFavoriteItem> removingFavorite);
}
