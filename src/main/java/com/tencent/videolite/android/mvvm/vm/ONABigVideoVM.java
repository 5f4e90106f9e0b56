/*
 * Presents one big-video item. A PlayerMetaConverter is loaded with the item and the adapter
 * context's extras, and every displayed value is read back from it: the cover URL, the first
 * description line, the decorations and the play count. The vid, the player meta and the action
 * come from it too. Attaching and detaching are logged with the adapter index and the instance
 * hash, and a play-state event with state 4 shows the play icon and hides the duration.
 */
package com.tencent.videolite.android.mvvm.vm;

import android.util.Log;
import android.view.View;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.mvvm_architecture.binding.property.VisibilityProperty;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.component.mvvm.base.BaseVM;
import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.datamodel.litejce.ONABigVideoItem;
import com.tencent.videolite.android.feedplayer.player.StateEvent;
import com.tencent.videolite.android.mvvm.convert.PlayerMetaConverter;
import com.tencent.videolite.android.mvvm.vm.model.MarkListVM;
import com.tencent.videolite.android.mvvm.vm.model.SecondaryTextInfoVM;
import com.tencent.videolite.android.mvvm.vm.model.StringVM;
import com.tencent.videolite.android.mvvm.vm.model.TextInfoVM;

public class ONABigVideoVM extends BaseVM<ONABigVideoItem> {
    public StringVM coverView = new StringVM();
    public SecondaryTextInfoVM descView = new SecondaryTextInfoVM();
    public MarkListVM tagView = new MarkListVM();

    public VisibilityProperty playIcon = new VisibilityProperty();
    public VisibilityProperty durationView = new VisibilityProperty();

    public TextInfoVM badgeView = new TextInfoVM();
    private PlayerMetaConverter dataHelper = new PlayerMetaConverter();

    public ONABigVideoVM(ONABigVideoItem data, AdapterContext context)  {
        super(data, context);
        // Must run before the getters below, because they all read from the data loaded here.
        dataHelper.setData(data, context.getExtra());
        coverView.setText(dataHelper.getImageUrl());

        descView.setValue(dataHelper.getFirstLine());
        tagView.setValue(dataHelper.getDecorations());
        // The badge carries the converter's play count.
        badgeView.setValue(dataHelper.getPlayCount());
    }

    @Override
    public void onViewUsed() {
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    public String getVid() {
        return dataHelper.getVid();
    }

    @Override
    public void onViewAttachedToWindow() {
        // Logged under the tag "show"; the index and hash code tell which instance was attached.
        Log.d("show", "onViewAttachedToWindow: " + getIndexInAdapter() + "_" + hashCode());
        updateState();
    }

    @Override
    public void onViewDetachedFromWindow() {
        Log.d("show", "onViewDetachedFromWindow: " + getIndexInAdapter() + "_" + hashCode());
    }

    @Override
    public void onViewRecycled() {

    }

    private void updateState() {
    }

    public void onPlayStateChanged(StateEvent e) {
        // Any other state leaves both views as they are.
        if(e.getState() == 4) {
            playIcon.setValue(View.VISIBLE);
            // INVISIBLE keeps the duration's space in the layout, unlike GONE.
            durationView.setValue(View.INVISIBLE);
        }
    }

    public VideoInfo getPlayerInfo() {
        return dataHelper.buildMeta();
    }

    /**
     * Reports the converter's action as a click through ActionUtils.
     */
    public void openDetail() {
        ActionUtils.reportClick(dataHelper.getAction());
    }
}
