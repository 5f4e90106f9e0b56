/*
 * Turns a ReportContext into a ReportData. Each element node and the root object are resolved
 * through ReportCore into pooled ElementData objects. The configured report data handler merges
 * them into one params map, and that map is placed in a pooled ReportData. The ElementData objects
 * go back to the pool before the result is returned, so the handler must not hold on to them after
 * its call. One instance is shared through the holder-class idiom.
 */
package com.tencent.qqlive.module.videoreport.data;

import com.tencent.qqlive.module.videoreport.core.ReportCore;
import com.tencent.qqlive.module.videoreport.element.ElementData;
import com.tencent.qqlive.module.videoreport.component.ElementNode;
import com.tencent.qqlive.module.videoreport.util.ObjectPool;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * 上报数据构建者
 */
public class DefaultDataBuilder implements DataBuilder {

    private DefaultDataBuilder() {}

    @Override
    public ReportData buildReportData(ReportContext reportContext) {
        if (null == reportContext) {
            return null;
        }

        // Elements keep the context's iterator order, and null nodes are skipped, so the list can
        // be shorter than the chain.
        ArrayList<ElementData> elementDataList = collectElements(reportContext);
        ElementData pageElementData = buildPageData(reportContext);
        // 调用外部接口构建上报参数
        Map<String, Object> params =
                ReportCore.getInstance().getConfiguration().getReportDataHandler().buildReportParams(elementDataList, pageElementData);

        ReportData reportData = (ReportData) ObjectPool.obtain(6);
        reportData.params = params;

        // Recycling comes after buildReportParams returns because the handler reads the ids and
        // params of these ElementData objects; the params map it returned stays in reportData.
        recycleElements(elementDataList, pageElementData);
        return reportData;
    }

    private ArrayList<ElementData> collectElements(ReportContext reportContext) {
        ArrayList<ElementData> elementDataList = new ArrayList<>();
        Iterator<ElementNode> nodeIterator = reportContext.elementIterator();
        while (nodeIterator.hasNext()) {
            ElementNode elementNode = nodeIterator.next();
            if (null == elementNode) {
                continue;
            }

            String eid = ReportCore.getInstance().getElementId(elementNode.getView());
            Map params = ReportCore.getInstance().getElementParams(elementNode.getView());

            ElementData elementData = (ElementData) ObjectPool.obtain(8);
            elementData.setId(eid);
            elementData.setParams(params);
            elementDataList.add(elementData);
        }
        return elementDataList;
    }

    private ElementData buildPageData(ReportContext reportContext) {
        ElementData pageElementData = (ElementData) ObjectPool.obtain(8);
        Object rootObject = reportContext.getRootObject();
        // With no root object the page element is null, and the handler receives null for the
        // page.
        if (rootObject == null) {
            return null;
        }

        String pageId = ReportCore.getInstance().getPageId(rootObject);
        Map<String, Object> params = ReportCore.getInstance().getPageParams(rootObject);
        pageElementData.setId(pageId);
        pageElementData.setParams(params);
        return pageElementData;
    }

    private void recycleElements(ArrayList<ElementData> elementDataList, ElementData pageElementData) {
        // 回收数据
        for (ElementData elementData : elementDataList) {
            ObjectPool.recycle(elementData, 8);
        }
        // 回收ElementData
        ObjectPool.recycle(pageElementData, 8);
    }

    /************************单例块**************************/
    private static class Holder {
        /**
         * Built by JVM class initialization the first time getInstance touches Holder, so
         * construction is lazy and happens once.
         */
        static final DefaultDataBuilder INSTANCE = new DefaultDataBuilder();
    }

    public static DefaultDataBuilder getInstance() {
        return Holder.INSTANCE;
    }
    /************************单例块**************************/

}
