/*
 * Collects rubbish entities under one name, optionally linked to an app package, and serves as the
 * expandable parent for ExpandableTreeController. Each entity is wrapped in a RubbishModel child.
 * The controller inserts these same child objects into the adapter's store on expansion, and the
 * selected-size sum reads their status field.
 */
package com.tencent.videolite.android.clean.item;

import com.tencent.videolite.android.clean.ui.ExpandableTreeController;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;

import java.util.ArrayList;
import java.util.List;

import pelmelix.fg.module.cleanV2.RubbishEntity;

public class RubbishGroupModel extends SimpleModel<String> implements ExpandableTreeController.Expandable {

    private final List<SimpleModel> mEntityList = new ArrayList<>();
    private final String mName;
    private final String mPackageName;
    /**
     * Cached total. addEntry keeps it up to date, and getTotalFileSize rebuilds it whenever it is
     * zero or negative.
     */
    private long mTotalSize;
    private boolean isExpanded;

    public RubbishGroupModel(String name, List<RubbishEntity> entries) {
        this(name, null, entries);
    }

    public RubbishGroupModel(String name, String packageName, List<RubbishEntity> entries) {
        super(name);
        mName = name;
        mPackageName = packageName;
        mEntityList.clear();
        for (RubbishEntity e : entries) {
            RubbishModel m = new RubbishModel(e);
            mEntityList.add(m);
        }
        mTotalSize = getTotalFileSize();
    }

    @Override
    public SimpleItem createItem() {
        return new RubbishGroupHolder(this);
    }

    public String getName() {
        return mName;
    }

    public void addEntry(RubbishEntity entry) {
        if (entry != null) {
            mEntityList.add(new RubbishModel(entry));
            // Adds to the cache instead of recomputing it, e.g. a 600-byte total plus a 50-byte
            // entry gives 650.
            mTotalSize += entry.getSize();
        }
    }

    @Override
    public int getChildCount() {
        return mEntityList == null ? 0 : mEntityList.size();
    }

    public long getTotalFileSize() {
        // If every entry is zero bytes, the cache stays 0, so each call walks the list again and
        // still returns 0.
        if (mTotalSize <= 0) {
            mTotalSize = 0;
            for (SimpleModel item : mEntityList) {
                if (item instanceof RubbishModel) {
                    RubbishModel m = (RubbishModel) item;
                    RubbishEntity e = m.mOriginData;
                    mTotalSize += e.getSize();
                }
            }
        }

        return mTotalSize;
    }

    /**
     * Summed fresh on each call because an entry's status changes whenever its row is toggled. For
     * example, sizes 100, 200 and 300 with only the 200 entry selected give 200.
     */
    public long getSelectedFileSize() {
        long selectedSize = 0;

        for (SimpleModel item : mEntityList) {
            if (item instanceof RubbishModel) {
                RubbishModel m = (RubbishModel) item;
                RubbishEntity e = m.mOriginData;
                // status 1 marks an entry selected for cleaning
                if (e.getStatus() == 1) {
                    selectedSize += e.getSize();
                }
            }

        }
        return selectedSize;
    }

    @Override
    public List<SimpleModel> getChildModels() {
        // Returns the live list itself, so the controller inserts and counts the same objects this
        // group holds.
        return mEntityList;
    }

    @Override
    public SimpleModel getGroupModel() {
        return this;
    }

    @Override
    public boolean isExpanded() {
        return isExpanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public String getPackageName() {
        return mPackageName;
    }
}
