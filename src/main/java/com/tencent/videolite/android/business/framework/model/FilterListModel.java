/*
 * Wraps one VideoFilterItem and tracks its selected option by index, keeping that option's
 * isSelected flag in step. The value -1 means no selection. mItemOffset is only stored and
 * returned here.
 */
package com.tencent.videolite.android.business.framework.model;

import com.tencent.videolite.android.business.framework.model.item.FilterListItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.litejce.FilterOption;
import com.tencent.videolite.android.datamodel.litejce.VideoFilterItem;

public class FilterListModel extends SimpleModel<VideoFilterItem> {

    private int mSelPos = -1;
    private int mItemOffset = -1;

    public FilterListModel(VideoFilterItem originData) {
        super(originData);
        // optionList must be non-null. If several options are flagged, the last one wins; if none
        // is flagged, the selection stays -1.
        int index = -1;
        for (FilterOption option : originData.optionList) {
            index++;
            if (option.isSelected) {
                mSelPos = index;
            }
        }
    }

    @Override
    public SimpleItem createItem() {
        return new FilterListItem(this);
    }

    public int getSelPos() {
        return mSelPos;
    }

    public void setSelPos(int selPos) {
        // A selection can move but never be created. If none exists yet, or the request is -1 or
        // past the end, nothing changes. Example: with options A, B (selected), C, setSelPos(2)
        // clears B, sets C and stores 2.
        if (selPos == -1 || mSelPos == -1) {
            return;
        }
        if (selPos >= mOriginData.optionList.size() || mSelPos >= mOriginData.optionList.size()) {
            return;
        }
        mOriginData.optionList.get(mSelPos).isSelected = false;
        mSelPos = selPos;
        mOriginData.optionList.get(mSelPos).isSelected = true;
    }

    public int getItemOffset() {
        return mItemOffset;
    }

    public void setItemOffset(int itemOffset) {
        mItemOffset = itemOffset;
    }

    public FilterOption getSelOption() {
        // Returns null when nothing is selected or the stored index is past the end of optionList.
        if (mSelPos == -1 || mSelPos >= mOriginData.optionList.size()) {
            return null;
        }
        return mOriginData.optionList.get(mSelPos);
    }

}
