// Plain stand-in for the X5 (TBS) web engine SDK: with no X5 core here, it hands on to android.webkit.
package com.tencent.smtt.export.external.interfaces;

public interface MediaAccessPermissionsCallback {
    void invoke(String origin, long resources, boolean retain);
}
