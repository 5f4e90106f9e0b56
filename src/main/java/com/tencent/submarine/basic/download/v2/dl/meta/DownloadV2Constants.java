/*
 * Declares no members besides a private constructor that prevents instances.
 */
package com.tencent.submarine.basic.download.v2.dl.meta;

public class DownloadV2Constants {

    private DownloadV2Constants() {
    }

}
