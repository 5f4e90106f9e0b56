package com.tencent.rdelivery.reshub.api;

/**
 * What a storage delegate needs to place a resource's files: its id, environment, version and
 * download url.
 */
public interface IPathParams {
    String getPathResId();

    String getPathEnv();

    long getPathVersion();

    String getPathDownloadUrl();
}
