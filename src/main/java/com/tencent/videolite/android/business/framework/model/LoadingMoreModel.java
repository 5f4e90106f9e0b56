/*
 * Footer model that creates a LoadingMoreItem for its row. Both constructors pass title, subtitle
 * and action URL straight to FooterModel, and the second also passes an explicit view type.
 */
package com.tencent.videolite.android.business.framework.model;

import com.tencent.videolite.android.business.framework.model.item.LoadingMoreItem;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.defaultimpl.FooterModel;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;

public class LoadingMoreModel extends FooterModel {
    public LoadingMoreModel(String title, String subTitle, String actionUrl) {
        super(title, subTitle, actionUrl);
    }

    public LoadingMoreModel(String title, String subTitle, String actionUrl, int viewType) {
        super(title, subTitle, actionUrl, viewType);
    }


    @Override
    public SimpleItem createItem() {
        // Each call builds a new item bound to this model.
        return new LoadingMoreItem(this);
    }
}
