/*
 * Wraps a cast device for the recycler list: the model carries the device plus a selection flag,
 * and createItem builds the DlnaDeviceAdapter row that renders this model.
 */
package com.tencent.videolite.android.dlna.ui;

import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.model.AbsDlnaDevice;

/**
 * One device of the cast device list, with whether the user has chosen it.
 */
public class DlnaDeviceWrapperModel extends SimpleModel<AbsDlnaDevice> {

    /**
     * Starts false and changes only through setSelect; nothing in this class sets it by itself.
     */
    private boolean select;

    public DlnaDeviceWrapperModel(AbsDlnaDevice device) {
        super(device);
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public SimpleItem createItem() {
        return new DlnaDeviceAdapter(this);
    }
}
