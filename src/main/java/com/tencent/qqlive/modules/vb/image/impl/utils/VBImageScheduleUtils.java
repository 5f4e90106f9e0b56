/*
 * Converts between first-frame request keys and real URL strings, which are told apart by a fixed
 * suffix. It also maps pipeline load types to the module's load-type enum, and cache-check levels
 * to Fresco request levels.
 */
package com.tencent.qqlive.modules.vb.image.impl.utils;

import android.text.TextUtils;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.pipeline_context.LoadType;
import com.tencent.qqlive.modules.vb.image.export.enums.VBImageScheduleCheckCacheLevel;
import com.tencent.qqlive.modules.vb.image.impl.firstframe.schedule.VBImageRequestLoadType;

public class VBImageScheduleUtils {

    private static final String FIRST_FRAME_KEY_SUFFIX = "_first_frame";

    public static String getRealUrlString(final String urlString) {
        // Strips exactly one suffix, so "a.gif_first_frame" becomes "a.gif". Null, empty or
        // unsuffixed strings are returned unchanged.
        if (!TextUtils.isEmpty(urlString) && urlString.endsWith(FIRST_FRAME_KEY_SUFFIX)) {
            return urlString.substring(0, urlString.length() - FIRST_FRAME_KEY_SUFFIX.length());
        }
        return urlString;
    }

    public static VBImageRequestLoadType convertLoadTypeToExternal(final LoadType loadType) {
        // A null loadType throws NullPointerException from the switch. Every type other than the
        // two listed maps to IGNORE.
        switch (loadType) {
            case LOAD_FIRST_FRAME_ONLY:
                return VBImageRequestLoadType.LOAD_FIRST_FRAME;
            case LOAD_FULL_IMAGE_WHEN_FIRST_FRAME_READY:
                return VBImageRequestLoadType.LOAD_FULL_IMG;
        }
        return VBImageRequestLoadType.IGNORE;
    }

    public static ImageRequest.RequestLevel convertRequestLevelToExternal(VBImageScheduleCheckCacheLevel level) {
        // MEMORY stops at the bitmap memory cache, DISK goes down to the disk cache and NETWORK
        // allows a full fetch. Unlisted values also fall back to FULL_FETCH, and a null level
        // throws NullPointerException.
        switch (level) {
            case MEMORY:
                return ImageRequest.RequestLevel.BITMAP_MEMORY_CACHE;
            case DISK:
                return ImageRequest.RequestLevel.DISK_CACHE;
            case NETWORK:
                return ImageRequest.RequestLevel.FULL_FETCH;
        }
        return ImageRequest.RequestLevel.FULL_FETCH;
    }

    public static boolean hasFirstFrameSuffix(final String urlString) {
        return !TextUtils.isEmpty(urlString) && urlString.endsWith(FIRST_FRAME_KEY_SUFFIX);
    }

    public static String appendFirstFrameSuffix(String urlString) {
        // An already suffixed string is not suffixed again, and null or empty input is returned as
        // it is. For a URL that doesn't already end in the suffix, getRealUrlString reverses this
        // call.
        if (!TextUtils.isEmpty(urlString) && !urlString.endsWith(FIRST_FRAME_KEY_SUFFIX)) {
            urlString += FIRST_FRAME_KEY_SUFFIX;
        }
        return urlString;
    }
}
