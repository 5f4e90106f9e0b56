/*
 * Backs one definition row: the name is the model's own data, read back by getDesc, while action
 * and the selected flag sit beside it, and only selected can change after construction; createItem
 * builds the DefinitionItem cell over this model.
 */
package com.tencent.videolite.android.offlinevideo.choose.definition;

import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;

/**
 * One definition row of the offline choose page: its definition value, its name and whether it
 * is the selected one.
 */
public class SelectModel extends SimpleModel<String> {

    private final int action;
    private boolean selected;

    /**
     * Rows built this way start unselected.
     */
    public SelectModel(int action, String desc) {
        this(action, desc, false);
    }

    public SelectModel(int action, String desc, boolean selected) {
        super(desc);
        this.action = action;
        this.selected = selected;
    }

    public int getAction() {
        return action;
    }

    public String getDesc() {
        return mOriginData;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public SimpleItem createItem() {
        return new DefinitionItem(this);
    }
}
