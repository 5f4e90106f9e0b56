/*
 * Backs a RecyclerView with a list of VLCard objects, creating a fresh VLCardView for each holder
 * and binding the card at each position. Data can be appended or replaced, and replacing destroys
 * the previous cards first. Each bind also tags the view for exposure reporting.
 */
package com.tencent.submarine.vectorlayout.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.constants.EndExposurePolicy;
import com.tencent.qqlive.module.videoreport.constants.ExposurePolicy;
import com.tencent.submarine.business.report.VideoReportUtils;
import com.tencent.vectorlayout.VLCard;
import com.tencent.vectorlayout.VLCardView;

import java.util.ArrayList;

public class VLCommonAdapter extends RecyclerView.Adapter<VLCommonAdapter.ViewHolder> {

    /**
     * Null until data is first set or appended; getItemCount treats null as empty.
     */
    private ArrayList<VLCard> vlCards;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public VLCardView cardView;

        public ViewHolder(VLCardView view) {
            super(view);
            this.cardView = view;
        }
    }

    public void appendVLCardData(ArrayList<VLCard> vlCards) {
        // The argument must be non-null; an empty list changes nothing and skips the refresh.
        if (vlCards.size() <= 0) {
            return;
        }
        if (this.vlCards == null) {
            this.vlCards = new ArrayList<>();
        }
        this.vlCards.addAll(vlCards);
        notifyDataSetChanged();
    }

    public void destroyCards() {
        if (getItemCount() == 0) {
            return;
        }
        // Cards are destroyed but left in the list, so callers replace the list afterwards, as
        // setVLCardData does.
        for (VLCard vlCard : vlCards) {
            if (vlCard != null) {
                vlCard.destroy();
            }
        }
    }

    @Override
    public int getItemCount() {
        if (vlCards == null) {
            return 0;
        }
        return vlCards.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VLCardView view = new VLCardView(parent.getContext());
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public void setVLCardData(ArrayList<VLCard> vlCards) {
        destroyCards();
        // The caller's list is stored by reference, not copied; a null list yields zero items.
        this.vlCards = vlCards;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.cardView.bindCard(vlCards.get(position), true);
        VideoReportUtils.setElementId(holder.cardView, "vl_card");
        // The position is part of the reuse identifier, so position 3 reports as vl_card3.
        VideoReport.setElementReuseIdentifier(holder.cardView, "vl_card" + position);
        VideoReport.setElementScrollExposePolicy(holder.cardView, ExposurePolicy.REPORT_ALL);
        VideoReport.setElementScrollEndExposePolicy(holder.cardView, EndExposurePolicy.REPORT_NONE);
        EventCollector.getInstance().onRecyclerBindViewHolder(holder, position, getItemId(position));
    }
}
