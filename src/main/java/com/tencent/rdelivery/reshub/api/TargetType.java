package com.tencent.rdelivery.reshub.api;

/**
 * The kind of app a resource is published for.
 */
public enum TargetType {
    AndroidApp
}
