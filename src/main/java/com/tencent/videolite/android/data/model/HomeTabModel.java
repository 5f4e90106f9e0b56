/*
 * Describes one home tab: unselected and selected image URIs built from resource ids, a label,
 * selection and red-dot flags, and two string maps, which createItem hands to HomeTabAdapter.
 */
package com.tencent.videolite.android.data.model;

import android.support.v4.util.ArrayMap;

import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.data.model.adapter.HomeTabAdapter;

import java.util.Map;

public class HomeTabModel extends SimpleModel {
    /**
     * Static, so one value is shared by every instance; nothing in this class reads or writes it.
     */
    public static int sTabCount = 0;
    public String                     normalImageUrl;
    public String                     selectedImageUrl;
    public String                     text;
    public boolean                    isSelected;
    public boolean                    hasRedDot;
    /**
     * Each model gets its own empty map, which callers fill after construction.
     */
    public Map<String, String>        reportData = new ArrayMap<>();
    public Map<String, String>        bundleData = new ArrayMap<>();

    public HomeTabModel(int normalImage, int selectedImage, String text, boolean isSelected, boolean hasRedDot) {
        super(null);
        this.normalImageUrl = "res:///" + normalImage;
        this.selectedImageUrl = "res:///" + selectedImage;
        this.text = text;
        this.isSelected = isSelected;
        this.hasRedDot = hasRedDot;
    }

    @Override
    public SimpleItem createItem() {
        return new HomeTabAdapter(this);
    }
}
