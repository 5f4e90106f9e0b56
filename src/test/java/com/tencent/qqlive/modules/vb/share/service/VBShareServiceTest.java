/*
 * Checks that a QQ friend share of web content goes through VBShareQQActivity and fails through
 * the callback when QQ is missing. The service starts an intent on the host activity; the test
 * takes that intent, builds the activity from it, and then checks that onShareFailed got the same
 * content object and error code -1, and that the QQ activity is finishing.
 */
package com.tencent.qqlive.modules.vb.share.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tencent.qqlive.modules.vb.share.export.VBShareContent;
import com.tencent.qqlive.modules.vb.share.export.VBShareType;
import com.tencent.qqlive.modules.vb.share.export.VBShareWebData;
import com.tencent.qqlive.modules.vb.share.impl.VBShareQQActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ce.ShareCallback;
import sharecore.ShareConfig;
import sharemodel.ShareError;

@RunWith(RobolectricTestRunner.class)
public class VBShareServiceTest {

    @Test
    public void qqShareGoesThroughActivityAndReportsQQMissing() {
        // qqAppId is a static field, so the value stays set for later tests in the same process.
        ShareConfig.qqAppId = "100";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VBShareWebData web = new VBShareWebData();
        web.title = "title";
        web.setUrl("https://example.com/v");
        VBShareContent content = VBShareContent.fromWeb(web);
        // Slot 0 receives the content passed to onShareFailed and slot 1 the error, letting the
        // anonymous callback hand both out.
        final Object[] failed = new Object[2];
        ShareCallback callback = new ShareCallback() {
            public void onShareSuccess(VBShareType type, VBShareContent c) { }
            public void onShareFailed(VBShareType type, VBShareContent c, ShareError error) {
                failed[0] = c;
                failed[1] = error;
            }
            public void onShareCanceled(VBShareType type, VBShareContent c) { }
        };

        new VBShareService().shareWithType(VBShareType.QQFriend, content, callback, host);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(VBShareQQActivity.class.getName(), started.getComponent().getClassName());
        // Setting up the activity from the captured intent is what runs the share, so the failure
        // callback has fired before the asserts below.
        VBShareQQActivity qq = Robolectric.buildActivity(VBShareQQActivity.class, started).setup().get();

        assertSame(content, failed[0]);
        // -1 is the code expected when QQ is not installed, as it is not in Robolectric.
        assertEquals(-1, ((ShareError) failed[1]).getErrorCode());
        assertEquals(true, qq.isFinishing());
    }
}
