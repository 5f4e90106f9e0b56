/*
 * Converts between the pay logic's metadata classes and the app's litejce structs in both
 * directions: toRequestStruct copies a NewGetVideoPayInfoRequest's cid, vid and type into its
 * struct and answers null for an object it has no mapping for, while toResponseObject turns
 * CheckDownloadCopyrightResponse and GetVideoPayInfoResponse structs into their pay-logic
 * counterparts, nested price and action bar data included.
 */
package com.tencent.videolite.android.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tencent.qqlive.paylogic.metadata.GetVideoPayInfoResponse;
import com.tencent.qqlive.paylogic.metadata.NewGetVideoPayInfoRequest;
import com.tencent.videolite.android.datamodel.litejce.ActionBarInfo;
import com.tencent.videolite.android.datamodel.litejce.CheckDownloadCopyrightResponse;
import com.tencent.videolite.android.datamodel.litejce.CoverPrice;

import org.junit.Test;

import java.util.HashMap;

public class PayMetadataConverterTest {

    @Test
    public void aPayInfoRequestGoesOutAsItsStructAndTheRepliesComeBackAsPayLogicData() {
        NewGetVideoPayInfoRequest request = new NewGetVideoPayInfoRequest();
        request.cid = "c1";
        request.vid = "v1";
        request.type = 2;
        com.tencent.videolite.android.datamodel.litejce.NewGetVideoPayInfoRequest struct =
                (com.tencent.videolite.android.datamodel.litejce.NewGetVideoPayInfoRequest)
                        PayMetadataConverter.toRequestStruct(request);
        assertEquals("c1", struct.cid);
        assertEquals("v1", struct.vid);
        assertEquals(2, struct.type);
        // A plain String has no mapping, so the result is null rather than an exception.
        assertNull(PayMetadataConverter.toRequestStruct("unknown"));

        CheckDownloadCopyrightResponse copyright = new CheckDownloadCopyrightResponse();
        copyright.priceInfo = new CoverPrice();
        copyright.priceInfo.vipPrice = 300;
        com.tencent.qqlive.paylogic.metadata.CheckDownloadCopyrightResponse meta =
                (com.tencent.qqlive.paylogic.metadata.CheckDownloadCopyrightResponse)
                        PayMetadataConverter.toResponseObject(copyright);
        assertEquals(300, meta.priceInfo.vipPrice);
        // The struct set no pay action, yet the converted object has a non-null payAction.
        assertNotNull(meta.payAction);

        com.tencent.videolite.android.datamodel.litejce.GetVideoPayInfoResponse payInfo =
                new com.tencent.videolite.android.datamodel.litejce.GetVideoPayInfoResponse();
        payInfo.payState = 4;
        payInfo.moreActionBar = new HashMap<>();
        ActionBarInfo bar = new ActionBarInfo();
        bar.title = "open";
        payInfo.moreActionBar.put(1, bar);
        // A null map value is kept under its key rather than dropped, while the non-null bar comes
        // back with its title and a non-null action though none was set.
        payInfo.moreActionBar.put(2, null);
        GetVideoPayInfoResponse metaPayInfo = (GetVideoPayInfoResponse) PayMetadataConverter.toResponseObject(payInfo);
        assertEquals(4, metaPayInfo.payState);
        assertEquals("open", metaPayInfo.moreActionBar.get(1).title);
        assertNotNull(metaPayInfo.moreActionBar.get(1).action);
        assertTrue(metaPayInfo.moreActionBar.containsKey(2));
    }
}
