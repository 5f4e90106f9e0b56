/*
 * Connects a list cell to the attachable player framework. Each AttachableItem query for the key,
 * the config, the parent listener or the manager is passed on to the object that initObservers()
 * returns, cast to BasePlayItemVM, so the view model owns the video id and the player settings.
 * setAttachable keeps the manager here and hands it to that view model, which needs it later to
 * find the running player.
 */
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

public abstract class BasePlayItemCell<V extends PlayItemView<VM>, VM extends BasePlayItemVM, DATA> extends
        BaseCell<V, VM, DATA> implements AttachableItem {

    private AttachPlayManager playManager;

    public BasePlayItemCell(AdapterContext context, SectionController sectionController, DATA cellData) {
        super(context, sectionController, cellData);
    }

    @Override
    public abstract View getAttachView();

    @Override
    public View getContentView() {
        return getAttachView();
    }

    @Override
    public float getRatio() {
        // Fixed value 16/24, about 0.667. The float casts avoid integer division, which would give
        // 0.
        return (float) 16 / (float) 24;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public String getContainerKey() {
        // The key is the view model's video id. It is an empty string when the view model has no
        // play info.
        return ((BasePlayItemVM) initObservers()).getVideoId();
    }

    @Override
    public AttachableConfig getConfig() {
        // Null when the view model has no play info.
        return ((BasePlayItemVM) initObservers()).createAttachParams();
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public AttachableAdapter getChildAdapter() {
        return null;
    }

    @Override
    public void setParent(AttachableListener event) {
        ((BasePlayItemVM) initObservers()).onAttachEvent(event);
    }

    @Override
    public void setAttachable(AttachPlayManager attachable) {
        this.playManager = attachable;
        ((BasePlayItemVM) initObservers()).setCell(playManager);
    }

    @Override
    public Object getData() {
        // Hands out the view model itself as the item's data, not the cell's DATA.
        return initObservers();
    }
}
