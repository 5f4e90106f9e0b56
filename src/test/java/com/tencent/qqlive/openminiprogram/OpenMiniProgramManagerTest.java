/*
 * Checks that a request to open a WeChat mini program fails with error code 5 on a Robolectric
 * device without WeChat. The config and parameters are set up the way the app and the H5 bridge do
 * it. The test covers both the callback form and the boolean form of the open call.
 */
package com.tencent.qqlive.openminiprogram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.tencent.qqlive.openminiprogram.data.MiniProgramParams;
import com.tencent.qqlive.openminiprogram.logic.IOpenHandler;
import com.tencent.qqlive.openminiprogram.service.MiniProgramConfig;
import com.tencent.qqlive.openminiprogram.utils.OpenMiniProgramUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class OpenMiniProgramManagerTest {

    @Test
    public void openingAWeChatMiniProgramReportsNotInstalledWithoutWeChat() throws Exception {
        // as the app's MiniProgramInitTask configures it
        MiniProgramConfig.setData(RuntimeEnvironment.getApplication(), false, "wx-test", null, null);
        // as the H5 bridge turns the page's request into params
        MiniProgramParams params = OpenMiniProgramUtils.parseMiniProgramParams(
                new JSONObject("{\"platform\":\"wx\",\"username\":\"gh_test\",\"path\":\"pages/index\"}"));

        // Single-element arrays let the anonymous callback write results. The start values -1 and
        // true must be overwritten by onOpenResult for the asserts to pass. onWillLaunch writes
        // -2, so a launch attempt would also fail the code assert.
        int[] code = {-1};
        boolean[] success = {true};
        OpenMiniProgramManager.openMiniProgramOutline(params, new IOpenHandler.OpenCallback() {
            public void onOpenResult(MiniProgramParams p, boolean isSuccess, int errorCode) { success[0] = isSuccess; code[0] = errorCode; }
            public void onWillLaunch() { code[0] = -2; }
        });

        assertFalse(success[0]);
        assertEquals(5, code[0]); // WeChat not installed
        // The boolean form must also return false under the same conditions.
        assertFalse(OpenMiniProgramManager.openMiniProgram(params));
    }
}
