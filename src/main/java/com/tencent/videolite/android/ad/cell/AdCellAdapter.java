/*
 * RecyclerView adapter over a list of AdCell objects. Each cell gives its view type. The first
 * cell with a matching type builds the holder. Binding records which cell a holder shows, so that
 * cell can be told when the holder is recycled.
 */
package com.tencent.videolite.android.ad.cell;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * The list adapter of ad cells: each cell gives its view type, makes its holder and binds it; a
 * recycled holder's cell is told.
 */
public class AdCellAdapter extends RecyclerView.Adapter<AdViewHolder> {

    private final List<AdCell> cells = new ArrayList<>();

    /**
     * Keyed by holder identity; rebinding a holder replaces its entry, so onRecycle reaches only
     * the cell it was last bound to.
     */
    private final Map<AdViewHolder, AdCell> boundCells = new IdentityHashMap<>();

    public void setData(List<AdCell> data) {
        cells.clear();
        if (data != null) {
            cells.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        cells.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return cells.get(position).getViewType();
    }

    @Override
    public AdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any cell of the requested type can build the holder; the exception fires if the current
        // data has no cell of that type.
        for (AdCell cell : cells) {
            if (cell.getViewType() == viewType) {
                return cell.createViewHolder(parent, viewType);
            }
        }
        throw new IllegalStateException("no ad cell of view type " + viewType);
    }

    @Override
    public void onBindViewHolder(AdViewHolder holder, int position) {
        AdCell cell = cells.get(position);
        boundCells.put(holder, cell);
        cell.bindViewHolder(holder, position);
    }

    @Override
    public void onViewRecycled(AdViewHolder holder) {
        // Removing, not just reading, keeps the map from holding recycled holders.
        AdCell cell = boundCells.remove(holder);
        if (cell != null) {
            cell.onRecycle();
        }
    }

    @Override
    public int getItemCount() {
        return cells.size();
    }
}
