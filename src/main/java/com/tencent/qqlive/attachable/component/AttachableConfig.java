/*
 * Holds per-item playback settings as a fluent builder, and each setter returns this so calls can
 * be chained. There are two separate value slots: setData and getData use data2, while setTarget
 * and getTarget use data. A value set through one pair is not visible through the other.
 */
package com.tencent.qqlive.attachable.component;

/**
 * 配置对象
 */
public class AttachableConfig {

    private Object data;
    private String key;
    private Class viewClass;
    private Class adapterClass;
    /**
     * enabled defaults to false and autoAttach to true; attached and visible start false.
     */
    private boolean enabled, autoAttach = true, attached, visible;
    private final android.support.v4.util.ArrayMap<String,Object> extras = new android.support.v4.util.ArrayMap<>();
    private Object data2;

    public AttachableConfig setData(Object data2) {
        this.data2 = data2;
        return this;
    }

    public Object getData() {
        return this.data2;
    }

    public AttachableConfig setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }


    public AttachableConfig setTarget(Object target) {
        this.data = target;
        return this;
    }

    public AttachableConfig setAutoAttach(boolean autoAttach) {
        this.autoAttach = autoAttach;
        return this;
    }

    public AttachableConfig setKey(String key) {
        this.key = key;
        return this;
    }

    public AttachableConfig setViewClass(Class viewClass) {
        this.viewClass = viewClass;
        return this;
    }

    public AttachableConfig setAdapterClass(Class adapterClass) {
        this.adapterClass = adapterClass;
        return this;
    }

    public Object getTarget() {
        return data;
    }

    public String getKey() {
        return key;
    }

    public Class getViewClass() {
        return viewClass;
    }

    public Class getAdapterClass() {
        return adapterClass;
    }

    public boolean isAutoAttach() {
        return autoAttach;
    }

    public boolean isAttached() {
        return attached;
    }

    public boolean isVisible() {
        return visible;
    }
}
