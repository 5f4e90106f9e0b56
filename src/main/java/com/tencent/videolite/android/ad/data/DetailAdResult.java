/*
 * AdResult that holds one DetailADResponse as given, null included, for filters to inspect.
 */
package com.tencent.videolite.android.ad.data;

import trpc.video_app_lite.video_ad_detail.DetailADResponse;

public class DetailAdResult implements AdResult {
    private DetailADResponse response;

    public DetailAdResult(DetailADResponse response) {
        this.response = response;
    }

    public DetailADResponse getResponse() {
        return response;
    }
}
