/*
 * Plain holder that pairs a view type and group id with a data object.
 */
package com.tencent.videolite.android.business.framework.model;

public class ItemHolder {
    public int viewType;
    public Object            data;
    public String            groupId;

    /**
     * The id is data's hashCode, or -1 when data is null.
     */
    public int getItemId() {
        return data == null ? -1 : data.hashCode();
    }

    public String getGroupId() {
        return groupId;
    }

    public Object getData() {
        return data;
    }

    public int getViewType() {
        return viewType;
    }
}
