/*
 * Wraps a Gson LinkedTreeMap of string keys to string values for one search-filter option, and
 * supplies SearchFilterOptionAdapter to render it.
 */
package com.tencent.videolite.android.data.model;

import com.google.gson.internal.LinkedTreeMap;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.data.model.adapter.SearchFilterOptionAdapter;

public class SearchFilterOptionModel extends SimpleModel<LinkedTreeMap<String, String>> {
    public SearchFilterOptionModel(LinkedTreeMap<String, String> data) {
        super(data);
    }

    @Override
    public SimpleItem createItem() {
        // Each call builds a new adapter that holds this model.
        return new SearchFilterOptionAdapter(this);
    }
}
