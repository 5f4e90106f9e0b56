package com.tencent.qqlive.modules.vb.image.impl.firstframe.schedule;

/**
 * What a submitted request loads: the first frame, the full image, or nothing the scheduler tracks.
 */
public enum VBImageRequestLoadType {
    LOAD_FIRST_FRAME,
    LOAD_FULL_IMG,
    IGNORE
}
