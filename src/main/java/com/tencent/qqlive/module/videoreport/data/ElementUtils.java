package com.tencent.qqlive.module.videoreport.data;

import android.text.TextUtils;

import com.tencent.qqlive.module.videoreport.element.ElementHelper;
import com.tencent.qqlive.module.videoreport.component.ElementNode;

public class ElementUtils {
    /**
     * A null node counts as having no event id.
     */
    public static boolean isNodeWithEventId(ElementNode elementNode) {
        if (null == elementNode) {
            return false;
        }
        return hasEventId(elementNode);
    }

    private static boolean hasEventId(ElementNode node) {
        if (null == node) {
            return false;
        }

        String eventId = ElementHelper.getEventId(node);
        // Both null and "" count as no id.
        return !TextUtils.isEmpty(eventId);
    }

    public static boolean hasPageId(ElementNode elementNode) {
        if (null == elementNode) {
            return false;
        }
        String pageId = ElementHelper.getPageId(elementNode);
        // Same rule as for event ids: null or empty means no page id.
        return !TextUtils.isEmpty(pageId);
    }
}
