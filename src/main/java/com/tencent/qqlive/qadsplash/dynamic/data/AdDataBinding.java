package com.tencent.qqlive.qadsplash.dynamic.data;

/**
 * One entry of a template's data binding: the element id, the property to set and the data path
 * of its value.
 */
public class AdDataBinding {

    public String id;

    public String property;

    public String value;
}
