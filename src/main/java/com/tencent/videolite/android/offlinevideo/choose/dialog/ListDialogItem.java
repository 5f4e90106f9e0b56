/*
 * Renders one ListDialogModel as a text row with a divider view that can be shown or hidden.
 * Appearance comes from the StyleParam the model carries when the item is constructed. The cancel
 * row (action ACTION_CANCEL) uses the title color and cancel background and never shows a divider.
 * Other rows use the selected or normal text color, the configured text size and the item
 * background. Row clicks go to the adapter's shared listener, which ListDialog uses to handle
 * selection.
 */
package com.tencent.videolite.android.offlinevideo.choose.dialog;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.TextViewUtil;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;
import com.tencent.videolite.android.util.AppGlobals;

import java.util.HashMap;
import java.util.List;

class ListDialogItem extends SimpleItem<ListDialogModel> {

    private final ListDialogModel.StyleParam styleParam;

    ListDialogItem(ListDialogModel model) {
        super(model);
        // The style is captured once, so the model must already carry its StyleParam when the item
        // is created; a later setStyleParam does not reach this item.
        styleParam = model.getStyleParam();
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View itemView) {
        return new ListDialogItemHolder(itemView);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        if (viewHolder == null) {
            return;
        }
        ListDialogItemHolder holder = (ListDialogItemHolder) viewHolder;
        holder.titleView.setText(mModel.getDesc());
        // Text and click listener are set before the null-style check, so an unstyled row still
        // shows its label and responds to taps.
        holder.itemView.setOnClickListener(getOnItemClickListener());

        // 样式配置
        if (styleParam == null) {
            return;
        }
        ViewUtils.setSize(holder.titleView, -100, styleParam.itemHeight);

        // Values other than BOLD and NORMAL leave the bold state as it was.
        switch (styleParam.textStyle) {
            case BOLD:
                TextViewUtil.setBold(holder.titleView, true);
                break;
            case NORMAL:
                TextViewUtil.setBold(holder.titleView, false);
                break;
        }

        // Every branch sets divider visibility explicitly, since a recycled holder may still show
        // the previous row's divider.
        if (this.getModel().getAction() == ListDialog.ACTION_CANCEL) {
            holder.titleView.setTextColor(AppGlobals.getAppContext().getResources().getColor(styleParam.titleColor));
            holder.titleView.setBackgroundColor(AppGlobals.getAppContext().getResources().getColor(styleParam.cancelBackgroundColor));
            ViewUtils.setVisibility(holder.divider, View.GONE);
        } else {
            // Text size is applied in pixels, and only to non-cancel rows; the cancel row keeps
            // whatever size it had.
            holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, styleParam.textSize);
            if (mModel.isSelected()) {
                holder.titleView.setTextColor(AppGlobals.getAppContext().getResources().getColor(styleParam.selectedTextColor));
            } else {
                holder.titleView.setTextColor(AppGlobals.getAppContext().getResources().getColor(styleParam.normalTextColor));
            }
            holder.titleView.setBackgroundColor(AppGlobals.getAppContext().getResources().getColor(styleParam.itemBackgroundColor));
            if (styleParam.dividerVisible) {
                ViewUtils.setVisibility(holder.divider, View.VISIBLE);
                ViewUtils.setSize(holder.divider, -100, styleParam.dividerHeight);
                // The same dividerMargin is passed as both the first and third margin arguments.
                ViewUtils.setMargins(holder.divider, styleParam.dividerMargin, -100, styleParam.dividerMargin, -100);
                holder.divider.setBackgroundColor(AppGlobals.getAppContext().getResources().getColor(styleParam.dividerColor));
            } else {
                ViewUtils.setVisibility(holder.divider, View.GONE);
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.g4;
    }

    @Override
    public int getViewType() {
        return ViewTypes.viewType28;
    }

    @Override
    public void bindAction(HashMap<Integer, Object> map) {

    }

    @Override
    public Object getImpression() {
        return null;
    }



    static class ListDialogItemHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        View divider;

        ListDialogItemHolder(View v) {
            super(v);
            // Both views are looked up once per holder and reused on every rebind.
            titleView = (TextView) v.findViewById(R.id.s1);
            divider = v.findViewById(R.id.ez);
        }
    }
}
