/*
 * Serializable bean holding a creator's id, name and head image URL, plus the episode label, the
 * current vid and the play position. Each field is a plain getter/setter pair with no checks, so
 * any value, including a null string, is stored as given.
 */
package com.tencent.submarine.android.component.player.api;

import java.io.Serializable;

public class CreatorInfo implements Serializable {

    // 创作者id
    private String creatorId;
    // 创作者名
    private String creatorName;
    // 创作者头图
    private String creatorImageUrl;
    // 分集超话名称
    private String labelText;
    // 当前vid
    private String currentVid;
    // 当前播放位置
    private long currentPosition;

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getLabelText() {
        return labelText;
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getCreatorImageUrl() {
        return creatorImageUrl;
    }

    public void setCreatorImageUrl(String creatorImageUrl) {
        this.creatorImageUrl = creatorImageUrl;
    }

    public String getCurrentVid() {
        return currentVid;
    }

    public void setCurrentVid(String currentVid) {
        this.currentVid = currentVid;
    }

    public long getCurrentPosition() {
        return currentPosition;
    }

    /**
     * There is no range check, so a negative position is kept; an unset position reads as 0, the
     * long default.
     */
    public void setCurrentPosition(long currentPosition) {
        this.currentPosition = currentPosition;
    }

}
