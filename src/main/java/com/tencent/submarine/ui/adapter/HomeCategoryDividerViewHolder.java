/*
 * Holds an inflated divider row for HomeCategoryAdapter; it stores only the view and binds no
 * data.
 */
package com.tencent.submarine.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class HomeCategoryDividerViewHolder extends RecyclerView.ViewHolder {
    public HomeCategoryDividerViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
