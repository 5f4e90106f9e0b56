package com.tencent.qqlive.mediaad.cache.anchor;

import static org.junit.Assert.assertEquals;

import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.utils.UtilsConfig;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AnchorCacheRequestParamsTest {

    /**
     * A saved anchor response leaves its vid and cid in AnchorStorage, where the refresh of aged
     * cache files reads the cid back to request the vid again.
     */
    @Test
    public void savedResponseKeepsTheCidForTheRefresh() {
        UtilsConfig.setData(RuntimeEnvironment.getApplication(), false, 1, "1");
        AdCoreUtils.initParams(RuntimeEnvironment.getApplication());
        AdInsideAnchorResponse response = new AdInsideAnchorResponse();
        response.anchorItemList = new ArrayList<>();
        response.anchorItemList.add(new AdAnchorItem());

        AnchorCache.saveCache("vid1", "cid1", response);

        AnchorRequestParams params = AnchorStorage.getValue("vid1", AnchorRequestParams.class);
        assertEquals("cid1", params.getCid());
    }
}
