/*
 * Turns an AdResult into ad cells by passing it, with one new empty list, to each filter in
 * registration order until one accepts. The constructor registers only ImagePosterFilter. If no
 * filter accepts, the list comes back with whatever the filters added, which may be nothing.
 */
package com.tencent.videolite.android.ad.filter;

import com.tencent.videolite.android.ad.AdCallback;
import com.tencent.videolite.android.ad.cell.AdCell;
import com.tencent.videolite.android.ad.data.AdResult;

import java.util.ArrayList;
import java.util.List;

public class AdFilterChain {

    private List<AdFilter> filters = new ArrayList<>();

    public AdFilterChain() {
        filters.add(new ImagePosterFilter());
    }

    public List<AdCell> filter(AdResult result, AdCallback callback) {
        List<AdCell> list = new ArrayList<>();
        for (AdFilter filter : filters) {
            if (filter.accept(result, callback, list)) {
                break;
            }
        }
        return list;
    }
}
