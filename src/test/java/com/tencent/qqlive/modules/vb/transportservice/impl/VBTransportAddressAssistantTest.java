/*
 * Checks that VBTransportAddressAssistant.addScheme removes the sensitive path segment "mac" as a
 * whole segment while keeping "machine", which only begins with it. The transport is initialised
 * first through the shared helper of the service test.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.tencent.qqlive.modules.vb.transportservice.service.VBTransportServiceTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class VBTransportAddressAssistantTest {

    @Test
    public void aSensitivePathSegmentIsCutWithoutCuttingALongerSegmentThatStartsWithIt() {
        // Sets up the transport before the address helper is used.
        VBTransportServiceTest.initTransport();
        // "mac" is a sensitive key; "machine" only starts with it and stays
        assertEquals("https://video.example.com/machine",
                VBTransportAddressAssistant.addScheme("https://video.example.com/mac/machine"));
    }
}
