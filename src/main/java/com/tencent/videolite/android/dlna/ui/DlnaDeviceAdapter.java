/*
 * Binds one row of the DLNA device list from a DlnaDeviceWrapperModel, showing the device name, a
 * check mark when the row is selected and an offline label. Row state is read from mModel, not
 * from the position or payload list passed to bindView. A click on the row container goes to the
 * owning adapter's item click listener first, then is reported to EventCollector.
 */
package com.tencent.videolite.android.dlna.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;

import java.util.HashMap;
import java.util.List;

/**
 * dlna设备列表中的一项
 */
public class DlnaDeviceAdapter extends SimpleItem<DlnaDeviceWrapperModel> {

    public DlnaDeviceAdapter(DlnaDeviceWrapperModel model) {
        super(model);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.by;
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View root) {
        return new DeviceViewHolder(root);
    }

    @Override
    public int getViewType() {
        // Every row returns view type 0, matching the single layout from getLayoutId.
        return 0;
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, final int position, List datas) {
        final DeviceViewHolder holder2 = (DeviceViewHolder) holder;
        DlnaDeviceWrapperModel dlnaDeviceWrapperModel = mModel;
        holder2.nameText.setText(dlnaDeviceWrapperModel.mOriginData.getDeviceName());
        holder2.offlineText.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the check icon's space in the layout, so the row does
        // not reflow when the selection moves to another row.
        if (dlnaDeviceWrapperModel.isSelect()) {//选中
            holder2.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder2.checkIcon.setVisibility(View.INVISIBLE);
        }

        // Offline state is read from the wrapped device on every bind, so rebinding after a device
        // list refresh updates the label.
        if (mModel.mOriginData.isOffLine()) {
            holder2.offlineText.setVisibility(View.VISIBLE);
        } else {
            holder2.offlineText.setVisibility(View.GONE);
        }

        holder2.itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is fetched when the row is tapped, not when it is bound, so it
                // reflects whatever the owning adapter has set at that moment.
                DlnaDeviceAdapter.this.getOnItemClickListener().onClick(holder2.itemContainer);
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    @Override
    public Object getImpression() {
        return null;
    }

    @Override
    public void bindAction(HashMap<Integer, Object> actions) {

    }


    /**
     * Looks up the four child views once per inflated row so that each later bindView call can
     * reuse them.
     */
    static class DeviceViewHolder extends RecyclerView.ViewHolder {
        public ImageView checkIcon;
        public TextView nameText;
        public RelativeLayout itemContainer;
        public TextView offlineText;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            checkIcon = itemView.findViewById(R.id.j6);
            nameText = itemView.findViewById(R.id.mn);
            itemContainer = itemView.findViewById(R.id.kd);
            offlineText = itemView.findViewById(R.id.k0);
        }
    }
}
