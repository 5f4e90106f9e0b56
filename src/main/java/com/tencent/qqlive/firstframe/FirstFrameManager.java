package com.tencent.qqlive.firstframe;

import com.tencent.qqlive.firstframe.type.FirstFrameType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the first-frame types in the order they are tried, and the extras key and value that mark
 * a decoded image as only the first frame of a partly loaded animation.
 */
public class FirstFrameManager {
    public static final String WEBP_ANIMATED = "WEBP_ANIMATED";
    public static final String CLOSEABLE_IMAGE_PARTIAL = "closeable_image_partial";
    public static final String IMAGE_PARTIAL_FIRST_FRAME = "image_partial_first_frame";

    private static final List<FirstFrameType> SUPPORT_TYPES = new CopyOnWriteArrayList<>();

    /** Adds a type once; types are tried in the order they were added. */
    public static void addFirstFrameSupportType(FirstFrameType type) {
        if (type != null && !SUPPORT_TYPES.contains(type)) {
            SUPPORT_TYPES.add(type);
        }
    }

    public static List<FirstFrameType> getFirstFrameSupportTypeList() {
        return SUPPORT_TYPES;
    }
}
