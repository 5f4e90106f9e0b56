/*
 * Reports an element's exposure at once when its business data is ready, and otherwise parks the
 * node until reportCacheFinalData is called for it. Both methods share the parked set and lock on
 * it.
 */
package com.tencent.qqlive.module.videoreport.report.element;

import com.tencent.qqlive.module.videoreport.component.IElementNode;
import com.tencent.qqlive.module.videoreport.core.ReportCore;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 上报元素曝光(imp). 业务未就绪(isBizReady 为 false)的元素先缓存，就绪时由 reportCacheFinalData 补报.
 */
public class ElementExposureReporter {

    /**
     * Nodes are held weakly, so a parked node that is dropped elsewhere is forgotten without being
     * reported.
     */
    private final Set<IElementNode> cachedNodes = Collections.newSetFromMap(new WeakHashMap<IElementNode, Boolean>());

    private static class Holder {
        static final ElementExposureReporter INSTANCE = new ElementExposureReporter();
    }

    public static ElementExposureReporter getInstance() {
        return Holder.INSTANCE;
    }

    private ElementExposureReporter() {
    }

    public void reportExposure(IElementNode node) {
        if (!node.isBizReady()) {
            synchronized (cachedNodes) {
                cachedNodes.add(node);
            }
            return;
        }
        ReportCore.getInstance().reportEvent("imp", node.getView(), null);
    }

    public void reportCacheFinalData(IElementNode node) {
        boolean cached;
        synchronized (cachedNodes) {
            // remove returns true only for a parked node, so each parking yields at most one
            // report, and a node that was never parked is not reported here.
            cached = cachedNodes.remove(node);
        }
        if (cached && node.getView() != null) {
            ReportCore.getInstance().reportEvent("imp", node.getView(), null);
        }
    }
}
