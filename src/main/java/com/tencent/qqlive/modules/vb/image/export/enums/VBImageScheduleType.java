package com.tencent.qqlive.modules.vb.image.export.enums;

/**
 * How a scheduled image view loads: its first frame first, or the full image straight away.
 */
public enum VBImageScheduleType {
    LOAD_FIRST_FRAME_FIRST,
    LOAD_FULL_IMG_DIRECTLY
}
