/*
 * Calls PayApiImpl.pay with a Robolectric activity and an empty subscribe request, under two
 * different asset proxies. Each test captures the response passed to MidasPayCallBack and checks
 * its result fields.
 */
package com.tencent.qqlive.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.tencent.midas.api.APMidasResponse;
import com.tencent.midas.api.IAPMidasPayCallBack;
import com.tencent.midas.api.request.APMidasSubscribeRequest;
import com.tencent.qqlive.pay.log.PayApiBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayApiImplTest {

    @Test
    public void payThroughMidasAnswersUnpaid() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // This proxy reports that pay assets are supported, and with it the test expects
        // resultCode -1 and payState 2.
        PayConfig.setAssetProxy(new PayApiBase() {
            @Override
            public boolean isPayAssetSupported() {
                return true;
            }
        });
        // A one-element array, because the anonymous callback can only assign into an effectively
        // final variable.
        final APMidasResponse[] result = new APMidasResponse[1];
        new PayApiImpl(activity).pay(activity, new APMidasSubscribeRequest(), new IAPMidasPayCallBack() {
            @Override
            public void MidasPayCallBack(APMidasResponse response) {
                result[0] = response;
            }

            @Override
            public void MidasPayNeedLogin() {
            }
        });
        // result[0] is checked right after pay returns, so the callback must have run
        // synchronously.
        assertNotNull(result[0]);
        assertEquals(-1, result[0].resultCode);
        assertEquals(2, result[0].payState);
    }

    @Test
    public void payWithoutAssetReportsAssetError() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A plain PayApiBase is used as the asset proxy; with it the response must carry the
        // message AssetError.
        PayConfig.setAssetProxy(new PayApiBase());
        final APMidasResponse[] result = new APMidasResponse[1];
        new PayApiImpl(activity).pay(activity, new APMidasSubscribeRequest(), new IAPMidasPayCallBack() {
            @Override
            public void MidasPayCallBack(APMidasResponse response) {
                result[0] = response;
            }

            @Override
            public void MidasPayNeedLogin() {
            }
        });
        assertEquals("AssetError", result[0].resultMsg);
    }
}
