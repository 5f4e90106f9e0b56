/*
 * Mutable model of the video that a favorite operation targets, also used as an LRU cache key
 * through getKeyId. The id getters turn null into an empty string, and getKeyId picks the most
 * specific id present. The setters change ids in place, so the key can change after the object has
 * been used in a cache.
 */
package com.tencent.submarine.business.favorite.api;

import androidx.annotation.NonNull;

import com.tencent.qqlive.protocol.pb.submarine.SubmarineFavoriteObjectType;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.kvimpl.LruKV;

/**
 * 收藏管理-添加或取消传递的视频业务层面数据模型
 * 此model对LruKV.LruCacheObject 实现，用于LRU缓存中键(key)使用
 */
public class FavoriteOperationVideoData extends LruKV.LruCacheObject {
    private String vid;
    private String cid;
    private String lid;
    private String collectionId;
    //收藏对象类型
    private SubmarineFavoriteObjectType favoriteObjectType;
    //是否在操作tips中使用
    private boolean hasUseInOperationTips;
    //是否为自动操作
    private boolean isAutoOperation;

    public FavoriteOperationVideoData(String vid, String cid) {
        this(vid, cid, "");
    }

    /**
     * The constructors chain down to the four-argument one, filling lid and collectionId with
     * empty strings when they are omitted.
     */
    public FavoriteOperationVideoData(String vid, String cid, String lid) {
        this(vid, cid, lid, "");
    }

    public FavoriteOperationVideoData(String vid, String cid, String lid, String collectionId) {
        this.vid = vid;
        this.cid = cid;
        this.lid = lid;
        this.collectionId = collectionId;
    }

    public String getCid() {
        return this.cid == null ? "" : this.cid;
    }

    public String getCollectionId() {
        return collectionId == null ? "" : collectionId;
    }

    /**
     * Not normalised like the id getters: this returns null until setFavoriteObjectType is called.
     */
    public SubmarineFavoriteObjectType getFavoriteObjectType() {
        return favoriteObjectType;
    }

    @NonNull
    @Override
    public String getKeyId() {
        // Priority is lid, then cid, then vid: lid "l9" with cid "c1" gives "l9", while no lid and
        // no cid falls back to vid. The raw fields are checked here, not the getters.
        if (!Utils.isEmpty(lid)) {
            return lid;
        } else if (!Utils.isEmpty(cid)) {
            return cid;
        } else {
            // A null vid maps to an empty string so the @NonNull contract holds.
            return vid == null ? "" : vid;
        }
    }

    public String getLid() {
        return this.lid == null ? "" : this.lid;
    }

    public String getVid() {
        return this.vid == null ? "" : this.vid;
    }

    public boolean hasUseInOperationTips() {
        return hasUseInOperationTips;
    }

    public boolean isAutoOperation() {
        return isAutoOperation;
    }

    public void setAutoOperation(boolean autoOperation) {
        isAutoOperation = autoOperation;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public void setFavoriteObjectType(SubmarineFavoriteObjectType favoriteObjectType) {
        this.favoriteObjectType = favoriteObjectType;
    }

    public void setHasUseInOperationTips(boolean hasUseInOperationTips) {
        this.hasUseInOperationTips = hasUseInOperationTips;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
