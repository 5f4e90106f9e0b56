/*
 * Checks that isVideoType returns false for an AdFeedInfo built with no fields set, so an unset
 * data_type does not count as a video feed.
 */
package com.tencent.qqlive.qadfeed.utils;

import static org.junit.Assert.assertFalse;

import com.tencent.qqlive.protocol.pb.AdFeedInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QAdFeedDataHelperTest {

    @Test
    public void aFeedWithoutDataTypeIsNoVideo() {
        assertFalse(QAdFeedDataHelper.isVideoType(new AdFeedInfo.Builder().build()));
    }
}
