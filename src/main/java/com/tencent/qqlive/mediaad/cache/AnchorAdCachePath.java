/*
 * Builds file-system locations under an "AnchorAd" resource directory, naming each cached file
 * after a uid with a ".data" extension.
 */
package com.tencent.qqlive.mediaad.cache;

import com.tencent.qqlive.ad.util.ResourceUtils;

import java.io.File;

public class AnchorAdCachePath {
    private final static String DIR_NAME = File.separator +"AnchorAd";

    public static String getFilePath(String uid) {
        // For uid "42" this gives the resource path of DIR_NAME, a separator, then "42.data"; a
        // null uid yields "null.data" through String.format.
        return ResourceUtils.getResourcePath(DIR_NAME) + File.separator + String.format("%s.data", uid);
    }

    public static String getDirPath() {
        return ResourceUtils.getResourcePath(DIR_NAME);
    }
}
