/*
 * Checks OtherStaticDeviceInfoImp ratings under SDK 35. The build version score has value 35, type
 * BUILD_VERSION and the high-level flag. A kernel version string becomes an integer from its major
 * and minor parts, and getScore reports type KERNEL.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.devicerating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DeviceRatingTest {

    @Test
    public void currentBuildVersionRatesHighEnd() {
        DeviceScore score = new OtherStaticDeviceInfoImp().getBuildVersionScore();

        assertEquals(35, score.getValue());
        assertEquals(DeviceType.BUILD_VERSION, score.getType());
        // The score's toString is the failure message, showing the whole score if the flag is
        // false.
        assertTrue(score.toString(), score.isHighLevel());
    }

    @Test
    public void kernelVersionIsRatedFromMajorAndMinor() {
        OtherStaticDeviceInfoImp info = new OtherStaticDeviceInfoImp();

        // Major 4 and minor 14 give 414; the patch number 117 and the "-perf" suffix do not count.
        assertEquals(414, info.versionToInt("4.14.117-perf"));
        assertEquals(DeviceType.KERNEL, info.getScore().getType());
    }
}
