package com.tencent.qqlive.qaddefine;

/**
 * Build switches of the ad SDK.
 */
public class QAdConfigDefine {

    /**
     * The host app draws ad images with the qqlive image library (imagelib TXImageView), so image
     * views can hand out the bitmap they show.
     */
    public static final boolean IS_USE_QQLIVE_IMAGE_LIB = true;
}
