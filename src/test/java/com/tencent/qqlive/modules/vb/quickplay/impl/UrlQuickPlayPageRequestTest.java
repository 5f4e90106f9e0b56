/*
 * Checks that the quick-play page handler adds a video info request to a PageRequest's extra data
 * without dropping what the caller already put there, and that the result survives encoding. The
 * feature is switched on through the config callback first, then the handler is looked up from the
 * manager.
 */
package com.tencent.qqlive.modules.vb.quickplay.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tencent.qqlive.modules.vb.quickplay.QuickPlayCallbackConfig;
import com.tencent.qqlive.modules.vb.quickplay.export.IQuickPlayPageBusinessHandler;
import com.tencent.qqlive.protocol.pb.Any;
import com.tencent.qqlive.protocol.pb.ExtraData;
import com.tencent.qqlive.protocol.pb.PageExtraInfoKey;
import com.tencent.qqlive.protocol.pb.PageRequest;
import com.tencent.qqlive.protocol.pb.TVKPlayGetBatchVInfoRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UrlQuickPlayPageRequestTest {

    @Test
    public void pageRequestCarriesTheVideoInfoRequestAcrossTheWire() throws Exception {
        // The config callback returns JSON with isFunctionOpen set to 1.
        UrlQuickPlayManager.init(QuickPlayCallbackConfig.newBuilder()
                .setAbsConfigCallback(() -> "{\"isFunctionOpen\":1}").build());
        IQuickPlayPageBusinessHandler handler =
                UrlQuickPlayManager.findQuickPlayBusinessHandler(IQuickPlayPageBusinessHandler.class);

        Any callerValue = new Any.Builder().type_url("caller").build();
        int requestKey = PageExtraInfoKey.PAGE_EXTRA_INFO_KEY_VID_TO_VIDEO_INFO_REQUEST.getValue();
        Map<Integer, Any> callerData = new HashMap<>();
        // Entry the caller set before the handler runs; it must still be there afterwards.
        callerData.put(7, callerValue);
        PageRequest.Builder builder = new PageRequest.Builder()
                .extra_data(new ExtraData.Builder().data(callerData).build());
        handler.onHandleRequest(builder);

        // Encoding and decoding the built request checks the data as it would cross the wire, not
        // just the builder's maps.
        PageRequest sent = PageRequest.ADAPTER.decode(builder.build().encode());
        assertEquals(callerValue, sent.extra_data.data.get(7));
        Any added = sent.extra_data.data.get(requestKey);
        // The added Any names the request class at the end of its type_url, and its value decodes
        // as a TVKPlayGetBatchVInfoRequest.
        assertTrue(added.type_url.endsWith(TVKPlayGetBatchVInfoRequest.class.getName()));
        assertSame(TVKPlayGetBatchVInfoRequest.class,
                TVKPlayGetBatchVInfoRequest.ADAPTER.decode(added.value).getClass());
    }
}
