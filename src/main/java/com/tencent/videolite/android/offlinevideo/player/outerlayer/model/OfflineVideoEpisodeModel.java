package com.tencent.videolite.android.offlinevideo.player.outerlayer.model;

import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;
import com.tencent.videolite.android.offlinevideo.player.outerlayer.episode.OfflineVideoEpisodeAdapter;

/**
 * One downloaded episode in the offline player's selection list. The ui style picks the cell
 * layout (0 a title row, 2 a numbered grid cell); the selected flag marks the episode playing now
 * and is handed to the cell it creates.
 */
public class OfflineVideoEpisodeModel extends SimpleModel<OfflineRecord> {

    private int uiStyle;
    private boolean selected;

    public OfflineVideoEpisodeModel(OfflineRecord record) {
        super(record);
    }

    public int getUiStyle() {
        return uiStyle;
    }

    public void setUiStyle(int uiStyle) {
        this.uiStyle = uiStyle;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public SimpleItem createItem() {
        OfflineVideoEpisodeAdapter item = new OfflineVideoEpisodeAdapter(this);
        item.setSelected(selected);
        return item;
    }
}
