package com.tencent.rdelivery.reshub.api;

/**
 * The app that a resource hub serves: its id, target type and environment.
 */
public interface IAppInfo {
    String appId();

    TargetType target();

    String env();
}
