/*
 * Answers whether a node's view has a non-empty element id or page id as resolved by ReportCore;
 * null nodes answer false.
 */
package com.tencent.qqlive.module.videoreport.data;

import android.text.TextUtils;

import com.tencent.qqlive.module.videoreport.core.ReportCore;
import com.tencent.qqlive.module.videoreport.component.ElementNode;

public class ElementUtils {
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

        String eventId = ReportCore.getInstance().getElementId(node.getView());
        return !TextUtils.isEmpty(eventId);
    }

    public static boolean hasPageId(ElementNode elementNode) {
        if (null == elementNode) {
            return false;
        }
        // The page id is looked up with the node's view as the page object, the same key
        // hasEventId uses for the element id.
        String pageId = ReportCore.getInstance().getPageId(elementNode.getView());
        return !TextUtils.isEmpty(pageId);
    }
}
