/*
 * Converts between UI-level favorite data and the protocol objects used in favorite requests and
 * responses. generateFavoriteItemData builds one SubmarineFavoriteItem from a
 * FavoriteOperationVideoData and an operation type, and the list variant applies it to each
 * element. The two parse methods turn server replies back into item lists and fall back to an
 * empty list on any failure. All methods are static and keep no state.
 */
package com.tencent.submarine.business.favorite.api;

import androidx.annotation.NonNull;

import com.tencent.qqlive.protocol.pb.Any;
import com.tencent.qqlive.protocol.pb.BoolValue;
import com.tencent.qqlive.protocol.pb.ExtraData;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineFavoriteItem;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineFavoriteItemExtraDataKey;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineFavoriteState;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineFavoriteVideoExposureType;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineFavoriteVideoItem;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineOperateFavoriteResponse;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineQueryFavoriteStateResponse;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineVideoIdItem;
import com.tencent.submariene.data.PBParseUtils;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收藏，同步模块（账号维度）和业务数据构建工厂
 */
public class FavoriteDataFactory {
    private static final String TAG = "FavoriteDataFactory";

    /**
     * 根据请求方数据和当前操作的类型构建收藏请求方数据。
     * 将ui层面的视频实体数据转换为协议层视频数据
     */
    public static SubmarineFavoriteItem generateFavoriteItemData(@NonNull FavoriteOperationVideoData data, @NonNull FavoriteOperationType opType) {
        // The getters turn null ids into empty strings, so the id item never receives null fields.
        SubmarineVideoIdItem videoIdItem = new SubmarineVideoIdItem(data.getVid(), data.getCid(), data.getLid(), data.getCollectionId());
        //1、根据UI的数据设置是否使用operationTips展示操作
        SubmarineFavoriteVideoExposureType submarineFavoriteVideoExposureType = data.hasUseInOperationTips() ?
                SubmarineFavoriteVideoExposureType.SUBMARINE_FAVORITE_VIDEO_EXPOSURE_TYPE_OPERATION_TIPS :
                SubmarineFavoriteVideoExposureType.SUBMARINE_FAVORITE_VIDEO_EXPOSURE_TYPE_UNDEFINE;
        SubmarineFavoriteVideoItem videoItemData = new SubmarineFavoriteVideoItem(videoIdItem, submarineFavoriteVideoExposureType);
        //2、通过Map的extra data 传递 是否自动收藏操作
        Map<Integer, Any> dataMap = new HashMap<>(1);
        // The auto-operation flag is wrapped as a BoolValue inside an Any and stored under the
        // IS_AUTOMATICALLY_ADD key. It is the map's only entry, which is why a capacity of 1 is
        // enough.
        Any dataAny = PBParseUtils.makeAny(BoolValue.class, new BoolValue.Builder().value(data.isAutoOperation()).build());
        dataMap.put(SubmarineFavoriteItemExtraDataKey.SUBMARINE_FAVORITE_ITEM_EXTRA_DATA_KEY_IS_AUTOMATICALLY_ADD.getValue(), dataAny);
        // The builder below maps QUERY to the UNDEFINE state, ADD to ON, and every other type,
        // which here can only be CANCEL, to OFF. update_time takes the current wall-clock
        // milliseconds, so two builds from the same data differ.
        ExtraData allExtraData = new ExtraData(dataMap);

        //3、构建PB协议层面的数据
        return new SubmarineFavoriteItem.Builder()
                .favorite_type(data.getFavoriteObjectType())
                .favorite_data(PBParseUtils.makeAny(SubmarineFavoriteVideoItem.class, videoItemData, SubmarineFavoriteVideoItem.class.getName()))
                .favorite_state(opType == FavoriteOperationType.QUERY ? SubmarineFavoriteState.SUBMARINE_FAVORITE_STATE_UNDEFINE :
                        (opType == FavoriteOperationType.ADD ? SubmarineFavoriteState.SUBMARINE_FAVORITE_STATE_ON : SubmarineFavoriteState.SUBMARINE_FAVORITE_STATE_OFF))
                .update_time(System.currentTimeMillis())
                .extra_data(allExtraData)
                .build();
    }

    /**
     * 构建带有参数的业务模面的数据转换为协议层数据
     */
    public static List<SubmarineFavoriteItem> generateFavoriteItemDataList(@NonNull List<FavoriteOperationVideoData> videoDataList, @NonNull FavoriteOperationType opType) {
        List<SubmarineFavoriteItem> submarineFavoriteItemList = new ArrayList<>();
        SubmarineFavoriteItem item;
        for (FavoriteOperationVideoData data : videoDataList) {
            // Null entries are skipped rather than causing a failure, so the result can be shorter
            // than the input while keeping its order; an empty input yields an empty list.
            if (data != null) {
                item = generateFavoriteItemData(data, opType);
                submarineFavoriteItemList.add(item);
            }
        }
        return submarineFavoriteItemList;
    }

    /**
     * 把vid,cid,lid 根据优先级合成一个key  lid > cid > vid
     */
    private static String getKeyId(String vid, String cid, String lid) {
        QQLiveLog.i(TAG, "getKeyId==>vid:" + vid + ",cid:" + cid + ",lid:" + lid);
        // Builds a throwaway FavoriteOperationVideoData only to reuse its lid > cid > vid rule:
        // vid "v1", cid "c1" and no lid gives "c1".
        FavoriteOperationVideoData videoData = new FavoriteOperationVideoData(vid, cid, lid);
        return videoData.getKeyId();
    }

    /**
     * 解析服务端返回的操作数据
     */
    public static List<SubmarineFavoriteItem> parseOperationResponseData(int errCode, SubmarineOperateFavoriteResponse resp) {
        // 成功时返回的结构体为 SubmarineOperateFavoriteResponse
        if (errCode == 0 && null != resp && null != resp.favorite_list) {
            // Returns the response's own list object, not a copy.
            return resp.favorite_list;
        } else {
            // A non-zero errCode, a null response or a null list each yield a new empty list, so
            // callers never receive null.
            return new ArrayList<>();
        }
    }

    /**
     * 解析服务端返回的查询数据
     */
    public static List<SubmarineFavoriteItem> parseQueryResponseData(int errCode, SubmarineQueryFavoriteStateResponse resp) {
        // 成功时返回的结构体为 SubmarineQueryFavoriteStateResponse
        if (errCode == 0 && null != resp && null != resp.favorite_list) {
            return resp.favorite_list;
        } else {
            // Same fallback as the operation parser: any failure gives a new empty list.
            return new ArrayList<>();
        }
    }
}
