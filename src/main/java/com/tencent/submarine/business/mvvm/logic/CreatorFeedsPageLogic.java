/*
 * Configures a feed page logic for creator feeds. It passes a fixed tag to FeedPageLogic and
 * reports "creator" as its play error source. On module controller updates it only hands the
 * controllers to inflatePlayErrorSource.
 */
package com.tencent.submarine.business.mvvm.logic;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.submarine.basic.mvvm.controller.BaseModuleController;

import java.util.List;
import java.util.Map;

public class CreatorFeedsPageLogic extends FeedPageLogic {
    public static final String PARAM_KEY_VCUID_SECONDARY_FEED = "vcuid";
    public static final String PARAM_KEY_VID_SECONDARY_FEED = "vid";
    public static final String PARAM_KEY_TYPE_SECONDARY_FEED = "page_type";
    public static final String PARAM_KEY_POSITION_SECONDARY_FEED = "position";
    public static final String PARAM_VALUE_TYPE_SECONDARY_FEED = "creator";
    public static final String PARAM_VALUE_LOAD_PAGE_MODE_REFRESH = "loading_page_mode_refresh";

    public CreatorFeedsPageLogic(@NonNull RecyclerView view, Map<String, String> reportParams, boolean loadData) {
        super(view, reportParams, loadData, "SecondaryFeedPageLogic");
    }

    @Override
    public void updateBaseModuleControllers(List<BaseModuleController> moduleControllers) {
        // Overrides the parent without calling it; this single call is all that is done with the
        // controllers here.
        inflatePlayErrorSource(moduleControllers);
    }

    @Override
    public String getPlayErrorSource() {
        return PARAM_VALUE_TYPE_SECONDARY_FEED;
    }
}
