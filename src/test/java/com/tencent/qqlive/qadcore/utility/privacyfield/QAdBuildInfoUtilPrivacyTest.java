/*
 * Checks that QAdBuildInfoUtil returns the device manufacturer only after the installed privacy
 * config reports that the user agreed, and an empty string before that. The config is a global
 * held by QAdPrivacyFieldConfigHelper, and its agreement answer reads the static sAgreed. The test
 * flips that flag between calls, and tearDown sets the config back to null.
 */
package com.tencent.qqlive.qadcore.utility.privacyfield;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Build;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QAdBuildInfoUtilPrivacyTest {
    /**
     * Static, so the anonymous config reads its current value on every call.
     */
    private static boolean sAgreed;

    private static void installConfig() {
        QAdPrivacyFieldConfigHelper.setConfig(new IQAdPrivacyFieldConfig() {
            @Override
            public boolean checkHasPermission(Context context, String permission) {
                // Permission is always granted, so only the agreement flag decides the result.
                return true;
            }

            @Override
            public Context getAppContext() {
                return RuntimeEnvironment.getApplication();
            }

            @Override
            public boolean isSimpleReport() {
                return false;
            }

            @Override
            public boolean isUserAgreedPrivateProtocol() {
                return sAgreed;
            }
        });
    }

    @After
    public void tearDown() {
        QAdPrivacyFieldConfigHelper.setConfig(null);
    }

    @Test
    public void manufacturerIsReadOnlyAfterPrivacyAgreement() {
        installConfig();
        sAgreed = false;
        assertEquals("", QAdBuildInfoUtil.getManufacturerWithPrivateProtocol());
        sAgreed = true;
        assertEquals(Build.MANUFACTURER, QAdBuildInfoUtil.getManufacturerWithPrivateProtocol());
    }
}
