package com.tencent.videolite.android.business.fullscreenplayer.mvvm;

import android.view.View;

import com.tencent.qqlive.attachable.AttachPlayManager;
import com.tencent.qqlive.attachable.AttachableListener;
import com.tencent.qqlive.attachable.adapter.AttachableAdapter;
import com.tencent.qqlive.attachable.component.AttachableConfig;
import com.tencent.qqlive.attachable.component.AttachableItem;
import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.videolite.android.component.mvvm.base.BaseCell;
import com.tencent.videolite.android.component.mvvm.controller.SectionController;

/**
 * Base list cell for a playable item. Every attach query goes through its BasePlayItemVM, so key
 * and config always come from one video id.
 */
public abstract class BasePlayItemCell<V extends PlayItemView, VM extends BasePlayItemVM, DATA> extends
        BaseCell<V, VM, DATA> implements AttachableItem {

    private AttachPlayManager playManager;

    public BasePlayItemCell(AdapterContext context, SectionController sectionController, DATA cellData) {
        super(context, sectionController, cellData);
    }

    @Override
    public abstract View getPlayerContainer();

    @Override
    public View getAnchorView() {
        // The anchor is the same view as the player container.
        return getPlayerContainer();
    }

    @Override
    public float getRatio() {
        // 16 / 24 = 0.667 as a float ratio.
        return (float) 16 / (float) 24;
    }

    @Override
    public boolean isPlayable() {
        return true;
    }

    @Override
    public String getPlayKey() {
        // Must match the key set in createAttachParams. Both come from getVideoId.
        return ((BasePlayItemVM) getViewModel()).getVideoId();
    }

    @Override
    public AttachableConfig getAttachableConfig() {
        return ((BasePlayItemVM) getViewModel()).createAttachParams();
    }

    @Override
    public boolean isFixed() {
        return false;
    }

    @Override
    public AttachableAdapter getAttachableAdapter() {
        return null;
    }

    @Override
    public void handleAttachEvent(AttachableListener event) {
        ((BasePlayItemVM) getViewModel()).onAttachEvent(event);
    }

    @Override
    public void setAttachPlayManager(AttachPlayManager attachable) {
        // Kept here and also handed to the view model so that getPlayerMeta can find the player.
        this.playManager = attachable;
        ((BasePlayItemVM) getViewModel()).setCell(playManager);
    }

    @Override
    public Object getBindingData() {
        return getViewModel();
    }
}
