package com.tencent.qqlive.qadcore.profile.mapping;

/**
 * 提供 mapping json 的来源：按 profileKey 缓存，startLoad 拉取后回调给 MappingLoadListener。
 */
public interface ProfileLoadProvider {
    String profileKey();

    long cacheExpiredTime();

    String notPreloadType();

    Object sendRequest();

    void startLoad(ProfileMappingLoader.MappingLoadListener mappingLoadListener);

    void abortLoad();
}
