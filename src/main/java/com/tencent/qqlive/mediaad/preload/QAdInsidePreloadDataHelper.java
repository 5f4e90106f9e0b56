package com.tencent.qqlive.mediaad.preload;

import com.tencent.qqlive.mediaad.data.AdVideoItemWrapper;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.util.QADInsideDataHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Data conversions of inside (in-player) video ads for preloaded and dynamic responses.
 */
public class QAdInsidePreloadDataHelper {

    /**
     * The video orders among the template items, as wrappers with their cache paths; empty
     * items are left out.
     */
    public static List<AdVideoItemWrapper> convertInsideVideoItem(ArrayList<AdTempletItem> templetItems,
                                                                  String definition, boolean isPreload) {
        List<AdVideoItemWrapper> videoItemWrappers = new ArrayList<>();
        QADInsideDataHelper.convertResponse(templetItems, videoItemWrappers, null, definition, isPreload);
        return videoItemWrappers;
    }
}
