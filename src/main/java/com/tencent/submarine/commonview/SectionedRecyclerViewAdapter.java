package com.tencent.submarine.commonview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter whose rows are grouped in sections: each section shows a header, its items
 * and, where {@link #hasFooterInSection} says so, a footer. Subclasses give the counts and the three
 * kinds of view holder; the adapter maps each adapter position to its section and place.
 *
 * @param <H> section header holder
 * @param <VH> item holder
 * @param <F> section footer holder
 */
public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder,
        VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected static final int TYPE_SECTION_HEADER = -1;
    protected static final int TYPE_SECTION_FOOTER = -2;
    protected static final int TYPE_ITEM = -3;

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(H holder, int section);

    protected abstract void onBindSectionFooterViewHolder(F holder, int section);

    protected abstract void onBindItemViewHolder(VH holder, int section, int position);

    @Override
    public int getItemCount() {
        int count = 0;
        for (int s = 0; s < getSectionCount(); s++) {
            count += 1 + getItemCountForSection(s) + (hasFooterInSection(s) ? 1 : 0);
        }
        return count;
    }

    /**
     * {section, place}: place -1 is the header, the item count is the footer, other values are the
     * item's position in the section.
     */
    private int[] locate(int adapterPosition) {
        int start = 0;
        for (int s = 0; s < getSectionCount(); s++) {
            int items = getItemCountForSection(s);
            int size = 1 + items + (hasFooterInSection(s) ? 1 : 0);
            if (adapterPosition < start + size) {
                return new int[] {s, adapterPosition - start - 1};
            }
            start += size;
        }
        throw new IndexOutOfBoundsException("position " + adapterPosition + ", count " + start);
    }

    public boolean isSectionHeaderPosition(int position) {
        return locate(position)[1] == -1;
    }

    public boolean isSectionFooterPosition(int position) {
        int[] at = locate(position);
        return at[1] == getItemCountForSection(at[0]);
    }

    @Override
    public int getItemViewType(int position) {
        if (isSectionHeaderPosition(position)) {
            return TYPE_SECTION_HEADER;
        }
        return isSectionFooterPosition(position) ? TYPE_SECTION_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION_HEADER) {
            return onCreateSectionHeaderViewHolder(parent, viewType);
        }
        if (viewType == TYPE_SECTION_FOOTER) {
            return onCreateSectionFooterViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        if (at[1] == -1) {
            onBindSectionHeaderViewHolder((H) holder, at[0]);
        } else if (at[1] == getItemCountForSection(at[0])) {
            onBindSectionFooterViewHolder((F) holder, at[0]);
        } else {
            onBindItemViewHolder((VH) holder, at[0], at[1]);
        }
    }
}
