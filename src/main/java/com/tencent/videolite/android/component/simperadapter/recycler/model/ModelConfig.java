/*
 * Lets outside code set a model's server id and whether duplicates are allowed.
 */
package com.tencent.videolite.android.component.simperadapter.recycler.model;

/**
 * Description: Model给外的配置信息
 */

public interface ModelConfig {

    void setServerId(String serverId);

    void setAllowDuplicate(boolean isAllowDuplicate);
}
