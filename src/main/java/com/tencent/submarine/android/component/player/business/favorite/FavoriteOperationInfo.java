/*
 * Mutable holder for one favorite action: the cid, vid, lid and collection id that name its
 * target, the add-or-cancel operation, and whether it was automatic. Fields are set one at a time
 * through setters with no checks, so any string may still be null when read. operation stays null
 * until setOperation is called, and isAutoOperation defaults to false.
 */
package com.tencent.submarine.android.component.player.business.favorite;

/**
 * 收藏操作信息
 */
public class FavoriteOperationInfo {
    // 收藏的CID
    private String cid;
    // 收藏的VID
    private String vid;
    // 收藏的LID
    private String lid;

    // 收藏的CollectionId
    private String collectionId;
    // 收藏的Operation
    private FavoriteOperation operation;
    // 是否是自动操作
    private boolean isAutoOperation;

    public String getCid() {
        return cid;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public String getLid() {
        return lid;
    }

    public FavoriteOperation getOperation() {
        return operation;
    }

    public String getVid() {
        return vid;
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

    public void setLid(String lid) {
        this.lid = lid;
    }

    public void setOperation(FavoriteOperation operation) {
        this.operation = operation;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
