package com.tencent.qqlive.modules.vb.image.export.enums;

/**
 * Kind of a decoded image result.
 */
public enum VBImageType {
    STATIC,
    ANIMATED
}
