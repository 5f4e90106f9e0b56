package com.tencent.videolite.android.datamodel.model;

/**
 * The answer to a {@link LocalRequest}: the list it delivered.
 */
public class LocalResponse {
    public Object mObject;
}
