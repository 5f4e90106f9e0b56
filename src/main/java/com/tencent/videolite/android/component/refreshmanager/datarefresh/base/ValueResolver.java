/*
 * Maps an object key and a title string to an arbitrary result object.
 */
package com.tencent.videolite.android.component.refreshmanager.datarefresh.base;

public interface ValueResolver {
    Object resolve(Object key, String title);
}
