/*
 * Binds the shared cache to the "recommend_tags" group. Its public key constant, passed to the
 * inherited getters and setters, is stored as "recommend_tags_my_tags".
 */
package com.tencent.submarine.configurator.group;

import com.tencent.submarine.basic.kvimpl.CacheProxy;

public class RecommendTagsConfig extends BaseGroupConfig {

    private static final String GROUP_NAME = "recommend_tags";

    /**
     * 我的推荐标签
     */
    public static final String KEY_MY_TAGS = "my_tags";


    public RecommendTagsConfig(CacheProxy cacheProxy) {
        super(cacheProxy);
    }

    @Override
    public String getGroupName() {
        return GROUP_NAME;
    }
}
