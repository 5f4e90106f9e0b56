/*
 * Value object for one sign-in activity: its id, its target url and an optional experiment id,
 * with a validity check over the first two.
 */
package com.tencent.videolite.android.movement.logic.info;

import android.text.TextUtils;

/**
 * 活动信息模型
 */
public class SignInMovementInfo {

    private String id = ""; // 必填参数
    private String url = ""; // 必填参数
    /**
     * 一些实验性id
     */
    private String experimentId = ""; // 选填参数

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Valid only when both id and url are non-empty; TextUtils.isEmpty also counts null, so a
     * setter given null makes the info invalid, while experimentId is never checked.
     */
    public boolean isValid() {
        return !(TextUtils.isEmpty(id) || TextUtils.isEmpty(url));
    }

    public String getExperimentId() {
        return experimentId;
    }

    public void setExperimentId(String experimentId) {
        this.experimentId = experimentId;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("SignInMovementInfo id = ");
        sb.append(id);
        sb.append(" url = ");
        sb.append(url);
        sb.append(" experiment id = ");
        sb.append(experimentId);
        return sb.toString();
    }
}
