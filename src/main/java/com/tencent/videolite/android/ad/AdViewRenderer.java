/*
 * Turns an AdResult into AdCells through AdFilterChain and shows them in a horizontal RecyclerView
 * with a fresh AdCellAdapter. One RecycledViewPool is reused across every container it binds.
 */
package com.tencent.videolite.android.ad;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tencent.videolite.android.ad.cell.AdCell;
import com.tencent.videolite.android.ad.cell.AdCellAdapter;
import com.tencent.videolite.android.ad.data.AdResult;
import com.tencent.videolite.android.ad.filter.AdFilterChain;
import com.tencent.videolite.android.component.log.LogUtil;

import java.util.List;

class AdViewRenderer {

    public final static String tag = "g";

    /**
     * Taken from the first container ever passed in and then given to all later ones. For example,
     * containers A and then B both use A's pool.
     */
    private RecyclerView.RecycledViewPool recycledViewPool;

    void bindAdsToView(AdResult adResult, RecyclerView containerView, AdCallback adCallback) {
        List<AdCell> cells = convertToCells(adResult, adCallback);
        initContainer(containerView, cells);
    }

    private List<AdCell> convertToCells(AdResult adResult, AdCallback adCallback) {
        // adResult must be non-null, because getClass in this log line dereferences it.
        LogUtil.debug(tag, "object2AdCells:: obj class=" + adResult.getClass());
        return new AdFilterChain().filter(adResult, adCallback);
    }

    private void initContainer(RecyclerView containerView, List<AdCell> cells) {
        if (recycledViewPool == null) {
            // 初次请求广告时获取recycledViewPool，并拿它做复用，后续请求都用同一个
            recycledViewPool = containerView.getRecycledViewPool();
        }

        // With no cells, the container keeps its earlier layout manager and adapter, but the pool
        // has already been captured.
        if (cells.isEmpty()) {
            LogUtil.warn(tag, "initContainer:: cells is empty");
            return;
        }

        containerView.setRecycledViewPool(recycledViewPool);
        containerView.setLayoutManager(new LinearLayoutManager(containerView.getContext(), LinearLayoutManager.HORIZONTAL, false));

        AdCellAdapter adapter = new AdCellAdapter();
        containerView.setAdapter(adapter);
        adapter.setData(cells);
    }

}
