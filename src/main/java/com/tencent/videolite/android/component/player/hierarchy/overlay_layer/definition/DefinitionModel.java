/*
 * Wraps one selectable definition for a recycler list: it keeps the definition and whether it is
 * the current choice, hands the definition to SimpleModel, and builds a DefinitionItem bound to
 * itself for display.
 */
package com.tencent.videolite.android.component.player.hierarchy.overlay_layer.definition;

import com.tencent.videolite.android.component.player.common.Definition;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;

/**
 * 切换分辨率的Model类
 */
public class DefinitionModel extends SimpleModel {

    public Definition mDefinition;        //分辨率
    public boolean mIsSelected;                     //是否被选中

    public DefinitionModel(Definition definition, boolean isSelected) {
        super(definition);
        this.mDefinition = definition;
        this.mIsSelected = isSelected;
    }

    @Override
    public SimpleItem createItem() {
        return new DefinitionItem(this);
    }
}
